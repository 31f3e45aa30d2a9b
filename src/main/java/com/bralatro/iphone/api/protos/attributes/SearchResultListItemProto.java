/*
 * Immutable Wire message for one row of a search result list: a required list item descriptor plus
 * an optional product detail and an optional product code. Instances come only from the Builder,
 * whose build() enforces the descriptor before the private constructor copies the three
 * references. Equality and the cached hash cover all three fields.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Label.REQUIRED;

public final class SearchResultListItemProto extends Message {

	/**
	 * Descriptor options for the productDetail field, setting the valueSetFlagType extension to
	 * "useFlag". productCode below gets an identical set. Nothing in this class reads them.
	 */
	public static final FieldOptions FIELD_OPTIONS_PRODUCTDETAIL = new FieldOptions.Builder()
		.setExtension( Ext_descriptor.valueSetFlagType, "useFlag" )
		.build();
	public static final FieldOptions FIELD_OPTIONS_PRODUCTCODE = new FieldOptions.Builder()
		.setExtension( Ext_descriptor.valueSetFlagType, "useFlag" )
		.build();

	/**
	 * The annotation gives no datatype, so its default applies, and the field holds a nested
	 * message.
	 */
	@ProtoField(tag = 1, label = REQUIRED)
	public final ListItemDescriptorProto listItemDescriptor;

	@ProtoField(tag = 2)
	public final ProductDetailProto productDetail;

	@ProtoField(tag = 3)
	public final ProductCodeProto productCode;

	private SearchResultListItemProto(Builder builder) {
		super(builder);
		this.listItemDescriptor = builder.listItemDescriptor;
		this.productDetail = builder.productDetail;
		this.productCode = builder.productCode;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof SearchResultListItemProto)) return false;
		SearchResultListItemProto other = (SearchResultListItemProto) obj;
		return equals(listItemDescriptor, other.listItemDescriptor)
				&& equals(productDetail, other.productDetail)
				&& equals(productCode, other.productCode);
	}

	@Override
	public int hashCode() {
		// Example: with only listItemDescriptor set, with hash h, the result is h*37*37, because
		// each null optional adds 0 after its multiply. Large values wrap silently, as int
		// arithmetic does.
		int result = hashCode;
		if (result == 0) {
			result = listItemDescriptor != null ? listItemDescriptor.hashCode() : 0;
			result = result * 37 + (productDetail != null ? productDetail.hashCode() : 0);
			result = result * 37 + (productCode != null ? productCode.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SearchResultListItemProto> {

		public ListItemDescriptorProto listItemDescriptor;
		public ProductDetailProto productDetail;
		public ProductCodeProto productCode;

		public Builder() {
		}

		public Builder(SearchResultListItemProto message) {
			super(message);
			// A null source message gives an empty builder rather than a NullPointerException.
			if (message == null) return;
			this.listItemDescriptor = message.listItemDescriptor;
			this.productDetail = message.productDetail;
			this.productCode = message.productCode;
		}

		public Builder listItemDescriptor(ListItemDescriptorProto listItemDescriptor) {
			this.listItemDescriptor = listItemDescriptor;
			return this;
		}

		public Builder productDetail(ProductDetailProto productDetail) {
			this.productDetail = productDetail;
			return this;
		}

		public Builder productCode(ProductCodeProto productCode) {
			this.productCode = productCode;
			return this;
		}

		@Override
		public SearchResultListItemProto build() {
			// Only listItemDescriptor is REQUIRED, so a row with both productDetail and
			// productCode null still builds.
			checkRequiredFields();
			return new SearchResultListItemProto(this);
		}
	}

}
