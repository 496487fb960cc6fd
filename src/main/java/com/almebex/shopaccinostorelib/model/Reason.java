/*
 * Holds a return reason's id and name plus a selected flag that starts false; nothing here limits
 * the selection to one Reason at a time.
 */
package com.almebex.shopaccinostorelib.model;

/**
 * A reason a shopper can give for a return.
 */
public class Reason {
    private String id;
    private String name;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
