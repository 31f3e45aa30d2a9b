/*
 * Holds a user's alert and statement preferences in editable form. The constructor builds it from
 * an AlertPreferenceDetailsProto, and getAlertPreferenceDetailsProto turns the current state back
 * into one. Absent (null) proto fields become false, empty strings, empty lists or zero, and a
 * null proto falls back to setDefaultValues. When the proto is present, channel preferences are
 * wrapped one per proto entry and then padded so every AlertChannelProto value has an entry. The
 * setters for the suspension start and end both overwrite allAlertsSuspended, so the last one
 * called decides that flag.
 */
package com.bralatro.android.newsettings.notifications.networking;

import com.bralatro.android.notifications.NotificationType;
import com.bralatro.iphone.api.protos.attributes.AlertChannelPreferenceDetailsProto;
import com.bralatro.iphone.api.protos.attributes.AlertChannelProto;
import com.bralatro.iphone.api.protos.attributes.AlertPreferenceDetailsProto;
import com.bralatro.iphone.api.protos.attributes.StatementSettingsProto;
import com.bralatro.iphone.api.protos.attributes.TimeUnitProto;
import com.bralatro.legacy.DateTimeTranslators;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class NotificationsSettingsModel
{
    /**
     * One entry per alert channel; checkInPlatformAlertEnabled searches it and
     * getChannelPrefProtoList serialises it in this order.
     */
    private ArrayList<AlertChannelPreferenceDetailsModel> alertChannelPreferenceDetails;
    private Date alertSuspensionFrom;
    private Date alertSuspensionTo;
    private boolean allAlertsSuspended;
    private String notificationEmail;
    private String notificationSms;
    /**
     * Serves as the comparison value when deciding whether to send the email, and as the starting
     * value of the full SMS number.
     */
    private String emptyString = "";
    private String notificationSmsInternationalCode;
    private boolean yearlyStatementRequested;
    private boolean dailyStatementRequested;
    private boolean monthlyStatementRequested;
    private boolean tradeConfirmationEmailRequested;
    private ArrayList<String> statementEmails;
    private ArrayList<String> tradeConfirmationEmails;
    private StatementSettingsModel statementSettings;
    /**
     * Zero when a proto is given but omits it, and 10 (with MINUTES) when no proto is given at
     * all.
     */
    private int calendarAlertTime;
    private TimeUnitProto calendarAlertTimeUnit;

    public NotificationsSettingsModel(AlertPreferenceDetailsProto alertPreferenceDetails)
    {
        if (alertPreferenceDetails == null)
        {
            setDefaultValues();
            return;
        }

        // Wraps each proto entry, then appends defaults for channels the proto did not mention.
        alertChannelPreferenceDetails = getChannelPrefList(alertPreferenceDetails.alertChannelPreferenceDetails);

        alertSuspensionFrom = DateTimeTranslators.decodeDateTime(alertPreferenceDetails.alertSuspensionFrom);
        alertSuspensionTo = DateTimeTranslators.decodeDateTime(alertPreferenceDetails.alertSuspensionTo);

        // Boxed proto fields can be null, so each flag falls back to false before unboxing.
        allAlertsSuspended = alertPreferenceDetails.allAlertsSuspended == null ? false : alertPreferenceDetails.allAlertsSuspended;
        notificationEmail = alertPreferenceDetails.notificationEmail == null ? "" : alertPreferenceDetails.notificationEmail;
        // Unlike the email, the SMS number and country code are copied as they are and may stay
        // null; getFullSMSPhoneNumber checks for that.
        notificationSms = alertPreferenceDetails.notificationSms;
        notificationSmsInternationalCode = alertPreferenceDetails.notificationSmsInternationalCode;

        yearlyStatementRequested = alertPreferenceDetails.yearlyStatementRequested == null ? false : alertPreferenceDetails.yearlyStatementRequested;
        dailyStatementRequested = alertPreferenceDetails.dailyStatementRequested == null ? false : alertPreferenceDetails.dailyStatementRequested;
        monthlyStatementRequested = alertPreferenceDetails.monthlyStatementRequested == null ? false : alertPreferenceDetails.monthlyStatementRequested;
        tradeConfirmationEmailRequested = alertPreferenceDetails.tradeConfirmationEmailRequested == null ? false : alertPreferenceDetails.tradeConfirmationEmailRequested;
        // Copied into new lists, so edits made through getStatementEmails or
        // getTradeConfirmationEmails change the model's lists, not the proto's.
        statementEmails = alertPreferenceDetails.statementEmails == null ? new ArrayList<>() : new ArrayList<>(alertPreferenceDetails.statementEmails);
        tradeConfirmationEmails = alertPreferenceDetails.tradeConfirmationEmails == null ? new ArrayList<>() : new ArrayList<>(alertPreferenceDetails.tradeConfirmationEmails);
        // StatementSettingsModel handles a null statementSettings itself by leaving all three
        // flags false.
        statementSettings = new StatementSettingsModel(alertPreferenceDetails.statementSettings);
        calendarAlertTime = alertPreferenceDetails.calendarAlertTime != null ? alertPreferenceDetails.calendarAlertTime : 0;
        calendarAlertTimeUnit = alertPreferenceDetails.calendarAlertTimeUnit;
    }

    /**
     * Used when there is no proto at all. It differs from the proto path in three ways: the SMS
     * fields become empty strings instead of null, the channel list stays empty with no padding,
     * and the calendar alert is 10 minutes instead of 0.
     */
    private void setDefaultValues()
    {
        alertChannelPreferenceDetails = new ArrayList<>();

        alertSuspensionFrom = null;
        alertSuspensionTo = null;

        allAlertsSuspended = false;
        notificationEmail = "";
        notificationSms = "";
        notificationSmsInternationalCode = "";
        yearlyStatementRequested = false;
        dailyStatementRequested = false;
        monthlyStatementRequested = false;
        tradeConfirmationEmailRequested = false;
        statementEmails = new ArrayList<>();
        tradeConfirmationEmails = new ArrayList<>();
        statementSettings = new StatementSettingsModel(null);
        calendarAlertTime = 10;
        calendarAlertTimeUnit = TimeUnitProto.MINUTES;
    }

    private ArrayList<AlertChannelPreferenceDetailsModel> getChannelPrefList(List<AlertChannelPreferenceDetailsProto>
                                                                                     alertChannelPreferenceDetails)
    {
        ArrayList<AlertChannelPreferenceDetailsModel> alertPrefList = new ArrayList<>();
        // Records which channels the proto already covered, so addMissingPreferences adds only the
        // others.
        HashSet<AlertChannelProto> alertChannels = new HashSet<>();

        // A null proto list returns an empty list without padding.
        if (alertChannelPreferenceDetails == null)
            return alertPrefList;

        for (AlertChannelPreferenceDetailsProto proto : alertChannelPreferenceDetails)
        {
            AlertChannelPreferenceDetailsModel alertChannelPreferenceDetailsModel =
                    new AlertChannelPreferenceDetailsModel(proto);
            alertPrefList.add(alertChannelPreferenceDetailsModel);
            alertChannels.add(alertChannelPreferenceDetailsModel.getAlertChannel());
        }
        return addMissingPreferences(alertPrefList, alertChannels);
    }

    /**
     * Appends one default entry, built from the channel alone, for each AlertChannelProto value
     * not in alertChannels, in enum order after the proto entries. For example, a proto with one
     * entry for a single channel yields that entry, then one default for each remaining channel. A
     * channel listed twice in the proto keeps both entries, because only the set is deduplicated.
     */
    private ArrayList<AlertChannelPreferenceDetailsModel> addMissingPreferences
        (ArrayList<AlertChannelPreferenceDetailsModel> alertPrefList, HashSet<AlertChannelProto> alertChannels)
        {
        for (AlertChannelProto channel : AlertChannelProto.values())
        {
            if (!alertChannels.contains(channel))
            {
                alertPrefList.add(new AlertChannelPreferenceDetailsModel(channel));
            }
        }
        return alertPrefList;
    }

    /**
     * Builds a fresh proto from the current fields, so changes made through the setters and the
     * live lists are what get sent.
     */
    public AlertPreferenceDetailsProto getAlertPreferenceDetailsProto()
    {
        AlertPreferenceDetailsProto.Builder prefDetails = new AlertPreferenceDetailsProto.Builder();
        prefDetails.alertChannelPreferenceDetails = getChannelPrefProtoList(alertChannelPreferenceDetails);
        prefDetails.alertSuspensionFrom = DateTimeTranslators.encodeDateTime(alertSuspensionFrom);
        prefDetails.alertSuspensionTo = DateTimeTranslators.encodeDateTime(alertSuspensionTo);
        prefDetails.allAlertsSuspended = allAlertsSuspended;

        // An empty or null email is left unset on the builder instead of being sent as an empty
        // string.
        if (notificationEmail != null && !emptyString.equals(notificationEmail))
            prefDetails.notificationEmail = notificationEmail;
        prefDetails.notificationSms = notificationSms;
        prefDetails.notificationSmsInternationalCode = notificationSmsInternationalCode;

        prefDetails.yearlyStatementRequested = yearlyStatementRequested;
        prefDetails.dailyStatementRequested = dailyStatementRequested;
        prefDetails.monthlyStatementRequested = monthlyStatementRequested;
        // The model's own lists are handed to the builder, not copies.
        prefDetails.statementEmails = statementEmails;
        prefDetails.tradeConfirmationEmails = tradeConfirmationEmails;
        prefDetails.tradeConfirmationEmailRequested = tradeConfirmationEmailRequested;
        // Rebuilt from the three flags, so a statement setting that was absent in the incoming
        // proto goes out as explicit false values.
        prefDetails.statementSettings = new StatementSettingsProto.Builder()
                .alwaysSendDaily(statementSettings.isAlwaysSendDaily())
                .alwaysSendMonthly(statementSettings.isAlwaysSendMonthly())
                .alwaysSendYearly(statementSettings.isAlwaysSendYearly())
                .build();

        // The time unit is whatever the incoming proto held, or MINUTES after setDefaultValues,
        // and can be null when the proto omitted it.
        prefDetails.calendarAlertTime(calendarAlertTime);
        prefDetails.calendarAlertTimeUnit(calendarAlertTimeUnit);

        return prefDetails.build();
    }

    private List<AlertChannelPreferenceDetailsProto> getChannelPrefProtoList(ArrayList<AlertChannelPreferenceDetailsModel>
                                                                                     alertChannelPreferenceDetails)
    {
        List<AlertChannelPreferenceDetailsProto> alertPrefList = new ArrayList<>();

        // The list is null only if setAlertChannelPreferenceDetails was given null.
        if (alertChannelPreferenceDetails == null)
            return alertPrefList;

        for (AlertChannelPreferenceDetailsModel alertChannelPreferenceDetailsModel : alertChannelPreferenceDetails)
        {
            alertPrefList.add(alertChannelPreferenceDetailsModel.getAlertChannelPreferenceDetailsProto());
        }

        return alertPrefList;
    }

    public String getNotificationSms()
    {
        return notificationSms;
    }

    public String getNotificationEmail()
    {
        return notificationEmail;
    }

    public Date getAlertSuspensionTo()
    {
        return alertSuspensionTo;
    }

    public boolean isAllAlertsSuspended()
    {
        return allAlertsSuspended;
    }

    public ArrayList<AlertChannelPreferenceDetailsModel> getAlertChannelPreferenceDetails()
    {
        return alertChannelPreferenceDetails;
    }

    public Date getAlertSuspensionFrom()
    {
        return alertSuspensionFrom;
    }

    public void setNotificationSms(String notificationSms)
    {
        this.notificationSms = notificationSms;
    }

    public void setNotificationEmail(String notificationEmail)
    {
        this.notificationEmail = notificationEmail;
    }

    /**
     * Overwrites allAlertsSuspended from this date alone. For example, calling
     * setAlertSuspensionFrom with a date and then this setter with null leaves the flag false.
     */
    public void setAlertSuspensionTo(Date alertSuspensionTo)
    {
        allAlertsSuspended = alertSuspensionTo != null;
        this.alertSuspensionTo = alertSuspensionTo;
    }

    /**
     * Replaces the list without padding missing channels, so checkInPlatformAlertEnabled sees only
     * what is passed here.
     */
    public void setAlertChannelPreferenceDetails(ArrayList<AlertChannelPreferenceDetailsModel> alertChannelPreferenceDetails)
    {
        this.alertChannelPreferenceDetails = alertChannelPreferenceDetails;
    }

    /**
     * Overwrites allAlertsSuspended from this date alone, discarding whatever setAlertSuspensionTo
     * last decided.
     */
    public void setAlertSuspensionFrom(Date alertSuspensionFrom)
    {
        allAlertsSuspended = alertSuspensionFrom != null;
        this.alertSuspensionFrom = alertSuspensionFrom;
    }

    public String getNotificationSmsInternationalCode()
    {
        return notificationSmsInternationalCode;
    }

    public void setNotificationSmsInternationalCode(String notificationSmsInternationalCode)
    {
        this.notificationSmsInternationalCode = notificationSmsInternationalCode;
    }

    /**
     * Joins the country code and the number with one space, and returns an empty string when the
     * number is null or empty. Example: code "+1" and number "5550100" give "+1 5550100". A null
     * code gives " 5550100", with a leading space.
     */
    public String getFullSMSPhoneNumber ()
    {
        String returnString = emptyString;
        if (getNotificationSms() == null || getNotificationSms().equals("")) return "";

        if (getNotificationSmsInternationalCode() != null)
        {
            returnString += getNotificationSmsInternationalCode();
        }

        if (getNotificationSms() != null)
        {
            returnString += " " + getNotificationSms();
        }
        return returnString;
    }

    /**
     * Both setters receive null and so each sets the flag false; the flag ends false either way.
     */
    public void clearSuspendedStartEnd()
    {
        setAlertSuspensionFrom(null);
        setAlertSuspensionTo(null);
        allAlertsSuspended = false;
    }

    public boolean isYearlyStatementRequested()
    {
        return yearlyStatementRequested;
    }

    public boolean isDailyStatementRequested()
    {
        return dailyStatementRequested;
    }

    public boolean isMonthlyStatementRequested()
    {
        return monthlyStatementRequested;
    }

    public void setYearlyStatementRequested(boolean yearlyStatementRequested)
    {
        this.yearlyStatementRequested = yearlyStatementRequested;
    }

    public void setDailyStatementRequested(boolean dailyStatementRequested)
    {
        this.dailyStatementRequested = dailyStatementRequested;
    }

    public void setMonthlyStatementRequested(boolean monthlyStatementRequested)
    {
        this.monthlyStatementRequested = monthlyStatementRequested;
    }

    /**
     * Returns the live list, so callers add or remove addresses in place, and
     * getAlertPreferenceDetailsProto sends that same list.
     */
    public ArrayList<String> getStatementEmails()
    {
        return statementEmails;
    }

    /**
     * Also the live list, shared with the built proto in the same way as the statement emails.
     */
    public ArrayList<String> getTradeConfirmationEmails()
    {
        return tradeConfirmationEmails;
    }

    public boolean isTradeConfirmationEmailRequested()
    {
        return tradeConfirmationEmailRequested;
    }

    public void setTradeConfirmationEmailRequested(boolean tradeConfirmationEmailRequested)
    {
        this.tradeConfirmationEmailRequested = tradeConfirmationEmailRequested;
    }

    public StatementSettingsModel getStatementSettings()
    {
        return statementSettings;
    }

    public int getCalendarAlertTime()
    {
        return calendarAlertTime;
    }

    public void setCalendarAlertTime(int calendarAlertTime)
    {
        this.calendarAlertTime = calendarAlertTime;
    }

    public TimeUnitProto getCalendarAlertTimeUnit()
    {
        return calendarAlertTimeUnit;
    }

    public void setCalendarAlertTimeUnit(TimeUnitProto calendarAlertTimeUnit)
    {
        this.calendarAlertTimeUnit = calendarAlertTimeUnit;
    }

    /**
     * Only the first entry for IN_PLATFORM_ALERT_CHANNEL is consulted. If there is none, for
     * example after setDefaultValues left the list empty, the result is false. A null list from
     * setAlertChannelPreferenceDetails would make the loop throw.
     */
    public boolean checkInPlatformAlertEnabled(NotificationType notificationType)
    {
        boolean enabled = false;
        for (AlertChannelPreferenceDetailsModel channelDetails : getAlertChannelPreferenceDetails())
        {
            if (channelDetails.getAlertChannel() == AlertChannelProto.IN_PLATFORM_ALERT_CHANNEL)
            {
                enabled = channelDetails.isChannelEnabledFor(notificationType);
                break;
            }
        }

        return enabled;
    }
}
