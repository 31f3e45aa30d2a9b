package com.bralatro.android.model;

import com.bralatro.android.base.MLString;

/**
 * Every field is a final instance field holding a key, the "en_GB" locale and the default English
 * text. Each new BaseStringLiterals builds its own set of MLString objects. The first argument is
 * the key, and in most fields it repeats the field name exactly.
 */
public class BaseStringLiterals {
    public final MLString PRODUCTSv2_TREASURIES_REGION = new MLString("PRODUCTSv2_TREASURIES_REGION", "en_GB", "BY REGION");

    public final MLString PRODUCTSv2_TREASURIES_CATEGORY_POPULAR = new MLString("PRODUCTSv2_TREASURIES_CATEGORY_POPULAR", "en_GB", "Popular Treasuries");

    public final MLString PRODUCTSv2_TREASURIES_CATEGORY_ALL = new MLString("PRODUCTSv2_TREASURIES_CATEGORY_ALL", "en_GB", "All Treasuries");

    public final MLString PRODUCTSv2_TREASURIES_CATEGORY_CASH = new MLString("PRODUCTSv2_TREASURIES_CATEGORY_CASH", "en_GB", "Cash Treasuries");

    public final MLString PRODUCTSv2_TREASURIES_CATEGORY_FORWARDS = new MLString("PRODUCTSv2_TREASURIES_CATEGORY_FORWARDS", "en_GB", "Forward Treasuries");

    public final MLString PRODUCTSv2_CRYPTOS_CTA_SEARCH = new MLString("PRODUCTSv2_CRYPTOS_CTA_SEARCH", "en_GB", "Search within crypto currencies");

    public final MLString PRODUCTSv2_CRYPTOS_BYCATEGORY = new MLString("PRODUCTSv2_CRYPTOS_BYCATEGORY", "en_GB", "BY CATEGORY");

    /**
     * The default matches PRODUCTSv2_TREASURIES_REGION. Each section keeps its own key, so it can
     * be reworded on its own.
     */
    public final MLString PRODUCTSv2_CRYPTOS_REGION = new MLString("PRODUCTSv2_CRYPTOS_REGION", "en_GB", "BY REGION");

    public final MLString PRODUCTSv2_CRYPTOS_CATEGORY_POPULAR = new MLString("PRODUCTSv2_CRYPTOS_CATEGORY_POPULAR", "en_GB", "Popular cryptos");

    public final MLString PRODUCTSv2_CRYPTOS_CATEGORY_ALL = new MLString("PRODUCTSv2_CRYPTOS_CATEGORY_ALL", "en_GB", "All cryptos");

    public final MLString PRODUCTSv2_ACTIONS_SORT_MOST_RELEVANT = new MLString("PRODUCTSv2_ACTIONS_SORT_MOST_RELEVANT", "en_GB", "Sort by most relevant");

    public final MLString PRODUCTSv2_ACTIONS_SORT_NAME_A_Z = new MLString("PRODUCTSv2_ACTIONS_SORT_NAME_A_Z", "en_GB", "A to Z");

    public final MLString PRODUCTSv2_ACTIONS_SORT_NAME_Z_A = new MLString("PRODUCTSv2_ACTIONS_SORT_NAME_Z_A", "en_GB", "Z to A");

    public final MLString PRODUCTSv2_ACTIONS_SORT_PERFORMERS_BEST = new MLString("PRODUCTSv2_ACTIONS_SORT_PERFORMERS_BEST", "en_GB", "Best Performers");

    public final MLString PRODUCTSv2_ACTIONS_SORT_PERFORMERS_WORST = new MLString("PRODUCTSv2_ACTIONS_SORT_PERFORMERS_WORST", "en_GB", "Worst Performers");

    public final MLString PRODUCTSv2_ACTIONS_PRODUCT_CELL_EXPAND_ALL = new MLString("PRODUCTSv2_ACTIONS_PRODUCT_CELL_EXPAND_ALL", "en_GB", "Expand All");

    public final MLString PRODUCTSv2_WATCHLIST_MSG_EMPTY_BODY = new MLString("PRODUCTSv2_WATCHLIST_MSG_EMPTY_BODY", "en_GB", "You have no products in the watchlist");

    public final MLString PRODUCTSv2_WATCHLIST_TOAST_REMOVED_SUCCESSFULLY = new MLString("PRODUCTSv2_WATCHLIST_TOAST_REMOVED_SUCCESSFULLY", "en_GB", "Product removed from the watchlist");

    public final MLString PRODUCTSv2_WATCHLIST_TOAST_REMOVED_SUCCESSFULLY_CTA_UNDO = new MLString("PRODUCTSv2_WATCHLIST_TOAST_REMOVED_SUCCESSFULLY_CTA_UNDO", "en_GB", "Undo");

    /**
     * This key uses "PRODUCTSV2" with a capital V, unlike the "PRODUCTSv2" keys around it. Keys
     * are compared as exact strings, so normalising the case would give a different key.
     */
    public final MLString PRODUCTSV2_WATCHLIST_PRODUCTS_CTA_DONE = new MLString("PRODUCTSV2_WATCHLIST_PRODUCTS_CTA_DONE", "en_GB", "Done");

    public final MLString PRODUCTSv2_WATCHLIST_MSG_DELETE_TITLE = new MLString("PRODUCTSv2_WATCHLIST_MSG_DELETE_TITLE", "en_GB", "Delete selected watchlists?");

    public final MLString PRODUCTSv2_WATCHLIST_ERR_SAVE_FAILURE = new MLString("PRODUCTSv2_WATCHLIST_ERR_SAVE_FAILURE", "en_GB", "We couldn't save your watchlist but we'll keep on trying");

    public final MLString PRODUCTSv2_WATCHLISTS_PRODUCTS_CTA_SEARCH = new MLString("PRODUCTSv2_WATCHLISTS_PRODUCTS_CTA_SEARCH", "en_GB", "Search all products");

    /**
     * The "%@" placeholder is not a java.util.Formatter conversion, so passing this text straight
     * to String.format throws UnknownFormatConversionException. Whatever fills it in must replace
     * "%@" itself, and every translation must keep exactly one "%@".
     */
    public final MLString PRODUCTSv2_ACTIONS_SEARCH = new MLString("PRODUCTSv2_ACTIONS_SEARCH", "en_GB", "Search Within %@");

    public final MLString PRODUCTSv2_PRODUCTS_SEARCH_ERR_NO_RESULTS = new MLString("PRODUCTSv2_PRODUCTS_SEARCH_ERR_NO_RESULTS", "en_GB", "There are currently no available products matching your filter criteria.");

    /**
     * This text also holds a single "%@" and needs the same "%@" substitution, not String.format.
     * Translations must keep the placeholder or the inserted value is lost.
     */
    public final MLString PRODUCTSv2_PRODUCTS_SEARCH_ERR_NO_CONNECTIVITY = new MLString("PRODUCTSv2_PRODUCTS_SEARCH_ERR_NO_CONNECTIVITY", "en_GB", "Sorry, we could not connect you to the trading platform. Internet connectivity is required to use this application. For urgent assistance please contact our Customer Management Team on %@.");

    public final MLString PRODUCTSv2_PRODUCTCELL_ERR_CHART_DATA_UNAVAILABLE = new MLString("PRODUCTSv2_PRODUCTCELL_ERR_CHART_DATA_UNAVAILABLE", "en_GB", "No chart data currently available");

    public final MLString PRODUCTSv2_WATCHLIST_ERR_EMPTYNAME = new MLString("PRODUCTSv2_WATCHLIST_ERR_EMPTYNAME", "en_GB", "Please enter a name for the watchlist");

    public final MLString PRODUCTSv2_WATCHLIST_MSG_ERR_EMPTYNAME_TITLE = new MLString("PRODUCTSv2_WATCHLIST_MSG_ERR_EMPTYNAME_TITLE", "en_GB", "Rename Watchlist");

    /**
     * The body repeats the text of PRODUCTSv2_WATCHLIST_ERR_EMPTYNAME, yet the two keys are
     * independent. Keep them in step by hand if both should read the same.
     */
    public final MLString PRODUCTSv2_WATCHLIST_MSG_ERR_EMPTYNAME_BODY = new MLString("PRODUCTSv2_WATCHLIST_MSG_ERR_EMPTYNAME_BODY", "en_GB", "Please enter a name for the watchlist");

    public final MLString PRODUCTSv2_WATCHLIST_MSG_ERR_EMPTYNAME_BTN_OK = new MLString("PRODUCTSv2_WATCHLIST_MSG_ERR_EMPTYNAME_BTN_OK", "en_GB", "OK");

    public final MLString PRODUCTSv2_WATCHLIST_MSG_ERR_EMPTYNAME_BTN_CANCEL = new MLString("PRODUCTSv2_WATCHLIST_MSG_ERR_EMPTYNAME_BTN_CANCEL", "en_GB", "Cancel");

    public final MLString PRODUCTSv2_WATCHLISTS_MSG_ERR_NAME_DUPLICATE_TITLE = new MLString("PRODUCTSv2_WATCHLISTS_MSG_ERR_NAME_DUPLICATE_TITLE", "en_GB", "Rename Watchlist");

    /**
     * The "%@" sits inside literal double quotes, escaped as \" in Java. Translations must keep
     * one "%@" so the duplicate name can still be shown.
     */
    public final MLString PRODUCTSv2_WATCHLISTS_MSG_ERR_NAME_DUPLICATE_BODY = new MLString("PRODUCTSv2_WATCHLISTS_MSG_ERR_NAME_DUPLICATE_BODY", "en_GB", "The watchlist \"%@\" already exists");

    public final MLString PRODUCTSv2_WATCHLISTS_MSG_ERR_NAME_DUPLICATE_BTN_OK = new MLString("PRODUCTSv2_WATCHLISTS_MSG_ERR_NAME_DUPLICATE_BTN_OK", "en_GB", "OK");

    public final MLString PRODUCTSv2_WATCHLISTS_MSG_ERR_NAME_DUPLICATE_BTN_CANCEL = new MLString("PRODUCTSv2_WATCHLISTS_MSG_ERR_NAME_DUPLICATE_BTN_CANCEL", "en_GB", "Cancel");

    public final MLString PRODUCTSv2_PRODUCTCELL_ERR_UNKNOWN = new MLString("PRODUCTSv2_PRODUCTCELL_ERR_UNKNOWN", "en_GB", "Unknown Error");

    public final MLString PRODUCTSv2_WATCHLISTS_EDIT_CTA_COPY = new MLString("PRODUCTSv2_WATCHLISTS_EDIT_CTA_COPY", "en_GB", "Copy to");

    public final MLString PRODUCTSv2_PRODUCT_MSG_COPYTOWATCHLIST_TITLE = new MLString("PRODUCTSv2_PRODUCT_MSG_COPYTOWATCHLIST_TITLE", "en_GB", "Add to watchlist");

    public final MLString PRODUCTSv2_PRODUCT_MSG_COPYTOWATCHLIST_BTN_CREATE = new MLString("PRODUCTSv2_PRODUCT_MSG_COPYTOWATCHLIST_BTN_CREATE", "en_GB", "Create New Watchlist");

    public final MLString PRODUCTSv2_WATCHLIST_TOAST_ADDED_SUCCESSFULLY = new MLString("PRODUCTSv2_WATCHLIST_TOAST_ADDED_SUCCESSFULLY", "en_GB", "Product(s) successfully added to watchlist");

    /**
     * Unlike the "Product(s)" wording in the added toast, this text is singular.
     */
    public final MLString PRODUCTSv2_WATCHLIST_TOAST_MAXPRODUCTS = new MLString("PRODUCTSv2_WATCHLIST_TOAST_MAXPRODUCTS", "en_GB", "The product could not be added to this watchlist. This watchlist already contains the maximum number of products allowed.");

    public final MLString PRODUCTSv2_WATCHLIST_MSG_NOTAVAILABLE_TITLE = new MLString("PRODUCTSv2_WATCHLIST_MSG_NOTAVAILABLE_TITLE", "en_GB", "Add to watchlist:");

    /**
     * The text ends in a newline. Its layout changes if the newline is dropped or if the text is
     * trimmed.
     */
    public final MLString PRODUCTSv2_WATCHLIST_MSG_NOTAVAILABLE_BODY = new MLString("PRODUCTSv2_WATCHLIST_MSG_NOTAVAILABLE_BODY", "en_GB", "There is currently no available watchlist to add this product to\n");

    public final MLString PRODUCTSv2_WATCHLIST_MSG_NOTAVAILABLE_BTN_CREATE = new MLString("PRODUCTSv2_WATCHLIST_MSG_NOTAVAILABLE_BTN_CREATE", "en_GB", "Create New Watchlist");

    //====== APPINTROv2 ======//
    public final MLString _HMMMM_APPINTROv2_LOGIN_BTN = new MLString("APPINTROv2_LOGIN_BTN", "en_GB", "Log in");

    public final MLString _HMMMM_APPINTROv2_LOGIN_CTA = new MLString("APPINTROv2_LOGIN_CTA", "en_GB", "Already registered?");

    /**
     * The hyphen in "award‑winning" is not the ASCII one. Retyping it changes the stored text.
     */
    public final MLString _HMMMM_APPINTROv2_P1_HEADER = new MLString("APPINTROv2_P1_HEADER", "en_GB", "Trade with an award‑winning provider");

    public final MLString _HMMMM_APPINTROv2_P2_HEADER = new MLString("APPINTROv2_P2_HEADER", "en_GB", "Thousands of instruments at your fingertips");

    public final MLString _HMMMM_APPINTROv2_P3_HEADER = new MLString("APPINTROv2_P3_HEADER", "en_GB", "Experience our app with a demo account first");

    public final MLString _HMMMM_APPINTROv2_SIGNUP_BTN_DEMO = new MLString("APPINTROv2_SIGNUP_BTN_DEMO", "en_GB", "Demo");

    public final MLString _HMMMM_APPINTROv2_SIGNUP_BTN_LIVE = new MLString("APPINTROv2_SIGNUP_BTN_LIVE", "en_GB", "Live account");

    public final MLString _HMMMM_APPINTROv2_SIGNUP_CTA = new MLString("APPINTROv2_SIGNUP_CTA", "en_GB", "Not yet registered? Open your account now");

    public final MLString _HMMMM_APPINTROv2_SIGNUP_RISKWARNING = new MLString("APPINTROv2_SIGNUP_RISKWARNING", "en_GB", "All trading involves risk");

    //====== LOGINv3 ======//
    public final MLString _HMMMM_LOGINv3_FOOTER_LNK_CONTACT = new MLString("LOGINv3_FOOTER_LNK_CONTACT", "en_GB", "Contact");

    public final MLString _HMMMM_LOGINv3_FOOTER_LNK_LEGAL = new MLString("LOGINv3_FOOTER_LNK_LEGAL", "en_GB", "Legal");

    public final MLString _HMMMM_LOGINv3_FORGOTPWD_BTN_SUBMIT = new MLString("LOGINv3_FORGOTPWD_BTN_SUBMIT", "en_GB", "Reset password");

    public final MLString _HMMMM_LOGINv3_FORGOTPWD_CTA_EMAIL = new MLString("LOGINv3_FORGOTPWD_CTA_EMAIL", "en_GB", "Enter your email");

    public final MLString _HMMMM_LOGINv3_FORGOTPWD_CTA_EMAIL_TOOLTIP = new MLString("LOGINv3_FORGOTPWD_CTA_EMAIL_TOOLTIP", "en_GB", "Please confirm your registered email address and you will be sent a link with details on how to reset your password.");

    public final MLString _HMMMM_LOGINv3_FORGOTPWD_LNK_TOLOGIN = new MLString("LOGINv3_FORGOTPWD_LNK_TOLOGIN", "en_GB", "Back to Login");

    public final MLString _HMMMM_LOGINv3_HTMLVIEW_TITLE_CONTACT = new MLString("LOGINv3_HTMLVIEW_TITLE_CONTACT", "en_GB", "Contact");

    public final MLString _HMMMM_LOGINv3_HTMLVIEW_TITLE_LEGAL = new MLString("LOGINv3_HTMLVIEW_TITLE_LEGAL", "en_GB", "Legal");

    public final MLString _HMMMM_LOGINv3_SIGNIN_BTN_SUBMIT = new MLString("LOGINv3_SIGNIN_BTN_SUBMIT", "en_GB", "Log In");

    public final MLString _HMMMM_LOGINv3_SIGNIN_CTA_EMAIL = new MLString("LOGINv3_SIGNIN_CTA_EMAIL", "en_GB", "Email");

    public final MLString _HMMMM_LOGINv3_SIGNIN_CTA_PASSWORD = new MLString("LOGINv3_SIGNIN_CTA_PASSWORD", "en_GB", "Password");

    public final MLString _HMMMM_LOGINv3_SIGNIN_CTA_USERNAME = new MLString("LOGINv3_SIGNIN_CTA_USERNAME", "en_GB", "Username");

    public final MLString _HMMMM_LOGINv3_SIGNIN_LNK_FORGOTPWD = new MLString("LOGINv3_SIGNIN_LNK_FORGOTPWD", "en_GB", "Forgot password?");

    public final MLString _HMMMM_LOGINv3_SIGNIN_LNK_SIGNUP = new MLString("LOGINv3_SIGNIN_LNK_SIGNUP", "en_GB", "Sign up");

    public final MLString _HMMMM_LOGINv3_SIGNIN_SIGNUP_CTA = new MLString("LOGINv3_SIGNIN_SIGNUP_CTA", "en_GB", "Not yet registered?");

    public final MLString _HMMMM_LOGINv3_SIGNIN_TITLE_USERNAME = new MLString("LOGINv3_SIGNIN_TITLE_USERNAME", "en_GB", "Enter your username");

    //====== Account Details ======//
    public final MLString ACCOUNT_DETAILS_WHT = new MLString("ACCOUNT_DETAILS_WHT", "en_GB", "Withholding Tax");

    public final MLString ACCOUNT_DETAILS_WHT_RATE = new MLString("ACCOUNT_DETAILS_WHT_RATE", "en_GB", "Withholding Tax Rate");

    public final MLString ACCOUNT_DETAILS_WHT_PAID = new MLString("ACCOUNT_DETAILS_WHT_PAID", "en_GB", "Withholding Tax Paid");

    public final MLString ACCOUNT_DETAILS_WHT_RATE_CGT = new MLString("ACCOUNT_DETAILS_WHT_RATE_CGT", "en_GB", "Capital Gains Tax");

    public final MLString ACCOUNT_DETAILS_WHT_RATE_SOL = new MLString("ACCOUNT_DETAILS_WHT_RATE_SOL", "en_GB", "Solidarity Surcharge");

    public final MLString ACCOUNT_DETAILS_WHT_RATE_CHR = new MLString("ACCOUNT_DETAILS_WHT_RATE_CHR", "en_GB", "Church Tax");

    public final MLString ACCOUNT_INFO_UNREALISED_PNL_TOTALPNL = new MLString("ACCOUNT_INFO_UNREALISED_PNL_TOTALPNL", "en_GB", "Total P&L");

    public final MLString ACCOUNT_INFO_UNREALISED_PNL_WHTRESERVED = new MLString("ACCOUNT_INFO_UNREALISED_PNL_WHTRESERVED", "en_GB", "Reserved for Withholding Tax");

    /**
     * This repeats the text of ACCOUNT_INFO_UNREALISED_PNL_WHTRESERVED under another key. They are
     * separate objects, so editing one default leaves the other unchanged.
     */
    public final MLString ACCOUNT_DETAILS_WHT_RESERVED = new MLString("ACCOUNT_DETAILS_WHT_RESERVED", "en_GB", "Reserved for Withholding Tax");

    public final MLString ACCOUNT_DETAILS_WHT_RESERVED_TOOLTIP = new MLString("ACCOUNT_DETAILS_WHT_RESERVED_TOOLTIP", "en_GB", "Net potential tax liability for all open trades currently");

    public final MLString ACCOUNT_DETAILS_WHT_CAPITALGAIN = new MLString("ACCOUNT_DETAILS_WHT_CAPITALGAIN", "en_GB", "Capital Gain [YTD]");

    /**
     * The tooltip ends in "e.g;" and leads into the row labels that follow (ROW_TPL to ROW_CG).
     * Changing this sentence without those labels can make them read out of step. The apostrophe
     * in "it’s" is a typographic one, not ASCII.
     */
    public final MLString ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP = new MLString("ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP", "en_GB", "Capital Gain is defined as the Total P&L of a trade, inclusive of any turnover accrued through it’s lifetime, e.g;");

    public final MLString ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TPL = new MLString("ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TPL", "en_GB", "TOTAL P&L");

    public final MLString ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_THC = new MLString("ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_THC", "en_GB", "Total Holding Costs");

    public final MLString ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TCM = new MLString("ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TCM", "en_GB", "Total Commission");

    public final MLString ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TDV = new MLString("ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TDV", "en_GB", "Total Dividends");

    public final MLString ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TGP = new MLString("ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_TGP", "en_GB", "Total GSLO Premium");

    public final MLString ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_CG = new MLString("ACCOUNT_DETAILS_WHT_CAPITALGAIN_TOOLTIP_ROW_CG", "en_GB", "CAPITAL GAIN");

    public final MLString ACCOUNT_INFO_WHT_ALLOWANCE = new MLString("ACCOUNT_INFO_WHT_ALLOWANCE", "en_GB", "Capital Gain Allowance");

    public final MLString ACCOUNT_INFO_WHT_ALLOWANCE_AVAIL = new MLString("ACCOUNT_INFO_WHT_ALLOWANCE_AVAIL", "en_GB", "Unused Allowance:");

    public final MLString ACCOUNT_DETAILS_WHT_TAXABLEGAIN = new MLString("ACCOUNT_DETAILS_WHT_TAXABLEGAIN", "en_GB", "Taxable Gain [YTD]");

    public final MLString ACCOUNT_DETAILS_WHT_TAXABLEGAIN_TOOLTIP = new MLString("ACCOUNT_DETAILS_WHT_TAXABLEGAIN_TOOLTIP", "en_GB", "Net taxable Capital Gain for the current year, taking into account any applicable Capital Losses and tax free allowance.");

    //====== KID ======//
    public final MLString KID_ERROR_MSG_DOWNLOAD_FAILURE = new MLString("KID_ERROR_MSG_DOWNLOAD_FAILURE", "en_GB", "kid_error_msg_download_failure");

    public final MLString KID_ERROR_MSG_ACTION_OK = new MLString("KID_ERROR_MSG_ACTION_OK", "en_GB", "kid_error_msg_action_ok");
}
