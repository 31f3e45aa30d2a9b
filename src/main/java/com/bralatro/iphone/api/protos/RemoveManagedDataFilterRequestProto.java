/*
 * Asks for one managed data filter to be removed, naming it by a required string id and a required
 * filter type. The nested Builder gathers both values, build checks that both are present, and the
 * private constructor copies them into the final fields that equals and hashCode read.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.ManagedDataFilterTypeProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * Remove a managed data filter.
 */
@SuppressWarnings("MagicNumber")
public final class RemoveManagedDataFilterRequestProto extends Message {

    /**
     * Defaults for the two fields. The constructor does not apply them, and because both fields
     * are required, an unset value stops build rather than falling back to these.
     */
    public static final String                     DEFAULT_MANAGEDDATAFILTERID   = "";
    public static final MessageOptions             MESSAGE_OPTIONS               = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.extend, "Message")
            .build();
    public static final ManagedDataFilterTypeProto DEFAULT_MANAGEDDATAFILTERTYPE = ManagedDataFilterTypeProto.EVENT_HISTORY_FILTER;

    /**
     * Tags 1 and 2 fix each field's place in the encoding and must stay stable. Both fields are
     * REQUIRED, so build rejects a builder that lacks either one.
     */
    @ProtoField(
        tag  = 1,
        type = STRING,
        label = REQUIRED
    )
    public final String                     managedDataFilterId;

    @ProtoField(
        tag  = 2,
        type = ENUM,
        label = REQUIRED
    )
    public final ManagedDataFilterTypeProto managedDataFilterType;

    private RemoveManagedDataFilterRequestProto(
            final RemoveManagedDataFilterRequestProto.Builder builder
    ) {
        super(builder);

        this.managedDataFilterId   = builder.managedDataFilterId;
        this.managedDataFilterType = builder.managedDataFilterType;
    }

    /**
     * The identity check comes first, and the instanceof test turns null into false. Otherwise
     * both fields must match, with the id compared first.
     */
    @Override
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        }

        if ( ! ( that instanceof RemoveManagedDataFilterRequestProto ) ) {
            return false;
        }

        final RemoveManagedDataFilterRequestProto other = (RemoveManagedDataFilterRequestProto) that;

        return equals(this.managedDataFilterId, other.managedDataFilterId) &&
                equals(this.managedDataFilterType, other.managedDataFilterType);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, where 0 means not yet computed. For an id of "a"
        // (hash 97) and a null type, the result is 97 * 37 + 0 = 3589. An enum's hash is
        // identity-based, so with a type set the value can differ between runs.
        int result = this.hashCode;
        if (result == 0) {
            result = (this.managedDataFilterId != null ? this.managedDataFilterId.hashCode() : 0);
            result = result * 37 + (this.managedDataFilterType != null ? this.managedDataFilterType.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder
            extends Message.Builder<RemoveManagedDataFilterRequestProto> {

        public String                     managedDataFilterId;
        public ManagedDataFilterTypeProto managedDataFilterType;

        public Builder() {
        }

        /**
         * Copies both values from an existing message; a null message gives an empty builder.
         */
        public Builder(final RemoveManagedDataFilterRequestProto message) {
            super(message);

            if (message == null) {
                return;
            }

            this.managedDataFilterId   = message.managedDataFilterId;
            this.managedDataFilterType = message.managedDataFilterType;
        }

        public Builder managedDataFilterId(final String managedDataFilterId) {
            this.managedDataFilterId = managedDataFilterId;
            return this;
        }

        public Builder managedDataFilterType(final ManagedDataFilterTypeProto managedDataFilterType) {
            this.managedDataFilterType = managedDataFilterType;
            return this;
        }

        @Override
        public RemoveManagedDataFilterRequestProto build() {
            checkRequiredFields();
            return new RemoveManagedDataFilterRequestProto(this);
        }
    }
}
