/*
 * Describes one view of the customer hub as an immutable Wire message with three strings, an int32
 * badge and a boolean hidden flag. Each field has a matching FIELD_OPTIONS constant that tags it
 * with a valueSetFlagType extension value: the three strings carry "skipWhenNull", and badge and
 * hidden carry "useFlag". Callers fill the Builder and call build(), which hands it to the private
 * constructor. Equality and the cached hash cover all five fields.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

/**
* A view on the customer hub.
 */
public final class CustomerHubViewProto extends Message {

	/**
	 * Defaults exposed for callers, including a badge of 0 and hidden false. The constructor does
	 * not apply them, so an unset badge or hidden stays null rather than 0 or false.
	 */
	public static final String DEFAULT_NAME = "";
	public static final String DEFAULT_ASSETURL = "";
	public static final String DEFAULT_LOCALISEDTEXT = "";
	public static final Integer DEFAULT_BADGE = 0;
	public static final Boolean DEFAULT_HIDDEN = false;

	/**
	 * Built once at class load; nothing in this class reads these option constants itself.
	 */
	public static final FieldOptions FIELD_OPTIONS_NAME = new FieldOptions.Builder()
	.setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
	.build();

	public static final FieldOptions FIELD_OPTIONS_ASSETURL = new FieldOptions.Builder()
	.setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
	.build();

	public static final FieldOptions FIELD_OPTIONS_LOCALISEDTEXT = new FieldOptions.Builder()
	.setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
	.build();

	/**
	 * The two non-string fields share the other option value, unlike the three string fields
	 * above.
	 */
	public static final FieldOptions FIELD_OPTIONS_BADGE = new FieldOptions.Builder()
	.setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
	.build();

	public static final FieldOptions FIELD_OPTIONS_HIDDEN = new FieldOptions.Builder()
	.setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
	.build();

	@ProtoField(tag = 1, type = STRING)
	public final String name;

	@ProtoField(tag = 2, type = STRING)
	public final String assetURL;

	@ProtoField(tag = 3, type = STRING)
	public final String localisedText;

	/**
	 * Boxed, so it can be null; hashing gives a null badge and a badge of 0 the same contribution
	 * of 0.
	 */
	@ProtoField(tag = 4, type = INT32)
	public final Integer badge;

	@ProtoField(tag = 5, type = BOOL)
	public final Boolean hidden;

	private CustomerHubViewProto(Builder builder) {
		super(builder);
		this.name = builder.name;
		this.assetURL = builder.assetURL;
		this.localisedText = builder.localisedText;
		this.badge = builder.badge;
		this.hidden = builder.hidden;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof CustomerHubViewProto)) return false;
		CustomerHubViewProto o = (CustomerHubViewProto) other;
		return equals(name, o.name)
				&& equals(assetURL, o.assetURL)
				&& equals(localisedText, o.localisedText)
				&& equals(badge, o.badge)
				&& equals(hidden, o.hidden);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = name != null ? name.hashCode() : 0;
			result = 37 * result + (assetURL != null ? assetURL.hashCode() : 0);
			result = 37 * result + (localisedText != null ? localisedText.hashCode() : 0);
			result = 37 * result + (badge != null ? badge.hashCode() : 0);
			// A null hidden adds 0, while false adds Boolean's hash of 1237 and true adds 1231, so
			// an unset flag and false hash differently.
			result = 37 * result + (hidden != null ? hidden.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<CustomerHubViewProto> {

		public String name;
		public String assetURL;
		public String localisedText;
		public Integer badge;
		public Boolean hidden;

		public Builder() {
		}

		public Builder(CustomerHubViewProto message) {
			super(message);
			// A null message returns early and leaves every field null.
			if (message == null) return;
			this.name = message.name;
			this.assetURL = message.assetURL;
			this.localisedText = message.localisedText;
			this.badge = message.badge;
			this.hidden = message.hidden;
		}

		public Builder name(String name) {
			this.name = name;
			return this;
		}

		public Builder assetURL(String assetURL) {
			this.assetURL = assetURL;
			return this;
		}

		public Builder localisedText(String localisedText) {
			this.localisedText = localisedText;
			return this;
		}

		public Builder badge(Integer badge) {
			this.badge = badge;
			return this;
		}

		public Builder hidden(Boolean hidden) {
			this.hidden = hidden;
			return this;
		}

		@Override
		public CustomerHubViewProto build() {
			return new CustomerHubViewProto(this);
		}
	}
}
