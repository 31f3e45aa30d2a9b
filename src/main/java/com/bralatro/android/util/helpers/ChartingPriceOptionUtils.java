/*
 * Converts chart price options between the app's ChartingPriceOption enum and the wire
 * ChartingPriceOptionProto enum, in both directions, for single values or whole lists. Each
 * single-value converter maps constants of the same name and turns null into null. Each list
 * converter loops over its input and calls the matching single-value converter, so both layers
 * must be kept in step when a constant is added.
 */
package com.bralatro.android.util.helpers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bralatro.charts.usecase.ChartingPriceOption;
import com.bralatro.iphone.api.protos.attributes.ChartingPriceOptionProto;

import java.util.ArrayList;
import java.util.List;

public class ChartingPriceOptionUtils {

    @NonNull
    public static List<ChartingPriceOption> decodeChartingPriceOptionProtos(@Nullable List<ChartingPriceOptionProto> chartingPriceOptionProtos) {
        List<ChartingPriceOption> chartingPriceOptions = new ArrayList<>();
        // A null list yields an empty, mutable list rather than null, so callers can iterate the
        // result without a check.
        if (chartingPriceOptionProtos == null) {
            return chartingPriceOptions;
        }
        // Output keeps the input's order and size, and a null element stays null, e.g. [LOW, null]
        // decodes to [LOW, null].
        for (ChartingPriceOptionProto proto : chartingPriceOptionProtos) {
            chartingPriceOptions.add(decodeChartingPriceOptionProto(proto));
        }
        return chartingPriceOptions;
    }

    @Nullable
    public static ChartingPriceOption decodeChartingPriceOptionProto(@Nullable ChartingPriceOptionProto chartingPriceOptionProto) {
        if (chartingPriceOptionProto == null) {
            return null;
        }
        switch (chartingPriceOptionProto) {
            case LOW:
                return ChartingPriceOption.LOW;
            case HIGH:
                return ChartingPriceOption.HIGH;
            case OPEN:
                return ChartingPriceOption.OPEN;
            case CLOSE:
                return ChartingPriceOption.CLOSE;
            case VOLUME:
                return ChartingPriceOption.VOLUME;
            // Reached for any proto constant that has no case above; it decodes to null instead of
            // throwing.
            default:
                return null;
        }
    }

    @NonNull
    public static List<ChartingPriceOptionProto> encodeChartingPriceOptionProtos(@Nullable List<ChartingPriceOption> chartingPriceOptions) {
        List<ChartingPriceOptionProto> priceOptionProtos = new ArrayList<>();
        if (chartingPriceOptions == null) {
            return priceOptionProtos;
        }
        for (ChartingPriceOption priceOption : chartingPriceOptions) {
            // Same shape as decoding: one output per input, with nulls kept in place.
            priceOptionProtos.add(encodeChartingPriceOptionProto(priceOption));
        }
        return priceOptionProtos;
    }

    @Nullable
    public static ChartingPriceOptionProto encodeChartingPriceOptionProto(@Nullable ChartingPriceOption chartingPriceOption) {
        if (chartingPriceOption == null) {
            return null;
        }
        switch (chartingPriceOption) {
            case LOW:
                return ChartingPriceOptionProto.LOW;
            case HIGH:
                return ChartingPriceOptionProto.HIGH;
            case OPEN:
                return ChartingPriceOptionProto.OPEN;
            case CLOSE:
                return ChartingPriceOptionProto.CLOSE;
            case VOLUME:
                return ChartingPriceOptionProto.VOLUME;
            default:
                return null;
        }
    }
}
