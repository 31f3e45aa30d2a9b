package com.bralatro.android.model;

import com.bralatro.android.base.MLString;

// Localized string fields for news, notifications, alerts, devices, email, SMS and statement delivery.
public class BaseStringLiterals
{
    /**
     * Each entry passes its field name as the key, then the locale tag "en_GB", then the English
     * text. Keep the key and the field name identical when adding or renaming an entry. Entries
     * are sorted by key in plain character order, where '_' sorts after letters, so every NEWS_
     * key comes before NEW_ORDER and DEVICES comes before DEVICE_MENU. The fields are instance
     * fields, so each BaseStringLiterals object builds its own set of MLString objects. The "©" is
     * a non-ASCII literal, so the source must be compiled as UTF-8 or the character is mangled.
     * The "%@" token here and in other texts is not a java.util.Formatter conversion. Passing the
     * text straight to String.format throws UnknownFormatConversionException, so whatever fills
     * the token must replace it itself.
     */
    public final MLString NEWS_COPYRIGHT_TEXT = new MLString("NEWS_COPYRIGHT_TEXT","en_GB","© Thomson Reuters %@. Click for Restrictions.");
    public final MLString NEWS_GENERAL_NEWS_TITLE = new MLString("NEWS_GENERAL_NEWS_TITLE","en_GB","General News");
    public final MLString NEWS_NO_CONTENT = new MLString("NEWS_NO_CONTENT","en_GB","This news story contains no content");
    public final MLString NEWS_NO_NEWS = new MLString("NEWS_NO_NEWS","en_GB","No News found");
    public final MLString NEWS_POPOVER_FILTER_TITLE = new MLString("NEWS_POPOVER_FILTER_TITLE","en_GB","Select News Filter");
    /**
     * The single "%@" follows "Watchlist: ", so a translation must keep one token and the text
     * around it.
     */
    public final MLString NEWS_WATCHLIST_NEWS_TITLE = new MLString("NEWS_WATCHLIST_NEWS_TITLE","en_GB","Watchlist: %@");
    public final MLString NEW_ORDER = new MLString("NEW_ORDER","en_GB","New Order");
    public final MLString NO = new MLString("NO","en_GB","No");
    public final MLString NOTIFICATIONS_ALERTS_CALENDAR = new MLString("NOTIFICATIONS_ALERTS_CALENDAR","en_GB","Calendar Alerts");
    /**
     * The "\n \n" puts a line holding one space between the paragraphs, not a bare empty line.
     * This description and the four other alert descriptions below repeat the same disclaimer
     * paragraph word for word, so a change to that wording must be made in all five.
     */
    public final MLString NOTIFICATIONS_ALERTS_CALENDAR_DESC = new MLString("NOTIFICATIONS_ALERTS_CALENDAR_DESC","en_GB","Receive event reminders at a pre-selected time interval prior to the calendar event or final announcement figures at the time of the event via the delivery options listed. If you choose to receive event reminders, you will also recieve the final announcement figures for those calendar events. \n \nAlerts are for general information only and are not intended to provide investment advice. Acme Trading accepts no liability for this service.");
    public final MLString NOTIFICATIONS_ALERTS_EXECUTION = new MLString("NOTIFICATIONS_ALERTS_EXECUTION","en_GB","Execution Alerts");
    public final MLString NOTIFICATIONS_ALERTS_EXECUTION_DESC = new MLString("NOTIFICATIONS_ALERTS_EXECUTION_DESC","en_GB","Receive Order execution alerts for this Account via the delivery options listed. Orders placed by you which result in an immediate execution will not trigger an alert.\n \nAlerts are for general information only and are not intended to provide investment advice. Acme Trading accepts no liability for this service.");
    public final MLString NOTIFICATIONS_ALERTS_INSIGHTSNEWS = new MLString("NOTIFICATIONS_ALERTS_INSIGHTSNEWS","en_GB","Breaking News");
    public final MLString NOTIFICATIONS_ALERTS_INSIGHTSNEWS_DESC = new MLString("NOTIFICATIONS_ALERTS_INSIGHTSNEWS_DESC","en_GB","Receive alerts on breaking economic news when it happens via the delivery options listed. \n \nAlerts are for general information only and are not intended to provide investment advice. Acme Trading accepts no liability for this service.");
    public final MLString NOTIFICATIONS_ALERTS_INSIGHTSPRICE = new MLString("NOTIFICATIONS_ALERTS_INSIGHTSPRICE","en_GB","Price Movers");
    public final MLString NOTIFICATIONS_ALERTS_INSIGHTSPRICE_DESC = new MLString("NOTIFICATIONS_ALERTS_INSIGHTSPRICE_DESC","en_GB","Receive alerts on major price movements when they happen via the delivery options listed. \n \nAlerts are for general information only and are not intended to provide investment advice. Acme Trading accepts no liability for this service.");
    public final MLString NOTIFICATIONS_ALERTS_PRICE = new MLString("NOTIFICATIONS_ALERTS_PRICE","en_GB","Price Alerts");
    public final MLString NOTIFICATIONS_ALERTS_PRICE_DESC = new MLString("NOTIFICATIONS_ALERTS_PRICE_DESC","en_GB","Receive Price alerts for this Account via the delivery options listed.\n \nAlerts are for general information only and are not intended to provide investment advice. Acme Trading accepts no liability for this service.");
    public final MLString NOTIFICATIONS_ALERTS_SUSPEND = new MLString("NOTIFICATIONS_ALERTS_SUSPEND","en_GB","Suspend Alerts");
    public final MLString NOTIFICATIONS_ALERTS_SUSPEND_DESC = new MLString("NOTIFICATIONS_ALERTS_SUSPEND_DESC","en_GB","Schedule a time period to suspend Push, SMS, and Email alerts for this Account. (Trade Confirmation emails are excluded from the alert suspension).");
    /**
     * This has the same English text as NOTIFICATIONS_STATEMENTS_3RDPARTY_ENABLE but a separate
     * key, so each can be translated on its own. Merging them would force both screens to use one
     * wording.
     */
    public final MLString NOTIFICATIONS_ALERTS_SUSPEND_ENABLE = new MLString("NOTIFICATIONS_ALERTS_SUSPEND_ENABLE","en_GB","Enable");
    public final MLString NOTIFICATIONS_ALERTS_SUSPEND_END = new MLString("NOTIFICATIONS_ALERTS_SUSPEND_END","en_GB","End");
    /**
     * The message states that End must be more than one hour after Start. If the allowed gap
     * changes, this text must change with it.
     */
    public final MLString NOTIFICATIONS_ALERTS_SUSPEND_END_INVALID = new MLString("NOTIFICATIONS_ALERTS_SUSPEND_END_INVALID","en_GB","The End date/time must be more than 1 hour from the Start date/time.");
    public final MLString NOTIFICATIONS_ALERTS_SUSPEND_START = new MLString("NOTIFICATIONS_ALERTS_SUSPEND_START","en_GB","Start");
    public final MLString NOTIFICATIONS_ALERTS_SUSPEND_START_INVALID = new MLString("NOTIFICATIONS_ALERTS_SUSPEND_START_INVALID","en_GB","The Start date and time is invalid");
    public final MLString NOTIFICATIONS_COMMON_ALERTCHANNEL_EMAIL = new MLString("NOTIFICATIONS_COMMON_ALERTCHANNEL_EMAIL","en_GB","Email");
    public final MLString NOTIFICATIONS_COMMON_ALERTCHANNEL_EMAIL_NONE_HINT = new MLString("NOTIFICATIONS_COMMON_ALERTCHANNEL_EMAIL_NONE_HINT","en_GB","No notification email set for Email alerts");
    public final MLString NOTIFICATIONS_COMMON_ALERTCHANNEL_INPLATFORM = new MLString("NOTIFICATIONS_COMMON_ALERTCHANNEL_INPLATFORM","en_GB","In-Platform");
    public final MLString NOTIFICATIONS_COMMON_ALERTCHANNEL_INPLATFORM_SOUND = new MLString("NOTIFICATIONS_COMMON_ALERTCHANNEL_INPLATFORM_SOUND","en_GB","In-Platform Sound");
    public final MLString NOTIFICATIONS_COMMON_ALERTCHANNEL_INPLATFORM_SOUND_HINT = new MLString("NOTIFICATIONS_COMMON_ALERTCHANNEL_INPLATFORM_SOUND_HINT","en_GB","In-Platform alerts must be enabled");
    /**
     * This is only a label. Whether a channel is limited to live accounts is decided outside this
     * class.
     */
    public final MLString NOTIFICATIONS_COMMON_ALERTCHANNEL_LIVE_ONLY = new MLString("NOTIFICATIONS_COMMON_ALERTCHANNEL_LIVE_ONLY","en_GB","Live Account Only");
    public final MLString NOTIFICATIONS_COMMON_ALERTCHANNEL_PUSH = new MLString("NOTIFICATIONS_COMMON_ALERTCHANNEL_PUSH","en_GB","Push");
    public final MLString NOTIFICATIONS_COMMON_ALERTCHANNEL_SMS = new MLString("NOTIFICATIONS_COMMON_ALERTCHANNEL_SMS","en_GB","SMS");
    public final MLString NOTIFICATIONS_COMMON_ALERTCHANNEL_SMS_NONE_HINT = new MLString("NOTIFICATIONS_COMMON_ALERTCHANNEL_SMS_NONE_HINT","en_GB","No mobile phone number set for SMS alerts");
    public final MLString NOTIFICATIONS_COMMON_DIALOG_CANCEL = new MLString("NOTIFICATIONS_COMMON_DIALOG_CANCEL","en_GB","Cancel");
    public final MLString NOTIFICATIONS_COMMON_DIALOG_OK = new MLString("NOTIFICATIONS_COMMON_DIALOG_OK","en_GB","OK");
    public final MLString NOTIFICATIONS_COMMON_DIALOG_REMOVE = new MLString("NOTIFICATIONS_COMMON_DIALOG_REMOVE","en_GB","Remove");
    public final MLString NOTIFICATIONS_COMMON_DISCLAIMER_ACCEPT = new MLString("NOTIFICATIONS_COMMON_DISCLAIMER_ACCEPT","en_GB","Accept");
    public final MLString NOTIFICATIONS_COMMON_EMAIL_ERROR_IDENTICAL = new MLString("NOTIFICATIONS_COMMON_EMAIL_ERROR_IDENTICAL","en_GB","You cannot enter an identical email address");
    /**
     * The "…" is a single ellipsis character, not three dots. Like "©" above, it depends on the
     * source file being read as UTF-8.
     */
    public final MLString NOTIFICATIONS_COMMON_SENDING_MSG = new MLString("NOTIFICATIONS_COMMON_SENDING_MSG","en_GB","Sending …");
    public final MLString NOTIFICATIONS_COMMON_SETTINGS_OFF = new MLString("NOTIFICATIONS_COMMON_SETTINGS_OFF","en_GB","Off");
    public final MLString NOTIFICATIONS_COMMON_SETTINGS_ON = new MLString("NOTIFICATIONS_COMMON_SETTINGS_ON","en_GB","On");
    public final MLString NOTIFICATIONS_DETAILS_DEVICES = new MLString("NOTIFICATIONS_DETAILS_DEVICES","en_GB","Registered Devices");
    /**
     * Here the paragraph break is "\n\n" with no space between, unlike the alert descriptions, and
     * the text ends in a space. Keep each text's own spacing when editing.
     */
    public final MLString NOTIFICATIONS_DETAILS_DEVICES_DESC = new MLString("NOTIFICATIONS_DETAILS_DEVICES_DESC","en_GB","To receive push alerts to a mobile device, you must have our mobile app downloaded to the device, with push notifications enabled in the application. \n\nYour registered devices are listed above. Verify your push notification set-up by using the more menu to send a test push alert to a selected device. ");
    /**
     * The trailing spaces and the two final line breaks belong to the text and leave empty space
     * after the message when it is shown unchanged. Trimming them changes that layout.
     */
    public final MLString NOTIFICATIONS_DETAILS_DEVICES_EMPTY_MSG = new MLString("NOTIFICATIONS_DETAILS_DEVICES_EMPTY_MSG","en_GB","There are no registered devices for this Account.\n\nTo register a mobile device to allow you to receive push alerts, you must have our mobile app downloaded to the device, with push notifications enabled in the application.   \n\n");
    public final MLString NOTIFICATIONS_DETAILS_DEVICES_THIS_DEVICE_HINT = new MLString("NOTIFICATIONS_DETAILS_DEVICES_THIS_DEVICE_HINT","en_GB","(This device)");
    public final MLString NOTIFICATIONS_DETAILS_DEVICES_UNKNOWN_ANDROID_HINT = new MLString("NOTIFICATIONS_DETAILS_DEVICES_UNKNOWN_ANDROID_HINT","en_GB","Android Device");
    public final MLString NOTIFICATIONS_DETAILS_DEVICES_UNKNOWN_IOS_HINT = new MLString("NOTIFICATIONS_DETAILS_DEVICES_UNKNOWN_IOS_HINT","en_GB","iOS Device");
    public final MLString NOTIFICATIONS_DETAILS_DEVICE_MENU_RENAME = new MLString("NOTIFICATIONS_DETAILS_DEVICE_MENU_RENAME","en_GB","Rename Device");
    public final MLString NOTIFICATIONS_DETAILS_DEVICE_MENU_SEND_PUSH = new MLString("NOTIFICATIONS_DETAILS_DEVICE_MENU_SEND_PUSH","en_GB","Send Test Push Alert");
    public final MLString NOTIFICATIONS_DETAILS_DEVICE_MENU_UNREGISTER = new MLString("NOTIFICATIONS_DETAILS_DEVICE_MENU_UNREGISTER","en_GB","Unregister Device");
    /**
     * Each SEND_FAILURE and SEND_SUCCESS text, for devices, email and SMS, holds exactly one "%@"
     * after "to: ". Translations must keep exactly one, in a place where a single target value
     * still reads correctly.
     */
    public final MLString NOTIFICATIONS_DETAILS_DEVICE_SEND_PUSH_FAILURE = new MLString("NOTIFICATIONS_DETAILS_DEVICE_SEND_PUSH_FAILURE","en_GB","Error: Test Push alert failed to send to: %@");
    public final MLString NOTIFICATIONS_DETAILS_DEVICE_SEND_PUSH_SUCCESS = new MLString("NOTIFICATIONS_DETAILS_DEVICE_SEND_PUSH_SUCCESS","en_GB","Test Push alert sent to: %@");
    /**
     * This matches NOTIFICATIONS_COMMON_ALERTCHANNEL_EMAIL in English, and
     * NOTIFICATIONS_DETAILS_SMS matches NOTIFICATIONS_COMMON_ALERTCHANNEL_SMS. The separate keys
     * let the details screen and the channel labels be worded apart.
     */
    public final MLString NOTIFICATIONS_DETAILS_EMAIL = new MLString("NOTIFICATIONS_DETAILS_EMAIL","en_GB","Email");
    public final MLString NOTIFICATIONS_DETAILS_EMAIL_ACTION_SEND = new MLString("NOTIFICATIONS_DETAILS_EMAIL_ACTION_SEND","en_GB","Send Test Email");
    public final MLString NOTIFICATIONS_DETAILS_EMAIL_DELETE_DIALOG_BODY = new MLString("NOTIFICATIONS_DETAILS_EMAIL_DELETE_DIALOG_BODY","en_GB","If you remove the notifications email for this trading account, you will no longer receive any email alerts or trade confirmation emails.");
    public final MLString NOTIFICATIONS_DETAILS_EMAIL_DELETE_DIALOG_HEADER = new MLString("NOTIFICATIONS_DETAILS_EMAIL_DELETE_DIALOG_HEADER","en_GB","Are you sure you want to remove your notification email?");
    /**
     * The trailing space is part of the stored value, as it is in the SMS description and the two
     * 3RDPARTY messages that end in a space. Trimming it changes the text compared against
     * existing translations.
     */
    public final MLString NOTIFICATIONS_DETAILS_EMAIL_DESC = new MLString("NOTIFICATIONS_DETAILS_EMAIL_DESC","en_GB","Email alerts and trade confirmation emails for this Account will be sent to the notification email address above. ");
    public final MLString NOTIFICATIONS_DETAILS_EMAIL_EMPTY = new MLString("NOTIFICATIONS_DETAILS_EMAIL_EMPTY","en_GB","No email set");
    public final MLString NOTIFICATIONS_DETAILS_EMAIL_INVALID = new MLString("NOTIFICATIONS_DETAILS_EMAIL_INVALID","en_GB","Please enter a valid email address");
    public final MLString NOTIFICATIONS_DETAILS_EMAIL_MENU_USEREGISTERED = new MLString("NOTIFICATIONS_DETAILS_EMAIL_MENU_USEREGISTERED","en_GB","Use Registered Email");
    public final MLString NOTIFICATIONS_DETAILS_EMAIL_SEND_FAILURE = new MLString("NOTIFICATIONS_DETAILS_EMAIL_SEND_FAILURE","en_GB","Error: Test email failed to send to: %@");
    public final MLString NOTIFICATIONS_DETAILS_EMAIL_SEND_SUCCESS = new MLString("NOTIFICATIONS_DETAILS_EMAIL_SEND_SUCCESS","en_GB","A test email has been sent to: %@");
    public final MLString NOTIFICATIONS_DETAILS_SMS = new MLString("NOTIFICATIONS_DETAILS_SMS","en_GB","SMS");
    public final MLString NOTIFICATIONS_DETAILS_SMS_ACTION_SEND = new MLString("NOTIFICATIONS_DETAILS_SMS_ACTION_SEND","en_GB","Send Test SMS Message");
    public final MLString NOTIFICATIONS_DETAILS_SMS_COUNTRY_CODE = new MLString("NOTIFICATIONS_DETAILS_SMS_COUNTRY_CODE","en_GB","Country code");
    public final MLString NOTIFICATIONS_DETAILS_SMS_DELETE_DIALOG_BODY = new MLString("NOTIFICATIONS_DETAILS_SMS_DELETE_DIALOG_BODY","en_GB","If you remove the mobile phone number for this trading account, you will no longer receive any SMS alerts.");
    public final MLString NOTIFICATIONS_DETAILS_SMS_DELETE_DIALOG_HEADER = new MLString("NOTIFICATIONS_DETAILS_SMS_DELETE_DIALOG_HEADER","en_GB","Are you sure you want to remove your SMS phone number?");
    public final MLString NOTIFICATIONS_DETAILS_SMS_DESC = new MLString("NOTIFICATIONS_DETAILS_SMS_DESC","en_GB","Text (SMS) alerts for this Account will be sent to the mobile phone number provided above. ");
    public final MLString NOTIFICATIONS_DETAILS_SMS_EMPTY = new MLString("NOTIFICATIONS_DETAILS_SMS_EMPTY","en_GB","No phone number set");
    public final MLString NOTIFICATIONS_DETAILS_SMS_FIELD_TITLE = new MLString("NOTIFICATIONS_DETAILS_SMS_FIELD_TITLE","en_GB","Phone Number");
    public final MLString NOTIFICATIONS_DETAILS_SMS_INVALID = new MLString("NOTIFICATIONS_DETAILS_SMS_INVALID","en_GB","Please enter a valid mobile phone number");
    public final MLString NOTIFICATIONS_DETAILS_SMS_SEND_FAILURE = new MLString("NOTIFICATIONS_DETAILS_SMS_SEND_FAILURE","en_GB","Error: Test SMS message failed to send to: %@");
    public final MLString NOTIFICATIONS_DETAILS_SMS_SEND_SUCCESS = new MLString("NOTIFICATIONS_DETAILS_SMS_SEND_SUCCESS","en_GB","A test SMS message has been sent to: %@");
    public final MLString NOTIFICATIONS_MENU_ALERTS = new MLString("NOTIFICATIONS_MENU_ALERTS","en_GB","My Alerts");
    public final MLString NOTIFICATIONS_MENU_DETAILS = new MLString("NOTIFICATIONS_MENU_DETAILS","en_GB","Notification Details");
    /**
     * This shares its English text with NOTIFICATIONS_DETAILS_DEVICES. Keep both keys so the menu
     * entry and the screen heading can be worded differently in other locales.
     */
    public final MLString NOTIFICATIONS_MENU_DETAILS_DEVICES = new MLString("NOTIFICATIONS_MENU_DETAILS_DEVICES","en_GB","Registered Devices");
    public final MLString NOTIFICATIONS_MENU_DETAILS_DEVICES_NUM = new MLString("NOTIFICATIONS_MENU_DETAILS_DEVICES_NUM","en_GB","Devices");
    public final MLString NOTIFICATIONS_MENU_STATEMENTS = new MLString("NOTIFICATIONS_MENU_STATEMENTS","en_GB","Statement Delivery");
    public final MLString NOTIFICATIONS_MENU_STATEMENTS_EMAIL = new MLString("NOTIFICATIONS_MENU_STATEMENTS_EMAIL","en_GB","Send to Registered Email");
    public final MLString NOTIFICATIONS_MENU_TRADECONFIRMS = new MLString("NOTIFICATIONS_MENU_TRADECONFIRMS","en_GB","Trade Confirmations");
    public final MLString NOTIFICATIONS_MENU_TRADECONFIRMS_EMAIL = new MLString("NOTIFICATIONS_MENU_TRADECONFIRMS_EMAIL","en_GB","Send via Email");
    public final MLString NOTIFICATIONS_STATEMENTS_3RDPARTY_ADD_RECIPIENT_HINT = new MLString("NOTIFICATIONS_STATEMENTS_3RDPARTY_ADD_RECIPIENT_HINT","en_GB","Add Email Address");
    public final MLString NOTIFICATIONS_STATEMENTS_3RDPARTY_ADD_RECIPIENT_MSG = new MLString("NOTIFICATIONS_STATEMENTS_3RDPARTY_ADD_RECIPIENT_MSG","en_GB","Add recipient email ");
    public final MLString NOTIFICATIONS_STATEMENTS_3RDPARTY_CHANGE_DESC = new MLString("NOTIFICATIONS_STATEMENTS_3RDPARTY_CHANGE_DESC","en_GB","Changes to these settings will come into effect from your next available statement to be sent.");
    public final MLString NOTIFICATIONS_STATEMENTS_3RDPARTY_DESC = new MLString("NOTIFICATIONS_STATEMENTS_3RDPARTY_DESC","en_GB","I consent to a copy of Account statements that are sent to my registered email address to be sent via email to the additional recipients listed below.");
    /**
     * This text tells the user that disabling the setting clears the recipient list. Any change to
     * what disabling does must be reflected here.
     */
    public final MLString NOTIFICATIONS_STATEMENTS_3RDPARTY_DISABLE_DIALOG_BODY = new MLString("NOTIFICATIONS_STATEMENTS_3RDPARTY_DISABLE_DIALOG_BODY","en_GB","If you disable this setting, the additional recipient email list will be cleared.");
    public final MLString NOTIFICATIONS_STATEMENTS_3RDPARTY_DISABLE_DIALOG_HEADER = new MLString("NOTIFICATIONS_STATEMENTS_3RDPARTY_DISABLE_DIALOG_HEADER","en_GB","Are you sure you want to change this setting?");
    public final MLString NOTIFICATIONS_STATEMENTS_3RDPARTY_ENABLE = new MLString("NOTIFICATIONS_STATEMENTS_3RDPARTY_ENABLE","en_GB","Enable");
    public final MLString NOTIFICATIONS_STATEMENTS_3RDPARTY_RECIPIENTS = new MLString("NOTIFICATIONS_STATEMENTS_3RDPARTY_RECIPIENTS","en_GB","Additional Recipient Emails");
    public final MLString NOTIFICATIONS_STATEMENTS_3RDPARTY_RECIPIENTS_EMPTY_MSG = new MLString("NOTIFICATIONS_STATEMENTS_3RDPARTY_RECIPIENTS_EMPTY_MSG","en_GB","No additional recipients set ");

}
