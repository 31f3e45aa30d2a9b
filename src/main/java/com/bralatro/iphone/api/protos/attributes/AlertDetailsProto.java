/*
 * Carries one alert as an immutable Wire protobuf message: its id, type, status and trigger state,
 * plus optional times, notification types, subtype, comparison condition, decimal and string
 * target values, product code and notes. The nested Builder collects values through public fields
 * or chained setters. Its build() checks that the four required fields are set before the private
 * constructor freezes them. The copy constructor turns a message back into a builder. equals and
 * hashCode both cover all fourteen fields, and hashCode caches its result in the inherited
 * hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class AlertDetailsProto extends Message {

    /**
     * Fallbacks for absent fields; neither the constructor nor build() applies them, so unset
     * single-valued fields of a built message stay null.
     */
    public static final String DEFAULT_ALERTID = "";
    public static final AlertTypeProto DEFAULT_ALERTTYPE = AlertTypeProto.PRICE;
    public static final Boolean DEFAULT_HASTRIGGERED = false;
    public static final AlertStatusProto DEFAULT_ALERTSTATUS = AlertStatusProto.ACTIVE;
    public static final List<AlertNotificationTypeProto> DEFAULT_ALERTNOTIFICATIONTYPES = Collections.emptyList();
    public static final AlertSubTypeProto DEFAULT_ALERTSUBTYPE = AlertSubTypeProto.PRICE_BID;
    public static final AlertConditionTypeProto DEFAULT_ALERTCONDITIONTYPE = AlertConditionTypeProto.EQUAL;
    public static final String DEFAULT_ALERTSTRINGVALUE = "";
    public static final String DEFAULT_NOTES = "";
    /**
     * Options attach descriptor extensions: the three time fields and the decimal value name a
     * Java type to map to, and productCode names a translator class. Every optional single-valued
     * field is flagged "skipWhenNull"; the repeated notification list has no options.
     */
    public static final FieldOptions FIELD_OPTIONS_EXPIRYTIME = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_TRIGGEREDTIME = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_ALERTSUBTYPE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_ALERTCONDITIONTYPE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_ALERTDECIMALVALUE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.math.BigDecimal")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_ALERTSTRINGVALUE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_PRODUCTCODE = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.ProductCodeTranslator")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_CREATIONTIME = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.type, "java.util.Date")
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    public static final FieldOptions FIELD_OPTIONS_NOTES = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();
    /**
     * Tags 1, 2, 3 and 5 are required, so build() fails while any of alertId, alertType,
     * hasTriggered or alertStatus is null.
     */
    @ProtoField(
            tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED
    )
    public final String alertId;
    @ProtoField(
            tag = 2, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED
    )
    public final AlertTypeProto alertType;
    @ProtoField(
            tag = 3, type = Message.Datatype.BOOL, label = Message.Label.REQUIRED
    )
    public final Boolean hasTriggered;
    /**
     * No type is given, which in the Wire annotation means an embedded message; tags 6, 10, 12 and
     * 13 work the same way.
     */
    @ProtoField(tag = 4)
    public final DateTimeProto expiryTime;
    @ProtoField(
            tag = 5, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED
    )
    public final AlertStatusProto alertStatus;
    @ProtoField(tag = 6)
    public final DateTimeProto triggeredTime;
    /**
     * Repeated enum with no required label, so an empty list passes build(). equals compares the
     * list element by element, so order counts.
     */
    @ProtoField(label = Message.Label.REPEATED, type = Message.Datatype.ENUM, tag = 7)
    public final List<AlertNotificationTypeProto> alertNotificationTypes;
    @ProtoField(tag = 8, type = Message.Datatype.ENUM)
    public final AlertSubTypeProto alertSubType;
    @ProtoField(tag = 9, type = Message.Datatype.ENUM)
    public final AlertConditionTypeProto alertConditionType;
    /**
     * The decimal and string target values are independent optionals; nothing in this class ties
     * them to alertConditionType or to each other, so both, either or neither may be set.
     */
    @ProtoField(tag = 10)
    public final DecimalProto alertDecimalValue;
    @ProtoField(tag = 11, type = Message.Datatype.STRING)
    public final String alertStringValue;
    @ProtoField(tag = 12)
    public final ProductCodeProto productCode;
    @ProtoField(tag = 13)
    public final DateTimeProto creationTime;
    @ProtoField(tag = 14, type = Message.Datatype.STRING)
    public final String notes;

    /**
     * Reached only from build(), after the required fields are checked. The notification list
     * alone goes through immutableCopyOf; every other field, nested messages included, is assigned
     * by reference.
     */
    private AlertDetailsProto(AlertDetailsProto.Builder builder) {
        super(builder);
        alertId = builder.alertId;
        alertType = builder.alertType;
        hasTriggered = builder.hasTriggered;
        expiryTime = builder.expiryTime;
        alertStatus = builder.alertStatus;
        triggeredTime = builder.triggeredTime;
        alertNotificationTypes = immutableCopyOf(builder.alertNotificationTypes);
        alertSubType = builder.alertSubType;
        alertConditionType = builder.alertConditionType;
        alertDecimalValue = builder.alertDecimalValue;
        alertStringValue = builder.alertStringValue;
        productCode = builder.productCode;
        creationTime = builder.creationTime;
        notes = builder.notes;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AlertDetailsProto)) return false;
        AlertDetailsProto o = (AlertDetailsProto) other;
        // Compares all fourteen fields in tag order and stops at the first mismatch; the
        // notification lists must hold the same types in the same order.
        return equals(alertId, o.alertId)
                && equals(alertType, o.alertType)
                && equals(hasTriggered, o.hasTriggered)
                && equals(expiryTime, o.expiryTime)
                && equals(alertStatus, o.alertStatus)
                && equals(triggeredTime, o.triggeredTime)
                && equals(alertNotificationTypes, o.alertNotificationTypes)
                && equals(alertSubType, o.alertSubType)
                && equals(alertConditionType, o.alertConditionType)
                && equals(alertDecimalValue, o.alertDecimalValue)
                && equals(alertStringValue, o.alertStringValue)
                && equals(productCode, o.productCode)
                && equals(creationTime, o.creationTime)
                && equals(notes, o.notes);
    }

    @Override
    public int hashCode() {
        // Zero marks the cache as empty, so a message whose hash really comes out as zero is
        // recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = alertId != null ? alertId.hashCode() : 0;
            // Enum fields contribute identity hashes, so this value is not stable across JVM runs.
            result = result * 37 + (alertType != null ? alertType.hashCode() : 0);
            result = result * 37 + (hasTriggered != null ? hasTriggered.hashCode() : 0);
            result = result * 37 + (expiryTime != null ? expiryTime.hashCode() : 0);
            result = result * 37 + (alertStatus != null ? alertStatus.hashCode() : 0);
            result = result * 37 + (triggeredTime != null ? triggeredTime.hashCode() : 0);
            // Unlike the other fields, a null list adds 1 rather than 0. An empty List also hashes
            // to 1, so null and empty lists give the same hash here.
            result = result * 37 + (alertNotificationTypes != null ? alertNotificationTypes.hashCode() : 1);
            result = result * 37 + (alertSubType != null ? alertSubType.hashCode() : 0);
            result = result * 37 + (alertConditionType != null ? alertConditionType.hashCode() : 0);
            result = result * 37 + (alertDecimalValue != null ? alertDecimalValue.hashCode() : 0);
            result = result * 37 + (alertStringValue != null ? alertStringValue.hashCode() : 0);
            result = result * 37 + (productCode != null ? productCode.hashCode() : 0);
            result = result * 37 + (creationTime != null ? creationTime.hashCode() : 0);
            result = result * 37 + (notes != null ? notes.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable and not synchronized; setters assign and return this for chaining, and nothing is
     * validated until build().
     */
    public static final class Builder extends Message.Builder<AlertDetailsProto> {

        public String alertId;
        public AlertTypeProto alertType;
        public Boolean hasTriggered;
        public DateTimeProto expiryTime;
        public AlertStatusProto alertStatus;
        public DateTimeProto triggeredTime;
        public List<AlertNotificationTypeProto> alertNotificationTypes;
        public AlertSubTypeProto alertSubType;
        public AlertConditionTypeProto alertConditionType;
        public DecimalProto alertDecimalValue;
        public String alertStringValue;
        public ProductCodeProto productCode;
        public DateTimeProto creationTime;
        public String notes;

        public Builder() {
        }

        /**
         * Rebuilds an editable builder from a message; a null message leaves all fields null. The
         * notification list passes through copyOf, while the other fields, nested messages
         * included, are shared by reference.
         */
        public Builder(AlertDetailsProto message) {
            super(message);
            if (message == null) return;
            alertId = message.alertId;
            alertType = message.alertType;
            hasTriggered = message.hasTriggered;
            expiryTime = message.expiryTime;
            alertStatus = message.alertStatus;
            triggeredTime = message.triggeredTime;
            alertNotificationTypes = copyOf(message.alertNotificationTypes);
            alertSubType = message.alertSubType;
            alertConditionType = message.alertConditionType;
            alertDecimalValue = message.alertDecimalValue;
            alertStringValue = message.alertStringValue;
            productCode = message.productCode;
            creationTime = message.creationTime;
            notes = message.notes;
        }

        public AlertDetailsProto.Builder alertId(String alertId) {
            this.alertId = alertId;
            return this;
        }

        public AlertDetailsProto.Builder alertType(AlertTypeProto alertType) {
            this.alertType = alertType;
            return this;
        }

        public AlertDetailsProto.Builder hasTriggered(Boolean hasTriggered) {
            this.hasTriggered = hasTriggered;
            return this;
        }

        public AlertDetailsProto.Builder expiryTime(DateTimeProto expiryTime) {
            this.expiryTime = expiryTime;
            return this;
        }

        public AlertDetailsProto.Builder alertStatus(AlertStatusProto alertStatus) {
            this.alertStatus = alertStatus;
            return this;
        }

        public AlertDetailsProto.Builder triggeredTime(DateTimeProto triggeredTime) {
            this.triggeredTime = triggeredTime;
            return this;
        }

        public AlertDetailsProto.Builder alertNotificationTypes(List<AlertNotificationTypeProto> alertNotificationTypes) {
            // The only setter that checks its argument, by passing the list through checkForNulls;
            // assigning the public field directly skips that check.
            this.alertNotificationTypes = checkForNulls(alertNotificationTypes);
            return this;
        }

        public AlertDetailsProto.Builder alertSubType(AlertSubTypeProto alertSubType) {
            this.alertSubType = alertSubType;
            return this;
        }

        public AlertDetailsProto.Builder alertConditionType(AlertConditionTypeProto alertConditionType) {
            this.alertConditionType = alertConditionType;
            return this;
        }

        public AlertDetailsProto.Builder alertDecimalValue(DecimalProto alertDecimalValue) {
            this.alertDecimalValue = alertDecimalValue;
            return this;
        }

        public AlertDetailsProto.Builder alertStringValue(String alertStringValue) {
            this.alertStringValue = alertStringValue;
            return this;
        }

        public AlertDetailsProto.Builder productCode(ProductCodeProto productCode) {
            this.productCode = productCode;
            return this;
        }

        public AlertDetailsProto.Builder creationTime(DateTimeProto creationTime) {
            this.creationTime = creationTime;
            return this;
        }

        public AlertDetailsProto.Builder notes(String notes) {
            this.notes = notes;
            return this;
        }

        @Override
        public AlertDetailsProto build() {
            // Must run before construction, since it enforces tags 1, 2, 3 and 5; without it a
            // message missing alertId or alertStatus could be built.
            checkRequiredFields();
            return new AlertDetailsProto(this);
        }
    }
}
