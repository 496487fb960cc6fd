package com.almebex.shopaccinostorelib.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One product filter group: its name, the request key its values are sent under (the group's
 * seo_url), how many values are selected, its input type and its values. Serializable because it
 * travels inside FilterData.
 */
public class FilterGroup implements Serializable {
    private final String name;
    private final String key;
    private String selcetedCount;
    private final String inputType;
    private final boolean hexCode;
    private final ArrayList<FilterValue> filterValues;

    public FilterGroup(String name, String key, String selcetedCount, String inputType, boolean hexCode, ArrayList<FilterValue> filterValues) {
        this.name = name;
        this.key = key;
        this.selcetedCount = selcetedCount;
        this.inputType = inputType;
        this.hexCode = hexCode;
        this.filterValues = filterValues;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public String getSelcetedCount() {
        return selcetedCount;
    }

    public void setSelcetedCount(String selcetedCount) {
        this.selcetedCount = selcetedCount;
    }

    public String getInputType() {
        return inputType;
    }

    public boolean isHexCode() {
        return hexCode;
    }

    public ArrayList<FilterValue> getFilterValues() {
        return filterValues;
    }
}
