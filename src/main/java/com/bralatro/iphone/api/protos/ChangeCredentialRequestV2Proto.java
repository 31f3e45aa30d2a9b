/*
 * Immutable Wire message carrying a password change request with an optional current password and
 * an optional username. Callers fill a Builder through its chained setters and call build(), which
 * rejects a missing changedPassword before the private constructor copies the three builder fields
 * into final fields. equals and hashCode both work over those same three fields, so messages built
 * from equal values behave as equal keys.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Object down the wire to update a login credential (i.e. username or password)
 */
public final class ChangeCredentialRequestV2Proto extends Message {

	public static final String DEFAULT_EXISTINGPASSWORD = "";
	public static final String DEFAULT_CHANGEDPASSWORD = "";
	public static final String DEFAULT_USERNAME = "";

	/**
	 * MessageOption extension
	 **/
	public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
			.setExtension(Ext_descriptor.extend, "EncryptableMessage")
			.setExtension(Ext_descriptor.members, true)
			.build();
	/**
	 * FieldOption extension
	 **/
	public static final FieldOptions FIELD_OPTIONS_EXISTINGPASSWORD = new FieldOptions.Builder()
			.setExtension(Ext_descriptor.excludeToString, true)
			.setExtension(Ext_descriptor.obfuscate, "password")
			.setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
			.build();
	/**
	 * FieldOption extension
	 **/
	public static final FieldOptions FIELD_OPTIONS_CHANGEDPASSWORD = new FieldOptions.Builder()
			.setExtension(Ext_descriptor.excludeToString, true)
			.setExtension(Ext_descriptor.obfuscate, "password")
			.build();
	/**
	 * FieldOption extension
	 **/
	public static final FieldOptions FIELD_OPTIONS_USERNAME = new FieldOptions.Builder()
			.setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
			.build();

	/**
	 * Tags 1 to 3 identify the fields in the encoded form, so they must stay stable; only tag 2 is
	 * marked REQUIRED.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String existingPassword; // password of the current user
	@ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
	public final String changedPassword; // new (changed) account password
	@ProtoField(tag = 3, type = Message.Datatype.STRING)
	public final String username; // optional username for the account

	/**
	 * Private, so build() is the only way in and the required-field check always runs first.
	 */
	private ChangeCredentialRequestV2Proto(Builder builder) {
		super(builder);
		this.existingPassword = builder.existingPassword;
		this.changedPassword = builder.changedPassword;
		this.username = builder.username;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof ChangeCredentialRequestV2Proto)) return false;
		ChangeCredentialRequestV2Proto o = (ChangeCredentialRequestV2Proto) obj;
		// Relies on the inherited null-safe equals helper, so two messages that both leave a field
		// unset still compare equal.
		return equals(existingPassword, o.existingPassword)
				&& equals(changedPassword, o.changedPassword)
				&& equals(username, o.username);
	}

	@Override
	public int hashCode() {
		// The hash is cached in the inherited hashCode field; a result of 0 cannot be told apart
		// from not yet computed, so an all-null message is rehashed on every call.
		int result = hashCode;
		if (result == 0) {
			result = existingPassword != null ? existingPassword.hashCode() : 0;
			// Each step multiplies by 37 before adding the next field: existingPassword null,
			// changedPassword "a" (97) and username null give 97, then 97*37 = 3589.
			result = result * 37 + (changedPassword != null ? changedPassword.hashCode() : 0);
			result = result * 37 + (username != null ? username.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ChangeCredentialRequestV2Proto> {

		public String existingPassword;
		public String changedPassword;
		public String username;

		public Builder() {
		}

		/**
		 * Seeds a builder from an existing message so a copy can be edited; a null message leaves
		 * every field null.
		 */
		public Builder(ChangeCredentialRequestV2Proto message) {
			super(message);
			if (message == null) return;
			this.existingPassword = message.existingPassword;
			this.changedPassword = message.changedPassword;
			this.username = message.username;
		}

		public Builder existingPassword(String existingPassword) {
			this.existingPassword = existingPassword;
			return this;
		}

		public Builder changedPassword(String changedPassword) {
			this.changedPassword = changedPassword;
			return this;
		}

		public Builder username(String username) {
			this.username = username;
			return this;
		}

		@Override
		public ChangeCredentialRequestV2Proto build() {
			// Throws if changedPassword is still null, since it is the only REQUIRED field here.
			checkRequiredFields();
			return new ChangeCredentialRequestV2Proto(this);
		}
	}
}
