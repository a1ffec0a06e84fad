package com.cyvebex.appqi.model;

import java.util.List;

/**
 * One page of loan products.
 */
public class ProductList extends BaseList {
    private List<ProductInfo> data;

    public List<ProductInfo> getData() {
        return data;
    }
}
