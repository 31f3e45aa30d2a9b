/*
 * Acknowledgement message that echoes back the time a keep-alive was sent, held as a required
 * DateTimeProto. The Builder sets that one field, build() checks that it is present, and equals
 * and hashCode rely on DateTimeProto's own equals and hashCode.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class KeepAliveAckProto extends Message {

	public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
		.setExtension(Ext_descriptor.extend, "NonGuarenteeableResponseMessage")
		.setExtension(Ext_descriptor.members, true)
		.setExtension(Ext_descriptor.skipEqualsHashCode, true)
		.setExtension(Ext_descriptor.skipToString, true)
		.build();
	
	/**
	 * These field options tie keepAliveSentTime to the type name long and to a named translator
	 * class, both stored only as strings; the Java field itself stays a DateTimeProto.
	 */
	public static final FieldOptions FIELD_OPTIONS_KEEPALIVESENTTIME = new FieldOptions.Builder()
		.setExtension(Ext_descriptor.type, "long")
		.setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.DateTimeToLongTranslator")
		.build();
	
	@ProtoField(tag = 1, label = Message.Label.REQUIRED)
	public final DateTimeProto keepAliveSentTime;
	
	private KeepAliveAckProto(Builder builder) {
		super(builder);
		this.keepAliveSentTime = builder.keepAliveSentTime;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof KeepAliveAckProto)) {
			return false;
		}
		KeepAliveAckProto other = (KeepAliveAckProto) obj;
		return equals(keepAliveSentTime, other.keepAliveSentTime);
	}
	
	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// The hash equals the time's own hash, or 0 when the time is unset; a result of 0 is
			// recomputed on each call, because 0 marks the cache as empty.
			result = keepAliveSentTime != null ? keepAliveSentTime.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}
	
	public static final class Builder extends Message.Builder<KeepAliveAckProto> {
		
		public DateTimeProto keepAliveSentTime;
		
		public Builder() {
		}
		
		public Builder(KeepAliveAckProto message) {
			super(message);
			if (message == null) {
				return;
			}
			this.keepAliveSentTime = message.keepAliveSentTime;
		}
		
		public Builder keepAliveSentTime(DateTimeProto keepAliveSentTime) {
			this.keepAliveSentTime = keepAliveSentTime;
			return this;
		}
		
		@Override
		public KeepAliveAckProto build() {
			// The build fails when keepAliveSentTime is unset, since it is the message's only
			// field and is marked REQUIRED.
			checkRequiredFields();
			return new KeepAliveAckProto(this);
		}
	}
}
