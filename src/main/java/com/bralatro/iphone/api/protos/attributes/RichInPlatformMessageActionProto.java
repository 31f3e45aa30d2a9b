/*
 * Immutable Wire message describing one action of a rich in-platform message: a required action
 * type, an optional detail string and a repeated list of UiRouteItemProto navigation steps. Values
 * go from the Builder setters into build(), which requires only type. The private constructor
 * keeps the string as given and stores the list through immutableCopyOf. equals and hashCode cover
 * all three fields, and the hash is cached after first use.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class RichInPlatformMessageActionProto extends Message {
    /**
     * The constructor does not apply this default, so a detail left unset in the builder stays
     * null in the message.
     */
    public static final String DEFAULT_ACTIONDETAIL = "";
    /**
     * Attaches the option string skipWhenNull to actionDetail under the valueSetFlagType
     * extension; it is the only field in this message with that option.
     */
    public static final FieldOptions FIELD_OPTIONS_ACTIONDETAIL =
            new FieldOptions.Builder()
                    .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
                    .build();
    public static final RichInPlatformMessageActionTypeProto DEFAULT_TYPE =
            RichInPlatformMessageActionTypeProto.RIPM_ACTION_TYPE_IN_APP;
    public static final List<UiRouteItemProto> DEFAULT_INAPPNAVIGATION = Collections.emptyList();

    @ProtoField(label = REQUIRED, tag = 1, type = Message.Datatype.ENUM)
    public final RichInPlatformMessageActionTypeProto type;

    /**
     * No label is given, so this field is optional and build() accepts a message without it.
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String actionDetail;

    @ProtoField(label = REPEATED, tag = 3)
    public final List<UiRouteItemProto> inAppNavigation;

    private RichInPlatformMessageActionProto(final Builder builder) {
        super(builder);

        this.type = builder.type;
        this.actionDetail = builder.actionDetail;
        this.inAppNavigation = immutableCopyOf(builder.inAppNavigation);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RichInPlatformMessageActionProto)) {
            return false;
        }
        final RichInPlatformMessageActionProto other = (RichInPlatformMessageActionProto) o;
        return equals(this.type, other.type)
                && equals(this.actionDetail, other.actionDetail)
                && equals(this.inAppNavigation, other.inAppNavigation);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = type != null ? type.hashCode() : 0;
            // A null detail contributes 0 and a null list 1. Example: type hash t, no detail and
            // an empty route list give (t*37 + 0)*37 + 1.
            result = result * 37 + (actionDetail != null ? actionDetail.hashCode() : 0);
            result = result * 37 + (inAppNavigation != null ? inAppNavigation.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder
            extends com.squareup.wire.Message.Builder<
                    com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageActionProto> {
        public RichInPlatformMessageActionTypeProto type;
        public String actionDetail;
        public List<UiRouteItemProto> inAppNavigation;

        public Builder() {}

        public Builder(
                final com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageActionProto
                        message) {
            super(message);
            if (message == null) {
                return;
            }
            this.type = message.type;
            this.actionDetail = message.actionDetail;
            // The route list passes through copyOf rather than being assigned from the message.
            this.inAppNavigation = copyOf(message.inAppNavigation);
        }

        public final com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageActionProto
                        .Builder
                type(final RichInPlatformMessageActionTypeProto type) {
            this.type = type;
            return this;
        }

        public final com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageActionProto
                        .Builder
                actionDetail(final String actionDetail) {
            this.actionDetail = actionDetail;
            return this;
        }

        public final com.bralatro.iphone.api.protos.attributes.RichInPlatformMessageActionProto
                        .Builder
                inAppNavigation(final List<UiRouteItemProto> inAppNavigation) {
            // checkForNulls screens the route list before it is stored; build() does not require
            // the list.
            this.inAppNavigation = checkForNulls(inAppNavigation);
            return this;
        }

        @Override
        public final RichInPlatformMessageActionProto build() {
            // Rejects only a missing type; the detail and route list may both be absent, whatever
            // the type says.
            this.checkRequiredFields();
            return new RichInPlatformMessageActionProto(this);
        }
    }
}
