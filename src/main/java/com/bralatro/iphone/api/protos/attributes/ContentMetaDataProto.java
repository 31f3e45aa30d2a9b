/*
 * Describes one piece of content as an immutable Wire message: a required type, an optional
 * subtype and a list of product codes. A Builder collects the values, build() enforces the
 * required type, and the private constructor copies them into final fields. equals and hashCode
 * use exactly these three fields, so they must be updated together whenever a field is added.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ContentMetaDataProto extends Message {

	/**
	 * Message-level and field-level custom options kept as constants for reflection; nothing in
	 * this class reads them.
	 */
	public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
			.setExtension( Ext_descriptor.members, true)
			.build();
	public static final FieldOptions FIELD_OPTIONS_CONTENTTYPE = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.defaultValue, "ContentType.NEWS")
			.build();
	public static final FieldOptions FIELD_OPTIONS_CONTENTSUBTYPE = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull")
			.build();
	public static final FieldOptions FIELD_OPTIONS_PRODUCTKEYS = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull")
			.build();

	/**
	 * These defaults are not applied on build; a field left unset in the builder remains null in
	 * the message.
	 */
	public static final ContentTypeProto DEFAULT_CONTENTTYPE = ContentTypeProto.NEWS;
	public static final ContentSubTypeProto DEFAULT_CONTENTSUBTYPE = ContentSubTypeProto.INSIGHTS_MORNING_CALL;
	public static final List<ProductCodeProto> DEFAULT_PRODUCTKEYS = Collections.emptyList();

	@ProtoField( tag = 1, type = Datatype.ENUM, label = Label.REQUIRED)
	public final ContentTypeProto contentType;

	@ProtoField( tag = 2, type = Datatype.ENUM)
	public final ContentSubTypeProto contentSubType;

	@ProtoField( tag = 3, label = Label.REPEATED)
	public final List<ProductCodeProto> productKeys;

	private ContentMetaDataProto(Builder builder) {
		super(builder);
		this.contentType = builder.contentType;
		this.contentSubType = builder.contentSubType;
		// Unmodifiable copy, which keeps the message immutable even if the builder's list changes
		// afterwards.
		this.productKeys = immutableCopyOf(builder.productKeys);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!( other instanceof ContentMetaDataProto)) return false;
		ContentMetaDataProto o = (ContentMetaDataProto) other;
		// The Message.equals helper is null-tolerant, so two messages whose contentSubType is null
		// on both sides still compare equal.
		return equals(contentType, o.contentType)
				&& equals(contentSubType, o.contentSubType)
				&& equals(productKeys, o.productKeys);
	}

	@Override
	public int hashCode() {
		// The result is cached in the inherited hashCode field, with 0 meaning not computed. With
		// all fields null the steps give 0, then 0, then 0*37+1 = 1, because a null list adds 1
		// where other null fields add 0.
		int result = hashCode;
		if (result == 0) {
			result = contentType != null ? contentType.hashCode() : 0;
			result = result * 37 + (contentSubType != null ? contentSubType.hashCode() : 0);
			result = result * 37 + (productKeys != null ? productKeys.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ContentMetaDataProto> {

		public ContentTypeProto contentType;
		public ContentSubTypeProto contentSubType;
		public List<ProductCodeProto> productKeys;

		public Builder() {
		}

		public Builder(ContentMetaDataProto message) {
			super(message);
			if (message == null) return;
			this.contentType = message.contentType;
			this.contentSubType = message.contentSubType;
			// Mutable copy, so the builder can change the list without altering the source
			// message.
			this.productKeys = copyOf(message.productKeys);
		}

		public Builder contentType(ContentTypeProto contentType) {
			this.contentType = contentType;
			return this;
		}

		public Builder contentSubType(ContentSubTypeProto contentSubType) {
			this.contentSubType = contentSubType;
			return this;
		}

		public Builder productKeys(List<ProductCodeProto> productKeys) {
			// A list containing a null element is rejected here rather than at build time.
			this.productKeys = checkForNulls(productKeys);
			return this;
		}

		@Override
		public ContentMetaDataProto build() {
			// Only contentType is REQUIRED, so this throws only when it is null; subtype and
			// product keys may stay unset.
			checkRequiredFields();
			return new ContentMetaDataProto(this);
		}
	}
}
