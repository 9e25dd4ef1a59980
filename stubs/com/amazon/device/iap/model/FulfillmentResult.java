// Stand-in for Amazon IAP's FulfillmentResult, written from its callers.
package com.amazon.device.iap.model;

public enum FulfillmentResult {
    FULFILLED,
    UNAVAILABLE
}
