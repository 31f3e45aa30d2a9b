/*
 * Immutable Wire message a client sends to report an event: a required text message, event type
 * and timestamp, plus an optional binary payload, subtype string and UI interaction report. A
 * Builder collects the six values through chained setters, and build() refuses to produce a
 * message until the three REQUIRED fields are set, after which the private constructor copies them
 * into final fields. equals and hashCode cover all six fields in declaration order, so two reports
 * that differ only in the nested UI report or in the payload bytes are unequal.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.protos.attributes.ClientEventTypeProto;
import com.bralatro.iphone.api.protos.attributes.UiInteractionReportProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Object used to report client events, optionally with binary data
 * and a UI interaction report.
 */
public final class ClientEventReportingRequestProto extends Message {

	/**
	 * Declared fallbacks for the enum, bytes and subtype fields; nothing in this class substitutes
	 * them, so unset fields remain null here.
	 */
	public static final ClientEventTypeProto DEFAULT_CLIENTEVENTTYPE = ClientEventTypeProto.CONN_STATE_CHANGE;

	public static final ByteString DEFAULT_REPORTBINARYDATA = ByteString.EMPTY;

	public static final String DEFAULT_CLIENTEVENTSUBTYPE = "";

	/**
	 * MessageOption extension
	 **/
	public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
			.setExtension(Ext_descriptor.extend, "Message")
			.build();
	/**
	 * FieldOption extension
	 **/
	public static final FieldOptions FIELD_OPTIONS_TIME = new FieldOptions.Builder()
			.setExtension(Ext_descriptor.type, "java.util.Date")
			.build();
	/**
	 * FieldOption extension
	 **/
	public static final FieldOptions FIELD_OPTIONS_REPORTBINARYDATA = new FieldOptions.Builder()
			.setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
			.build();

	public static final String DEFAULT_REPORTMESSAGE = "";

	/**
	 * Tags 1 to 3 are REQUIRED and must be set before build(); tags 4 to 6 are optional and may
	 * stay null.
	 */
	@ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
	public final String reportMessage; // report message content
	@ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.ENUM)
	public final ClientEventTypeProto clientEventType; // the type of the event being reported
	/**
	 * No datatype is given because time is a nested message rather than a scalar.
	 */
	@ProtoField(label = Message.Label.REQUIRED, tag = 3)
	public final DateTimeProto time; // date the report was generated
	/**
	 * Raw bytes held as an immutable ByteString, so the equality check below compares content.
	 */
	@ProtoField(tag = 4, type = Message.Datatype.BYTES)
	public final ByteString reportBinaryData;
	@ProtoField(tag = 5, type = Message.Datatype.STRING)
	public final String clientEventSubType; // optional descriptor field to give additional context to the event
	@ProtoField(tag = 6)
	public final UiInteractionReportProto uiInteractionReport;

	private ClientEventReportingRequestProto(Builder builder) {
		super(builder);
		this.reportMessage = builder.reportMessage;
		this.clientEventType = builder.clientEventType;
		this.time = builder.time;
		this.reportBinaryData = builder.reportBinaryData;
		this.clientEventSubType = builder.clientEventSubType;
		this.uiInteractionReport = builder.uiInteractionReport;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof ClientEventReportingRequestProto)) return false;
		ClientEventReportingRequestProto o = (ClientEventReportingRequestProto) obj;
		// Relies on the inherited null-safe equals helper, so two messages that both leave an
		// optional field unset still compare equal.
		return equals(reportMessage, o.reportMessage)
				&& equals(clientEventType, o.clientEventType)
				&& equals(time, o.time)
				&& equals(reportBinaryData, o.reportBinaryData)
				&& equals(clientEventSubType, o.clientEventSubType)
				&& equals(uiInteractionReport, o.uiInteractionReport);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Same 37-multiplier scheme over six fields, cached in the inherited field unless the
		// result is 0; the nested time and UI report contribute their own hashCode values.
		if (result == 0) {
			result = reportMessage != null ? reportMessage.hashCode() : 0;
			result = result * 37 + (clientEventType != null ? clientEventType.hashCode() : 0);
			result = result * 37 + (time != null ? time.hashCode() : 0);
			result = result * 37 + (reportBinaryData != null ? reportBinaryData.hashCode() : 0);
			result = result * 37 + (clientEventSubType != null ? clientEventSubType.hashCode() : 0);
			result = result * 37 + (uiInteractionReport != null ? uiInteractionReport.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ClientEventReportingRequestProto> {

		public String reportMessage;
		public ClientEventTypeProto clientEventType;
		public DateTimeProto time;
		public ByteString reportBinaryData;
		public String clientEventSubType;
		public UiInteractionReportProto uiInteractionReport;

		public Builder() {
		}

		public Builder(ClientEventReportingRequestProto message) {
			super(message);
			// With a null source the builder starts empty, so all three required fields must then
			// be set by hand.
			if (message == null) return;
			this.reportMessage = message.reportMessage;
			this.clientEventType = message.clientEventType;
			this.time = message.time;
			this.reportBinaryData = message.reportBinaryData;
			this.clientEventSubType = message.clientEventSubType;
			this.uiInteractionReport = message.uiInteractionReport;
		}

		public Builder reportMessage(String reportMessage) {
			this.reportMessage = reportMessage;
			return this;
		}

		public Builder clientEventType(ClientEventTypeProto clientEventType) {
			this.clientEventType = clientEventType;
			return this;
		}

		public Builder time(DateTimeProto time) {
			this.time = time;
			return this;
		}

		public Builder reportBinaryData(ByteString reportBinaryData) {
			this.reportBinaryData = reportBinaryData;
			return this;
		}

		public Builder clientEventSubType(String clientEventSubType) {
			this.clientEventSubType = clientEventSubType;
			return this;
		}

		public Builder uiInteractionReport(UiInteractionReportProto uiInteractionReport) {
			this.uiInteractionReport = uiInteractionReport;
			return this;
		}

		@Override
		public ClientEventReportingRequestProto build() {
			// Throws if reportMessage, clientEventType or time is null; the other three are
			// allowed to be missing.
			checkRequiredFields();
			return new ClientEventReportingRequestProto(this);
		}
	}
}
