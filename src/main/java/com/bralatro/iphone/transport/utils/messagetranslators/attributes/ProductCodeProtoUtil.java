/*
 * Converts a product code proto to and from a "::"-separated string. Decoding fills the instrument
 * code, sets the wrapper code to empty, and reads the binary type and tenor only when the string
 * has enough fields.
 */
package com.bralatro.iphone.transport.utils.messagetranslators.attributes;

import com.bralatro.android.model.account.BinaryTypeProtoUtil;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;

public class ProductCodeProtoUtil
{
    private static final String ProductCodeSeparatorMerge = "::";
    /**
     * The colons are regex-escaped because String.split takes a regex; the escaped pattern still
     * matches a literal "::".
     */
    private static final String ProductCodeSeparator = "\\:\\:";

    public static ProductCodeProto decodeProductCodeProto(String str)
    {
        // For "A::W::T::1M", split gives four fields: index 0 becomes the instrument code, index 2
        // is looked up as the binary type name, and index 3 becomes the tenor; with only "A", just
        // the instrument code is set. The input string must be non-null.
        String [] array = str.split(ProductCodeSeparator);
        ProductCodeProto.Builder builder = new ProductCodeProto.Builder();
        builder.instrumentCode(array[0]);
        builder.productWrapperCode("");
        if (array.length > 2) {
            builder.binaryType(BinaryTypeProtoUtil.fromName(array[2]));
        }
        if (array.length > 3) {
            builder.tenorName(array[3]);
        }
        return builder.build();
    }

    /**
     * Writes "instrument::wrapper", a binary's with "::type::tenor" after it, as decodeProductCodeProto
     * reads them. A null proto gives "".
     */
    public static String encodeProductCodeProto(ProductCodeProto productCode)
    {
        if (productCode != null) {
            return productCode.instrumentCode + ProductCodeSeparatorMerge + productCode.productWrapperCode
                    + (productCode.binaryType != null ? ProductCodeSeparatorMerge + productCode.binaryType.name() + ProductCodeSeparatorMerge + productCode.tenorName : "");
        } else {
            return "";
        }
    }
}
