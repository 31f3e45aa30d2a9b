/*
 * Holds one required content filter in an immutable Wire message. Unlike the other builders in
 * this package, this build() checks required fields before constructing, so no message of this
 * type can be built with the filter missing.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.ContentFilterProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StopNewUpdateRequestProto extends Message {

	public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
		.setExtension(Ext_descriptor.extend, "Message")
		.build();

	/**
	 * The REQUIRED label is what checkRequiredFields() inspects during build().
	 */
	@ProtoField(label = Message.Label.REQUIRED, tag = 1)
	public final ContentFilterProto contentFilter;

	private StopNewUpdateRequestProto(Builder builder) {
		super(builder);
		this.contentFilter = builder.contentFilter;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof StopNewUpdateRequestProto)) {
			return false;
		}
		StopNewUpdateRequestProto o = (StopNewUpdateRequestProto) other;
		return equals(contentFilter, o.contentFilter);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// The hash is the filter's own hash, and 0 stands both for a null filter and for a
			// value not yet cached.
			result = contentFilter != null ? contentFilter.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<StopNewUpdateRequestProto> {

		public ContentFilterProto contentFilter;

		public Builder() {
		}

		public Builder(StopNewUpdateRequestProto message) {
			super(message);
			if (message == null) return;
			this.contentFilter = message.contentFilter;
		}

		public Builder contentFilter(ContentFilterProto contentFilter) {
			this.contentFilter = contentFilter;
			return this;
		}

		@Override
		public StopNewUpdateRequestProto build() {
			// This check runs before the constructor, so a builder whose contentFilter is still
			// null fails here with an exception instead of producing a message without it.
			checkRequiredFields();
			return new StopNewUpdateRequestProto(this);
		}
	}

}
