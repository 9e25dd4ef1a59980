/*
 * Lists the purchasable products, here only no-ads, each with its SKU, the marketplace it is
 * offered in and a number used for lookup.
 */
package com.lorvolin.crossword.billing2;

import java.util.HashMap;
import java.util.Map;

public enum StoreProduct

{
    NO_AD("no_ad_entitlement", "US", 1);


    private final String sku;
    private final int value;

    private final String availableMarkpetplace;

    StoreProduct(final String sku, final String availableMarkpetplace, final int value)
    {
        this.sku = sku;
        this.value = value;
        this.availableMarkpetplace = availableMarkpetplace;
    }

    /**
     * Must stay above the static block, because static initializers run in textual order; declared
     * after it, the map would still be null when the block fills it.
     */
    private static final Map<Integer, StoreProduct> _map = new HashMap<Integer, StoreProduct>();
    static
    {
        for (final StoreProduct storeProduct : StoreProduct.values())
        {
            _map.put(storeProduct.value, storeProduct);
        }
    }

    private static final int size = StoreProduct._map.size();

    /**
     * Returns null for a number no constant carries.
     */
    public static StoreProduct FromValue(final int value)
    {
        return _map.get(value);
    }

    /**
     * Returns NO_AD for any arguments; neither is read.
     */
    public static StoreProduct fromSku(final String sku, final String currentMarketplace)
    {
          return NO_AD;
    }

    public String getAvailableMarketplace()
    {
        return availableMarkpetplace;
    }

    public String getSku()
    {
        return sku;
    }

    public int getValue()
    {
        return value;
    }
}
