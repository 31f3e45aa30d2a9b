/*
 * Converts the local PriceType enum to the API's PriceTypeProto, either one value or a whole list.
 */
package com.bralatro.android.util.helpers.navigation;

import android.support.annotation.Nullable;

import com.bralatro.iphone.api.protos.attributes.PriceTypeProto;

import java.util.ArrayList;
import java.util.List;

public class PriceTypeUtils
{
    public static PriceTypeProto encodePriceType(@Nullable PriceType priceType)
    {
        // A null value maps to null, and so does any constant without a case below.
        if (priceType == null) return null;
        switch (priceType)
        {
            case ASK:
                return PriceTypeProto.ASK;

            case BID:
                return PriceTypeProto.BID;

            case MID:
                return PriceTypeProto.MID;

            case TRADE:
                return PriceTypeProto.TRADE;

            default:
                return null;
        }
    }

    @Nullable
    public static List<PriceTypeProto> encodePriceTypes(@Nullable List<PriceType> prices)
    {
        // A null list yields a new empty list rather than null.
        List<PriceTypeProto> protos = new ArrayList<>();
        if (prices == null) return protos;

        for (PriceType priceType : prices)
        {
            // A null element is stored as null, so the output keeps the input's size and order.
            protos.add(encodePriceType(priceType));
        }

        return protos;
    }

    public enum PriceType
    {
        BID,
        ASK,
        MID,
        TRADE
    }
}
