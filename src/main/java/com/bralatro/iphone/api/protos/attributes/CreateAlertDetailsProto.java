/*
 * Carries the settings for creating an alert as an immutable Wire message. Only alertType is
 * required; the others, such as expiry time, notification types, the comparison subtype and
 * operator, the decimal or string threshold, product and notes, are optional. A Builder gathers
 * the values and build() checks alertType. The private constructor then copies them, and equals
 * and hashCode cover all nine fields in declaration order.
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

public final class CreateAlertDetailsProto extends Message {

	/**
	 * Custom descriptor options, including Java type names for the date and decimal fields;
	 * nothing in this class reads or applies them.
	 */
	public static final FieldOptions FIELD_OPTIONS_EXPIRYTIME = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.type, "java.util.Date")
			.setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull")
			.build();
	public static final FieldOptions FIELD_OPTIONS_ALERTSUBTYPE = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull")
			.build();
	public static final FieldOptions FIELD_OPTIONS_ALERTCONDITIONTYPE = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull")
			.build();
	public static final FieldOptions FIELD_OPTIONS_ALERTDECIMALVALUE = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.type, "java.math.BigDecimal")
			.setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull")
			.build();
	public static final FieldOptions FIELD_OPTIONS_ALERTSTRINGVALUE = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull")
			.build();
	public static final FieldOptions FIELD_OPTIONS_PRODUCTCODE = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull")
			.build();
	public static final FieldOptions FIELD_OPTIONS_NOTES = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull")
			.build();

	/**
	 * The constructor never applies these defaults: an optional field left unset is null in the
	 * built message, and a caller must supply the default itself.
	 */
	public static final AlertTypeProto DEFAULT_ALERTTYPE = AlertTypeProto.PRICE;
	public static final String DEFAULT_ALERTSTRINGVALUE = "";
	public static final List<AlertNotificationTypeProto> DEFAULT_ALERTNOTIFICATIONTYPES = Collections.emptyList();
	public static final AlertSubTypeProto DEFAULT_ALERTSUBTYPE = AlertSubTypeProto.PRICE_BID;
	public static final AlertConditionTypeProto DEFAULT_ALERTCONDITIONTYPE = AlertConditionTypeProto.EQUAL;
	public static final String DEFAULT_NOTES = "";

	// 用来标识提醒的类型
	@ProtoField( tag = 1, type = Datatype.ENUM, label = Label.REQUIRED)
	public final AlertTypeProto alertType;

	// 提醒的过期时间
	@ProtoField( tag = 2)
	public final DateTimeProto expiryTime;

	// 用来标识提醒消息通知的类型
	@ProtoField( tag = 3, type = Datatype.ENUM, label = Label.REPEATED)
	public final List<AlertNotificationTypeProto> alertNotificationTypes;

	// The sub-type of the alert
	// 用来标识alert使用什么数据作为给比较的数据源
	@ProtoField( tag = 4, type = Datatype.ENUM)
	public final AlertSubTypeProto alertSubType;

	// equal greater than etc
	// 用来标识比较的oprater
	@ProtoField( tag = 5, type = Datatype.ENUM)
	public final AlertConditionTypeProto alertConditionType;

	// 比较发生的时候的数据值
	@ProtoField( tag = 6)
	public final DecimalProto alertDecimalValue;
	
	/**
	 * Both alertDecimalValue and alertStringValue may be set, or neither; nothing in this class
	 * requires exactly one of them.
	 */
	@ProtoField( tag = 7, type = Datatype.STRING)
    public final String alertStringValue;

	//产品
	@ProtoField( tag = 8)
	public final ProductCodeProto productCode;

	//提醒备注
	@ProtoField( tag = 9, type = Datatype.STRING)
    public final String notes;

    /**
     * Copies each builder value directly; the notification list is the only field that gets a
     * defensive copy.
     */
    private CreateAlertDetailsProto(Builder builder) {
		super(builder);
		this.alertType = builder.alertType;
		this.expiryTime = builder.expiryTime;
		// Unmodifiable copy, so the builder's list can be reused or changed without affecting this
		// message.
		this.alertNotificationTypes = immutableCopyOf(builder.alertNotificationTypes);
		this.alertSubType = builder.alertSubType;
		this.alertConditionType = builder.alertConditionType;
		this.alertDecimalValue = builder.alertDecimalValue;
		this.alertStringValue = builder.alertStringValue;
		this.productCode = builder.productCode;
		this.notes = builder.notes;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!( other instanceof CreateAlertDetailsProto)) return false;
		CreateAlertDetailsProto o = (CreateAlertDetailsProto) other;
		// The null-tolerant equals helper treats two null fields as equal, so messages that leave
		// the same optional fields unset still compare equal.
		return equals(alertType, o.alertType)
				&& equals(expiryTime, o.expiryTime)
				&& equals(alertNotificationTypes, o.alertNotificationTypes)
				&& equals(alertSubType, o.alertSubType)
				&& equals(alertConditionType, o.alertConditionType)
				&& equals(alertDecimalValue, o.alertDecimalValue)
				&& equals(alertStringValue, o.alertStringValue)
				&& equals(productCode, o.productCode)
                && equals(notes, o.notes);
	}

	@Override
	public int hashCode() {
		// Cached in the inherited hashCode field, where 0 means not computed. If only alertType is
		// set, say with hash h, the next step gives h*37, then a null list adds 1 to give
		// h*37*37+1. Each of the remaining six null fields then multiplies by 37 and adds 0.
		int result = hashCode;
		if (result == 0) {
			result = alertType != null ? alertType.hashCode() : 0;
			result = result * 37 + (expiryTime != null ? expiryTime.hashCode() : 0);
			// A null list contributes 1 rather than 0, unlike the other null fields.
			result = result * 37 + (alertNotificationTypes != null ? alertNotificationTypes.hashCode() : 1);
			result = result * 37 + (alertSubType != null ? alertSubType.hashCode() : 0);
			result = result * 37 + (alertConditionType != null ? alertConditionType.hashCode() : 0);
			result = result * 37 + (alertDecimalValue != null ? alertDecimalValue.hashCode() : 0);
			result = result * 37 + (alertStringValue != null ? alertStringValue.hashCode() : 0);
			result = result * 37 + (productCode != null ? productCode.hashCode() : 0);
			result = result * 37 + (notes != null ? notes.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<CreateAlertDetailsProto> {

		public AlertTypeProto alertType;
		public DateTimeProto expiryTime;
		public List<AlertNotificationTypeProto> alertNotificationTypes;
		public AlertSubTypeProto alertSubType;
		public AlertConditionTypeProto alertConditionType;
		public DecimalProto alertDecimalValue;
		public String alertStringValue;
		public ProductCodeProto productCode;
        public String notes;

		public Builder() {
		}

		/**
		 * Seeds the builder from an existing message for editing; a null message leaves all fields
		 * null, and build() will then fail until alertType is set.
		 */
		public Builder(CreateAlertDetailsProto message) {
			super(message);
			if (message == null) return;
			this.alertType = message.alertType;
			this.expiryTime = message.expiryTime;
			// Mutable copy, so list edits on the builder do not reach the source message's
			// unmodifiable list.
			this.alertNotificationTypes = copyOf(message.alertNotificationTypes);
			this.alertSubType = message.alertSubType;
			this.alertConditionType = message.alertConditionType;
			this.alertDecimalValue = message.alertDecimalValue;
			this.alertStringValue = message.alertStringValue;
			this.productCode = message.productCode;
            this.notes = message.notes;
		}

		public Builder alertType(AlertTypeProto alertType) {
			this.alertType = alertType;
			return this;
		}

		public Builder expiryTime(DateTimeProto expiryTime) {
			this.expiryTime = expiryTime;
			return this;
		}

		public Builder alertNotificationTypes(List<AlertNotificationTypeProto> alertNotificationTypes) {
			// checkForNulls rejects a list holding a null element, so every notification type in a
			// built message is non-null.
			this.alertNotificationTypes = checkForNulls(alertNotificationTypes);
			return this;
		}

		public Builder alertSubType(AlertSubTypeProto alertSubType) {
			this.alertSubType = alertSubType;
			return this;
		}

		public Builder alertConditionType(AlertConditionTypeProto alertConditionType) {
			this.alertConditionType = alertConditionType;
			return this;
		}

		public Builder alertDecimalValue(DecimalProto alertDecimalValue) {
			this.alertDecimalValue = alertDecimalValue;
			return this;
		}

		public Builder alertStringValue(String alertStringValue) {
			this.alertStringValue = alertStringValue;
			return this;
		}

		public Builder productCode(ProductCodeProto productCode) {
			this.productCode = productCode;
			return this;
		}

        public Builder notes(String notes) {
            this.notes = notes;
            return this;
        }

		@Override
		public CreateAlertDetailsProto build() {
			// Throws if alertType is null, since it is the only REQUIRED field; every other field
			// may be absent.
			checkRequiredFields();
			return new CreateAlertDetailsProto(this);
		}
	}
}
