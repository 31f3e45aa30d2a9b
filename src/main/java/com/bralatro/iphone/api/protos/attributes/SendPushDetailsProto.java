/*
 * Immutable Wire message with the values for addressing a push notification: a device token, an
 * app id and a device type, all REQUIRED. A Builder collects them through chained setters or by
 * copying an existing message, and build() rejects the message if any of the three is null. equals
 * and the cached hashCode combine the fields in declaration order.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class SendPushDetailsProto extends Message {

	public static final String DEFAULT_DEVICETOKEN = "";
	public static final String DEFAULT_APPID = "";
	/**
	 * IOS is only the advertised default. The constructor never fills it in, and build() rejects a
	 * null deviceType.
	 */
	public static final ClientDeviceTypeProto DEFAULT_DEVICETYPE = ClientDeviceTypeProto.IOS;

	@ProtoField(tag = 1, type = STRING, label = REQUIRED)
	public final String deviceToken;

	@ProtoField(tag = 2, type = STRING, label = REQUIRED)
	public final String appId;

	@ProtoField(tag = 3, type = ENUM, label = REQUIRED)
	public final ClientDeviceTypeProto deviceType;

	private SendPushDetailsProto(Builder builder) {
		super(builder);
		this.deviceToken = builder.deviceToken;
		this.appId = builder.appId;
		this.deviceType = builder.deviceType;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof SendPushDetailsProto)) return false;
		SendPushDetailsProto other = (SendPushDetailsProto) obj;
		return equals(deviceToken, other.deviceToken)
				&& equals(appId, other.appId)
				&& equals(deviceType, other.deviceType);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// The fields fold in the order token, app id, type, with multiplier 37. For example,
			// hashes 2, 3 and 5 give (2*37+3)*37+5 = 2854.
			result = deviceToken != null ? deviceToken.hashCode() : 0;
			result = result * 37 + (appId != null ? appId.hashCode() : 0);
			result = result * 37 + (deviceType != null ? deviceType.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SendPushDetailsProto> {

		public String deviceToken;
		public String appId;
		public ClientDeviceTypeProto deviceType;

		public Builder() {
		}

		public Builder(SendPushDetailsProto message) {
			super(message);
			// Copying from a null message leaves all three fields null, so build() fails until
			// each one is set.
			if (message == null) return;
			this.deviceToken = message.deviceToken;
			this.appId = message.appId;
			this.deviceType = message.deviceType;
		}

		public Builder deviceToken(String deviceToken) {
			this.deviceToken = deviceToken;
			return this;
		}

		public Builder appId(String appId) {
			this.appId = appId;
			return this;
		}

		public Builder deviceType(ClientDeviceTypeProto deviceType) {
			this.deviceType = deviceType;
			return this;
		}

		@Override
		public SendPushDetailsProto build() {
			// All three fields carry the REQUIRED label, so a single null among them is enough for
			// checkRequiredFields to fail.
			checkRequiredFields();
			return new SendPushDetailsProto(this);
		}
	}

}
