/*
 * A reply carrying a single product object beside the shared status and message.
 */
package com.cyvebex.appqi.model;

/**
 * One loan product.
 */
public class ProductDetail extends BaseList {
    private ProductInfo data;

    public ProductInfo getData() {
        return data;
    }
}
