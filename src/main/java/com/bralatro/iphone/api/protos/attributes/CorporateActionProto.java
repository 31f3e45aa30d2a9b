/*
 * Records one corporate action as an immutable Wire message with four REQUIRED fields: a booking
 * id, a date and the new and old issue numbers. Values pass through the Builder, and build()
 * rejects the message if any field is still null. The constructor then copies each reference, and
 * equals and hashCode compare and hash all four fields in declaration order.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.framework.api.protos.DecimalProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CorporateActionProto extends Message {

	/**
	 * These options name Java types for the date and decimal fields; this class does no conversion
	 * and stores the raw DateTimeProto and DecimalProto values.
	 */
	public static final FieldOptions FIELD_OPTIONS_DATE = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.type, "java.util.Date")
			.build();
	public static final FieldOptions FIELD_OPTIONS_ISSUENEWNUMBER = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.type, "java.math.BigDecimal")
			.build();
	public static final FieldOptions FIELD_OPTIONS_ISSUEOLDNUMBER = new FieldOptions.Builder()
			.setExtension( Ext_descriptor.type, "java.math.BigDecimal")
			.build();

	public static final String DEFAULT_BOOKINGID = "";

	@ProtoField( tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
	public final String bookingId;

	@ProtoField( tag = 2, label = Label.REQUIRED)
	public final DateTimeProto date;

	@ProtoField( tag = 3, label = Label.REQUIRED)
	public final DecimalProto issueNewNumber;

	@ProtoField( tag = 4, label = Label.REQUIRED)
	public final DecimalProto issueOldNumber;

	/**
	 * Field references are copied as-is; no defaults are substituted, and checkRequiredFields has
	 * already ensured that none is null.
	 */
	private CorporateActionProto(Builder builder) {
		super(builder);
		this.bookingId = builder.bookingId;
		this.date = builder.date;
		this.issueNewNumber = builder.issueNewNumber;
		this.issueOldNumber = builder.issueOldNumber;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!( other instanceof CorporateActionProto)) return false;
		CorporateActionProto o = (CorporateActionProto) other;
		return equals(bookingId, o.bookingId)
				&& equals(date, o.date)
				&& equals(issueNewNumber, o.issueNewNumber)
				&& equals(issueOldNumber, o.issueOldNumber);
	}

	@Override
	public int hashCode() {
		// Cached in the inherited hashCode field with 0 meaning not computed, so a message whose
		// computed hash happens to be 0 is rehashed on every call.
		int result = hashCode;
		if (result == 0) {
			result = bookingId != null ? bookingId.hashCode() : 0;
			result = result * 37 + (date != null ? date.hashCode() : 0);
			result = result * 37 + (issueNewNumber != null ? issueNewNumber.hashCode() : 0);
			result = result * 37 + (issueOldNumber != null ? issueOldNumber.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<CorporateActionProto> {

		public String bookingId;
		public DateTimeProto date;
		public DecimalProto issueNewNumber;
		public DecimalProto issueOldNumber;

		public Builder() {
		}

		/**
		 * Starts from an existing message so one field can be changed and rebuilt; a null message
		 * leaves every field null.
		 */
		public Builder(CorporateActionProto message) {
			super(message);
			if (message == null) return;
			this.bookingId = message.bookingId;
			this.date = message.date;
			this.issueNewNumber = message.issueNewNumber;
			this.issueOldNumber = message.issueOldNumber;
		}

		public Builder bookingId(String bookingId) {
			this.bookingId = bookingId;
			return this;
		}

		public Builder date(DateTimeProto date) {
			this.date = date;
			return this;
		}

		public Builder issueNewNumber(DecimalProto issueNewNumber) {
			this.issueNewNumber = issueNewNumber;
			return this;
		}

		public Builder issueOldNumber(DecimalProto issueOldNumber) {
			this.issueOldNumber = issueOldNumber;
			return this;
		}

		@Override
		public CorporateActionProto build() {
			// Throws unless bookingId, date, issueNewNumber and issueOldNumber are all set,
			// because every field is REQUIRED.
			checkRequiredFields();
			return new CorporateActionProto(this);
		}
	}
}
