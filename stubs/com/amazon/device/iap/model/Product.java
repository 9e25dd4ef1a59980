// Stand-in for Amazon IAP's Product, written from its callers: a SKU on sale.
package com.amazon.device.iap.model;

public final class Product {
    final String sku;

    public Product(String sku) {
        this.sku = sku;
    }
}
