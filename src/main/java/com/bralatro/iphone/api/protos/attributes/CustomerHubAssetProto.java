/*
 * Holds one customer hub asset as an immutable Wire message: four string fields describing the
 * asset and a byte payload. Callers fill a Builder, either through its setters or by starting from
 * an existing message, and build() hands the builder to the private constructor, which takes each
 * field across unchanged. Equality and hashing cover all five fields in declaration order. The
 * hash is cached in the inherited hashCode field after the first nonzero result.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.STRING;

public final class CustomerHubAssetProto extends Message {

	/**
	 * Defaults exposed for callers; the constructor never applies them, so a field left unset on
	 * the builder stays null in the built message.
	 */
	public static final String DEFAULT_ASSETTYPE = "";
	public static final String DEFAULT_DEVICETYPE = "";
	public static final String DEFAULT_MIMETYPE = "";
	public static final String DEFAULT_CUSTOMERHUBVIEW = "";

	/**
	 * Option set attached to the data field, with the binary extension set to true; it is built
	 * once when the class loads.
	 */
	public static final FieldOptions FIELD_OPTIONS_DATA = new FieldOptions.Builder()
	.setExtension(Ext_descriptor.binary, true)
	.build();
	public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

	@ProtoField(tag = 1, type = STRING)
	public final String assetType;

	@ProtoField(tag = 2, type = STRING)
	public final String deviceType;

	@ProtoField(tag = 3, type = STRING)
	public final String mimeType;

	@ProtoField(tag = 4, type = STRING)
	public final String customerHubView;

	@ProtoField(tag = 5, type = BYTES)
	public final ByteString data;

	private CustomerHubAssetProto(Builder builder) {
		super(builder);
		this.assetType = builder.assetType;
		this.deviceType = builder.deviceType;
		this.mimeType = builder.mimeType;
		this.customerHubView = builder.customerHubView;
		this.data = builder.data;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof CustomerHubAssetProto)) return false;
		CustomerHubAssetProto o = (CustomerHubAssetProto) other;
		return equals(assetType, o.assetType)
				&& equals(deviceType, o.deviceType)
				&& equals(mimeType, o.mimeType)
				&& equals(customerHubView, o.customerHubView)
				&& equals(data, o.data);
	}

	@Override
	public int hashCode() {
		// Zero doubles as "not computed yet", so a message whose fields are all null hashes to 0
		// and is recomputed on every call. Each step multiplies by 37 before adding the next
		// field, so swapping two field values changes the hash.
		int result = hashCode;
		if (result == 0) {
			result = assetType != null ? assetType.hashCode() : 0;
			result = 37 * result + (deviceType != null ? deviceType.hashCode() : 0);
			result = 37 * result + (mimeType != null ? mimeType.hashCode() : 0);
			result = 37 * result + (customerHubView != null ? customerHubView.hashCode() : 0);
			result = 37 * result + (data != null ? data.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<CustomerHubAssetProto> {

		public String assetType;
		public String deviceType;
		public String mimeType;
		public String customerHubView;
		public ByteString data;

		public Builder() {
		}

		public Builder(CustomerHubAssetProto message) {
			super(message);
			// A null message returns early and leaves every field null, the same as the
			// no-argument constructor.
			if (message == null) return;
			this.assetType = message.assetType;
			this.deviceType = message.deviceType;
			this.mimeType = message.mimeType;
			this.customerHubView = message.customerHubView;
			this.data = message.data;
		}

		public Builder assetType(String assetType) {
			this.assetType = assetType;
			return this;
		}

		public Builder deviceType(String deviceType) {
			this.deviceType = deviceType;
			return this;
		}

		public Builder mimeType(String mimeType) {
			this.mimeType = mimeType;
			return this;
		}

		public Builder customerHubView(String customerHubView) {
			this.customerHubView = customerHubView;
			return this;
		}

		public Builder data(ByteString data) {
			this.data = data;
			return this;
		}

		@Override
		public CustomerHubAssetProto build() {
			return new CustomerHubAssetProto(this);
		}
	}
}
