/*
 * Holds one subscription plan as an immutable Wire message: a name, plan and group ids, two flags,
 * a plan type, a list of tagged text labels and an optional access level. Instances come only from
 * the nested Builder. Its public fields are set by chained setters or taken from an existing
 * message, and build() validates them before the private constructor reads them. The static option
 * objects attach schema extension values to the message and to some of its fields, and the
 * DEFAULT_ constants record the schema defaults. equals and hashCode cover all eight fields, and
 * the hash is cached after first use.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class SubscriptionPlanDetailsProto extends Message {

    /**
     * Message-level schema options, setting the members and imports extensions to true.
     */
    public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
            .setExtension(Ext_descriptor.members, true)
            .setExtension(Ext_descriptor.imports, true)
            .build();

    public static final FieldOptions FIELD_OPTIONS_NAME = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.defaultValue, "")
            .build();

    public static final FieldOptions FIELD_OPTIONS_SUBPLANID = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.defaultValue, "")
            .build();

    public static final FieldOptions FIELD_OPTIONS_GROUPID = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.defaultValue, "")
            .build();

    /**
     * Gives the subscriptionType field an alternate name, a fully qualified Java type name and a
     * default whose text names the same enum constant as DEFAULT_SUBSCRIPTIONTYPE below.
     */
    public static final FieldOptions FIELD_OPTIONS_SUBSCRIPTIONTYPE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.otherName, "subscriptionType")
            .setExtension(Ext_descriptor.defaultValue, "SubscriptionType.PRICE_SUBSCRIPTION")
            .setExtension(Ext_descriptor.type, "com.bralatro.subscription.api.model.SubscriptionType")
            .build();

    /**
     * Only accessLevel carries the skipWhenNull flag type; it is also the only optional scalar
     * field, so it is the one that may still be null after build().
     */
    public static final FieldOptions FIELD_OPTIONS_ACCESSLEVEL = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();

    /**
     * Schema defaults for each field; the constructor does not fill fields from these, so an unset
     * optional field stays null rather than taking its default.
     */
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_SUBPLANID = "";
    public static final String DEFAULT_GROUPID = "";
    public static final Boolean DEFAULT_ISACTIVE = false;
    public static final Boolean DEFAULT_ISSUBSCRIBABLE = false;
    public static final SubscriptionTypeProto DEFAULT_SUBSCRIPTIONTYPE = SubscriptionTypeProto.PRICE_SUBSCRIPTION;
    public static final List<TaggedStringV2Proto> DEFAULT_TEXTLABELS = Collections.emptyList();
    public static final String DEFAULT_ACCESSLEVEL = "";

    /**
     * Tags 1 to 6 are REQUIRED, so build() fails unless each of them is non-null; tag 7 is
     * repeated and tag 8 optional.
     */
    @ProtoField(tag = 1, type = STRING, label = REQUIRED)
    public final String name;

    @ProtoField(tag = 2, type = STRING, label = REQUIRED)
    public final String subPlanId;

    @ProtoField(tag = 3, type = STRING, label = REQUIRED)
    public final String groupId;

    @ProtoField(tag = 4, type = BOOL, label = REQUIRED)
    public final Boolean isActive;

    @ProtoField(tag = 5, type = BOOL, label = REQUIRED)
    public final Boolean isSubscribable;

    @ProtoField(tag = 6, type = ENUM, label = REQUIRED)
    public final SubscriptionTypeProto subscriptionType;

    @ProtoField(tag = 7, label = REPEATED)
    public final List<TaggedStringV2Proto> textLabels;

    @ProtoField(tag = 8, type = STRING)
    public final String accessLevel;

    /**
     * Runs only after build() has checked the builder; textLabels alone passes through
     * immutableCopyOf, while the Strings, Booleans and enum are assigned as they are.
     */
    private SubscriptionPlanDetailsProto(Builder builder) {
        super(builder);
        this.name = builder.name;
        this.subPlanId = builder.subPlanId;
        this.groupId = builder.groupId;
        this.isActive = builder.isActive;
        this.isSubscribable = builder.isSubscribable;
        this.subscriptionType = builder.subscriptionType;
        this.textLabels = immutableCopyOf(builder.textLabels);
        this.accessLevel = builder.accessLevel;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SubscriptionPlanDetailsProto)) return false;
        SubscriptionPlanDetailsProto other = (SubscriptionPlanDetailsProto) o;
        // Compares field by field with the inherited equals helper; for textLabels that means
        // positional List equality, which in turn uses TaggedStringV2Proto.equals on tag and word.
        return equals(name, other.name) &&
                equals(subPlanId, other.subPlanId) &&
                equals(groupId, other.groupId) &&
                equals(isActive, other.isActive) &&
                equals(isSubscribable, other.isSubscribable) &&
                equals(subscriptionType, other.subscriptionType) &&
                equals(textLabels, other.textLabels) &&
                equals(accessLevel, other.accessLevel);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // message whose hash really is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = name != null ? name.hashCode() : 0;
            result = result * 37 + (subPlanId != null ? subPlanId.hashCode() : 0);
            result = result * 37 + (groupId != null ? groupId.hashCode() : 0);
            result = result * 37 + (isActive != null ? isActive.hashCode() : 0);
            result = result * 37 + (isSubscribable != null ? isSubscribable.hashCode() : 0);
            // Enum hashes are identity-based in Java, so this total is not stable across JVM runs.
            result = result * 37 + (subscriptionType != null ? subscriptionType.hashCode() : 0);
            // A null list adds 1 rather than 0, the same as an empty list, since an empty List
            // hashes to 1.
            result = result * 37 + (textLabels != null ? textLabels.hashCode() : 1);
            result = result * 37 + (accessLevel != null ? accessLevel.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SubscriptionPlanDetailsProto> {

        public String name;
        public String subPlanId;
        public String groupId;
        public Boolean isActive;
        public Boolean isSubscribable;
        public SubscriptionTypeProto subscriptionType;
        public List<TaggedStringV2Proto> textLabels;
        public String accessLevel;

        public Builder() {
            super();
        }

        public Builder(SubscriptionPlanDetailsProto message) {
            super(message);
            // A null message leaves every field null, so build() would then fail the
            // required-field check.
            if (message == null) return;
            this.name = message.name;
            this.subPlanId = message.subPlanId;
            this.groupId = message.groupId;
            this.isActive = message.isActive;
            this.isSubscribable = message.isSubscribable;
            this.subscriptionType = message.subscriptionType;
            // The list goes through copyOf while the other fields are assigned directly.
            this.textLabels = copyOf(message.textLabels);
            this.accessLevel = message.accessLevel;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder subPlanId(String subPlanId) {
            this.subPlanId = subPlanId;
            return this;
        }

        public Builder groupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder isActive(Boolean isActive) {
            this.isActive = isActive;
            return this;
        }

        public Builder isSubscribable(Boolean isSubscribable) {
            this.isSubscribable = isSubscribable;
            return this;
        }

        public Builder subscriptionType(SubscriptionTypeProto subscriptionType) {
            this.subscriptionType = subscriptionType;
            return this;
        }

        public Builder textLabels(List<TaggedStringV2Proto> textLabels) {
            // The list is screened by checkForNulls before it is stored; the other setters store
            // their argument unchecked, so a null required value only surfaces at build().
            this.textLabels = checkForNulls(textLabels);
            return this;
        }

        public Builder accessLevel(String accessLevel) {
            this.accessLevel = accessLevel;
            return this;
        }

        @Override
        public SubscriptionPlanDetailsProto build() {
            // Required-field validation runs before the constructor, so no message is built with
            // any of tags 1 to 6 missing.
            checkRequiredFields();
            return new SubscriptionPlanDetailsProto(this);
        }
    }
}
