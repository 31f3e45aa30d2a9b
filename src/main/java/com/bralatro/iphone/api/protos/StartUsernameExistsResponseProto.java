/*
 * Returns the result of a username lookup as an immutable Wire message with two Boolean flags, one
 * for existence and one for success. The Builder collects both values and build() copies them
 * through the private constructor. equals and hashCode compare and combine exactly those two
 * flags.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StartUsernameExistsResponseProto extends Message {

	/**
	 * Neither default is applied on build, so a flag left unset stays null, which equals() treats
	 * as different from false.
	 */
	public static final Boolean DEFAULT_EXISTS = false;
	public static final Boolean DEFAULT_SUCCESS = false;

	public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
		.setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
		.build();

	@ProtoField(tag = 1, type = Message.Datatype.BOOL)
	public final Boolean exists;

	@ProtoField(tag = 2, type = Message.Datatype.BOOL)
	public final Boolean success;

	private StartUsernameExistsResponseProto(Builder builder) {
		super(builder);
		this.exists = builder.exists;
		this.success = builder.success;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof StartUsernameExistsResponseProto)) {
			return false;
		}
		StartUsernameExistsResponseProto o = (StartUsernameExistsResponseProto) other;
		return equals(exists, o.exists)
				&& equals(success, o.success);
	}

	@Override
	public int hashCode() {
		// With exists and success both true (Boolean hash 1231), the hash is 1231*37 + 1231 =
		// 46778, which is cached after the first call.
		int result = hashCode;
		if (result == 0) {
			result = exists != null ? exists.hashCode() : 0;
			result = result * 37 + (success != null ? success.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<StartUsernameExistsResponseProto> {

		public Boolean exists;
		public Boolean success;

		public Builder() {
		}

		public Builder(StartUsernameExistsResponseProto message) {
			super(message);
			// A null source message gives a builder with both flags null.
			if (message == null) return;
			this.exists = message.exists;
			this.success = message.success;
		}

		public Builder exists(Boolean exists) {
			this.exists = exists;
			return this;
		}

		public Builder success(Boolean success) {
			this.success = success;
			return this;
		}

		@Override
		public StartUsernameExistsResponseProto build() {
			return new StartUsernameExistsResponseProto(this);
		}
	}

}
