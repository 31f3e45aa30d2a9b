/*
 * Immutable Wire message answering a credential change, with a required contract version and an
 * optional success flag; it is built through its Builder, whose build() checks the required field
 * before the private constructor copies both values.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Response to a request to update a login credential (i.e. username or password)
 */
public final class ChangeCredentialResponseProto extends Message {

	/**
	 * Declared fallbacks for the unsigned version and the flag; nothing in this class substitutes
	 * them, so fields that are never set stay null.
	 */
	public static final Integer DEFAULT_CONTRACTVERSION = 0;
	public static final Boolean DEFAULT_SUCCESS = false;

	/**
	 * MessageOption extension
	 **/
	public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
			.setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
			.build();

	@ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
	public final Integer contractVersion;
	@ProtoField(tag = 2, type = Message.Datatype.BOOL)
	public final Boolean success;

	private ChangeCredentialResponseProto(Builder builder) {
		super(builder);
		this.contractVersion = builder.contractVersion;
		this.success = builder.success;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof ChangeCredentialResponseProto)) return false;
		ChangeCredentialResponseProto o = (ChangeCredentialResponseProto) obj;
		return equals(contractVersion, o.contractVersion)
				&& equals(success, o.success);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Cached after the first nonzero result; for example contractVersion 2 and success true
		// give 2*37 + 1231 = 1305.
		if (result == 0) {
			result = contractVersion != null ? contractVersion.hashCode() : 0;
			result = result * 37 + (success != null ? success.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ChangeCredentialResponseProto> {

		public Integer contractVersion;
		public Boolean success;

		public Builder() {
		}

		public Builder(ChangeCredentialResponseProto message) {
			super(message);
			// A null message yields an empty builder rather than failing.
			if (message == null) return;
			this.contractVersion = message.contractVersion;
			this.success = message.success;
		}

		public Builder contractVersion(Integer contractVersion) {
			this.contractVersion = contractVersion;
			return this;
		}

		public Builder success(Boolean success) {
			this.success = success;
			return this;
		}

		@Override
		public ChangeCredentialResponseProto build() {
			// Throws if contractVersion was never set; success may be left null.
			checkRequiredFields();
			return new ChangeCredentialResponseProto(this);
		}
	}
}
