/*
 * Builds a DecimalCollection from its proto form. The mantissa, exponent and sign are copied only
 * when set, so null proto fields leave the model's own defaults in place. Deltas are appended in
 * the proto's order. The proto itself must be non-null.
 */
package com.bralatro.iphone.transport.utils.messagetranslators.attributes;

import com.bralatro.iphone.api.model.attributes.DecimalCollection;
import com.bralatro.iphone.api.protos.attributes.DecimalCollectionProto;

public class DecimalCollectionTranslator
{

    public static DecimalCollection decode(DecimalCollectionProto decimalCollectionProto)
    {
        final DecimalCollection decimalCollection = new DecimalCollection();

        if (decimalCollectionProto.mantissa != null) {
            decimalCollection.setMantissa(decimalCollectionProto.mantissa);
        }
        if (decimalCollectionProto.exponent != null) {
            decimalCollection.setExponent(decimalCollectionProto.exponent);
        }
        // The deltas list is iterated without a null check, so it must be present even when it is
        // empty.
        for (Integer delta : decimalCollectionProto.deltas) {
            decimalCollection.addDelta(delta);
        }
        if (decimalCollectionProto.isNegative != null) {
            decimalCollection.setIsNegative(decimalCollectionProto.isNegative);
        }
        return decimalCollection;
    }

}
