/*
 * Builds a forwards configuration model from a ProductForwardsConfigurationProto by copying each
 * non-null proto field onto the base class through its setters. createFrom makes a fresh instance
 * and delegates to updateFrom, which runs the base update first and then converts product codes,
 * dates and decimals through translator utilities. A field the proto leaves null keeps whatever
 * value the instance already held, so calling updateFrom again acts as a partial update. The
 * exceptions are parentProductIsVisible, which falls back to true, and the date summaries, which
 * are replaced only when the proto carries at least one.
 */
package com.bralatro.android.model;

import com.bralatro.iphone.api.protos.attributes.ForwardsDateSummaryProto;
import com.bralatro.iphone.api.protos.attributes.ProductForwardsConfigurationProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;
import com.bralatro.legacy.DateTimeTranslators;
import com.bralatro.legacy.DecimalUtils;

import java.util.LinkedList;
import java.util.List;

public class ForwardsConfigurationDetails extends BaseForwardsConfigurationDetails {

    public static ForwardsConfigurationDetails createFrom(ProductForwardsConfigurationProto config) {

        return new ForwardsConfigurationDetails().updateFrom(config);
    }

    @Override
    public ForwardsConfigurationDetails updateFrom(ProductForwardsConfigurationProto config) {

        super.updateFrom(config);

        if (config.nextExpiryProductCode != null)
            setNextExpiryProductCode(ProductCodeUtil.toProductCode(config.nextExpiryProductCode));

        if (config.forwardTradabilityState != null)
            setTradabilityState(config.forwardTradabilityState);

        if (config.nextExpiryProductTradabilityState != null)
            setNextExpiryProductTradabilityState(config.nextExpiryProductTradabilityState);

        if (config.parentProduct != null)
            setParentProduct(ProductCodeUtil.toProductCode(config.parentProduct));

        if (config.firstTradingDate != null)
            setFirstTradingDate(DateTimeTranslators.decodeDate(config.firstTradingDate));

        if (config.lastRolloverDate != null)
            setLastRolloverDate(DateTimeTranslators.decodeDate(config.lastRolloverDate));

        if (config.lastRolloverDateDesc != null)
            setLastRolloverDateDesc(config.lastRolloverDateDesc);

        if (config.lastTradableDate != null)
            setLastTradableDate(DateTimeTranslators.decodeDate(config.lastTradableDate));

        if (config.lastTradableDateDesc != null)
            setLastTradableDateDesc(config.lastTradableDateDesc);

        if (config.settlementDate != null)
            setSettlementDate(DateTimeTranslators.decodeDate(config.settlementDate));

        if (config.settlementDateDesc != null)
            setSettlementDateDesc(config.settlementDateDesc);

        if (config.settlementSpread != null)
            setSettlementSpread(DecimalUtils.decodeBigDecimal(config.settlementSpread));

        // A missing visibility flag resets the value to true rather than keeping the previous one,
        // unlike every other field here.
        if (config.parentProductIsVisible != null)
            setParentProductIsVisible(config.parentProductIsVisible);
        else
            setParentProductIsVisible(true);

        // add list of date summaries
        int datesCount = config.forwardsDateSummaries == null ? 0 : config.forwardsDateSummaries.size();
        // A null or empty proto list leaves the existing summaries untouched; a non-empty one
        // replaces them wholesale, in proto order.
        if (datesCount > 0) {
            List<ForwardsDateSummary> dateSummaries = new LinkedList<ForwardsDateSummary>();

            for (ForwardsDateSummaryProto dateSummary : config.forwardsDateSummaries) {
                ForwardsDateSummary fundamentalPricePoint = ForwardsDateSummary.createFrom(dateSummary);
                dateSummaries.add(fundamentalPricePoint);
            }
            setDateSummaries(dateSummaries);
        }

        // Returning this lets createFrom hand back the instance it just filled.
        return this;
    }

}
