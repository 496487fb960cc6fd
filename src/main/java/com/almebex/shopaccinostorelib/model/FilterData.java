package com.almebex.shopaccinostorelib.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The product filter groups handed to the filter screen in an Intent, hence Serializable.
 */
public class FilterData implements Serializable {
    private final ArrayList<FilterGroup> filterGroupList;

    public FilterData(ArrayList<FilterGroup> filterGroupList) {
        this.filterGroupList = filterGroupList;
    }

    public ArrayList<FilterGroup> getFilterGroupList() {
        return filterGroupList;
    }
}
