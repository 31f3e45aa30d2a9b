/*
 * Holds a content filter as an immutable Wire message: a required content type, a list of product
 * codes and an item count. Callers fill a Builder, and build() checks the required field before
 * the private constructor copies each value. equals and hashCode then work over those three fields
 * only.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ContentFilterProto extends Message {

	/**
	 * Custom descriptor options exposed as constants; no code in this class reads them.
	 */
	public static final FieldOptions FIELD_OPTIONS_PRODUCTKEYS = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull")
			.build();
	public static final FieldOptions FIELD_OPTIONS_NUMBEROFITEMS = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.valueSetFlagType, "useFlag")
			.build();

	/**
	 * The constructor does not apply these defaults: an unset field stays null, so a caller that
	 * wants the default must substitute it.
	 */
	public static final ContentTypeProto DEFAULT_CONTENTTYPES = ContentTypeProto.NEWS;
	public static final List<ProductCodeProto> DEFAULT_PRODUCTKEYS = Collections.emptyList();
	public static final Integer DEFAULT_NUMBEROFITEMS = 0;

	@ProtoField( tag = 1, type = Datatype.ENUM, label = Label.REQUIRED)
	public final ContentTypeProto contentTypes;

	@ProtoField( tag = 2, label = Label.REPEATED)
	public final List<ProductCodeProto> productKeys;

	/**
	 * Wire maps uint32 to a signed Integer, so a wire value above 2147483647, such as 4294967295,
	 * reads as -1.
	 */
	@ProtoField( tag = 3, type = Datatype.UINT32)
	public final Integer numberOfItems;

	private ContentFilterProto(Builder builder) {
		super(builder);
		this.contentTypes = builder.contentTypes;
		// Unmodifiable copy, so later edits to the builder's list cannot change this message.
		this.productKeys = immutableCopyOf(builder.productKeys);
		this.numberOfItems = builder.numberOfItems;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!( other instanceof ContentFilterProto)) return false;
		ContentFilterProto o = (ContentFilterProto) other;
		return equals(contentTypes, o.contentTypes)
				&& equals(productKeys, o.productKeys)
				&& equals(numberOfItems, o.numberOfItems);
	}

	@Override
	public int hashCode() {
		// The hash is cached in the inherited hashCode field, where 0 means not yet computed. With
		// all fields null the steps give 0, then 0*37+1 = 1 for the null list, then 1*37+0 = 37.
		int result = hashCode;
		if (result == 0) {
			result = contentTypes != null ? contentTypes.hashCode() : 0;
			result = result * 37 + (productKeys != null ? productKeys.hashCode() : 1);
			result = result * 37 + (numberOfItems != null ? numberOfItems.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ContentFilterProto> {

		public ContentTypeProto contentTypes;
		public List<ProductCodeProto> productKeys;
		public Integer numberOfItems;

		public Builder() {
		}

		public Builder(ContentFilterProto message) {
			super(message);
			if (message == null) return;
			this.contentTypes = message.contentTypes;
			// A mutable copy, so the builder's list can be edited without touching the message's
			// unmodifiable list.
			this.productKeys = copyOf(message.productKeys);
			this.numberOfItems = message.numberOfItems;
		}

		public Builder contentTypes(ContentTypeProto contentTypes) {
			this.contentTypes = contentTypes;
			return this;
		}

		public Builder productKeys(List<ProductCodeProto> productKeys) {
			// checkForNulls rejects a list that holds a null element.
			this.productKeys = checkForNulls(productKeys);
			return this;
		}

		public Builder numberOfItems(Integer numberOfItems) {
			this.numberOfItems = numberOfItems;
			return this;
		}

		@Override
		public ContentFilterProto build() {
			// Throws if contentTypes is still null, since it is the only REQUIRED field.
			checkRequiredFields();
			return new ContentFilterProto(this);
		}
	}
}
