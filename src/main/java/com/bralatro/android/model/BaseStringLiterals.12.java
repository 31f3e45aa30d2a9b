package com.bralatro.android.model;

import com.bralatro.android.base.MLString;

/**
 * Localised string fields for order tickets, orders, payments, positions, price
 * alerts and the product library, each built as an en_GB MLString.
 */
public class BaseStringLiterals {

    /**
     * These are instance fields, not static ones. Every new BaseStringLiterals builds its own
     * MLString objects. In every entry the first argument repeats the field name and the second is
     * "en_GB".
     */
    public final MLString ORDER_TICKET_FORWARD_NOT_YET_TRADABLE = new MLString("ORDER_TICKET_FORWARD_NOT_YET_TRADABLE", "en_GB", "This product has not yet begun trading.");
    /**
     * The %@ tokens in these texts mark where one value is placed. %@ is not a valid
     * java.util.Formatter conversion, so passing such a text straight to String.format throws
     * UnknownFormatConversionException. It has to be replaced in some other way.
     */
    public final MLString ORDER_TICKET_MARGIN_PANEL_PRIME = new MLString("ORDER_TICKET_MARGIN_PANEL_PRIME", "en_GB", "Prime Margin (%@)");
    public final MLString ORDER_TICKET_MARGIN_PANEL_STANDARD = new MLString("ORDER_TICKET_MARGIN_PANEL_STANDARD", "en_GB", "Position Margin (%@)");
    public final MLString ORDER_TICKET_MARGIN_PANEL_TOTAL = new MLString("ORDER_TICKET_MARGIN_PANEL_TOTAL", "en_GB", "Estimated Margin (%@)");
    /**
     * This pair and the four Target Price texts below come in inclusive ("at, or") and strict
     * forms. Swapping an inclusive key for a strict one changes what the user is told is a valid
     * boundary.
     */
    public final MLString ORDER_TICKET_VALIDATION_BOUNDARY_ABOVE_OR_AT = new MLString("ORDER_TICKET_VALIDATION_BOUNDARY_ABOVE_OR_AT", "en_GB", "The Boundary Price must be at, or above: %@");
    public final MLString ORDER_TICKET_VALIDATION_BOUNDARY_BELOW_OR_AT = new MLString("ORDER_TICKET_VALIDATION_BOUNDARY_BELOW_OR_AT", "en_GB", "The Boundary Price must be at, or below: %@");
    public final MLString ORDER_TICKET_VALIDATION_BOUNDARY_NOT_SET = new MLString("ORDER_TICKET_VALIDATION_BOUNDARY_NOT_SET", "en_GB", "A Boundary level must be specified when this feature is enabled.");
    public final MLString ORDER_TICKET_VALIDATION_GSLO_MANDATED_BUT_NOT_SUPPORTED = new MLString("ORDER_TICKET_VALIDATION_GSLO_MANDATED_BUT_NOT_SUPPORTED", "en_GB", "This product does not support Guaranteed Stop Loss Orders, which are mandated for this account.");
    public final MLString ORDER_TICKET_VALIDATION_MKT_CLOSED_FOR_ORDER_TYPE = new MLString("ORDER_TICKET_VALIDATION_MKT_CLOSED_FOR_ORDER_TYPE", "en_GB", "This order type is not available while the market is closed or currently suspended.");
    public final MLString ORDER_TICKET_VALIDATION_NO_OPENING_ORDER_TYPES = new MLString("ORDER_TICKET_VALIDATION_NO_OPENING_ORDER_TYPES", "en_GB", "There are no opening order types currently available for this product.");
    /**
     * A mirror of ORDER_TICKET_VALIDATION_PLACE_BULL_WITH_BEAR with the two directions swapped.
     * Keep the two texts consistent when editing either.
     */
    public final MLString ORDER_TICKET_VALIDATION_PLACE_BEAR_WITH_BULL = new MLString("ORDER_TICKET_VALIDATION_PLACE_BEAR_WITH_BULL", "en_GB", "You may not open a Bear trade on a product with an existing Bull position.");
    public final MLString ORDER_TICKET_VALIDATION_PLACE_BULL_WITH_BEAR = new MLString("ORDER_TICKET_VALIDATION_PLACE_BULL_WITH_BEAR", "en_GB", "You may not open a Bull trade on a product with an existing Bear position.");
    /**
     * The strict form: the price has to be strictly above the value given in %@. PRICE_ABOVE_OR_AT
     * also accepts the value itself.
     */
    public final MLString ORDER_TICKET_VALIDATION_PRICE_ABOVE = new MLString("ORDER_TICKET_VALIDATION_PRICE_ABOVE", "en_GB", "The Target Price must be above: %@");
    public final MLString ORDER_TICKET_VALIDATION_PRICE_ABOVE_OR_AT = new MLString("ORDER_TICKET_VALIDATION_PRICE_ABOVE_OR_AT", "en_GB", "The Target Price must be at, or above: %@");
    public final MLString ORDER_TICKET_VALIDATION_PRICE_BELOW = new MLString("ORDER_TICKET_VALIDATION_PRICE_BELOW", "en_GB", "The Target Price must be below: %@");
    public final MLString ORDER_TICKET_VALIDATION_PRICE_BELOW_OR_AT = new MLString("ORDER_TICKET_VALIDATION_PRICE_BELOW_OR_AT", "en_GB", "The Target Price must be at, or below: %@");
    /**
     * The single-unit form is kept apart from ORDER_TRAILING_STOP_LOSS_UNIT, so singular and
     * plural can be worded differently.
     */
    public final MLString ORDER_TRAILING_STOP_LOSS_ONE_UNIT = new MLString("ORDER_TRAILING_STOP_LOSS_ONE_UNIT", "en_GB", "pt");
    /**
     * A one-letter prefix for trailing stop values, kept separate from the unit texts so each can
     * be changed alone.
     */
    public final MLString ORDER_TRAILING_STOP_LOSS_PREFIX = new MLString("ORDER_TRAILING_STOP_LOSS_PREFIX", "en_GB", "T");
    public final MLString ORDER_TRAILING_STOP_LOSS_UNIT = new MLString("ORDER_TRAILING_STOP_LOSS_UNIT", "en_GB", "pts");
    public final MLString ORDER_TRIGGERED_FOR_MANUAL_PROCESSING = new MLString("ORDER_TRIGGERED_FOR_MANUAL_PROCESSING", "en_GB", "This order has been triggered and is now being manually processed");
    public final MLString ORDER_TYPE_LIMIT = new MLString("ORDER_TYPE_LIMIT", "en_GB", "Limit");
    public final MLString ORDER_TYPE_MARKET = new MLString("ORDER_TYPE_MARKET", "en_GB", "Market");
    /**
     * Differs from ORDER_TYPE_MARKET only by the trailing word. Both exist as separate keys.
     */
    public final MLString ORDER_TYPE_MARKET_ORDER = new MLString("ORDER_TYPE_MARKET_ORDER", "en_GB", "Market Order");
    public final MLString ORDER_TYPE_STOP_ENTRY = new MLString("ORDER_TYPE_STOP_ENTRY", "en_GB", "Stop Entry");
    public final MLString ORDER_UNITS = new MLString("ORDER_UNITS", "en_GB", "Units");
    public final MLString ORDER_VALID_UNTIL = new MLString("ORDER_VALID_UNTIL", "en_GB", "Valid Until");
    public final MLString ORDER_VALUE = new MLString("ORDER_VALUE", "en_GB", "Value");
    /**
     * The leading "+ " is part of the text itself, as in OVERFLOW_ITEM_WATCHLIST. It is not added
     * elsewhere in this class.
     */
    public final MLString OVERFLOW_ITEM_PRICE_ALERT = new MLString("OVERFLOW_ITEM_PRICE_ALERT", "en_GB", "+ Price Alert");
    public final MLString OVERFLOW_ITEM_PRODUCT_CHART = new MLString("OVERFLOW_ITEM_PRODUCT_CHART", "en_GB", "Live Chart");
    public final MLString OVERFLOW_ITEM_PRODUCT_NEWS = new MLString("OVERFLOW_ITEM_PRODUCT_NEWS", "en_GB", "Reuters News");
    public final MLString OVERFLOW_ITEM_PRODUCT_OVERVIEW = new MLString("OVERFLOW_ITEM_PRODUCT_OVERVIEW", "en_GB", "Product Overview");
    public final MLString OVERFLOW_ITEM_PRODUCT_SENTIMENT = new MLString("OVERFLOW_ITEM_PRODUCT_SENTIMENT", "en_GB", "Client Sentiment");
    public final MLString OVERFLOW_ITEM_STRIKE_LIST = new MLString("OVERFLOW_ITEM_STRIKE_LIST", "en_GB", "Strike List");
    public final MLString OVERFLOW_ITEM_WATCHLIST = new MLString("OVERFLOW_ITEM_WATCHLIST", "en_GB", "+ Watchlist");
    public final MLString OVERVIEW_TRADING_HOURS = new MLString("OVERVIEW_TRADING_HOURS", "en_GB", "Trading Hours");
    public final MLString PAGINATION_HEADLINES = new MLString("PAGINATION_HEADLINES", "en_GB", "Headlines");
    public final MLString PAGINATION_NEXT = new MLString("PAGINATION_NEXT", "en_GB", "Next");
    public final MLString PAGINATION_PREVIOUS = new MLString("PAGINATION_PREVIOUS", "en_GB", "Prev");
    public final MLString PAYMENTS_DEPOSITS = new MLString("PAYMENTS_DEPOSITS", "en_GB", "Deposits");
    /**
     * Takes exactly one value, the contact number. The text has no other token, so any further
     * argument would have nowhere to go.
     */
    public final MLString PAYMENTS_ERROR_BODY = new MLString("PAYMENTS_ERROR_BODY", "en_GB", "Sorry, the payments service is temporarily unavailable, for urgent assistance please contact our Client Management Team on %@.");
    public final MLString PAYMENTS_ERROR_TITLE = new MLString("PAYMENTS_ERROR_TITLE", "en_GB", "Payments Error");
    public final MLString PAYMENTS_HELP = new MLString("PAYMENTS_HELP", "en_GB", "Help");
    public final MLString PAYMENTS_MESSAGE = new MLString("PAYMENTS_MESSAGE", "en_GB", "Please re-enter your password to access the payments module");
    /**
     * Unlike PAYMENTS_ERROR_BODY, the contact number here is written into the text with no %@
     * token. Changing the number means editing this literal, and no argument is expected.
     */
    public final MLString PAYMENTS_NOT_AVAILABEL = new MLString("PAYMENTS_NOT_AVAILABEL", "en_GB", "Payments are not available at this time. Please try again or contact our Customer Management Team on +441632960000.");
    public final MLString PAYMENTS_WITHDRAWALS = new MLString("PAYMENTS_WITHDRAWALS", "en_GB", "Withdrawals");
    public final MLString PERFORMANCE_PTS = new MLString("PERFORMANCE_PTS", "en_GB", "pts");
    public final MLString PER_POINT_SMALL = new MLString("PER_POINT_SMALL", "en_GB", "/pt");
    public final MLString PLACE_ORDER = new MLString("PLACE_ORDER", "en_GB", "Place Order");
    public final MLString PLACE_ORDER_CLOSE = new MLString("PLACE_ORDER_CLOSE", "en_GB", "Close");
    public final MLString PLATFORMNOTIFICATION_DONT_TELL_AGAIN_MSG = new MLString("PLATFORMNOTIFICATION_DONT_TELL_AGAIN_MSG", "en_GB", "Don't show me again");
    public final MLString PLATFORMNOTIFICATION_PLATFORM_INFO_TITLE = new MLString("PLATFORMNOTIFICATION_PLATFORM_INFO_TITLE", "en_GB", "Platform Information");
    public final MLString PLATFORMNOTIFICATION_REMIND_ME_MSG = new MLString("PLATFORMNOTIFICATION_REMIND_ME_MSG", "en_GB", "Remind me later");
    /**
     * These are in capitals, while PRODUCT_LIBRARY_BEAR and PRODUCT_LIBRARY_BULL are in title
     * case. They are separate keys, so changing one pair does not change the other.
     */
    public final MLString POSITIONS_BEAR = new MLString("POSITIONS_BEAR", "en_GB", "BEAR");
    public final MLString POSITIONS_BULL = new MLString("POSITIONS_BULL", "en_GB", "BULL");
    public final MLString POSITIONS_HEADER_AMOUNT = new MLString("POSITIONS_HEADER_AMOUNT", "en_GB", "Amount");
    public final MLString POSITIONS_HEADER_BUY = new MLString("POSITIONS_HEADER_BUY", "en_GB", "Buy");
    public final MLString POSITIONS_HEADER_KNOCKOUT_BID = new MLString("POSITIONS_HEADER_KNOCKOUT_BID", "en_GB", "KO Bid");
    public final MLString POSITIONS_HEADER_KNOCKOUT_OFFER = new MLString("POSITIONS_HEADER_KNOCKOUT_OFFER", "en_GB", "KO Offer");
    public final MLString POSITIONS_HEADER_KNOCKOUT_PRICE = new MLString("POSITIONS_HEADER_KNOCKOUT_PRICE", "en_GB", "KO Price");
    public final MLString POSITIONS_HEADER_OPEN_VALUE = new MLString("POSITIONS_HEADER_OPEN_VALUE", "en_GB", "Opening Value");
    public final MLString POSITIONS_HEADER_ORDER_DATE = new MLString("POSITIONS_HEADER_ORDER_DATE", "en_GB", "Order#/Date");
    /**
     * Has the same English text as POSITIONS_HEADER_POSITION but a different key. Editing one
     * leaves the other as it is.
     */
    public final MLString POSITIONS_HEADER_ORDER_POSITION = new MLString("POSITIONS_HEADER_ORDER_POSITION", "en_GB", "Position");
    public final MLString POSITIONS_HEADER_POSITION = new MLString("POSITIONS_HEADER_POSITION", "en_GB", "Position");
    public final MLString POSITIONS_HEADER_PRICE = new MLString("POSITIONS_HEADER_PRICE", "en_GB", "Price");
    public final MLString POSITIONS_HEADER_PRICE_MARGIN = new MLString("POSITIONS_HEADER_PRICE_MARGIN", "en_GB", "Margin");
    public final MLString POSITIONS_HEADER_PRICE_PL = new MLString("POSITIONS_HEADER_PRICE_PL", "en_GB", "Profit/Loss");
    public final MLString POSITIONS_HEADER_SELL = new MLString("POSITIONS_HEADER_SELL", "en_GB", "Sell");
    public final MLString POSITIONS_HEADER_STAKE = new MLString("POSITIONS_HEADER_STAKE", "en_GB", "Stake");
    public final MLString POSITIONS_HEADER_STOP_LOSS = new MLString("POSITIONS_HEADER_STOP_LOSS", "en_GB", "Stop Loss");
    /**
     * An abbreviation of POSITIONS_HEADER_STOP_LOSS for narrower space. The two keys are separate,
     * so they have to be kept in step by hand.
     */
    public final MLString POSITIONS_HEADER_STOP_LOSS_ABBREVIATED = new MLString("POSITIONS_HEADER_STOP_LOSS_ABBREVIATED", "en_GB", "SL");
    public final MLString POSITIONS_HEADER_TAKE_PROFIT = new MLString("POSITIONS_HEADER_TAKE_PROFIT", "en_GB", "Take Profit");
    public final MLString POSITIONS_HEADER_TAKE_PROFIT_ABBREVIATED = new MLString("POSITIONS_HEADER_TAKE_PROFIT_ABBREVIATED", "en_GB", "TP");
    public final MLString POSITIONS_HEADER_UNDERLYING = new MLString("POSITIONS_HEADER_UNDERLYING", "en_GB", "Ref. Price");
    public final MLString POSITIONS_HEADER_UNITS = new MLString("POSITIONS_HEADER_UNITS", "en_GB", "Units");
    public final MLString POSITIONS_LABEL_KNOCKOUT_BID = new MLString("POSITIONS_LABEL_KNOCKOUT_BID", "en_GB", "KO Bid");
    public final MLString POSITIONS_LABEL_KNOCKOUT_PRICE = new MLString("POSITIONS_LABEL_KNOCKOUT_PRICE", "en_GB", "@%@");
    public final MLString POSITIONS_LABEL_STRIKE_PRICE = new MLString("POSITIONS_LABEL_STRIKE_PRICE", "en_GB", "Strike Price");
    public final MLString POSITION_ACTION_CLOSE = new MLString("POSITION_ACTION_CLOSE", "en_GB", "Reduce Position");
    public final MLString POSITION_ACTION_CLOSE_BUY_EXPOSURE = new MLString("POSITION_ACTION_CLOSE_BUY_EXPOSURE", "en_GB", "Reduce Buy exposure");
    public final MLString POSITION_ACTION_CLOSE_SELL_EXPOSURE = new MLString("POSITION_ACTION_CLOSE_SELL_EXPOSURE", "en_GB", "Reduce Sell exposure");
    public final MLString POSITION_ACTION_ROLL = new MLString("POSITION_ACTION_ROLL", "en_GB", "Roll Position");
    public final MLString POSITION_ACTION_ROLL_BUY_EXPOSURE = new MLString("POSITION_ACTION_ROLL_BUY_EXPOSURE", "en_GB", "Roll Buy exposure");
    public final MLString POSITION_ACTION_ROLL_SELL_EXPOSURE = new MLString("POSITION_ACTION_ROLL_SELL_EXPOSURE", "en_GB", "Roll Sell exposure");
    public final MLString POSITION_ROLL = new MLString("POSITION_ROLL", "en_GB", "Roll");
    public final MLString PRICE_ALERTS = new MLString("PRICE_ALERTS", "en_GB", "Price Alerts");
    public final MLString PRICE_ALERTS_DELETE = new MLString("PRICE_ALERTS_DELETE", "en_GB", "Delete Alert");
    public final MLString PRICE_ALERTS_DUPLICATE = new MLString("PRICE_ALERTS_DUPLICATE", "en_GB", "Copy Alert");
    public final MLString PRICE_ALERTS_HEADER_DISTANCE = new MLString("PRICE_ALERTS_HEADER_DISTANCE", "en_GB", "Distance");
    public final MLString PRICE_ALERTS_HEADER_EXPIRES = new MLString("PRICE_ALERTS_HEADER_EXPIRES", "en_GB", "Expires");
    public final MLString PRICE_ALERTS_HEADER_TRIGGER = new MLString("PRICE_ALERTS_HEADER_TRIGGER", "en_GB", "Trigger");
    public final MLString PRICE_ALERTS_LIMIT_MESSAGE = new MLString("PRICE_ALERTS_LIMIT_MESSAGE", "en_GB", "You have reached the limit of allowed price alerts. Please remove existing alerts to add more.");
    public final MLString PRICE_ALERTS_LIMIT_TITLE = new MLString("PRICE_ALERTS_LIMIT_TITLE", "en_GB", "Limit Reached");
    public final MLString PRICE_ALERTS_NO_ALERTS = new MLString("PRICE_ALERTS_NO_ALERTS", "en_GB", "You have not yet added any Price Alerts. Please search using the Product Library and save the result as a Price Alert.");
    public final MLString PRICE_ALERTS_RESET = new MLString("PRICE_ALERTS_RESET", "en_GB", "Reset Alert");
    public final MLString PRICE_ALERTS_TRIGGERED = new MLString("PRICE_ALERTS_TRIGGERED", "en_GB", "Triggered");
    /**
     * Has the same text as POSITIONS_HEADER_BUY and PRICE_ALERT_SELL's counterpart in positions,
     * but its own key, so the price alert screen can word it apart from the positions header.
     */
    public final MLString PRICE_ALERT_BUY = new MLString("PRICE_ALERT_BUY", "en_GB", "Buy");
    /**
     * "alert(s)" lets one text cover both a single alert and several, so no count has to be passed
     * in.
     */
    public final MLString PRICE_ALERT_CREATED_SUCCESSFULLY = new MLString("PRICE_ALERT_CREATED_SUCCESSFULLY", "en_GB", "Price alert(s) successfully created");
    /**
     * The colon is part of this text, while PRICE_ALERTS_HEADER_DISTANCE has none. Pick the key
     * that matches the layout rather than adding punctuation around it.
     */
    public final MLString PRICE_ALERT_DISTANCE = new MLString("PRICE_ALERT_DISTANCE", "en_GB", "Distance:");
    public final MLString PRICE_ALERT_EXPIRES = new MLString("PRICE_ALERT_EXPIRES", "en_GB", "Expires");
    public final MLString PRICE_ALERT_MESSAGE_TITLE = new MLString("PRICE_ALERT_MESSAGE_TITLE", "en_GB", "Price Alert");
    public final MLString PRICE_ALERT_MID = new MLString("PRICE_ALERT_MID", "en_GB", "Mid");
    public final MLString PRICE_ALERT_NOTE = new MLString("PRICE_ALERT_NOTE", "en_GB", "Notes");
    public final MLString PRICE_ALERT_NOTE_HINT = new MLString("PRICE_ALERT_NOTE_HINT", "en_GB", "Add a note to this price alert");
    public final MLString PRICE_ALERT_PRICE = new MLString("PRICE_ALERT_PRICE", "en_GB", "Alert Price");
    public final MLString PRICE_ALERT_SELL = new MLString("PRICE_ALERT_SELL", "en_GB", "Sell");
    public final MLString PRICE_ALERT_SET = new MLString("PRICE_ALERT_SET", "en_GB", "Set Alert");
    /**
     * Has the same text as PRICE_ALERT_MESSAGE_TITLE. Each key changes on its own.
     */
    public final MLString PRICE_ALERT_TITLE = new MLString("PRICE_ALERT_TITLE", "en_GB", "Price Alert");
    public final MLString PRICE_ALERT_TRIGGER = new MLString("PRICE_ALERT_TRIGGER", "en_GB", "Trigger");
    /**
     * Long and short forms share the same English text here, unlike the other long/short pairs
     * below. Both keys still exist, so a shorter wording can be given to one alone.
     */
    public final MLString PRICE_FOR_SUBSCRIBED_ONLY = new MLString("PRICE_FOR_SUBSCRIBED_ONLY", "en_GB", "Not Activated");
    public final MLString PRICE_FOR_SUBSCRIBED_ONLY_SHORT = new MLString("PRICE_FOR_SUBSCRIBED_ONLY_SHORT", "en_GB", "Not Activated");
    public final MLString PRICE_IN_LIVE_ACCOUNT_ONLY = new MLString("PRICE_IN_LIVE_ACCOUNT_ONLY", "en_GB", "In Live Account only");
    public final MLString PRICE_IN_LIVE_ACCOUNT_ONLY_SHORT = new MLString("PRICE_IN_LIVE_ACCOUNT_ONLY_SHORT", "en_GB", "Live Account");
    public final MLString PRICE_NOT_YET_TRADEABLE = new MLString("PRICE_NOT_YET_TRADEABLE", "en_GB", "Not Yet Tradable");
    /**
     * The short form says something different from the long form ("Unavailable" against "Not Yet
     * Tradable"), not just fewer words. PRICE_NO_LONGER_TRADEABLE_SHORT does the same with
     * "Expired".
     */
    public final MLString PRICE_NOT_YET_TRADEABLE_SHORT = new MLString("PRICE_NOT_YET_TRADEABLE_SHORT", "en_GB", "Unavailable");
    public final MLString PRICE_NO_LONGER_TRADEABLE = new MLString("PRICE_NO_LONGER_TRADEABLE", "en_GB", "No Longer Tradable");
    public final MLString PRICE_NO_LONGER_TRADEABLE_SHORT = new MLString("PRICE_NO_LONGER_TRADEABLE_SHORT", "en_GB", "Expired");
    public final MLString PRICE_SNAPSHOT_NO_DATA = new MLString("PRICE_SNAPSHOT_NO_DATA", "en_GB", "No Data Available");
    public final MLString PRICE_TRADING_SUSPENDED = new MLString("PRICE_TRADING_SUSPENDED", "en_GB", "Trading Suspended");
    public final MLString PRICE_TRADING_SUSPENDED_SHORT = new MLString("PRICE_TRADING_SUSPENDED_SHORT", "en_GB", "Suspended");
    public final MLString PRODUCTS_DESTINATION = new MLString("PRODUCTS_DESTINATION", "en_GB", "Add products to");
    public final MLString PRODUCT_LIBRARY_ADVANCED_OVERFLOW = new MLString("PRODUCT_LIBRARY_ADVANCED_OVERFLOW", "en_GB", "Advanced Search");
    public final MLString PRODUCT_LIBRARY_ALL_PRODUCTS = new MLString("PRODUCT_LIBRARY_ALL_PRODUCTS", "en_GB", "All Products");
    public final MLString PRODUCT_LIBRARY_BEAR = new MLString("PRODUCT_LIBRARY_BEAR", "en_GB", "Bear");
    public final MLString PRODUCT_LIBRARY_BULL = new MLString("PRODUCT_LIBRARY_BULL", "en_GB", "Bull");

}
