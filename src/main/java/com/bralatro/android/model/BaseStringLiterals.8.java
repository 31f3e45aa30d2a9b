package com.bralatro.android.model;

import com.bralatro.android.base.MLString;

/**
 * Every field is an instance field, so each BaseStringLiterals object builds its own full set of
 * MLString objects. Every entry passes its own field name as the first argument, "en_GB" as the
 * locale and English text last. A field renamed without its first argument no longer matches its
 * key.
 */
public class BaseStringLiterals
{


    /**
     * The header and popover entries for Take Profit have the same English text under different
     * keys, so each can be translated or changed on its own.
     */
    public final MLString HISTORY_HEADER_TAKE_PROFIT =
    new MLString("HISTORY_HEADER_TAKE_PROFIT", "en_GB", "Take Profit");

    /**
     * "Units" also appears under HISTORY_POPOVER_UNITS and, in capitals, under LEVEL2_UNITS. These
     * are separate keys, so changing one leaves the others as they are.
     */
    public final MLString HISTORY_HEADER_UNITS =
    new MLString("HISTORY_HEADER_UNITS", "en_GB", "Units");

    public final MLString HISTORY_HEADER_UNITS_AMOUNT =
    new MLString("HISTORY_HEADER_UNITS_AMOUNT", "en_GB", "Units/Amount");

    /**
     * The text ends in a colon and a space, so a price can be appended directly with no separator
     * of its own.
     */
    public final MLString HISTORY_KO_DETAIL_REF_PRICE =
    new MLString("HISTORY_KO_DETAIL_REF_PRICE", "en_GB", "Ref. Price: ");

    public final MLString HISTORY_POPOVER_AMOUNT =
    new MLString("HISTORY_POPOVER_AMOUNT", "en_GB", "Amount");

    public final MLString HISTORY_POPOVER_BOUNDARY_PRICE =
    new MLString("HISTORY_POPOVER_BOUNDARY_PRICE", "en_GB", "Boundary");

    public final MLString HISTORY_POPOVER_DATE_TIME =
    new MLString("HISTORY_POPOVER_DATE_TIME", "en_GB", "Date/Time");

    public final MLString HISTORY_POPOVER_EVENT_TYPE =
    new MLString("HISTORY_POPOVER_EVENT_TYPE", "en_GB", "Event Type");

    public final MLString HISTORY_POPOVER_EXPIRY =
    new MLString("HISTORY_POPOVER_EXPIRY", "en_GB", "Expiry");

    public final MLString HISTORY_POPOVER_OPEN =
    new MLString("HISTORY_POPOVER_OPEN", "en_GB", "Open");

    public final MLString HISTORY_POPOVER_ORDER_NUM =
    new MLString("HISTORY_POPOVER_ORDER_NUM", "en_GB", "Order#");

    public final MLString HISTORY_POPOVER_PAYOUT_DRAW =
    new MLString("HISTORY_POPOVER_PAYOUT_DRAW", "en_GB", "Draw Payout");

    /**
     * "%@" takes one value placed before the "(+stake)" suffix. A translation must keep exactly
     * one "%@".
     */
    public final MLString HISTORY_POPOVER_PAYOUT_WIN_ADD_STAKE =
    new MLString("HISTORY_POPOVER_PAYOUT_WIN_ADD_STAKE", "en_GB", "%@ (+stake)");

    public final MLString HISTORY_POPOVER_PRICE =
    new MLString("HISTORY_POPOVER_PRICE", "en_GB", "Price");

    public final MLString HISTORY_POPOVER_RELATED_ORDER_NUM =
    new MLString("HISTORY_POPOVER_RELATED_ORDER_NUM", "en_GB", "Related Order#");

    public final MLString HISTORY_POPOVER_SETTLE_PAYOUT =
    new MLString("HISTORY_POPOVER_SETTLE_PAYOUT", "en_GB", "Payout");

    public final MLString HISTORY_POPOVER_SETTLE_PRICE =
    new MLString("HISTORY_POPOVER_SETTLE_PRICE", "en_GB", "Settlement Price");

    public final MLString HISTORY_POPOVER_SETTLE_RESULT =
    new MLString("HISTORY_POPOVER_SETTLE_RESULT", "en_GB", "Result");

    public final MLString HISTORY_POPOVER_SETTLE_RESULT_DRAW =
    new MLString("HISTORY_POPOVER_SETTLE_RESULT_DRAW", "en_GB", "Draw");

    public final MLString HISTORY_POPOVER_SETTLE_RESULT_LOSE =
    new MLString("HISTORY_POPOVER_SETTLE_RESULT_LOSE", "en_GB", "Lose");

    public final MLString HISTORY_POPOVER_SETTLE_RESULT_WIN =
    new MLString("HISTORY_POPOVER_SETTLE_RESULT_WIN", "en_GB", "Win");

    public final MLString HISTORY_POPOVER_SETTLE_TIME =
    new MLString("HISTORY_POPOVER_SETTLE_TIME", "en_GB", "Settlement");

    public final MLString HISTORY_POPOVER_SIZE =
    new MLString("HISTORY_POPOVER_SIZE", "en_GB", "Size");

    public final MLString HISTORY_POPOVER_STAKE =
    new MLString("HISTORY_POPOVER_STAKE", "en_GB", "Stake");

    public final MLString HISTORY_POPOVER_STOP_LOSS =
    new MLString("HISTORY_POPOVER_STOP_LOSS", "en_GB", "Stop Loss");

    public final MLString HISTORY_POPOVER_STRIKE =
    new MLString("HISTORY_POPOVER_STRIKE", "en_GB", "Strike");

    public final MLString HISTORY_POPOVER_TAKE_PROFIT =
    new MLString("HISTORY_POPOVER_TAKE_PROFIT", "en_GB", "Take Profit");

    public final MLString HISTORY_POPOVER_TARGET =
    new MLString("HISTORY_POPOVER_TARGET", "en_GB", "Target");

    public final MLString HISTORY_POPOVER_TRADE_NUM =
    new MLString("HISTORY_POPOVER_TRADE_NUM", "en_GB", "Trade#");

    public final MLString HISTORY_POPOVER_TYPE =
    new MLString("HISTORY_POPOVER_TYPE", "en_GB", "Type");

    public final MLString HISTORY_POPOVER_UNITS =
    new MLString("HISTORY_POPOVER_UNITS", "en_GB", "Units");

    public final MLString HISTORY_POPOVER_VALUE =
    new MLString("HISTORY_POPOVER_VALUE", "en_GB", "Value");

    public final MLString HOLDING_COST_SPLASH_ACCOUNT_SETTINGS =
    new MLString("HOLDING_COST_SPLASH_ACCOUNT_SETTINGS", "en_GB", "Account Settings");

    /**
     * The paragraphs are separated by "\n\n", so the view showing this text has to render embedded
     * newlines for the breaks to appear. The text speaks of the Account Settings choice that
     * HOLDING_COST_SPLASH_ACCOUNT_SETTINGS labels.
     */
    public final MLString HOLDING_COST_SPLASH_BODY =
    new MLString("HOLDING_COST_SPLASH_BODY", "en_GB", "By default, holding costs are paid for by adjusting the strike price of your open position. \n\nThis means that there will be no further draw on your cash balance in relation to the position. \n\nYou may elect, via Account Settings, to have holding costs paid from your cash balance so that the Strike Price remains constant. \n\nIn instances where a debit would bring the account into negative equity (or below a minimum account value), the account will revert to adjusting the Strike Price until additional funds have been made available.");

    public final MLString HOLDING_COST_SPLASH_CLOSE =
    new MLString("HOLDING_COST_SPLASH_CLOSE", "en_GB", "Close");

    public final MLString HOLDING_COST_SPLASH_DO_NOT_SHOW_AGAIN =
    new MLString("HOLDING_COST_SPLASH_DO_NOT_SHOW_AGAIN", "en_GB", "Don't show me again");

    public final MLString HOLDING_COST_SPLASH_TITLE =
    new MLString("HOLDING_COST_SPLASH_TITLE", "en_GB", "Overnight Holding Costs");

    public final MLString INSIGHTS_ALERT_NEWS_TITLE =
    new MLString("INSIGHTS_ALERT_NEWS_TITLE", "en_GB", "Breaking News");

    public final MLString INSIGHTS_ALERT_PRICE_TITLE =
    new MLString("INSIGHTS_ALERT_PRICE_TITLE", "en_GB", "Price Mover");

    public final MLString INSIGHTS_LOADING_INSIGHTS =
    new MLString("INSIGHTS_LOADING_INSIGHTS", "en_GB", "Loading...");

    public final MLString INSIGHTS_NO_INSIGHTS =
    new MLString("INSIGHTS_NO_INSIGHTS", "en_GB", "No Insights found");

    /**
     * The "%@" placeholder comes before the word, so a translation that reorders the sentence must
     * keep exactly one "%@".
     */
    public final MLString ITEMS_SELECTED =
    new MLString("ITEMS_SELECTED", "en_GB", "%@ selected");

    public final MLString LANGUAGE_SELECTOR_TITLE =
    new MLString("LANGUAGE_SELECTOR_TITLE", "en_GB", "Select Language");

    public final MLString LEGAL_DOCS_BODY =
    new MLString("LEGAL_DOCS_BODY", "en_GB", "For your benefit and protection you should take sufficient time to read the important legal documentation and information, particularly our Terms of Business, available on our Website via the following link:");

    public final MLString LEGAL_DOCS_HEADER =
    new MLString("LEGAL_DOCS_HEADER", "en_GB", "Important Documents and Information");

    /**
     * The LEVEL2 column labels for price and quantity are in capitals, while LEVEL2_LEVEL and
     * LEVEL2_TAP_TO_HIDE are not. The case is part of the text and is not applied later.
     */
    public final MLString LEVEL2_BUY_PRICE =
    new MLString("LEVEL2_BUY_PRICE", "en_GB", "BUY PRICE");

    public final MLString LEVEL2_LEVEL =
    new MLString("LEVEL2_LEVEL", "en_GB", "Level");

    public final MLString LEVEL2_SELL_PRICE =
    new MLString("LEVEL2_SELL_PRICE", "en_GB", "SELL PRICE");

    public final MLString LEVEL2_STAKE =
    new MLString("LEVEL2_STAKE", "en_GB", "STAKE");

    public final MLString LEVEL2_TAP_TO_HIDE =
    new MLString("LEVEL2_TAP_TO_HIDE", "en_GB", "Tap to hide Price Depth");

    public final MLString LEVEL2_UNITS =
    new MLString("LEVEL2_UNITS", "en_GB", "UNITS");

    public final MLString LIBRARY_ADD =
    new MLString("LIBRARY_ADD", "en_GB", "Add to");

    public final MLString LIBRARY_ALL =
    new MLString("LIBRARY_ALL", "en_GB", "Select All");

    public final MLString LIBRARY_BUTTON_RESET =
    new MLString("LIBRARY_BUTTON_RESET", "en_GB", "Reset");

    public final MLString LIBRARY_FILTER_CAPTION_PREFIX =
    new MLString("LIBRARY_FILTER_CAPTION_PREFIX", "en_GB", "Filter by");

    public final MLString LIBRARY_FILTER_COUNTRY_NAME =
    new MLString("LIBRARY_FILTER_COUNTRY_NAME", "en_GB", "Country");

    public final MLString LIBRARY_FILTER_FLOPS =
    new MLString("LIBRARY_FILTER_FLOPS", "en_GB", "Show Fallers");

    public final MLString LIBRARY_FILTER_SUBTYPE_NAME =
    new MLString("LIBRARY_FILTER_SUBTYPE_NAME", "en_GB", "Subtype");

    public final MLString LIBRARY_FILTER_TOPS =
    new MLString("LIBRARY_FILTER_TOPS", "en_GB", "Show Risers");

    public final MLString LIBRARY_FILTER_TYPE_COMMODITIES =
    new MLString("LIBRARY_FILTER_TYPE_COMMODITIES", "en_GB", "Commodities");

    /**
     * The "_ID" entries pair with the display name in the entry just above each. Their text keeps
     * the same "A-" pattern rather than readable words, unlike every other value here.
     */
    public final MLString LIBRARY_FILTER_TYPE_COMMODITIES_ID =
    new MLString("LIBRARY_FILTER_TYPE_COMMODITIES_ID", "en_GB", "A-BCEV");

    public final MLString LIBRARY_FILTER_TYPE_COMPANIES =
    new MLString("LIBRARY_FILTER_TYPE_COMPANIES", "en_GB", "Shares");

    public final MLString LIBRARY_FILTER_TYPE_COMPANIES_ID =
    new MLString("LIBRARY_FILTER_TYPE_COMPANIES_ID", "en_GB", "A-BCFC");

    public final MLString LIBRARY_FILTER_TYPE_CURRENCIES =
    new MLString("LIBRARY_FILTER_TYPE_CURRENCIES", "en_GB", "Currencies");

    public final MLString LIBRARY_FILTER_TYPE_CURRENCIES_ID =
    new MLString("LIBRARY_FILTER_TYPE_CURRENCIES_ID", "en_GB", "A-BCEX");

    public final MLString LIBRARY_FILTER_TYPE_INDICIES =
    new MLString("LIBRARY_FILTER_TYPE_INDICIES", "en_GB", "Indices");

    public final MLString LIBRARY_FILTER_TYPE_INDICIES_ID =
    new MLString("LIBRARY_FILTER_TYPE_INDICIES_ID", "en_GB", "A-BCFA");

    public final MLString LIBRARY_FILTER_TYPE_NAME =
    new MLString("LIBRARY_FILTER_TYPE_NAME", "en_GB", "Type");

    /**
     * The key says SPEEDBETS but the text names the product "Countdowns", the same name used in
     * LOSS_LIMITS_DESC_ALL_BINARY_OPTIONS.
     */
    public final MLString LIBRARY_FILTER_TYPE_SPEEDBETS_DESCRIPTION =
    new MLString("LIBRARY_FILTER_TYPE_SPEEDBETS_DESCRIPTION", "en_GB", "Countdowns are limited-risk trades on timeframes from as little as 30 seconds.  Just decide whether you think a products Open price will be higher or lower than the Settlement price at the end of your chosen timeframe.");

    public final MLString LIBRARY_FILTER_TYPE_TREASURIES =
    new MLString("LIBRARY_FILTER_TYPE_TREASURIES", "en_GB", "Treasuries");

    public final MLString LIBRARY_FILTER_TYPE_TREASURIES_ID =
    new MLString("LIBRARY_FILTER_TYPE_TREASURIES_ID", "en_GB", "A-BCEZ");

    /**
     * This is the short form of LIBRARY_RANGE_FILTER_NAME below, so a wording change there may
     * need a matching change here.
     */
    public final MLString LIBRARY_RANGE_FILTER_HEADLINE_SHORT =
    new MLString("LIBRARY_RANGE_FILTER_HEADLINE_SHORT", "en_GB", "Perf. & Volatility");

    public final MLString LIBRARY_RANGE_FILTER_NAME =
    new MLString("LIBRARY_RANGE_FILTER_NAME", "en_GB", "Performance & Volatility");

    public final MLString LIBRARY_RANGE_FILTER_PERFORMANCE =
    new MLString("LIBRARY_RANGE_FILTER_PERFORMANCE", "en_GB", "Performance");

    public final MLString LIBRARY_RANGE_FILTER_TIMERANGE =
    new MLString("LIBRARY_RANGE_FILTER_TIMERANGE", "en_GB", "Time Range");

    /**
     * This is a lone lowercase word, so it reads as the joint between two values, as in a range,
     * and not as a label.
     */
    public final MLString LIBRARY_RANGE_FILTER_TO =
    new MLString("LIBRARY_RANGE_FILTER_TO", "en_GB", "to");

    public final MLString LIBRARY_RANGE_FILTER_VOLATILITY =
    new MLString("LIBRARY_RANGE_FILTER_VOLATILITY", "en_GB", "Volatility");

    public final MLString LIBRARY_RESULT_ADD_TO_WATCHLIST =
    new MLString("LIBRARY_RESULT_ADD_TO_WATCHLIST", "en_GB", "Add to watchlist");

    public final MLString LIBRARY_SORT =
    new MLString("LIBRARY_SORT", "en_GB", "Sort");

    /**
     * This uses "%i" for an integer, unlike the "%@" placeholders elsewhere here. Its lowercase
     * opening "of" means it reads as the tail of a phrase that begins before it.
     */
    public final MLString LIBRARY_TOTAL_ITEMS =
    new MLString("LIBRARY_TOTAL_ITEMS", "en_GB", "of %i items");

    public final MLString LIBRARY_TYPE_ALL =
    new MLString("LIBRARY_TYPE_ALL", "en_GB", "All");

    public final MLString LIBRARY_TYPE_CASH =
    new MLString("LIBRARY_TYPE_CASH", "en_GB", "Cash");

    public final MLString LIBRARY_TYPE_FORWARDS =
    new MLString("LIBRARY_TYPE_FORWARDS", "en_GB", "Forwards");

    public final MLString LIMIT_DISTANCE_IN_PERCENT_SUBTITLE =
    new MLString("LIMIT_DISTANCE_IN_PERCENT_SUBTITLE", "en_GB", "Sets the default distance for Limit Orders as a % of the actual price (this can be changed in the ticket when each order is placed).");

    public final MLString LIVE =
    new MLString("LIVE", "en_GB", "Live");

    public final MLString LIVE_ACCOUNT =
    new MLString("LIVE_ACCOUNT", "en_GB", "Live Account");

    public final MLString LIVE_ACCOUNT_NOT_IMPLEMENTED_ANDROID =
    new MLString("LIVE_ACCOUNT_NOT_IMPLEMENTED_ANDROID", "en_GB", "To open a Live Account on the Example Broker trading platform please visit https://www.broker.example/en-gb/ and follow the links to our Live Account sign-up form.");

    public final MLString LIVE_REG_UNKNOWN_ERROR =
    new MLString("LIVE_REG_UNKNOWN_ERROR", "en_GB", "Sorry, there was a problem with your registration. Please try again or contact our Customer Management Team on +442079460000.");

    public final MLString LIVE_REG_VALID_EMAIL =
    new MLString("LIVE_REG_VALID_EMAIL", "en_GB", "Please enter a valid email address and try again.");

    public final MLString LOADING_PLEASE_WAIT =
    new MLString("LOADING_PLEASE_WAIT", "en_GB", "Please wait\u2026");

    public final MLString LOGIN_CHANGE_PASSWORD_DESC =
    new MLString("LOGIN_CHANGE_PASSWORD_DESC", "en_GB", "Your existing password must be changed before you can access the trading platform.");

    public final MLString LOGIN_CHANGE_PASSWORD_TITLE =
    new MLString("LOGIN_CHANGE_PASSWORD_TITLE", "en_GB", "Change Password");

    /**
     * Its paragraphs are split by "\n \n" with a space between the newlines, unlike the "\n\n" in
     * the entries below. Code that splits on blank lines will see these as different.
     */
    public final MLString LOGIN_PLATFORMUNAVAILABLE_BODY =
    new MLString("LOGIN_PLATFORMUNAVAILABLE_BODY", "en_GB", "We apologise that due to technical reasons the trading platform is temporarily unavailable. Please be assured we are working to restore this as quickly as possible.\n \nDuring this time we are unable to accept any orders to enter new positions, if you have open positions please call our Client Management team on +44 (0) 207 946 0000 or email us immediately at support@broker.example with details of the product and quantity you wish to close out of.\n \nFurther information may be published on our website or sent to your registered email address.\n \nPlease try and log into your account shortly.");

    /**
     * The "_MCPTY" entries give no phone number or email for the client to use. The unsuffixed
     * entries do, so any contact change touches only those two.
     */
    public final MLString LOGIN_PLATFORMUNAVAILABLE_BODY_MCPTY =
    new MLString("LOGIN_PLATFORMUNAVAILABLE_BODY_MCPTY", "en_GB", "We apologise that due to technical reasons the trading platform is temporarily unavailable. Please be assured we are working to restore this as quickly as possible.\n\nDuring this time we are unable to accept any orders to enter new positions, if you have open positions please contact us immediately with details of the product and quantity you wish to close out of.\n\nPlease try and log into your account shortly.");

    /**
     * This is a shorter form of the body text above, with the same contact details. Changes to
     * those details have to be made in both.
     */
    public final MLString LOGIN_PLATFORMUNAVAILABLE_BODY_SHORT =
    new MLString("LOGIN_PLATFORMUNAVAILABLE_BODY_SHORT", "en_GB", "We apologise that due to technical reasons the trading platform is temporarily unavailable. We are unable to accept any orders to enter new positions, if you have open positions please contact us on +44 (0) 207 946 0000 or support@broker.example immediately with details of the product and quantity you wish to close.");

    public final MLString LOGIN_PLATFORMUNAVAILABLE_BODY_SHORT_MCPTY =
    new MLString("LOGIN_PLATFORMUNAVAILABLE_BODY_SHORT_MCPTY", "en_GB", "We apologise that due to technical reasons the trading platform is temporarily unavailable. We are unable to accept any orders to enter new positions, if you have open positions please contact us immediately with details of the product and quantity you wish to close.");

    public final MLString LOGIN_PLATFORMUNAVAILABLE_BUTTON =
    new MLString("LOGIN_PLATFORMUNAVAILABLE_BUTTON", "en_GB", "Try Again");

    public final MLString LOGIN_PLATFORMUNAVAILABLE_TITLE =
    new MLString("LOGIN_PLATFORMUNAVAILABLE_TITLE", "en_GB", "Platform Temporarily Unavailable");

    public final MLString LOGOUT_FORCED =
    new MLString("LOGOUT_FORCED", "en_GB", "You have been logged out. Please log back in to continue trading.");

    public final MLString LOSS_LIMITS =
    new MLString("LOSS_LIMITS", "en_GB", "Loss Limits");

    /**
     * The apply and delete actions both act on a pending change. LOSS_LIMITS_ACTION_CANCEL has no
     * object in its text.
     */
    public final MLString LOSS_LIMITS_ACTION_APPLY =
    new MLString("LOSS_LIMITS_ACTION_APPLY", "en_GB", "Apply pending change");

    public final MLString LOSS_LIMITS_ACTION_CANCEL =
    new MLString("LOSS_LIMITS_ACTION_CANCEL", "en_GB", "Cancel");

    public final MLString LOSS_LIMITS_ACTION_DELETE =
    new MLString("LOSS_LIMITS_ACTION_DELETE", "en_GB", "Delete pending change");

    /**
     * This text carries four "%@" placeholders that are filled in order: two limit amounts in the
     * sentence setting them, then the same two in the sentence applying them. A translation must
     * keep all four in that order. The text ends in spaces and a newline after "follows:", so
     * anything appended starts on a fresh line.
     */
    public final MLString LOSS_LIMITS_DESC_ALL_BINARY_OPTIONS =
    new MLString("LOSS_LIMITS_DESC_ALL_BINARY_OPTIONS", "en_GB", "This feature allows you to set limits restricting the maximum losses you can incur on this Account within selected timeframes from Countdowns and Digital 100s. (Loss limits are calculated by netting winnings against losses). Where required, loss limits must be set individually per Account.\n\nYou will be prevented from placing an Order where the maximum potential loss that could be realised by placing the Order, together with the maximum potential loss of any existing open Orders and/or realised losses from closed Orders breaches a loss limit.\n\nThe selected timeframe will commence as soon as the loss limit amount has been set. Multiple timeframes can be simultaneously selected, and where this is the case the lowest limit will prevail i.e. if a 24 hour limit of %@ and a 7 day limit of %@ has been set, then a maximum of %@ every 24 hours and %@ every 7 days can be lost.\n\nThe loss limits for this Account are currently set as follows:     \n");

    /**
     * This matches the entry above word for word except for the list of products covered. An edit
     * to the shared wording has to be made in both, and this one also has the four "%@"
     * placeholders.
     */
    public final MLString LOSS_LIMITS_DESC_BINARIES_ONLY =
    new MLString("LOSS_LIMITS_DESC_BINARIES_ONLY", "en_GB", "This feature allows you to set limits restricting the maximum losses you can incur on this Account within selected timeframes from Digital 100s. (Loss limits are calculated by netting winnings against losses). Where required, loss limits must be set individually per Account.\n\nYou will be prevented from placing an Order where the maximum potential loss that could be realised by placing the Order, together with the maximum potential loss of any existing open Orders and/or realised losses from closed Orders breaches a loss limit.\n\nThe selected timeframe will commence as soon as the loss limit amount has been set. Multiple timeframes can be simultaneously selected, and where this is the case the lowest limit will prevail i.e. if a 24 hour limit of %@ and a 7 day limit of %@ has been set, then a maximum of %@ every 24 hours and %@ every 7 days can be lost.\n\nThe loss limits for this Account are currently set as follows:     \n");

}
