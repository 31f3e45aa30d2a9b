/*
 * Immutable Wire message pairing a required classification enum with a required filter value
 * string. SearchFilterDescriptorProto holds lists of these as its searchFilter criteria. Values
 * are set on the Builder and fixed by build, and equals and hashCode compare both fields.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

final public class SearchFilterProto extends Message {

    /**
     * Neither default is applied by the constructor, and build refuses an unset field anyway
     * because both are required.
     */
    public static final SearchClassificationCodeProto DEFAULT_FILTERCLASSIFICATIONCODE = SearchClassificationCodeProto.ASSET_CLASS_CLASSIFICATION;
    public static final String DEFAULT_FILTERVALUE = "";

    @ProtoField(tag = 1, type = Datatype.ENUM, label = Label.REQUIRED)
    final public SearchClassificationCodeProto filterClassificationCode;
    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
    final public String filterValue;

    private SearchFilterProto(final Builder builder) {
        super(builder);
        this.filterClassificationCode = builder.filterClassificationCode;
        this.filterValue = builder.filterValue;
    }

    @Override
    final public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof SearchFilterProto)) {
            return false;
        }

        final SearchFilterProto that;
        that = (SearchFilterProto)other;

        return(
            equals(this.filterClassificationCode, that.filterClassificationCode) &&
            equals(this.filterValue, that.filterValue)
        );
    }

    @Override
    final public int hashCode() {
        int result;
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed.
        // For a code hashing to c and a value hashing to v the result is c·37 + v in wrapping int
        // arithmetic, and if that sum comes to 0 it is recomputed on each call.
        if ((result = this.hashCode) == 0) {
            result = this.filterClassificationCode != null ? this.filterClassificationCode.hashCode() : 0;
            result = result * 37 + (this.filterValue != null ? this.filterValue.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    final static public class Builder extends Message.Builder<SearchFilterProto> {
        public SearchClassificationCodeProto filterClassificationCode;
        public String filterValue;

        public Builder() {

        }

        public Builder(final SearchFilterProto message) {
            super(message);

            if (message == null) {
                return;
            }

            this.filterClassificationCode = message.filterClassificationCode;
            this.filterValue = message.filterValue;
        }

        public Builder filterClassificationCode(final SearchClassificationCodeProto filterClassificationCode) {
            this.filterClassificationCode = filterClassificationCode;
            return this;
        }

        public Builder filterValue(final String filterValue) {
            this.filterValue = filterValue;
            return this;
        }

        @Override
        public SearchFilterProto build() {
            // Both fields are required, so checkRequiredFields rejects a builder missing either
            // one before the private constructor runs.
            checkRequiredFields();
            return new SearchFilterProto(this);
        }

    }
}
