/*
 * Immutable Wire message holding one required test email address string. It is made through its
 * Builder, whose build() refuses a null address. Equality and the hash depend on that string
 * alone.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class SendEmailDetailsProto extends Message {

	/**
	 * This default is not applied by the constructor. A builder that never receives an address is
	 * stopped by build() instead.
	 */
	public static final String DEFAULT_TESTEMAILADDRESS = "";

	@ProtoField(tag = 1, type = STRING, label = REQUIRED)
	public final String testEmailAddress;

	private SendEmailDetailsProto(Builder builder) {
		super(builder);
		this.testEmailAddress = builder.testEmailAddress;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof SendEmailDetailsProto)) return false;
		SendEmailDetailsProto other = (SendEmailDetailsProto) obj;
		return equals(testEmailAddress, other.testEmailAddress);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// With a single field there is no 37 multiplier: the result is exactly
			// testEmailAddress.hashCode().
			result = testEmailAddress != null ? testEmailAddress.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SendEmailDetailsProto> {

		public String testEmailAddress;

		public Builder() {
		}

		public Builder(SendEmailDetailsProto message) {
			super(message);
			if (message == null) return;
			this.testEmailAddress = message.testEmailAddress;
		}

		public Builder testEmailAddress(String testEmailAddress) {
			this.testEmailAddress = testEmailAddress;
			return this;
		}

		@Override
		public SendEmailDetailsProto build() {
			// The constructor is private and called only here, so every built instance has a
			// non-null testEmailAddress.
			checkRequiredFields();
			return new SendEmailDetailsProto(this);
		}
	}

}
