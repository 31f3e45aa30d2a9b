/*
 * Wraps a ForwardsDateSummaryProto as a model whose id is the proto's name; createFrom builds a
 * new instance and updateFrom fills it, base fields first and then the id.
 */
package com.bralatro.android.model;

import com.bralatro.iphone.api.protos.attributes.ForwardsDateSummaryProto;

public class ForwardsDateSummary extends BaseForwardsDateSummary {

    public static ForwardsDateSummary createFrom(ForwardsDateSummaryProto config) {

        return new ForwardsDateSummary().updateFrom(config);
    }

    @Override
    public ForwardsDateSummary updateFrom(ForwardsDateSummaryProto config) {

        super.updateFrom(config);

        // the name is effectively the id
        setId(config.name);

        return this;
    }

    @Override
    public ForwardsDateSummaryProto.Builder buildForwardsDateSummaryProto() {
        final ForwardsDateSummaryProto.Builder builder = super.buildForwardsDateSummaryProto();

        return builder;
    }

    @Override
    public String toString() {

        // String conversion yields the id, which updateFrom sets from the proto's name.
        return getId();
    }
}
