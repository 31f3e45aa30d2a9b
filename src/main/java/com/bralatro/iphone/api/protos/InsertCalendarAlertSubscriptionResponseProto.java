/*
 * Response message that reports whether inserting a calendar alert subscription succeeded, with
 * optional details of the subscription. The required success flag must be set on the Builder
 * before build(), which calls checkRequiredFields ahead of the private constructor; the details
 * may stay null. equals and hashCode cover both fields in tag order.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.CalendarAlertSubscriptionDetailsProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class InsertCalendarAlertSubscriptionResponseProto extends Message {

	/**
	 * build() does not fall back to this default: success is REQUIRED, so it must be set
	 * explicitly.
	 */
	public static final Boolean DEFAULT_SUCCESS = false;
	public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
		.setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
		.setExtension(Ext_descriptor.skipEqualsHashCode, true)
		.build();
	
	@ProtoField(tag = 1, type = Message.Datatype.BOOL, label = Message.Label.REQUIRED)
	public final Boolean success;
	
	/**
	 * A field with no label is optional, so it may be null in a built message.
	 */
	@ProtoField(tag = 2)
	public final CalendarAlertSubscriptionDetailsProto calendarAlertSubscriptionDetails;
	
	private InsertCalendarAlertSubscriptionResponseProto(Builder builder) {
		super(builder);
		this.success = builder.success;
		this.calendarAlertSubscriptionDetails = builder.calendarAlertSubscriptionDetails;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof InsertCalendarAlertSubscriptionResponseProto)) {
			return false;
		}
		InsertCalendarAlertSubscriptionResponseProto other = (InsertCalendarAlertSubscriptionResponseProto) obj;
		return equals(success, other.success)
				&& equals(calendarAlertSubscriptionDetails, other.calendarAlertSubscriptionDetails);
	}
	
	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Boolean.hashCode gives 1231 for true and 1237 for false, so success true with no
			// details gives 1231*37 + 0 = 45547.
			result = success != null ? success.hashCode() : 0;
			result = result * 37 + (calendarAlertSubscriptionDetails != null ? calendarAlertSubscriptionDetails.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}
	
	public static final class Builder extends Message.Builder<InsertCalendarAlertSubscriptionResponseProto> {
		
		public Boolean success;
		public CalendarAlertSubscriptionDetailsProto calendarAlertSubscriptionDetails;
		
		public Builder() {
		}
		
		public Builder(InsertCalendarAlertSubscriptionResponseProto message) {
			super(message);
			if (message == null) {
				return;
			}
			this.success = message.success;
			this.calendarAlertSubscriptionDetails = message.calendarAlertSubscriptionDetails;
		}
		
		public Builder success(Boolean success) {
			this.success = success;
			return this;
		}
		
		public Builder calendarAlertSubscriptionDetails(CalendarAlertSubscriptionDetailsProto calendarAlertSubscriptionDetails) {
			this.calendarAlertSubscriptionDetails = calendarAlertSubscriptionDetails;
			return this;
		}
		
		@Override
		public InsertCalendarAlertSubscriptionResponseProto build() {
			// Only success is required, so a builder that has success set and details left null
			// passes this check.
			checkRequiredFields();
			return new InsertCalendarAlertSubscriptionResponseProto(this);
		}
	}
}
