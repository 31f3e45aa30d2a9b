/*
 * Records the time of the last successful trade for each product and trade direction, in a lazily
 * created process-wide instance. Every overload reduces its product to a code string and appends
 * the direction's string form to build the map key. As a result, the String, ProductCode and
 * ProductModel forms all read and write the same entries.
 */
package com.bralatro.android.util;

import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class OrderThrottleUtil {

    private static OrderThrottleUtil instance;

    /**
     * Keyed by the product code followed directly by the direction's string form; each value is
     * the device time of the latest set call for that key.
     */
    private Map<String, Date> lastSuccesfulTradeTimestamps;

    protected OrderThrottleUtil() {
        lastSuccesfulTradeTimestamps = new HashMap<String, Date>();
    }

    public static OrderThrottleUtil getInstance(){
        if (instance == null){
            instance = new OrderThrottleUtil();
        }
        return instance;
    }

    /**
     * Returns null when no trade was recorded for this key or it has since been removed.
     */
    public Date getLastSuccesfulTradeForProduct(String productCode, DirectionProto direction) {
        String lookupValue = productCode + direction;
        Date result = (lastSuccesfulTradeTimestamps.containsKey(lookupValue)) ? lastSuccesfulTradeTimestamps.get(lookupValue) : null;
        return result;
    }

    public Date getLastSuccesfulTradeForProduct(ProductCode product, DirectionProto direction) {
        return getLastSuccesfulTradeForProduct(product.toString(), direction);
    }

    public Date getLastSuccesfulTradeForProduct(ProductModel product, DirectionProto direction) {
        return getLastSuccesfulTradeForProduct(product.getCode().toString(), direction);
    }

    public void setLastSuccesfulTradeForProduct(String productCode, DirectionProto direction) {
        String lookupValue = productCode + direction;
        // Overwrites any earlier timestamp for the same key with the current device time.
        lastSuccesfulTradeTimestamps.put(lookupValue, new Date());
    }

    public void setLastSuccesfulTradeForProduct(ProductCode product, DirectionProto direction) {
        setLastSuccesfulTradeForProduct(product.toString(), direction);
    }

    public void setLastSuccesfulTradeForProduct(ProductModel product, DirectionProto direction) {
        setLastSuccesfulTradeForProduct(product.getCode().toString(), direction);
    }

    public void removeTimestampForProduct(String productCode, DirectionProto direction) {
        String lookupValue = productCode + direction;
        // Removing an absent key changes nothing.
        if (lastSuccesfulTradeTimestamps.containsKey(lookupValue)) {
            lastSuccesfulTradeTimestamps.remove(lookupValue);
        }
    }

    public void removeTimestampForProduct(ProductModel product, DirectionProto direction) {
        removeTimestampForProduct(product.getCode().toString(), direction);
    }
}
