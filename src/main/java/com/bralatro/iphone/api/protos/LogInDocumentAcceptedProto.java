/*
 * Message recording that a log-in document was accepted, identified by its name and version
 * number, both required. The Builder collects the two values, build() checks that both are set
 * before the private constructor runs, and equals and hashCode use versionNumber and then
 * documentName.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LogInDocumentAcceptedProto extends Message {

	public static final String DEFAULT_DOCUMENTNAME = "";
	public static final Integer DEFAULT_VERSIONNUMBER = 0;
	public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
		.setExtension(Ext_descriptor.extend, "Message")
		.build();
	
	/**
	 * Both fields are REQUIRED, so a message can be built only once the Builder holds a non-null
	 * version number and a non-null name.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
	public final Integer versionNumber;
	
	@ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
	public final String documentName;
	
	private LogInDocumentAcceptedProto(Builder builder) {
		super(builder);
		this.versionNumber = builder.versionNumber;
		this.documentName = builder.documentName;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof LogInDocumentAcceptedProto)) {
			return false;
		}
		LogInDocumentAcceptedProto other = (LogInDocumentAcceptedProto) obj;
		return equals(versionNumber, other.versionNumber)
				&& equals(documentName, other.documentName);
	}
	
	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: versionNumber 3 and documentName "a" give 3, then 3*37 + 97 = 208, since
			// "a".hashCode() is 97.
			result = versionNumber != null ? versionNumber.hashCode() : 0;
			result = result * 37 + (documentName != null ? documentName.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}
	
	public static final class Builder extends Message.Builder<LogInDocumentAcceptedProto> {
		
		public Integer versionNumber;
		public String documentName;
		
		public Builder() {
		}
		
		public Builder(LogInDocumentAcceptedProto message) {
			super(message);
			if (message == null) {
				return;
			}
			this.versionNumber = message.versionNumber;
			this.documentName = message.documentName;
		}
		
		public Builder versionNumber(Integer versionNumber) {
			this.versionNumber = versionNumber;
			return this;
		}
		
		public Builder documentName(String documentName) {
			this.documentName = documentName;
			return this;
		}
		
		@Override
		public LogInDocumentAcceptedProto build() {
			// The build fails before construction if versionNumber or documentName is still null;
			// the DEFAULT_ values are not filled in.
			checkRequiredFields();
			return new LogInDocumentAcceptedProto(this);
		}
	}
}
