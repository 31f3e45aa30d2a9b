/*
 * Immutable Wire message acknowledging a client event report with a single required success flag,
 * set through its Builder and checked in build().
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ClientEventReportingResponseProto extends Message {

	public static final Boolean DEFAULT_SUCCESS = false;

	/**
	 * MessageOption extension
	 **/
	public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
			.setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
			.build();

	/**
	 * Unlike the credential response, success is REQUIRED here, so build() throws if it is left
	 * null.
	 */
	@ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BOOL)
	public final Boolean success;

	private ClientEventReportingResponseProto(Builder builder) {
		super(builder);
		this.success = builder.success;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof ClientEventReportingResponseProto)) return false;
		ClientEventReportingResponseProto o = (ClientEventReportingResponseProto) obj;
		return equals(success, o.success);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Uses Boolean's own hash, so true gives 1231 and false gives 1237; a null flag gives
			// 0, which is never cached.
			result = success != null ? success.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ClientEventReportingResponseProto> {

		public Boolean success;

		public Builder() {
		}

		public Builder(ClientEventReportingResponseProto message) {
			super(message);
			// A null message leaves success null, which build() will reject until it is set.
			if (message == null) return;
			this.success = message.success;
		}

		public Builder success(Boolean success) {
			this.success = success;
			return this;
		}

		@Override
		public ClientEventReportingResponseProto build() {
			checkRequiredFields();
			return new ClientEventReportingResponseProto(this);
		}
	}
}
