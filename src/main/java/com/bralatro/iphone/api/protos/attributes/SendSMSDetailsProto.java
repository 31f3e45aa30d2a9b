/*
 * Immutable Wire message carrying an optional testSms string and an optional
 * testSmsInternationalCode string. Neither field is REQUIRED, so build() constructs directly and
 * either value may be null. Static FieldOptions attach custom descriptor extensions to each field,
 * while equals and the cached hash compare both strings.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class SendSMSDetailsProto extends Message {

	public static final String DEFAULT_TESTSMS = "";
	public static final String DEFAULT_TESTSMSINTERNATIONALCODE = "";

	/**
	 * Both fields get the same pair of extensions: valueSetFlagType set to "skipWhenNull", and a
	 * second custom extension set to "default". The class itself never reads these options.
	 */
	public static final FieldOptions FIELD_OPTIONS_TESTSMS = new FieldOptions.Builder()
		.setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull" )
		.setExtension( Ext_descriptor.obfuscate, "default" )
		.build();
	public static final FieldOptions FIELD_OPTIONS_TESTSMSINTERNATIONALCODE = new FieldOptions.Builder()
		.setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull" )
		.setExtension( Ext_descriptor.obfuscate, "default" )
		.build();

	@ProtoField(tag = 1, type = STRING)
	public final String testSms;

	@ProtoField(tag = 2, type = STRING)
	public final String testSmsInternationalCode;

	private SendSMSDetailsProto(Builder builder) {
		super(builder);
		this.testSms = builder.testSms;
		this.testSmsInternationalCode = builder.testSmsInternationalCode;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof SendSMSDetailsProto)) return false;
		SendSMSDetailsProto other = (SendSMSDetailsProto) obj;
		return equals(testSms, other.testSms)
				&& equals(testSmsInternationalCode, other.testSmsInternationalCode);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Only the first field is multiplied, so the order matters. testSms with hash 4 and a
			// null code gives 4*37+0 = 148, while a null testSms with a code hash of 4 gives just
			// 4.
			result = testSms != null ? testSms.hashCode() : 0;
			result = result * 37 + (testSmsInternationalCode != null ? testSmsInternationalCode.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SendSMSDetailsProto> {

		public String testSms;
		public String testSmsInternationalCode;

		public Builder() {
		}

		public Builder(SendSMSDetailsProto message) {
			super(message);
			// A null source message yields an empty builder, and build() still accepts it.
			if (message == null) return;
			this.testSms = message.testSms;
			this.testSmsInternationalCode = message.testSmsInternationalCode;
		}

		public Builder testSms(String testSms) {
			this.testSms = testSms;
			return this;
		}

		public Builder testSmsInternationalCode(String testSmsInternationalCode) {
			this.testSmsInternationalCode = testSmsInternationalCode;
			return this;
		}

		@Override
		public SendSMSDetailsProto build() {
			// Nothing here is REQUIRED, so there is no checkRequiredFields call and an all-null
			// message is valid.
			return new SendSMSDetailsProto(this);
		}
	}

}
