package com.bralatro.android.model;

import com.bralatro.android.base.MLString;

/**
 * Every entry builds an MLString from three arguments: a key that repeats the field name, the
 * locale "en_GB", and the English text. The fields are instance members, not static, so each
 * BaseStringLiterals object holds its own set of MLString objects. Being final, each field keeps
 * the object it was given at construction.
 */
public class BaseStringLiterals {

    public final MLString TAKE_PROFIT_DISTANCE_STYLE_DESCRIPTION = new MLString("TAKE_PROFIT_DISTANCE_STYLE_DESCRIPTION", "en_GB", "Set the default distance by a set percentage of the Price, by amount, or by points.");
    public final MLString TERMS_AND_CONDITION_ACCEPT = new MLString("TERMS_AND_CONDITION_ACCEPT", "en_GB", "Accept");
    public final MLString TERMS_AND_CONDITION_DECLINE = new MLString("TERMS_AND_CONDITION_DECLINE", "en_GB", "Decline");
    public final MLString TFA_2_STEP_VERIFICATION = new MLString("TFA_2_STEP_VERIFICATION", "en_GB", "2-Step Verification");
    public final MLString TFA_30_SECONDS = new MLString("TFA_30_SECONDS", "en_GB", "30 Seconds");
    public final MLString TFA_6_DIGITS = new MLString("TFA_6_DIGITS", "en_GB", "6 Digits");
    public final MLString TFA_ACCOUNT = new MLString("TFA_ACCOUNT", "en_GB", "Account:");
    public final MLString TFA_ACTIVATED = new MLString("TFA_ACTIVATED", "en_GB", "Activated");
    public final MLString TFA_AUTHENTICATOR_SELECT_CELL_TITLE = new MLString("TFA_AUTHENTICATOR_SELECT_CELL_TITLE", "en_GB", "Mobile App");
    /**
     * The text contains "\n\n" paragraph breaks. Views that show it must allow multiple lines or
     * the note after the breaks will be cut off.
     */
    public final MLString TFA_AUTHENTICATOR_USE_APP = new MLString("TFA_AUTHENTICATOR_USE_APP", "en_GB", "Once you have configured your Authenticator app, please enter the generated 6-digit verification code below:\n\nNote: Only one Authenticator app can be configured at any one time. Verifying a new Authenticator app will invalidate any previously configured apps.");
    public final MLString TFA_BASE_32 = new MLString("TFA_BASE_32", "en_GB", "base32");
    public final MLString TFA_CONFIRM_DISABLE_TFA_METHOD = new MLString("TFA_CONFIRM_DISABLE_TFA_METHOD", "en_GB", "Are you sure you wish to disable this method of two factor authentication?");
    public final MLString TFA_COUNTRY_REGION = new MLString("TFA_COUNTRY_REGION", "en_GB", "Country/Region");
    public final MLString TFA_DEACTIVATED = new MLString("TFA_DEACTIVATED", "en_GB", "Deactivated");
    public final MLString TFA_ENTER_CODE = new MLString("TFA_ENTER_CODE", "en_GB", "Enter code");
    public final MLString TFA_ENTER_NUMBER = new MLString("TFA_ENTER_NUMBER", "en_GB", "Enter Number");
    public final MLString TFA_FOLLOWING_VALUES = new MLString("TFA_FOLLOWING_VALUES", "en_GB", "Depending on the specific Authentication App you are using, you may also be required to set some of the following values;");
    public final MLString TFA_GUIDELINES_MESSAGE = new MLString("TFA_GUIDELINES_MESSAGE", "en_GB", "In order to meet local regulatory guidelines, you are obliged to enable either Mobile App or Text Message (SMS) based verification for your account.");
    public final MLString TFA_HASH_ALGORITHM = new MLString("TFA_HASH_ALGORITHM", "en_GB", "Hash Algorithm:");
    public final MLString TFA_INCORRECT_VERIFICATION_CODE_MESSAGE_BODY_AUTHENTICATOR = new MLString("TFA_INCORRECT_VERIFICATION_CODE_MESSAGE_BODY_AUTHENTICATOR", "en_GB", "Tip: Codes are time dependent. Make sure that your device is set to the correct local time.");
    /**
     * The five-minute validity appears only in this text. Nothing in this class enforces it, so it
     * must be kept in line with the real expiry by hand.
     */
    public final MLString TFA_INCORRECT_VERIFICATION_CODE_MESSAGE_BODY_CALL = new MLString("TFA_INCORRECT_VERIFICATION_CODE_MESSAGE_BODY_CALL", "en_GB", "Tip: Codes provided by our Client Management Team are only valid for 5 minutes. After this time, please request a new code.");
    public final MLString TFA_INCORRECT_VERIFICATION_CODE_MESSAGE_BODY_MOBILE_PHONE = new MLString("TFA_INCORRECT_VERIFICATION_CODE_MESSAGE_BODY_MOBILE_PHONE", "en_GB", "Tip: Codes provided by SMS are only valid for 5 minutes. After this time, you will need to re-login to generate a new code.");
    public final MLString TFA_INCORRECT_VERIFICATION_CODE_MESSAGE_HEADER = new MLString("TFA_INCORRECT_VERIFICATION_CODE_MESSAGE_HEADER", "en_GB", "The verification code you entered was incorrect. Please try again.");
    public final MLString TFA_INSTALL_AUTHENTICATOR = new MLString("TFA_INSTALL_AUTHENTICATOR", "en_GB", "Install the Google Authenticator app for your device.\n\nNow open and configure the Google Authenticator app, using one of the following options.");
    public final MLString TFA_KEY = new MLString("TFA_KEY", "en_GB", "Key:");
    public final MLString TFA_KEY_COPIED_TO_CLIPBOARD = new MLString("TFA_KEY_COPIED_TO_CLIPBOARD", "en_GB", "Key copied to clipboard");
    public final MLString TFA_KEY_ENCODING = new MLString("TFA_KEY_ENCODING", "en_GB", "Key Encoding:");
    public final MLString TFA_LEARN_MORE = new MLString("TFA_LEARN_MORE", "en_GB", "To learn more about 2-Step Verification, tap here");
    public final MLString TFA_MANUAL_ENTRY = new MLString("TFA_MANUAL_ENTRY", "en_GB", "Manual Entry");
    public final MLString TFA_MOBILE_SELECT_CELL_TITLE = new MLString("TFA_MOBILE_SELECT_CELL_TITLE", "en_GB", "Text Message (SMS)");
    public final MLString TFA_MOBILE_SETUP_SUCCESS = new MLString("TFA_MOBILE_SETUP_SUCCESS", "en_GB", "Verification code correct.\nYou may now receive verification codes via text (sms) messages.");
    /**
     * The key keeps the spelling "RECIEVED". The same rule applies as for any key: the field name
     * and the first argument stay identical.
     */
    public final MLString TFA_ONCE_RECIEVED = new MLString("TFA_ONCE_RECIEVED", "en_GB", "Once you have received the test SMS message, please enter the 6-digit verification code below:");
    public final MLString TFA_OUTPUT_LENGTH = new MLString("TFA_OUTPUT_LENGTH", "en_GB", "Output Length:");
    public final MLString TFA_PHONE_NUMBER = new MLString("TFA_PHONE_NUMBER", "en_GB", "Phone Number");
    public final MLString TFA_PLEASE_ENTER_VALID_PHONE = new MLString("TFA_PLEASE_ENTER_VALID_PHONE", "en_GB", "Please enter a valid phone number");
    public final MLString TFA_PROVIDE_AUTH_EXPLANATION = new MLString("TFA_PROVIDE_AUTH_EXPLANATION", "en_GB", "These instructions are based on using the free Google Authenticator app, however, you may use any OTP generating app which complies with RFC 6238 (TOTP:Time-Based One-Time Password Algorithm).");
    public final MLString TFA_PROVIDE_AUTH_EXPLANATION_OFF = new MLString("TFA_PROVIDE_AUTH_EXPLANATION_OFF", "en_GB", "3rd party One Time Password (OTP) generating apps such as the Google Authenticator app for Android, iPhone, or Blackberry can be configured to generate verification codes for you account. These will work even when your device has no phone or data connectivity.");
    public final MLString TFA_PROVIDE_MOBILE_PHONE_EXPLANATION = new MLString("TFA_PROVIDE_MOBILE_PHONE_EXPLANATION", "en_GB", "Please provide a mobile phone number to where we can send verification codes via text (SMS) message. This number will be only used for account security.");
    public final MLString TFA_PROVIDE_MOBILE_PHONE_EXPLANATION_OFF = new MLString("TFA_PROVIDE_MOBILE_PHONE_EXPLANATION_OFF", "en_GB", "We can send verification codes directly to your mobile phone via text (sms) message.");
    public final MLString TFA_RESEND_SMS = new MLString("TFA_RESEND_SMS", "en_GB", "Resend SMS Message");
    public final MLString TFA_SCAN_BARCODE = new MLString("TFA_SCAN_BARCODE", "en_GB", "Scan Barcode");
    public final MLString TFA_SCAN_THIS_BARCODE = new MLString("TFA_SCAN_THIS_BARCODE", "en_GB", "Use your phone's camera to scan this barcode.");
    public final MLString TFA_SEND_SMS = new MLString("TFA_SEND_SMS", "en_GB", "Send SMS Message");
    /**
     * The text ends with ";" because it introduces the list of verification methods shown after
     * it. A translation must still read as a lead-in to that list.
     */
    public final MLString TFA_SETTINGS_INFO = new MLString("TFA_SETTINGS_INFO", "en_GB", "2-Step Verification makes signing in to your account safer by protecting it with something that you know (your password) and something that you have (your phone).\n\nWhenever you sign-in you'll enter your username and password as usual. Then, you'll be asked for a code that will be provided through one of the following methods;");
    public final MLString TFA_SETTINGS_TABLE_FOOTER = new MLString("TFA_SETTINGS_TABLE_FOOTER", "en_GB", "To ensure timely access to your account, it is advisable to set up both the Mobile App and Text Message (SMS) verification methods for your account.");
    public final MLString TFA_SETUP_PROPERTIES_AS_FOLLOWS = new MLString("TFA_SETUP_PROPERTIES_AS_FOLLOWS", "en_GB", "Within the manual set-up page, set the properties as follows;");
    /**
     * Same sentence as TFA_INCORRECT_VERIFICATION_CODE_MESSAGE_HEADER but with a line break before
     * "Please try again." The two entries are not interchangeable where layout matters.
     */
    public final MLString TFA_SETUP_VERIFICATION_CODE_INCORRECT = new MLString("TFA_SETUP_VERIFICATION_CODE_INCORRECT", "en_GB", "The verification code you entered was incorrect. \nPlease try again.");
    /**
     * Algorithm names such as "SHA-1" and "base32" are the exact words users type into other apps.
     * Translations should leave them unchanged.
     */
    public final MLString TFA_SHA_1 = new MLString("TFA_SHA_1", "en_GB", "SHA-1");
    /**
     * "%@" marks where a value goes. It is not a java.util.Formatter conversion, so passing this
     * text straight to String.format throws UnknownFormatConversionException. Whatever fills it
     * must replace the token itself, and translations must keep "%@" exactly as written.
     */
    public final MLString TFA_SMS_RESENT = new MLString("TFA_SMS_RESENT", "en_GB", "The SMS message has been resent to %@.");
    public final MLString TFA_SMS_SEND_FAILURE = new MLString("TFA_SMS_SEND_FAILURE", "en_GB", "Unable to send SMS messages at this time. Please try again later.");
    /**
     * Same "%@" token as TFA_SMS_RESENT, but here it follows a colon. The two messages can be
     * worded differently per language, so they stay separate entries even though they fill the
     * same value.
     */
    public final MLString TFA_SMS_SENT = new MLString("TFA_SMS_SENT", "en_GB", "The SMS message has been sent to: %@");
    public final MLString TFA_TEST_MESSAGE = new MLString("TFA_TEST_MESSAGE", "en_GB", "Before you can use a phone number for login verification using SMS, we must send your phone a test message.");
    /**
     * TFA_TIME_PERIOD, TFA_OUTPUT_LENGTH, TFA_HASH_ALGORITHM and TFA_KEY_ENCODING are labels.
     * TFA_30_SECONDS, TFA_6_DIGITS, TFA_SHA_1 and TFA_BASE_32 are the values shown beside them for
     * manual authenticator setup. These are display text only, and editing them does not change
     * how codes are checked. If the shown values disagree with the key's real parameters, a
     * manually configured app will produce codes that never match.
     */
    public final MLString TFA_TIME_PERIOD = new MLString("TFA_TIME_PERIOD", "en_GB", "Time Period:");
    /**
     * The key is spelled "TOPT", not "TOTP", and the key string repeats that spelling. Renaming
     * the field alone leaves the old key, so change both together or neither.
     */
    public final MLString TFA_TOPT_SETUP_SUCCESS = new MLString("TFA_TOPT_SETUP_SUCCESS", "en_GB", "Verification code correct.\nYou may now use your Authenticator app to generate login verification codes.");
    public final MLString TFA_TOTP = new MLString("TFA_TOTP", "en_GB", "Time-Based One-Time Password (TOTP)");
    public final MLString TFA_TYPE = new MLString("TFA_TYPE", "en_GB", "Type:");
    public final MLString TFA_USERNAME = new MLString("TFA_USERNAME", "en_GB", "Username:");
    public final MLString TFA_VERIFY = new MLString("TFA_VERIFY", "en_GB", "Verify");
    public final MLString THURSDAY_SHORT = new MLString("THURSDAY_SHORT", "en_GB", "Thur");
    public final MLString TICKET_AMOUNT = new MLString("TICKET_AMOUNT", "en_GB", "Amount");
    /**
     * The six close confirmations cover buy and sell across Exposure, Position and Trade. Each
     * gets its own sentence so word order and agreement can differ per language.
     */
    public final MLString TICKET_CLOSE_CONFIRM_REDUCE_EXPOSURE_BUY = new MLString("TICKET_CLOSE_CONFIRM_REDUCE_EXPOSURE_BUY", "en_GB", "Are you sure you want to close (or reduce) the buy exposure on this Position?");
    public final MLString TICKET_CLOSE_CONFIRM_REDUCE_EXPOSURE_SELL = new MLString("TICKET_CLOSE_CONFIRM_REDUCE_EXPOSURE_SELL", "en_GB", "Are you sure you want to close (or reduce) the sell exposure on this Position?");
    public final MLString TICKET_CLOSE_CONFIRM_REDUCE_POSITION_BUY = new MLString("TICKET_CLOSE_CONFIRM_REDUCE_POSITION_BUY", "en_GB", "Are you sure you want to close (or reduce) this buy Position?");
    public final MLString TICKET_CLOSE_CONFIRM_REDUCE_POSITION_SELL = new MLString("TICKET_CLOSE_CONFIRM_REDUCE_POSITION_SELL", "en_GB", "Are you sure you want to close (or reduce) this sell Position?");
    public final MLString TICKET_CLOSE_CONFIRM_REDUCE_TRADE_BUY = new MLString("TICKET_CLOSE_CONFIRM_REDUCE_TRADE_BUY", "en_GB", "Are you sure you want to close (or reduce) this buy Trade?");
    public final MLString TICKET_CLOSE_CONFIRM_REDUCE_TRADE_SELL = new MLString("TICKET_CLOSE_CONFIRM_REDUCE_TRADE_SELL", "en_GB", "Are you sure you want to close (or reduce) this sell Trade?");
    /**
     * This warning holds a phone number inside the text. Changing the number means editing this
     * string and every translation of it.
     */
    public final MLString TICKET_CLOSE_WARNING_ACCOUNT_CLOSE_OUT = new MLString("TICKET_CLOSE_WARNING_ACCOUNT_CLOSE_OUT", "en_GB", "Warning: Submitting this Order may trigger an Account Close-Out.\n\nCall our Client Management Team on +44 (0) 20 0000 0000 for more details.");
    /**
     * "%@" is filled with a unit count here, not text. Translators must keep the token and the
     * word "units" next to each other so the number still reads as a quantity.
     */
    public final MLString TICKET_CLOSE_WARNING_MAX_TRADE_SIZE_EXCEEDED = new MLString("TICKET_CLOSE_WARNING_MAX_TRADE_SIZE_EXCEEDED", "en_GB", "The maximum that can be closed within a single order for this product is: %@ units.");
    public final MLString TICKET_CONFIRM_BUY_PRICE = new MLString("TICKET_CONFIRM_BUY_PRICE", "en_GB", "Buy Price:");
    public final MLString TICKET_CONFIRM_CLOSING_BEAR = new MLString("TICKET_CONFIRM_CLOSING_BEAR", "en_GB", "Closing Bear Trade");
    public final MLString TICKET_CONFIRM_CLOSING_BULL = new MLString("TICKET_CONFIRM_CLOSING_BULL", "en_GB", "Closing Bull Trade");
    public final MLString TICKET_CONFIRM_OPENING_BEAR = new MLString("TICKET_CONFIRM_OPENING_BEAR", "en_GB", "Opening Bear Trade");
    public final MLString TICKET_CONFIRM_OPENING_BULL = new MLString("TICKET_CONFIRM_OPENING_BULL", "en_GB", "Opening Bull Trade");
    public final MLString TICKET_CONFIRM_ROLL_SUCCESSFUL = new MLString("TICKET_CONFIRM_ROLL_SUCCESSFUL", "en_GB", "Your Roll-Over was successful");
    public final MLString TICKET_CONFIRM_SELL_PRICE = new MLString("TICKET_CONFIRM_SELL_PRICE", "en_GB", "Sell Price:");
    public final MLString TICKET_CONFIRM_SERVICE_FAIL = new MLString("TICKET_CONFIRM_SERVICE_FAIL", "en_GB", "Sorry, your request could not be confirmed. Please check your account for confirmation.");
    public final MLString TICKET_CONFIRM_SE_BOUNDARY = new MLString("TICKET_CONFIRM_SE_BOUNDARY", "en_GB", "Boundary:");
    public final MLString TICKET_CONFIRM_STAKE = new MLString("TICKET_CONFIRM_STAKE", "en_GB", "Stake");
    public final MLString TICKET_CONFIRM_STRIKE_PRICE = new MLString("TICKET_CONFIRM_STRIKE_PRICE", "en_GB", "Strike Price:");
    public final MLString TICKET_CONFIRM_UNITS = new MLString("TICKET_CONFIRM_UNITS", "en_GB", "Units");
    public final MLString TICKET_CONFIRM_YOUR_ORDER_CONFIRMATION = new MLString("TICKET_CONFIRM_YOUR_ORDER_CONFIRMATION", "en_GB", "YOUR ORDER CONFIRMATION");
    public final MLString TICKET_CONFIRM_YOU_BOUGHT = new MLString("TICKET_CONFIRM_YOU_BOUGHT", "en_GB", "You Bought");
    public final MLString TICKET_CONFIRM_YOU_BOUGHT_LIMIT = new MLString("TICKET_CONFIRM_YOU_BOUGHT_LIMIT", "en_GB", "You placed a Limit Order to Buy");
    public final MLString TICKET_CONFIRM_YOU_BOUGHT_STOP_ENTRY = new MLString("TICKET_CONFIRM_YOU_BOUGHT_STOP_ENTRY", "en_GB", "You placed a Stop Entry order to Buy");
    public final MLString TICKET_CONFIRM_YOU_CANCELLED_ORDER = new MLString("TICKET_CONFIRM_YOU_CANCELLED_ORDER", "en_GB", "Order cancelled");
    public final MLString TICKET_CONFIRM_YOU_MODIFIED = new MLString("TICKET_CONFIRM_YOU_MODIFIED", "en_GB", "Order Modified");
    public final MLString TICKET_CONFIRM_YOU_SOLD = new MLString("TICKET_CONFIRM_YOU_SOLD", "en_GB", "You Sold");
    public final MLString TICKET_CONFIRM_YOU_SOLD_LIMIT = new MLString("TICKET_CONFIRM_YOU_SOLD_LIMIT", "en_GB", "You placed a Limit Order to Sell");
    public final MLString TICKET_CONFIRM_YOU_SOLD_STOP_ENTRY = new MLString("TICKET_CONFIRM_YOU_SOLD_STOP_ENTRY", "en_GB", "You placed a Stop Entry order to Sell");
    public final MLString TICKET_MODIFY_BOUGHT_AT = new MLString("TICKET_MODIFY_BOUGHT_AT", "en_GB", "Bought at");
    public final MLString TICKET_MODIFY_SOLD_AT = new MLString("TICKET_MODIFY_SOLD_AT", "en_GB", "Sold at");
    public final MLString TICKET_MODIFY_TIME = new MLString("TICKET_MODIFY_TIME", "en_GB", "Time:");
    public final MLString TICKET_PRICE_LIMIT_PRICE = new MLString("TICKET_PRICE_LIMIT_PRICE", "en_GB", "Limit");
    /**
     * TICKET_AMOUNT and TICKET_QUANTITY_AMOUNT both read "Amount". TICKET_CONFIRM_UNITS,
     * TICKET_QUANTITY_UNITS and TIERED_MARGIN_HEADER_UNITS all read "Units". Separate keys let
     * each screen's wording be translated on its own, so matching English text is not a reason to
     * merge them.
     */
    public final MLString TICKET_QUANTITY_AMOUNT = new MLString("TICKET_QUANTITY_AMOUNT", "en_GB", "Amount");
    public final MLString TICKET_QUANTITY_UNITS = new MLString("TICKET_QUANTITY_UNITS", "en_GB", "Units");
    public final MLString TICKET_REGULAR = new MLString("TICKET_REGULAR", "en_GB", "Regular");
    public final MLString TIERED_MARGIN_HEADER = new MLString("TIERED_MARGIN_HEADER", "en_GB", "Margin Tiers");
    public final MLString TIERED_MARGIN_HEADER_RATE = new MLString("TIERED_MARGIN_HEADER_RATE", "en_GB", "Rate");
    public final MLString TIERED_MARGIN_HEADER_STAKE = new MLString("TIERED_MARGIN_HEADER_STAKE", "en_GB", "Stake");
    public final MLString TIERED_MARGIN_HEADER_TIER = new MLString("TIERED_MARGIN_HEADER_TIER", "en_GB", "Tier");
    public final MLString TIERED_MARGIN_HEADER_UNITS = new MLString("TIERED_MARGIN_HEADER_UNITS", "en_GB", "Units");
    public final MLString TIERED_MARGIN_INFO_TEXT = new MLString("TIERED_MARGIN_INFO_TEXT", "en_GB", "The Margin Rate(s) applicable depend on the size of your Position. Only the portion of your Position that falls within each Tier is subject to the Margin Rate applicable for that Tier.");
    /**
     * The ">" symbol is an entry so a locale can replace it, for example with a word or a
     * differently placed sign.
     */
    public final MLString TIERED_MARGIN_LABEL_GREATER_THAN = new MLString("TIERED_MARGIN_LABEL_GREATER_THAN", "en_GB", ">");
    public final MLString TIERED_MARGIN_LABEL_INITIAL = new MLString("TIERED_MARGIN_LABEL_INITIAL", "en_GB", "Initial");
    public final MLString TIERED_MARGIN_LABEL_OVER = new MLString("TIERED_MARGIN_LABEL_OVER", "en_GB", "Over");
    public final MLString TIMECODE_1D = new MLString("TIMECODE_1D", "en_GB", "1d");
    /**
     * The key says "1MTH" while the others say "3M" and "6M". All three show a lowercase "m"
     * meaning months, which is why "1m" here is one month and not one minute.
     */
    public final MLString TIMECODE_1MTH = new MLString("TIMECODE_1MTH", "en_GB", "1m");
    public final MLString TIMECODE_1W = new MLString("TIMECODE_1W", "en_GB", "1w");
    public final MLString TIMECODE_1Y = new MLString("TIMECODE_1Y", "en_GB", "1y");
    public final MLString TIMECODE_3M = new MLString("TIMECODE_3M", "en_GB", "3m");
    public final MLString TIMECODE_6M = new MLString("TIMECODE_6M", "en_GB", "6m");
    public final MLString TIMECODE_LIVE = new MLString("TIMECODE_LIVE", "en_GB", "LIVE");
    public final MLString TIMEUNIT_D = new MLString("TIMEUNIT_D", "en_GB", "d");
    /**
     * The singular and the plural of "day" are separate entries. Each language can then supply its
     * own plural form rather than having a suffix added to the singular.
     */
    public final MLString TIMEUNIT_D_LONG = new MLString("TIMEUNIT_D_LONG", "en_GB", "day");
    public final MLString TIMEUNIT_D_LONG_PLURAL = new MLString("TIMEUNIT_D_LONG_PLURAL", "en_GB", "days");
    public final MLString TIMEUNIT_M_LONG = new MLString("TIMEUNIT_M_LONG", "en_GB", "month");
    public final MLString TIMEUNIT_W = new MLString("TIMEUNIT_W", "en_GB", "w");
    public final MLString TIMEUNIT_W_LONG = new MLString("TIMEUNIT_W_LONG", "en_GB", "week");
}
