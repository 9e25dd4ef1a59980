// Stand-in for Amazon IAP's ProductType, written from its callers.
package com.amazon.device.iap.model;

public enum ProductType {
    CONSUMABLE,
    ENTITLED
}
