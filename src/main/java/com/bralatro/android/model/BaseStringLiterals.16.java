package com.bralatro.android.model;

import com.bralatro.android.base.MLString;

/**
 * Localised UI string constants. Each MLString field pairs a key with its en_GB text.
 */
public class BaseStringLiterals {
	/**
	 * These are final instance fields, not static ones, so every BaseStringLiterals instance
	 * builds its own set of MLString objects. The first constructor argument is the key, the
	 * second the locale, and the third the en_GB text for that key.
	 */
	public final MLString TIMEUNIT_W_LONG_PLURAL = new MLString("TIMEUNIT_W_LONG_PLURAL", "en_GB", "weeks");
	/**
	 * The X unit's long form is the word "Maximum" rather than a count-based unit, so it takes no
	 * plural.
	 */
	public final MLString TIMEUNIT_X_LONG = new MLString("TIMEUNIT_X_LONG", "en_GB", "Maximum");
	public final MLString TITLE_ACCOUNT = new MLString("TITLE_ACCOUNT", "en_GB", "Account");
	public final MLString TOOLTIP_AUTOROLL = new MLString("TOOLTIP_AUTOROLL", "en_GB", "Auto Roll-Over");
	public final MLString TOOLTIP_CASH_SETTLE = new MLString("TOOLTIP_CASH_SETTLE", "en_GB", "Cash Settlement");
	public final MLString TOOLTIP_TRIGGER_ON_BUY = new MLString("TOOLTIP_TRIGGER_ON_BUY", "en_GB", "Trigger on BUY price");
	public final MLString TOOLTIP_TRIGGER_ON_MID = new MLString("TOOLTIP_TRIGGER_ON_MID", "en_GB", "Trigger on MID price");
	public final MLString TOOLTIP_TRIGGER_ON_SELL = new MLString("TOOLTIP_TRIGGER_ON_SELL", "en_GB", "Trigger on SELL price");
	public final MLString TRADING_HOURS_MARKET_CLOSED = new MLString("TRADING_HOURS_MARKET_CLOSED", "en_GB", "Closed");
	/**
	 * The value is a single-character marker, unlike the other entries, which hold words or
	 * sentences.
	 */
	public final MLString TRAILING_STOP_SYMBOL = new MLString("TRAILING_STOP_SYMBOL", "en_GB", "T");
	public final MLString TUESDAY_SHORT = new MLString("TUESDAY_SHORT", "en_GB", "Tue");
	public final MLString TWITTER_FEED_NAME = new MLString("TWITTER_FEED_NAME", "en_GB", "Northwind Twitter Round Up");
	public final MLString TWITTER_FEED_NAME_2 = new MLString("TWITTER_FEED_NAME_2", "en_GB", "Northwind Analysts");
	public final MLString TWITTER_FEED_NAME_3 = new MLString("TWITTER_FEED_NAME_3", "en_GB", "Northwind Trading UK");
	public final MLString TYPE_LBL = new MLString("TYPE_LBL", "en_GB", "Type");
	/**
	 * Lower-case "units" is the full-word form. UNITS_SMALL and UNIT_SMALL are the abbreviated
	 * forms.
	 */
	public final MLString UNITS = new MLString("UNITS", "en_GB", "units");
	/**
	 * Plural short form. UNIT_SMALL below is the singular. Choosing between them by count is left
	 * to the code that reads them.
	 */
	public final MLString UNITS_SMALL = new MLString("UNITS_SMALL", "en_GB", "Uts");
	public final MLString UNIT_SMALL = new MLString("UNIT_SMALL", "en_GB", "Ut");
	public final MLString WATCHLISTS = new MLString("WATCHLISTS", "en_GB", "Watchlists");
	/**
	 * The add action reads "New" here, while WATCHLIST_CREATE uses "Add" under its own key. Each
	 * key keeps its own text.
	 */
	public final MLString WATCHLISTS_ACTION_ADD = new MLString("WATCHLISTS_ACTION_ADD", "en_GB", "New");
	public final MLString WATCHLISTS_ACTION_EDIT = new MLString("WATCHLISTS_ACTION_EDIT", "en_GB", "Edit");
	/**
	 * The key string differs in spelling from the usual word order of the field's other keys. It
	 * must stay exactly as written, because the key, not the field name, is what this entry is
	 * keyed on.
	 */
	public final MLString WATCHLISTS_ALERT_EMTPY = new MLString("WATCHLISTS_ALERT_EMTPY", "en_GB", "This watchlist does not yet contain any items. You can search for products and add them to your watchlists from the Library.");
	public final MLString WATCHLISTS_BAR_TITLE_CHOOSE_WATCHLIST = new MLString("WATCHLISTS_BAR_TITLE_CHOOSE_WATCHLIST", "en_GB", "Choose a Watchlist for these items:");
	public final MLString WATCHLISTS_NAME_ALREADY_EXIST_ALERT = new MLString("WATCHLISTS_NAME_ALREADY_EXIST_ALERT", "en_GB", "Sorry, a watchlist with this name already exists.");
	public final MLString WATCHLISTS_NAME_EMPTY = new MLString("WATCHLISTS_NAME_EMPTY", "en_GB", "Please enter a watchlist name.");
	/**
	 * The trailing space after the final full stop is part of the value. Trimming it changes the
	 * stored text.
	 */
	public final MLString WATCHLISTS_NO_ITEMS = new MLString("WATCHLISTS_NO_ITEMS", "en_GB", "You currently have no Watchlists set-up for this account. ");
	public final MLString WATCHLISTS_RENAME_BUTTON = new MLString("WATCHLISTS_RENAME_BUTTON", "en_GB", "Rename");
	public final MLString WATCHLISTS_WIDGET_CREATE_BUTTON = new MLString("WATCHLISTS_WIDGET_CREATE_BUTTON", "en_GB", "Create New Watchlist");
	/**
	 * This has the same en_GB text as WATCHLISTS_ACTION_EDIT but a distinct key. The two can carry
	 * different translations, so they must not be merged just because the English matches.
	 */
	public final MLString WATCHLIST_ACTION_EDIT = new MLString("WATCHLIST_ACTION_EDIT", "en_GB", "Edit");
	public final MLString WATCHLIST_CREATE = new MLString("WATCHLIST_CREATE", "en_GB", "Add");
	public final MLString WATCHLIST_PRODUCTS_ADDED_SUCCESSFULLY = new MLString("WATCHLIST_PRODUCTS_ADDED_SUCCESSFULLY", "en_GB", "Product(s) successfully added to watchlist");
	public final MLString WEDNESDAY_SHORT = new MLString("WEDNESDAY_SHORT", "en_GB", "Wed");
	public final MLString YES = new MLString("YES", "en_GB", "Yes");
	/**
	 * From here on the field name carries a leading _HMMMM_ that the key string does not. Code
	 * refers to the field, but the key is the first argument as written. Renaming a field leaves
	 * the key alone. Editing the key string changes what the entry is keyed on.
	 */
	public final MLString _HMMMM_LOGINv2_2FA_BTN_RESEND_SMS = new MLString("LOGINv2_2FA_BTN_RESEND_SMS", "en_GB", "Resend SMS Message");
	public final MLString _HMMMM_LOGINv2_2FA_BTN_VERIFY = new MLString("LOGINv2_2FA_BTN_VERIFY", "en_GB", "Verify");
	public final MLString _HMMMM_LOGINv2_2FA_CTA_VERIFICATION_CODE = new MLString("LOGINv2_2FA_CTA_VERIFICATION_CODE", "en_GB", "Verification Code");
	public final MLString _HMMMM_LOGINv2_2FA_LNK_CHANGE_METHOD = new MLString("LOGINv2_2FA_LNK_CHANGE_METHOD", "en_GB", "Problems with your code?");
	public final MLString _HMMMM_LOGINv2_2FA_MSG_APP = new MLString("LOGINv2_2FA_MSG_APP", "en_GB", "Use your mobile authentication app to generate a verification code.");
	public final MLString _HMMMM_LOGINv2_2FA_MSG_CMT = new MLString("LOGINv2_2FA_MSG_CMT", "en_GB", "Call our Client Management Team on +44 (0) 20 7946 0000 to request a verification code.");
	/**
	 * The %@ token is part of the text. java.util.Formatter rejects %@ with
	 * UnknownFormatConversionException, so String.format cannot fill this value. Whatever fills it
	 * has to replace the literal token.
	 */
	public final MLString _HMMMM_LOGINv2_2FA_MSG_SMS = new MLString("LOGINv2_2FA_MSG_SMS", "en_GB", "Send a verification code by SMS to your registered phone: %@");
	/**
	 * This uses the same %@ token as the SMS message above, with the same rule: replace it
	 * literally rather than passing the text through String.format.
	 */
	public final MLString _HMMMM_LOGINv2_2FA_MSG_SMS_RESENT = new MLString("LOGINv2_2FA_MSG_SMS_RESENT", "en_GB", "The SMS message has been resent to %@.");
	public final MLString _HMMMM_LOGINv2_2FA_SUBTITLE_CHANGE_METHOD = new MLString("LOGINv2_2FA_SUBTITLE_CHANGE_METHOD", "en_GB", "Try one of these verification methods..");
	public final MLString _HMMMM_LOGINv2_2FA_TITLE = new MLString("LOGINv2_2FA_TITLE", "en_GB", "2-Step Verification");
	public final MLString _HMMMM_LOGINv2_DEMOACCT_SIGNUP_BTN_LIVE = new MLString("LOGINv2_DEMOACCT_SIGNUP_BTN_LIVE", "en_GB", "Open a live account");
	public final MLString _HMMMM_LOGINv2_DEMOACCT_SIGNUP_CTA = new MLString("LOGINv2_DEMOACCT_SIGNUP_CTA", "en_GB", "Ready to trade for real?");
	/**
	 * This Cancel key is distinct from the marketing-consent Cancel below, so each dialog's button
	 * text can be translated separately.
	 */
	public final MLString _HMMMM_LOGINv2_DIALOG_BTN_CANCEL = new MLString("LOGINv2_DIALOG_BTN_CANCEL", "en_GB", "Cancel");
	public final MLString _HMMMM_LOGINv2_DIALOG_BTN_OK = new MLString("LOGINv2_DIALOG_BTN_OK", "en_GB", "OK");
	public final MLString _HMMMM_LOGINv2_DIALOG_MARKETING_CONSENT_BTN_AGREE = new MLString("LOGINv2_DIALOG_MARKETING_CONSENT_BTN_AGREE", "en_GB", "I Agree");
	public final MLString _HMMMM_LOGINv2_DIALOG_MARKETING_CONSENT_BTN_CANCEL = new MLString("LOGINv2_DIALOG_MARKETING_CONSENT_BTN_CANCEL", "en_GB", "Cancel");
	public final MLString _HMMMM_LOGINv2_DIALOG_MARKETING_CONSENT_MSG = new MLString("LOGINv2_DIALOG_MARKETING_CONSENT_MSG", "en_GB", "By creating a demo account, you agree that Northwind Trading can contact you in connection with your account or for marketing purposes.");
	public final MLString _HMMMM_LOGINv2_FOOTER_LNK_CONTACT = new MLString("LOGINv2_FOOTER_LNK_CONTACT", "en_GB", "Contact");
	public final MLString _HMMMM_LOGINv2_FOOTER_LNK_LEGAL = new MLString("LOGINv2_FOOTER_LNK_LEGAL", "en_GB", "Legal");
	/**
	 * "Submit" appears under three keys: forgot-password, sign-in and terms acceptance. Each
	 * screen's button can diverge without touching the others.
	 */
	public final MLString _HMMMM_LOGINv2_FORGOTPWD_BTN_SUBMIT = new MLString("LOGINv2_FORGOTPWD_BTN_SUBMIT", "en_GB", "Submit");
	public final MLString _HMMMM_LOGINv2_FORGOTPWD_CTA_EMAIL = new MLString("LOGINv2_FORGOTPWD_CTA_EMAIL", "en_GB", "Enter your email");
	public final MLString _HMMMM_LOGINv2_FORGOTPWD_CTA_EMAIL_TOOLTIP = new MLString("LOGINv2_FORGOTPWD_CTA_EMAIL_TOOLTIP", "en_GB", "Please confirm your registered email address and you will be sent a link with details on how to reset your password.");
	public final MLString _HMMMM_LOGINv2_FORGOTPWD_DIALOG_SUCCESS_BODY = new MLString("LOGINv2_FORGOTPWD_DIALOG_SUCCESS_BODY", "en_GB", "You will shortly receive an email containing instructions to help you reset your password.");
	public final MLString _HMMMM_LOGINv2_FORGOTPWD_LNK_TOLOGIN = new MLString("LOGINv2_FORGOTPWD_LNK_TOLOGIN", "en_GB", "Back to login");
	public final MLString _HMMMM_LOGINv2_FORGOTPWD_TITLE = new MLString("LOGINv2_FORGOTPWD_TITLE", "en_GB", "Reset Password");
	public final MLString _HMMMM_LOGINv2_HEADER_BTN_TEXTLOGIN = new MLString("LOGINv2_HEADER_BTN_TEXTLOGIN", "en_GB", "Text Login");
	public final MLString _HMMMM_LOGINv2_HTMLVIEW_TITLE_CONTACT = new MLString("LOGINv2_HTMLVIEW_TITLE_CONTACT", "en_GB", "Contact");
	public final MLString _HMMMM_LOGINv2_HTMLVIEW_TITLE_LEGAL = new MLString("LOGINv2_HTMLVIEW_TITLE_LEGAL", "en_GB", "Legal");
	public final MLString _HMMMM_LOGINv2_LEGALS_RISKWARNING_CMC_CFD = new MLString("LOGINv2_LEGALS_RISKWARNING_CMC_CFD", "en_GB", "Investing in derivatives products carries significant risks and is not suitable for all investors. You could lose substantially more than your deposits. You do not own, or have any interest in, the underlying assets. We recommend that you seek independent advice and ensure you fully understand the risks involved before trading.");
	/**
	 * This short sentence is a separate key from the full CFD warning above. Either can be shown
	 * on its own, and the full warning does not contain this sentence.
	 */
	public final MLString _HMMMM_LOGINv2_LEGALS_RISKWARNING_CMC_CFD_START = new MLString("LOGINv2_LEGALS_RISKWARNING_CMC_CFD_START", "en_GB", "Your capital is at risk.");
	public final MLString _HMMMM_LOGINv2_LEGALS_RISKWARNING_CMC_KO = new MLString("LOGINv2_LEGALS_RISKWARNING_CMC_KO", "en_GB", "When trading CFD Knock-Outs you risk losing the capital deposited with us in order to open the trade should the markets move against you, in addition to any applicable trading costs. Invest only what you can afford to lose.");
	public final MLString _HMMMM_LOGINv2_LEGALS_RISKWARNING_CMC_SB = new MLString("LOGINv2_LEGALS_RISKWARNING_CMC_SB", "en_GB", "Spread bets, Digital 100s and Countdowns carry a level of risk to your capital. Spread betting is a leveraged product and losses can exceed your deposits. Invest only what you can afford to lose. Ensure you understand the risks.");
	/**
	 * The double spaces between sentences are part of the value. Normalising them changes the
	 * stored text.
	 */
	public final MLString _HMMMM_LOGINv2_LEGALS_RISKWARNING_PARTNERS_CFD = new MLString("LOGINv2_LEGALS_RISKWARNING_PARTNERS_CFD", "en_GB", "Contracts for Difference (CFDs) are leveraged products.  Losses can exceed your deposits.  CFDs may not be suitable for everyone, so ensure you understand the risks.");
	public final MLString _HMMMM_LOGINv2_LIVEACCT_SIGNUP_BTN_DEMO = new MLString("LOGINv2_LIVEACCT_SIGNUP_BTN_DEMO", "en_GB", "Demo");
	public final MLString _HMMMM_LOGINv2_LIVEACCT_SIGNUP_BTN_LIVE = new MLString("LOGINv2_LIVEACCT_SIGNUP_BTN_LIVE", "en_GB", "Live");
	public final MLString _HMMMM_LOGINv2_LIVEACCT_SIGNUP_CTA = new MLString("LOGINv2_LIVEACCT_SIGNUP_CTA", "en_GB", "Open a new account");
	public final MLString _HMMMM_LOGINv2_SELECTACCT_GROUP_ALTERNATE_APP = new MLString("LOGINv2_SELECTACCT_GROUP_ALTERNATE_APP", "en_GB", "Requires alternate Apps");
	public final MLString _HMMMM_LOGINv2_SELECTACCT_GROUP_CORPORATE = new MLString("LOGINv2_SELECTACCT_GROUP_CORPORATE", "en_GB", "Corporate");
	public final MLString _HMMMM_LOGINv2_SELECTACCT_GROUP_INDIVIDUAL = new MLString("LOGINv2_SELECTACCT_GROUP_INDIVIDUAL", "en_GB", "Individual");
	public final MLString _HMMMM_LOGINv2_SELECTACCT_MSG = new MLString("LOGINv2_SELECTACCT_MSG", "en_GB", "Please select the account you would like to access from the list of available accounts below.");
	/**
	 * The three product labels here are short names, while the LEGALS_RISKWARNING entries carry
	 * the full risk text for the matching product family.
	 */
	public final MLString _HMMMM_LOGINv2_SELECTACCT_PRODUCT_CFD = new MLString("LOGINv2_SELECTACCT_PRODUCT_CFD", "en_GB", "CFD");
	public final MLString _HMMMM_LOGINv2_SELECTACCT_PRODUCT_KO = new MLString("LOGINv2_SELECTACCT_PRODUCT_KO", "en_GB", "Knock-Out");
	public final MLString _HMMMM_LOGINv2_SELECTACCT_PRODUCT_SB = new MLString("LOGINv2_SELECTACCT_PRODUCT_SB", "en_GB", "Spread bet");
	public final MLString _HMMMM_LOGINv2_SELECTACCT_SIGNUP_BTN_LIVE = new MLString("LOGINv2_SELECTACCT_SIGNUP_BTN_LIVE", "en_GB", "Open a live account");
	public final MLString _HMMMM_LOGINv2_SELECTACCT_TITLE = new MLString("LOGINv2_SELECTACCT_TITLE", "en_GB", "Account Selection");
	/**
	 * The four account-type labels sit alongside the INDIVIDUAL and CORPORATE group labels above,
	 * which are separate keys for section headings.
	 */
	public final MLString _HMMMM_LOGINv2_SELECTACCT_TYPE_COMPANY = new MLString("LOGINv2_SELECTACCT_TYPE_COMPANY", "en_GB", "Company");
	public final MLString _HMMMM_LOGINv2_SELECTACCT_TYPE_CONTRA = new MLString("LOGINv2_SELECTACCT_TYPE_CONTRA", "en_GB", "Contra");
	public final MLString _HMMMM_LOGINv2_SELECTACCT_TYPE_JOINT = new MLString("LOGINv2_SELECTACCT_TYPE_JOINT", "en_GB", "Joint");
	public final MLString _HMMMM_LOGINv2_SELECTACCT_TYPE_PARTNERSHIP = new MLString("LOGINv2_SELECTACCT_TYPE_PARTNERSHIP", "en_GB", "Partnership");
	public final MLString _HMMMM_LOGINv2_SELECTLANG_MSG = new MLString("LOGINv2_SELECTLANG_MSG", "en_GB", "Sorry, the current platform language is not supported for your trading account. Please select from the available list below.");
	public final MLString _HMMMM_LOGINv2_SELECTLANG_TITLE = new MLString("LOGINv2_SELECTLANG_TITLE", "en_GB", "Change Language");
	public final MLString _HMMMM_LOGINv2_SIGNIN_BTN_LOGIN = new MLString("LOGINv2_SIGNIN_BTN_LOGIN", "en_GB", "Log In");
	public final MLString _HMMMM_LOGINv2_SIGNIN_BTN_SUBMIT = new MLString("LOGINv2_SIGNIN_BTN_SUBMIT", "en_GB", "Submit");
	public final MLString _HMMMM_LOGINv2_SIGNIN_CTA_EMAIL = new MLString("LOGINv2_SIGNIN_CTA_EMAIL", "en_GB", "Email");
	public final MLString _HMMMM_LOGINv2_SIGNIN_CTA_PASSWORD = new MLString("LOGINv2_SIGNIN_CTA_PASSWORD", "en_GB", "Password");
	public final MLString _HMMMM_LOGINv2_SIGNIN_CTA_USERNAME = new MLString("LOGINv2_SIGNIN_CTA_USERNAME", "en_GB", "Username");
	public final MLString _HMMMM_LOGINv2_SIGNIN_CTA_USERNAME_TOOLTIP = new MLString("LOGINv2_SIGNIN_CTA_USERNAME_TOOLTIP", "en_GB", "In order to access the TradeRoom app, you should already have been assigned a username.");
	public final MLString _HMMMM_LOGINv2_SIGNIN_LNK_FORGOTPWD = new MLString("LOGINv2_SIGNIN_LNK_FORGOTPWD", "en_GB", "Forgot password?");
	public final MLString _HMMMM_LOGINv2_SIGNIN_TITLE_LOGIN = new MLString("LOGINv2_SIGNIN_TITLE_LOGIN", "en_GB", "Log in to your account");
	public final MLString _HMMMM_LOGINv2_SIGNIN_TITLE_USERNAME = new MLString("LOGINv2_SIGNIN_TITLE_USERNAME", "en_GB", "Enter your username");
	public final MLString _HMMMM_LOGINv2_STARTACCT_SIGNUP_BTN_DEMO = new MLString("LOGINv2_STARTACCT_SIGNUP_BTN_DEMO", "en_GB", "Create a Northwind Start account now");
	public final MLString _HMMMM_LOGINv2_STARTACCT_SIGNUP_CTA = new MLString("LOGINv2_STARTACCT_SIGNUP_CTA", "en_GB", "Not yet registered?");
	public final MLString _HMMMM_LOGINv2_TOBSACCEPT_BTN_SUBMIT = new MLString("LOGINv2_TOBSACCEPT_BTN_SUBMIT", "en_GB", "Submit");
	public final MLString _HMMMM_LOGINv2_TOBSACCEPT_CHK_DECLARATION = new MLString("LOGINv2_TOBSACCEPT_CHK_DECLARATION", "en_GB", "By checking this box, I agree to be bound by each of the above declarations.");
	public final MLString _HMMMM_LOGINv2_TOBSACCEPT_TITLE = new MLString("LOGINv2_TOBSACCEPT_TITLE", "en_GB", "Terms and Conditions");
	public final MLString _HMMMM_LOGINv2_UNLOCK = new MLString("LOGINv2_UNLOCK", "en_GB", "Unlock");
	public final MLString _HMMMM_LOGINv2_UNLOCK_CTA_TOUCH_SENSOR = new MLString("LOGINv2_UNLOCK_CTA_TOUCH_SENSOR", "en_GB", "Touch Sensor");
	public final MLString _HMMMM_LOGINv2_UNLOCK_ERR_DECRYPT_FAILED = new MLString("LOGINv2_UNLOCK_ERR_DECRYPT_FAILED", "en_GB", "Failed to decrypt password");
	/**
	 * The \n is a real newline in the value, so the message shows on two lines wherever the view
	 * honours line breaks.
	 */
	public final MLString _HMMMM_LOGINv2_UNLOCK_ERR_FINGERPRINT_UNRECOGNISED = new MLString("LOGINv2_UNLOCK_ERR_FINGERPRINT_UNRECOGNISED", "en_GB", "Fingerprint not recognised.\nPlease try again");
	public final MLString _HMMMM_LOGINv2_UNLOCK_ERR_SWIPE_INCORRECT = new MLString("LOGINv2_UNLOCK_ERR_SWIPE_INCORRECT", "en_GB", "You entered an incorrect swipe code. Please try again.");
	public final MLString _HMMMM_LOGINv2_UNLOCK_MSG_FINGERPRINT = new MLString("LOGINv2_UNLOCK_MSG_FINGERPRINT", "en_GB", "Scan your fingerprint to unlock");
	public final MLString _HMMMM_LOGINv2_UNLOCK_MSG_FINGERPRINT_SUCCESS = new MLString("LOGINv2_UNLOCK_MSG_FINGERPRINT_SUCCESS", "en_GB", "Fingerprint recognised");
	public final MLString _HMMMM_LOGINv2_UNLOCK_MSG_SWIPECODE = new MLString("LOGINv2_UNLOCK_MSG_SWIPECODE", "en_GB", "Enter your swipe code to unlock");
}
