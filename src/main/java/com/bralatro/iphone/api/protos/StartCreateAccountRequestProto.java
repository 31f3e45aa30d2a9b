/*
 * Holds a username, password, create-user flag, locale and nested client analytics properties as
 * an immutable Wire protobuf message. Values are gathered in the nested Builder, either from
 * scratch or copied from an existing message. build() then hands the builder to the private
 * constructor, which copies every field as is. equals and hashCode read the same five fields, and
 * hashCode caches its result in the inherited hashCode field after the first computation.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.ClientAnalyticsPropertiesProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StartCreateAccountRequestProto extends Message {

    /**
     * The constructor does not apply these defaults, so an unset field stays null and readers must
     * fall back to these constants themselves.
     */
    public static final String DEFAULT_USERNAME = "";
    public static final String DEFAULT_PASSWORD = "";
    public static final Boolean DEFAULT_CREATEUSER = false;
    public static final String DEFAULT_LOCALE = "";

	/**
	 * Message and field options are built once when the class loads and are kept only as static
	 * data; no method here reads them.
	 */
	public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
		.setExtension(Ext_descriptor.extend, "EncryptableMessage")
		.setExtension(Ext_descriptor.members, true)
		.build();

	public static final FieldOptions FIELD_OPTIONS_USERNAME = new FieldOptions.Builder()
		.setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
		.setExtension(Ext_descriptor.obfuscate, "username")
		.build();

	public static final FieldOptions FIELD_OPTIONS_PASSWORD = new FieldOptions.Builder()
		.setExtension(Ext_descriptor.excludeToString, true)
		.setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
		.setExtension(Ext_descriptor.obfuscate, "password")
		.build();

	/**
	 * Tag numbers identify fields in the encoded bytes, so changing or reusing one breaks exchange
	 * with data written under the old number.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String username;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String password;

	@ProtoField(tag = 3, type = Message.Datatype.BOOL)
	public final Boolean createUser;

	@ProtoField(tag = 4, type = Message.Datatype.STRING)
	public final String locale;

    @ProtoField(tag = 5)
    public final ClientAnalyticsPropertiesProto clientAnalyticsProperties;

	/**
	 * Fields are assigned by reference, so the nested analytics message is the same object in the
	 * builder and the built message.
	 */
	private StartCreateAccountRequestProto(Builder builder) {
		super(builder);
		this.username = builder.username;
		this.password = builder.password;
		this.createUser = builder.createUser;
		this.locale = builder.locale;
		this.clientAnalyticsProperties = builder.clientAnalyticsProperties;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof StartCreateAccountRequestProto)) {
			return false;
		}
		StartCreateAccountRequestProto o = (StartCreateAccountRequestProto) other;
		// The inherited helper treats two nulls as equal, so messages that leave the same fields
		// unset compare equal; no other state takes part.
		return equals(username, o.username)
				&& equals(password, o.password)
				&& equals(createUser, o.createUser)
				&& equals(locale, o.locale)
				&& equals(clientAnalyticsProperties, o.clientAnalyticsProperties);
	}

	@Override
	public int hashCode() {
		// A cached 0 means not yet computed, so a message whose hash really is 0 recomputes it on
		// each call. With only password "a" set (hash 97), the steps give 0, 97, 3589, 132793 and
		// 4913341.
		int result = hashCode;
		if (result == 0) {
			result = username != null ? username.hashCode() : 0;
			result = result * 37 + (password != null ? password.hashCode() : 0);
			result = result * 37 + (createUser != null ? createUser.hashCode() : 0);
			result = result * 37 + (locale != null ? locale.hashCode() : 0);
			result = result * 37 + (clientAnalyticsProperties != null ? clientAnalyticsProperties.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<StartCreateAccountRequestProto> {

		public String username;
		public String password;
		public Boolean createUser;
        public String locale;
        public ClientAnalyticsPropertiesProto clientAnalyticsProperties;

		public Builder() {
		}

		public Builder(StartCreateAccountRequestProto message) {
			super(message);
			// A null source yields an empty builder; the early return avoids dereferencing it.
			if (message == null) return;
			this.username = message.username;
			this.password = message.password;
			this.createUser = message.createUser;
			this.locale = message.locale;
            this.clientAnalyticsProperties = message.clientAnalyticsProperties;
		}

		public Builder username(String username) {
			this.username = username;
			return this;
		}

		public Builder password(String password) {
			this.password = password;
			return this;
		}

		public Builder createUser(Boolean createUser) {
			this.createUser = createUser;
			return this;
		}

		public Builder locale(String locale) {
            this.locale = locale;
            return this;
        }

        public Builder clientAnalyticsProperties(ClientAnalyticsPropertiesProto clientAnalyticsProperties) {
            this.clientAnalyticsProperties = clientAnalyticsProperties;
            return this;
        }

		@Override
		public StartCreateAccountRequestProto build() {
			return new StartCreateAccountRequestProto(this);
		}
	}

}
