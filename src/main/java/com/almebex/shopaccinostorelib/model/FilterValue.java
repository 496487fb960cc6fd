package com.almebex.shopaccinostorelib.model;

import java.io.Serializable;

/**
 * One value of a product filter group and whether it is selected. Serializable because it travels
 * inside FilterData.
 */
public class FilterValue implements Serializable {
    private boolean selected;
    private String id;
    private String name;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
