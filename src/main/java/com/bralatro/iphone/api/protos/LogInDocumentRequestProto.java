/*
 * Request message with no fields, so everything it says is carried by its type alone. Any two
 * instances are equal, and each one hashes to 0, which leaves the hash cache empty so the hash is
 * recomputed on every call.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;

public final class LogInDocumentRequestProto extends Message {

	public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
		.setExtension(Ext_descriptor.extend, "Message")
		.setExtension(Ext_descriptor.skipEqualsHashCode, true)
		.build();
	
	private LogInDocumentRequestProto(Builder builder) {
		super(builder);
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof LogInDocumentRequestProto)) {
			return false;
		}
		// With no fields to compare, reaching this point means the types match, so the two
		// messages are equal.
		return true;
	}
	
	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = 0;
			hashCode = result;
		}
		return result;
	}
	
	public static final class Builder extends Message.Builder<LogInDocumentRequestProto> {
		
		public Builder() {
		}
		
		public Builder(LogInDocumentRequestProto message) {
			super(message);
		}
		
		@Override
		public LogInDocumentRequestProto build() {
			return new LogInDocumentRequestProto(this);
		}
	}
}
