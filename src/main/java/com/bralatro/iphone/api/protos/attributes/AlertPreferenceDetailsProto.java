/*
 * Immutable Wire message holding one user's alert preferences: channel preferences, a suspension
 * flag with from and to dates, and email and SMS contacts. It also holds address lists for trade
 * confirmations and statements, statement request flags, statement settings and a calendar alert
 * offset with its unit. Callers fill a Builder, either empty or seeded from an existing message,
 * and call build. No field is REQUIRED, so build accepts an incomplete builder. equals and
 * hashCode cover all sixteen fields, and the hash is cached in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * All alert preference details for user
 *
 */
public final class AlertPreferenceDetailsProto extends Message {

    /**
     * Defaults for the three string fields. The constructor never reads any DEFAULT_ constant
     * here, so these only describe the default values; they are not applied when building.
     */
    public static final String DEFAULT_NOTIFICATIONEMAIL = "";
    public static final String DEFAULT_NOTIFICATIONSMS = "";
    public static final String DEFAULT_NOTIFICATIONSMSINTERNATIONALCODE = "";

    /**
     * Per-field options, built once when the class loads. The Boolean flags and calendarAlertTime
     * carry valueSetFlagType "useFlag", while the two dates, the contact strings and
     * calendarAlertTimeUnit carry "skipWhenNull". The two date fields also set Ext_descriptor.type
     * to "java.util.Date".
     */
    public static final FieldOptions FIELD_OPTIONS_ALLALERTSSUSPENDED = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();

    public static final FieldOptions FIELD_OPTIONS_ALERTSUSPENSIONFROM = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.util.Date")
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();

    public static final FieldOptions FIELD_OPTIONS_ALERTSUSPENSIONTO = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.type, "java.util.Date")
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();

    public static final FieldOptions FIELD_OPTIONS_NOTIFICATIONEMAIL = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();

    /**
     * Besides "skipWhenNull", the SMS number and its international code get a second extension set
     * to "default", which the notification email options do not have.
     */
    public static final FieldOptions FIELD_OPTIONS_NOTIFICATIONSMS = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .setExtension(Ext_descriptor.obfuscate, "default").build();

    public static final FieldOptions FIELD_OPTIONS_NOTIFICATIONSMSINTERNATIONALCODE = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
        .setExtension(Ext_descriptor.obfuscate, "default").build();

    public static final FieldOptions FIELD_OPTIONS_TRADECONFIRMATIONEMAILREQUESTED = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();

    public static final FieldOptions FIELD_OPTIONS_DAILYSTATEMENTREQUESTED = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();

    public static final FieldOptions FIELD_OPTIONS_MONTHLYSTATEMENTREQUESTED = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();

    public static final FieldOptions FIELD_OPTIONS_YEARLYSTATEMENTREQUESTED = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();

    public static final FieldOptions FIELD_OPTIONS_CALENDARALERTTIME = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();

    public static final FieldOptions FIELD_OPTIONS_CALENDARALERTTIMEUNIT = new FieldOptions.Builder()
        .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();

    /**
     * The repeated fields default to the shared immutable empty list. The Boolean and Integer
     * defaults box false and 0, and calendarAlertTimeUnit defaults to MILLISECONDS.
     */
    public static final List<AlertChannelPreferenceDetailsProto> DEFAULT_ALERTCHANNELPREFERENCEDETAILS = Collections.emptyList();
    public static final Boolean DEFAULT_ALLALERTSSUSPENDED = false;
    public static final List<String> DEFAULT_TRADECONFIRMATIONEMAILS = Collections.emptyList();
    public static final List<String> DEFAULT_STATEMENTEMAILS = Collections.emptyList();
    public static final Boolean DEFAULT_TRADECONFIRMATIONEMAILREQUESTED = false;
    public static final Boolean DEFAULT_DAILYSTATEMENTREQUESTED = false;
    public static final Boolean DEFAULT_MONTHLYSTATEMENTREQUESTED = false;
    public static final Boolean DEFAULT_YEARLYSTATEMENTREQUESTED = false;
    public static final Integer DEFAULT_CALENDARALERTTIME = 0;
    public static final TimeUnitProto DEFAULT_CALENDARALERTTIMEUNIT = TimeUnitProto.MILLISECONDS;

    /**
     * Alert channel preferences
     */
    @ProtoField(label = REPEATED, tag = 1)
    public final List<AlertChannelPreferenceDetailsProto> alertChannelPreferenceDetails;

    /**
     * Are all of the user's alerts suspended
     */
    @ProtoField(tag = 2, type = BOOL)
    public final Boolean allAlertsSuspended;

    /**
     * Suspension starts
     */
    @ProtoField(tag = 3)
    public final DateTimeProto alertSuspensionFrom;

    /**
     * Suspension ends
     */
    @ProtoField(tag = 4)
    public final DateTimeProto alertSuspensionTo;

    /**
     * Notification e-mail
     */
    @ProtoField(tag = 5, type = STRING)
    public final String notificationEmail;

    /**
     * Notification SMS
     */
    @ProtoField(tag = 6, type = STRING)
    public final String notificationSms;

    /**
     * The international code for Notification SMS
     */
    @ProtoField(tag = 7, type = STRING)
    public final String notificationSmsInternationalCode;

    /**
     * E-mail addresses for trade confirmations
     */
    @ProtoField(label = REPEATED, tag = 8, type = STRING)
    public final List<String> tradeConfirmationEmails;

    /**
     * E-mail addresses for statements
     */
    @ProtoField(label = REPEATED, tag = 9, type = STRING)
    public final List<String> statementEmails;

    /**
     * Does user require trade confirmation e-mail
     */
    @ProtoField(tag = 10, type = BOOL)
    public final Boolean tradeConfirmationEmailRequested;

    /**
     * Does user require daily statement
     */
    @ProtoField(tag = 11, type = BOOL)
    public final Boolean dailyStatementRequested;

    /**
     * Does user require monthly statement
     */
    @ProtoField(tag = 12, type = BOOL)
    public final Boolean monthlyStatementRequested;

    /**
     * Does user require yearly statement
     */
    @ProtoField(tag = 13, type = BOOL)
    public final Boolean yearlyStatementRequested;

    /**
     * Statement settings.
     */
    @ProtoField(tag = 14)
    public final StatementSettingsProto statementSettings;

    /**
     * Time offset value of calendar alert
     */
    @ProtoField(tag = 15, type = INT32)
    public final Integer calendarAlertTime;

    /**
     * Time unit of the calendar alert offset
     */
    @ProtoField(tag = 16, type = Datatype.ENUM)
    public final TimeUnitProto calendarAlertTimeUnit;

    /**
     * Reached only through Builder.build. The three list fields pass through the inherited
     * immutableCopyOf. Scalars and nested messages such as the two dates and statementSettings are
     * stored as references to whatever the builder held.
     */
    private AlertPreferenceDetailsProto(Builder builder) {
        super(builder);
        this.alertChannelPreferenceDetails = immutableCopyOf(builder.alertChannelPreferenceDetails);
        this.allAlertsSuspended = builder.allAlertsSuspended;
        this.alertSuspensionFrom = builder.alertSuspensionFrom;
        this.alertSuspensionTo = builder.alertSuspensionTo;
        this.notificationEmail = builder.notificationEmail;
        this.notificationSms = builder.notificationSms;
        this.notificationSmsInternationalCode = builder.notificationSmsInternationalCode;
        this.tradeConfirmationEmails = immutableCopyOf(builder.tradeConfirmationEmails);
        this.statementEmails = immutableCopyOf(builder.statementEmails);
        this.tradeConfirmationEmailRequested = builder.tradeConfirmationEmailRequested;
        this.dailyStatementRequested = builder.dailyStatementRequested;
        this.monthlyStatementRequested = builder.monthlyStatementRequested;
        this.yearlyStatementRequested = builder.yearlyStatementRequested;
        this.statementSettings = builder.statementSettings;
        this.calendarAlertTime = builder.calendarAlertTime;
        this.calendarAlertTimeUnit = builder.calendarAlertTimeUnit;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AlertPreferenceDetailsProto)) return false;
        AlertPreferenceDetailsProto o = (AlertPreferenceDetailsProto) other;
        // The class is final, so instanceof accepts exactly this type. Every one of the sixteen
        // fields takes part, including the three lists and the nested statementSettings message.
        return equals(alertChannelPreferenceDetails, o.alertChannelPreferenceDetails)
            && equals(allAlertsSuspended, o.allAlertsSuspended)
            && equals(alertSuspensionFrom, o.alertSuspensionFrom)
            && equals(alertSuspensionTo, o.alertSuspensionTo)
            && equals(notificationEmail, o.notificationEmail)
            && equals(notificationSms, o.notificationSms)
            && equals(notificationSmsInternationalCode, o.notificationSmsInternationalCode)
            && equals(tradeConfirmationEmails, o.tradeConfirmationEmails)
            && equals(statementEmails, o.statementEmails)
            && equals(tradeConfirmationEmailRequested, o.tradeConfirmationEmailRequested)
            && equals(dailyStatementRequested, o.dailyStatementRequested)
            && equals(monthlyStatementRequested, o.monthlyStatementRequested)
            && equals(yearlyStatementRequested, o.yearlyStatementRequested)
                && equals(statementSettings, o.statementSettings)
                && equals(calendarAlertTime, o.calendarAlertTime)
                && equals(calendarAlertTimeUnit, o.calendarAlertTimeUnit);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list field adds 1 and any other null field adds 0; since an empty list also
            // hashes to 1, a null list and an empty list contribute alike. Example: an empty
            // alertChannelPreferenceDetails gives 1, and a null allAlertsSuspended then gives
            // 1*37+0 = 37. Each later step multiplies by 37 in int arithmetic, wrapping on
            // overflow. A result of exactly 0 is not cached and is recomputed on the next call.
            result = alertChannelPreferenceDetails != null ? alertChannelPreferenceDetails.hashCode() : 1;
            result = result * 37 + (allAlertsSuspended != null ? allAlertsSuspended.hashCode() : 0);
            result = result * 37 + (alertSuspensionFrom != null ? alertSuspensionFrom.hashCode() : 0);
            result = result * 37 + (alertSuspensionTo != null ? alertSuspensionTo.hashCode() : 0);
            result = result * 37 + (notificationEmail != null ? notificationEmail.hashCode() : 0);
            result = result * 37 + (notificationSms != null ? notificationSms.hashCode() : 0);
            result = result * 37 + (notificationSmsInternationalCode != null ? notificationSmsInternationalCode.hashCode() : 0);
            result = result * 37 + (tradeConfirmationEmails != null ? tradeConfirmationEmails.hashCode() : 1);
            result = result * 37 + (statementEmails != null ? statementEmails.hashCode() : 1);
            result = result * 37 + (tradeConfirmationEmailRequested != null ? tradeConfirmationEmailRequested.hashCode() : 0);
            result = result * 37 + (dailyStatementRequested != null ? dailyStatementRequested.hashCode() : 0);
            result = result * 37 + (monthlyStatementRequested != null ? monthlyStatementRequested.hashCode() : 0);
            result = result * 37 + (yearlyStatementRequested != null ? yearlyStatementRequested.hashCode() : 0);
            result = result * 37 + (statementSettings != null ? statementSettings.hashCode() : 0);
            result = result * 37 + (calendarAlertTime != null ? calendarAlertTime.hashCode() : 0);
            result = result * 37 + (calendarAlertTimeUnit != null ? calendarAlertTimeUnit.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<AlertPreferenceDetailsProto> {

        /**
         * The builder fields are public, so a caller can assign them directly and skip the
         * checkForNulls step that the list setters apply. build takes whatever is stored here.
         */
        public List<AlertChannelPreferenceDetailsProto> alertChannelPreferenceDetails;

        public Boolean allAlertsSuspended;

        public DateTimeProto alertSuspensionFrom;

        public DateTimeProto alertSuspensionTo;

        public String notificationEmail;

        public String notificationSms;

        public String notificationSmsInternationalCode;

        public List<String> tradeConfirmationEmails;

        public List<String> statementEmails;

        public Boolean tradeConfirmationEmailRequested;

        public Boolean dailyStatementRequested;

        public Boolean monthlyStatementRequested;

        public Boolean yearlyStatementRequested;

        public StatementSettingsProto statementSettings;

        public Integer calendarAlertTime;

        public TimeUnitProto calendarAlertTimeUnit;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing message; with a null message every field stays unset.
         * The three lists pass through the inherited copyOf before being stored, while every other
         * field is shared with the source message.
         */
        public Builder(AlertPreferenceDetailsProto message) {
            super(message);
            if (message == null) return;
            this.alertChannelPreferenceDetails = AlertPreferenceDetailsProto.copyOf(message.alertChannelPreferenceDetails);
            this.allAlertsSuspended = message.allAlertsSuspended;
            this.alertSuspensionFrom = message.alertSuspensionFrom;
            this.alertSuspensionTo = message.alertSuspensionTo;
            this.notificationEmail = message.notificationEmail;
            this.notificationSms = message.notificationSms;
            this.notificationSmsInternationalCode = message.notificationSmsInternationalCode;
            this.tradeConfirmationEmails = AlertPreferenceDetailsProto.copyOf(message.tradeConfirmationEmails);
            this.statementEmails = AlertPreferenceDetailsProto.copyOf(message.statementEmails);
            this.tradeConfirmationEmailRequested = message.tradeConfirmationEmailRequested;
            this.dailyStatementRequested = message.dailyStatementRequested;
            this.monthlyStatementRequested = message.monthlyStatementRequested;
            this.yearlyStatementRequested = message.yearlyStatementRequested;
            this.statementSettings = message.statementSettings;
            this.calendarAlertTime = message.calendarAlertTime;
            this.calendarAlertTimeUnit = message.calendarAlertTimeUnit;
        }

        /**
         * Alert channel preferences
         */
        public Builder alertChannelPreferenceDetails(List<AlertChannelPreferenceDetailsProto> alertChannelPreferenceDetails) {
            // The list is stored as checkForNulls returns it, as in the other two list setters.
            // The scalar setters store their argument unchanged.
            this.alertChannelPreferenceDetails = checkForNulls(alertChannelPreferenceDetails);
            return this;
        }

        /**
         * Are all of the user's alerts suspended
         */
        public Builder allAlertsSuspended(Boolean allAlertsSuspended) {
            // A null argument clears the flag. build does not reject it, and hashCode then counts
            // the field as 0.
            this.allAlertsSuspended = allAlertsSuspended;
            return this;
        }

        /**
         * Suspension starts
         */
        public Builder alertSuspensionFrom(DateTimeProto alertSuspensionFrom) {
            // Neither this setter nor build compares the two suspension dates, so any pair, or
            // either date alone, is accepted.
            this.alertSuspensionFrom = alertSuspensionFrom;
            return this;
        }

        /**
         * Suspension ends
         */
        public Builder alertSuspensionTo(DateTimeProto alertSuspensionTo) {
            this.alertSuspensionTo = alertSuspensionTo;
            return this;
        }

        /**
         * Notification e-mail
         */
        public Builder notificationEmail(String notificationEmail) {
            this.notificationEmail = notificationEmail;
            return this;
        }

        /**
         * Notification SMS
         */
        public Builder notificationSms(String notificationSms) {
            this.notificationSms = notificationSms;
            return this;
        }

        /**
         * The international code for Notification SMS
         */
        public Builder notificationSmsInternationalCode(String notificationSmsInternationalCode) {
            this.notificationSmsInternationalCode = notificationSmsInternationalCode;
            return this;
        }

        /**
         * E-mail addresses for trade confirmations
         */
        public Builder tradeConfirmationEmails(List<String> tradeConfirmationEmails) {
            this.tradeConfirmationEmails = checkForNulls(tradeConfirmationEmails);
            return this;
        }

        /**
         * E-mail addresses for statements
         */
        public Builder statementEmails(List<String> statementEmails) {
            this.statementEmails = checkForNulls(statementEmails);
            return this;
        }

        /**
         * Does user require trade confirmation e-mail
         */
        public Builder tradeConfirmationEmailRequested(Boolean tradeConfirmationEmailRequested) {
            this.tradeConfirmationEmailRequested = tradeConfirmationEmailRequested;
            return this;
        }

        /**
         * Does user require daily statement
         */
        public Builder dailyStatementRequested(Boolean dailyStatementRequested) {
            this.dailyStatementRequested = dailyStatementRequested;
            return this;
        }

        /**
         * Does user require monthly statement
         */
        public Builder monthlyStatementRequested(Boolean monthlyStatementRequested) {
            this.monthlyStatementRequested = monthlyStatementRequested;
            return this;
        }

        /**
         * Does user require yearly statement
         */
        public Builder yearlyStatementRequested(Boolean yearlyStatementRequested) {
            this.yearlyStatementRequested = yearlyStatementRequested;
            return this;
        }

        /**
         * Stores the nested statement settings message as given. It has no FIELD_OPTIONS or
         * DEFAULT_ constant in this class but is compared and hashed like every other field.
         */
        public Builder statementSettings(StatementSettingsProto statementSettings) {
            this.statementSettings = statementSettings;
            return this;
        }

        /**
         * Stores the offset without any sign or range check. Its unit is set separately through
         * calendarAlertTimeUnit, whose default constant is MILLISECONDS.
         */
        public Builder calendarAlertTime(Integer calendarAlertTime) {
            this.calendarAlertTime = calendarAlertTime;
            return this;
        }

        public Builder calendarAlertTimeUnit(TimeUnitProto calendarAlertTimeUnit) {
            this.calendarAlertTimeUnit = calendarAlertTimeUnit;
            return this;
        }

        @Override
        public AlertPreferenceDetailsProto build() {
            // Builds without calling checkRequiredFields. No field is REQUIRED, so even an empty
            // builder yields a message.
            return new AlertPreferenceDetailsProto(this);
        }
    }
}
