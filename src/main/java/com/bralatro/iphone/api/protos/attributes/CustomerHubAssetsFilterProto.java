/*
 * Describes a filter over customer hub assets as an immutable Wire message made of four repeated
 * string lists. A Builder collects the lists, and each setter passes its argument through
 * checkForNulls. build() hands the builder to the private constructor, which stores each list
 * through immutableCopyOf. The copy constructor fills a builder from a message through copyOf.
 * Equality compares the four lists in order, and hashing combines them the same way.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class CustomerHubAssetsFilterProto extends Message {

	/**
	 * Empty defaults exposed for callers; the constructor does not substitute them for a list left
	 * unset on the builder.
	 */
	public static final List<String> DEFAULT_ASSETTYPES = Collections.emptyList();
	public static final List<String> DEFAULT_DEVICETYPES = Collections.emptyList();
	public static final List<String> DEFAULT_MIMETYPES = Collections.emptyList();
	public static final List<String> DEFAULT_CUSTOMERHUBVIEWS = Collections.emptyList();

	@ProtoField(tag = 1, type = STRING, label = REPEATED)
	public final List<String> assetTypes;

	@ProtoField(tag = 2, type = STRING, label = REPEATED)
	public final List<String> deviceTypes;

	@ProtoField(tag = 3, type = STRING, label = REPEATED)
	public final List<String> mimeTypes;

	@ProtoField(tag = 4, type = STRING, label = REPEATED)
	public final List<String> customerHubViews;

	private CustomerHubAssetsFilterProto(Builder builder) {
		super(builder);
		this.assetTypes = immutableCopyOf(builder.assetTypes);
		this.deviceTypes = immutableCopyOf(builder.deviceTypes);
		this.mimeTypes = immutableCopyOf(builder.mimeTypes);
		this.customerHubViews = immutableCopyOf(builder.customerHubViews);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof CustomerHubAssetsFilterProto)) return false;
		CustomerHubAssetsFilterProto o = (CustomerHubAssetsFilterProto) other;
		return equals(assetTypes, o.assetTypes)
				&& equals(deviceTypes, o.deviceTypes)
				&& equals(mimeTypes, o.mimeTypes)
				&& equals(customerHubViews, o.customerHubViews);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null list contributes 1 rather than the 0 used for scalar fields. With all four
			// lists null, the result goes 1, then 38, 1407 and 52060, so it is nonzero and gets
			// cached.
			result = assetTypes != null ? assetTypes.hashCode() : 1;
			result = 37 * result + (deviceTypes != null ? deviceTypes.hashCode() : 1);
			result = 37 * result + (mimeTypes != null ? mimeTypes.hashCode() : 1);
			result = 37 * result + (customerHubViews != null ? customerHubViews.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<CustomerHubAssetsFilterProto> {

		public List<String> assetTypes;
		public List<String> deviceTypes;
		public List<String> mimeTypes;
		public List<String> customerHubViews;

		public Builder() {
		}

		public Builder(CustomerHubAssetsFilterProto message) {
			super(message);
			// A null message returns early and leaves all four lists null.
			if (message == null) return;
			this.assetTypes = copyOf(message.assetTypes);
			this.deviceTypes = copyOf(message.deviceTypes);
			this.mimeTypes = copyOf(message.mimeTypes);
			this.customerHubViews = copyOf(message.customerHubViews);
		}

		/**
		 * Each list setter replaces the whole list rather than appending to it.
		 */
		public Builder assetTypes(List<String> assetTypes) {
			this.assetTypes = checkForNulls(assetTypes);
			return this;
		}

		public Builder deviceTypes(List<String> deviceTypes) {
			this.deviceTypes = checkForNulls(deviceTypes);
			return this;
		}

		public Builder mimeTypes(List<String> mimeTypes) {
			this.mimeTypes = checkForNulls(mimeTypes);
			return this;
		}

		public Builder customerHubViews(List<String> customerHubViews) {
			this.customerHubViews = checkForNulls(customerHubViews);
			return this;
		}

		@Override
		public CustomerHubAssetsFilterProto build() {
			return new CustomerHubAssetsFilterProto(this);
		}
	}
}
