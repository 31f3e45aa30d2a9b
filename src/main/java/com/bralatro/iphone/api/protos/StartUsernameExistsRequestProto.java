/*
 * Wraps a single optional username in an immutable Wire message for asking whether that name
 * already exists. The Builder holds the value until build() passes it to the private constructor,
 * and equals and hashCode depend on the username alone.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StartUsernameExistsRequestProto extends Message {

	/**
	 * The constructor does not apply this default, so an unset username stays null rather than
	 * becoming an empty string.
	 */
	public static final String DEFAULT_USERNAME = "";

	public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
		.setExtension(Ext_descriptor.extend, "Message")
		.build();

	public static final FieldOptions FIELD_OPTIONS_USERNAME = new FieldOptions.Builder()
		.setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
		.setExtension(Ext_descriptor.obfuscate, "username")
		.build();

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String username;

	private StartUsernameExistsRequestProto(Builder builder) {
		super(builder);
		this.username = builder.username;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof StartUsernameExistsRequestProto)) {
			return false;
		}
		StartUsernameExistsRequestProto o = (StartUsernameExistsRequestProto) other;
		return equals(username, o.username);
	}

	@Override
	public int hashCode() {
		// The hash is the username's String hash, or 0 when it is null; 0 is also the
		// not-yet-cached marker, so that case recomputes on each call.
		int result = hashCode;
		if (result == 0) {
			result = username != null ? username.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<StartUsernameExistsRequestProto> {

		public String username;

		public Builder() {
		}

		public Builder(StartUsernameExistsRequestProto message) {
			super(message);
			if (message == null) return;
			this.username = message.username;
		}

		public Builder username(String username) {
			this.username = username;
			return this;
		}

		@Override
		public StartUsernameExistsRequestProto build() {
			return new StartUsernameExistsRequestProto(this);
		}
	}

}
