/*
 * Builds a ProductBasicFactsheet from its proto by copying each field that is set. Fields left
 * null in the proto never reach the setters, so the object keeps whatever its constructor gave
 * them.
 */
package com.bralatro.legacy.productdetailsprovider.translators;

import com.bralatro.details.data.ProductBasicFactsheet;
import com.bralatro.iphone.api.protos.attributes.ProductBasicFactsheetProto;

public class ProductBasicFactsheetTranslator  {

    public static ProductBasicFactsheet decode(ProductBasicFactsheetProto model) {
        // model must not be null, because its fields are read without a check.
        ProductBasicFactsheet decodedObj = new ProductBasicFactsheet();
        if (model.type != null) {
            decodedObj.setType(model.type);
        }
        if (model.subType != null) {
            decodedObj.setSubType(model.subType);
        }
        if (model.country != null) {
            decodedObj.setCountry(model.country);
        }
        if (model.isFundamentalsReportAvailable != null) {
            decodedObj.setIsFundamentalsReportAvailable(model.isFundamentalsReportAvailable);
        }
        if (model.keyInformationDocURL != null) {
            decodedObj.setKeyInformationDocURL(model.keyInformationDocURL);
        }
        return decodedObj;
    }
}
