/*
 * Builds ProductMarketHours from its proto by decoding each open and close time to a Date and
 * adding them in list order. A null list adds nothing.
 */
package com.bralatro.legacy.productdetailsprovider.translators;

import com.bralatro.details.data.ProductMarketHours;
import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.protos.attributes.ProductMarketHoursProto;
import com.bralatro.legacy.DateTimeTranslators;

public class ProductMarketHoursTranslator  {

    public static ProductMarketHours decode(ProductMarketHoursProto model) {
        // model must not be null.
        ProductMarketHours decodedObj = new ProductMarketHours();

        if (model.marketOpenTimes != null) {
            for (DateTimeProto dateTime: model.marketOpenTimes) {
                // A null element decodes to null and is still added.
                decodedObj.addMarketOpenTime(DateTimeTranslators.decodeDateTime(dateTime));
            }
        }
        if (model.marketCloseTimes != null) {
            for (DateTimeProto dateTime : model.marketCloseTimes) {
                decodedObj.addMarketCloseTime(DateTimeTranslators.decodeDateTime(dateTime));
            }
        }
        return decodedObj;
    }

}
