/*
 * Request message that wraps a single required details message for inserting a calendar alert
 * subscription. The Builder holds the details, build() checks that this required field is set
 * before it calls the private constructor, and equals and hashCode compare and hash that one
 * field.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.InsertCalendarAlertSubscriptionDetailsProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class InsertCalendarAlertSubscriptionRequestProto extends Message {

	public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
		.setExtension(Ext_descriptor.extend, "Message")
		.build();
	
	/**
	 * Because this field is marked REQUIRED, build() refuses to produce a message while it is
	 * null.
	 */
	@ProtoField(tag = 1, label = Message.Label.REQUIRED)
	public final InsertCalendarAlertSubscriptionDetailsProto insertCalendarAlertSubscriptionDetails;
	
	private InsertCalendarAlertSubscriptionRequestProto(Builder builder) {
		super(builder);
		this.insertCalendarAlertSubscriptionDetails = builder.insertCalendarAlertSubscriptionDetails;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof InsertCalendarAlertSubscriptionRequestProto)) {
			return false;
		}
		InsertCalendarAlertSubscriptionRequestProto other = (InsertCalendarAlertSubscriptionRequestProto) obj;
		return equals(insertCalendarAlertSubscriptionDetails, other.insertCalendarAlertSubscriptionDetails);
	}
	
	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// With only one field, the hash is just the details' own hash, or 0 when the details
			// are null; a result of 0 is not remembered as computed, so the next call works it out
			// again.
			result = insertCalendarAlertSubscriptionDetails != null ? insertCalendarAlertSubscriptionDetails.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}
	
	public static final class Builder extends Message.Builder<InsertCalendarAlertSubscriptionRequestProto> {
		
		public InsertCalendarAlertSubscriptionDetailsProto insertCalendarAlertSubscriptionDetails;
		
		public Builder() {
		}
		
		public Builder(InsertCalendarAlertSubscriptionRequestProto message) {
			super(message);
			if (message == null) {
				return;
			}
			// The details object is shared by reference between the old message and the new
			// builder; it is not copied.
			this.insertCalendarAlertSubscriptionDetails = message.insertCalendarAlertSubscriptionDetails;
		}
		
		public Builder insertCalendarAlertSubscriptionDetails(InsertCalendarAlertSubscriptionDetailsProto insertCalendarAlertSubscriptionDetails) {
			this.insertCalendarAlertSubscriptionDetails = insertCalendarAlertSubscriptionDetails;
			return this;
		}
		
		@Override
		public InsertCalendarAlertSubscriptionRequestProto build() {
			// checkRequiredFields must run before construction, so a builder without details fails
			// here instead of producing a message.
			checkRequiredFields();
			return new InsertCalendarAlertSubscriptionRequestProto(this);
		}
	}
}
