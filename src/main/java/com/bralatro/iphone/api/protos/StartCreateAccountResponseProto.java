/*
 * Carries the answer to account creation as an immutable Wire message: an application-state enum,
 * a success flag and an identity number. The nested Builder collects the three values, and build()
 * passes it to the private constructor. equals and hashCode work over the same three fields, and
 * the hash is cached after first use.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.StartApplicationStateProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StartCreateAccountResponseProto extends Message {

	/**
	 * Defaults are not copied into unset fields, so a response built without applicationState
	 * holds null, not this state.
	 */
	public static final StartApplicationStateProto DEFAULT_APPLICATIONSTATE = StartApplicationStateProto.STATE_USER_NEEDS_TO_VALIDATE;
	public static final Boolean DEFAULT_SUCCESS = false;
    public static final Long DEFAULT_IDENTITY = 0L;

	public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
		.setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
		.build();

	public static final FieldOptions FIELD_OPTIONS_IDENTITY = new FieldOptions.Builder()
		.setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
		.build();

	@ProtoField(tag = 1, type = Message.Datatype.ENUM)
	public final StartApplicationStateProto applicationState;

	@ProtoField(tag = 2, type = Message.Datatype.BOOL)
	public final Boolean success;

	/**
	 * Identity is an unsigned 64-bit value held in a signed Long, so values above Long.MAX_VALUE
	 * read as negative numbers in Java.
	 */
	@ProtoField(tag = 3, type = Message.Datatype.UINT64)
	public final Long identity;

	private StartCreateAccountResponseProto(Builder builder) {
		super(builder);
		this.applicationState = builder.applicationState;
		this.success = builder.success;
		this.identity = builder.identity;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof StartCreateAccountResponseProto)) {
			return false;
		}
		StartCreateAccountResponseProto o = (StartCreateAccountResponseProto) other;
		return equals(applicationState, o.applicationState)
				&& equals(success, o.success)
				&& equals(identity, o.identity);
	}

	@Override
	public int hashCode() {
		// Example: with state null, success false (Boolean hash 1237) and identity null, the steps
		// give 0, then 1237, then 45769. That result is cached because it is not 0.
		int result = hashCode;
		if (result == 0) {
			result = applicationState != null ? applicationState.hashCode() : 0;
			result = result * 37 + (success != null ? success.hashCode() : 0);
			result = result * 37 + (identity != null ? identity.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<StartCreateAccountResponseProto> {

		public StartApplicationStateProto applicationState;
		public Boolean success;
		public Long identity;

		public Builder() {
		}

		public Builder(StartCreateAccountResponseProto message) {
			super(message);
			// Returning early on a null source leaves all three fields null.
			if (message == null) return;
			this.applicationState = message.applicationState;
			this.success = message.success;
			this.identity = message.identity;
		}

		public Builder applicationState(StartApplicationStateProto applicationState) {
			this.applicationState = applicationState;
			return this;
		}

		public Builder success(Boolean success) {
			this.success = success;
			return this;
		}

		public Builder identity(Long identity) {
			this.identity = identity;
			return this;
		}

		@Override
		public StartCreateAccountResponseProto build() {
			return new StartCreateAccountResponseProto(this);
		}
	}

}
