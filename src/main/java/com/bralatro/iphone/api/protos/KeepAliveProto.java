/*
 * Keep-alive message that carries an optional last message id, an optional last round-trip time
 * and a flag asking for a streaming acknowledgement. All three fields are optional, so build()
 * constructs the message without checkRequiredFields and any of them can be null. equals and
 * hashCode compare and fold the fields in tag order.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class KeepAliveProto extends Message {

	/**
	 * These defaults of false and 0 describe an absent field; a built message keeps null, not
	 * these values, for any setter that was never called.
	 */
	public static final Boolean DEFAULT_SENDSTREAMINGACK = false;
	public static final Integer DEFAULT_LASTMESSAGEID = 0;
	public static final Integer DEFAULT_LASTROUNDTRIPTIME = 0;
	public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
		.setExtension(Ext_descriptor.extend, "Message")
		.build();
	
	public static final FieldOptions FIELD_OPTIONS_LASTMESSAGEID = new FieldOptions.Builder()
		.setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
		.build();
	
	/**
	 * UINT32 writes the Integer as unsigned, so a negative Java value travels as its unsigned
	 * 32-bit pattern.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.UINT32)
	public final Integer lastMessageId;
	
	@ProtoField(tag = 2, type = Message.Datatype.UINT32)
	public final Integer lastRoundtripTime;
	
	@ProtoField(tag = 3, type = Message.Datatype.BOOL)
	public final Boolean sendStreamingAck;
	
	private KeepAliveProto(Builder builder) {
		super(builder);
		this.lastMessageId = builder.lastMessageId;
		this.lastRoundtripTime = builder.lastRoundtripTime;
		this.sendStreamingAck = builder.sendStreamingAck;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof KeepAliveProto)) {
			return false;
		}
		KeepAliveProto other = (KeepAliveProto) obj;
		return equals(lastMessageId, other.lastMessageId)
				&& equals(lastRoundtripTime, other.lastRoundtripTime)
				&& equals(sendStreamingAck, other.sendStreamingAck);
	}
	
	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: lastMessageId 5, lastRoundtripTime 0 and sendStreamingAck true give 5, then
			// 5*37 + 0 = 185, then 185*37 + 1231 = 8076.
			result = lastMessageId != null ? lastMessageId.hashCode() : 0;
			result = result * 37 + (lastRoundtripTime != null ? lastRoundtripTime.hashCode() : 0);
			result = result * 37 + (sendStreamingAck != null ? sendStreamingAck.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}
	
	public static final class Builder extends Message.Builder<KeepAliveProto> {
		
		public Integer lastMessageId;
		public Integer lastRoundtripTime;
		public Boolean sendStreamingAck;
		
		public Builder() {
		}
		
		public Builder(KeepAliveProto message) {
			super(message);
			if (message == null) {
				return;
			}
			this.lastMessageId = message.lastMessageId;
			this.lastRoundtripTime = message.lastRoundtripTime;
			this.sendStreamingAck = message.sendStreamingAck;
		}
		
		public Builder lastMessageId(Integer lastMessageId) {
			this.lastMessageId = lastMessageId;
			return this;
		}
		
		public Builder lastRoundtripTime(Integer lastRoundtripTime) {
			this.lastRoundtripTime = lastRoundtripTime;
			return this;
		}
		
		public Builder sendStreamingAck(Boolean sendStreamingAck) {
			this.sendStreamingAck = sendStreamingAck;
			return this;
		}
		
		@Override
		public KeepAliveProto build() {
			// No field is REQUIRED, so an empty builder still builds a message with all three
			// fields null.
			return new KeepAliveProto(this);
		}
	}
}
