package com.cyvebex.appqi.model;

import java.util.List;

/**
 * The credit card classify menu.
 */
public class CreditClassifyList extends BaseList {
    private List<CreditClassifyInfo> data;

    public List<CreditClassifyInfo> getData() {
        return data;
    }
}
