package com.cyvebex.appqi.model;

import java.util.List;

/**
 * The choices of a loan list filter.
 */
public class FilterList extends BaseList {
    private List<FilterInfo> data;

    public List<FilterInfo> getData() {
        return data;
    }
}
