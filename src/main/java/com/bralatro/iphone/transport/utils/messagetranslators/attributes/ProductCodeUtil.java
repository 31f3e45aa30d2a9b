/*
 * Maps between ProductCode models, their protos, and the "::" string form. Conversions in either
 * direction go through the proto, and string encoding and decoding are delegated to
 * ProductCodeProtoUtil. Null input to the list mapper and to the string encoder gives an empty
 * result rather than an exception.
 */
package com.bralatro.iphone.transport.utils.messagetranslators.attributes;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bralatro.android.model.ProductCode;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;

import java.util.ArrayList;
import java.util.List;

public class ProductCodeUtil
{
    public static ProductCodeProto toProto(ProductCode productCode)
    {
        // Requires a non-null product code, since a method is called on it directly.
        return productCode.buildProductCodeProto().build();
    }

    @Nullable
    public static List<ProductCodeProto> mapToProtos(@NonNull List<ProductCode> productCodes)
    {
        List<ProductCodeProto> productCodeProtos = new ArrayList<>();

        // A null list gives a new empty list, and each element is converted in its original order.
        if (productCodes == null) {
            return productCodeProtos;
        }

        for (ProductCode productCode : productCodes) {
            productCodeProtos.add(toProto(productCode));
        }

        return productCodeProtos;
    }

    public static ProductCode toProductCode(ProductCodeProto productCodeProto)
    {
        return ProductCode.createFrom(productCodeProto);
    }

    public static ProductCode decodeProductCode(String productCodeString)
    {
        return ProductCode.createFrom(ProductCodeProtoUtil.decodeProductCodeProto(productCodeString));
    }

    public static String encodeProductCode(ProductCode productCode)
    {
        // Checking for null here avoids calling toProto on null; the proto encoder would also
        // return "" for a null proto.
        return productCode == null ? "" : ProductCodeProtoUtil.encodeProductCodeProto(toProto(productCode));
    }
}
