package com.bralatro.android.model;

import com.bralatro.android.base.MLString;

/**
 * Localized string fields for notification statements, trade confirmations, orders and
 * order tickets, each built from its key and the en_GB text.
 */
public class BaseStringLiterals {

    /**
     * Fields are instance members, not static, so each new BaseStringLiterals builds its own set
     * of MLString objects. In every field the key equals the field name. A renamed field should
     * keep its old key string so that existing lookups by key still match.
     */
    public final MLString NO_CONNECTIVITY = new MLString("NO_CONNECTIVITY", "en_GB", "No data network found");

    public final MLString NO_CONNECTIVITY_INFO = new MLString("NO_CONNECTIVITY_INFO", "en_GB", "Sorry, we could not connect you to the trading platform. Internet connectivity is required to use this application. For urgent assistance please contact our Customer Management Team on +440000000000.");

    public final MLString OK = new MLString("OK", "en_GB", "OK");

    public final MLString NOTIFICATIONS_STATEMENTS_HEADER = new MLString("NOTIFICATIONS_STATEMENTS_HEADER", "en_GB", "Statement Delivery");

    public final MLString NOTIFICATIONS_STATEMENTS_EMAIL = new MLString("NOTIFICATIONS_STATEMENTS_EMAIL", "en_GB", "Send to Registered Email");

    public final MLString NOTIFICATIONS_STATEMENTS_EMAIL_DESC = new MLString("NOTIFICATIONS_STATEMENTS_EMAIL_DESC", "en_GB", "Deliver the above statements to my registered email address when available. Changes to these settings will come into affect from your next available statement to be sent.");

    public final MLString NOTIFICATIONS_STATEMENTS_EMAIL_REGISTERED = new MLString("NOTIFICATIONS_STATEMENTS_EMAIL_REGISTERED", "en_GB", "Registered Email");

    public final MLString NOTIFICATIONS_STATEMENTS_EMAIL_PERIOD_DAILY = new MLString("NOTIFICATIONS_STATEMENTS_EMAIL_PERIOD_DAILY", "en_GB", "Daily");

    public final MLString NOTIFICATIONS_STATEMENTS_EMAIL_PERIOD_MONTHLY = new MLString("NOTIFICATIONS_STATEMENTS_EMAIL_PERIOD_MONTHLY", "en_GB", "Monthly");

    public final MLString NOTIFICATIONS_STATEMENTS_EMAIL_PERIOD_YEARLY = new MLString("NOTIFICATIONS_STATEMENTS_EMAIL_PERIOD_YEARLY", "en_GB", "Yearly");

    public final MLString NOTIFICATIONS_STATEMENTS_3RDPARTY_RECIPIENTS_LIMIT_MSG = new MLString("NOTIFICATIONS_STATEMENTS_3RDPARTY_RECIPIENTS_LIMIT_MSG", "en_GB", "You have reached the maximum number of recipients.");

    public final MLString NOTIFICATIONS_STATEMENTS_3RDPARTY_RECIPIENTS_MENU_EDIT = new MLString("NOTIFICATIONS_STATEMENTS_3RDPARTY_RECIPIENTS_MENU_EDIT", "en_GB", "Edit Email");

    public final MLString NOTIFICATIONS_TEST_PUSH_ALERT_TITLE = new MLString("NOTIFICATIONS_TEST_PUSH_ALERT_TITLE", "en_GB", "Test Push Alert");

    public final MLString NOTIFICATIONS_STATEMENTS_OBLIGIED_INFO = new MLString("NOTIFICATIONS_STATEMENTS_OBLIGIED_INFO", "en_GB", "CMC Markets is legally obliged to send you these statements.");

    /**
     * The \n\n pairs split the text into four paragraphs. The curly quotes are non-ASCII, so the
     * file must be compiled with a source encoding that keeps them intact.
     */
    public final MLString NOTIFICATIONS_STATEMENTS_DISCLAIMER_BODY = new MLString("NOTIFICATIONS_STATEMENTS_DISCLAIMER_BODY", "en_GB", "We provide Account statements on an “as is” and “if available” basis. Any Account statement is only accurate at the time stated and is generated for information purposes only.\n\nIf you enable the third party statement delivery settings and include the email address of a third party or parties, you are expressly consenting to us disclosing your Account statements and any personal information contained within them to the specified third party or parties. You may disable or change the third party statement delivery settings at any time.\n\nWe will not be responsible for any loss, arising from any action based on the information contained in any Account statements and/or resulting from the disclosure of any Account statements to any third party or parties specified by you.\n\nNothing shall prevent us from disclosing any of your Account statements as required by Applicable Law or an Official Body.");

    public final MLString NOTIFICATIONS_STATEMENTS_DISCLAIMER_TITLE = new MLString("NOTIFICATIONS_STATEMENTS_DISCLAIMER_TITLE", "en_GB", "Statements Terms of Use");

    public final MLString NO_ACCOUNT = new MLString("NO_ACCOUNT", "en_GB", "This functionality requires you to be logged in to a Demo or a Live Account.");

    public final MLString OPEN_UP_A_LIVE_ACCOUNT = new MLString("OPEN_UP_A_LIVE_ACCOUNT", "en_GB", "Open Live Account");

    public final MLString ORDER_BOUGHT = new MLString("ORDER_BOUGHT", "en_GB", "Bought");

    public final MLString ORDER_SOLD = new MLString("ORDER_SOLD", "en_GB", "Sold");

    public final MLString ORDER_PROFIT_LOSS = new MLString("ORDER_PROFIT_LOSS", "en_GB", "Profit / Loss");

    public final MLString ORDERS_HEADER_ORDER_NUMBER = new MLString("ORDERS_HEADER_ORDER_NUMBER", "en_GB", "Order#");

    public final MLString ORDERS_HEADER_TYPE = new MLString("ORDERS_HEADER_TYPE", "en_GB", "Type");

    public final MLString ORDERS_HEADER_UNITS = new MLString("ORDERS_HEADER_UNITS", "en_GB", "Units");

    public final MLString ORDERS_HEADER_PRICE = new MLString("ORDERS_HEADER_PRICE", "en_GB", "Price");

    public final MLString ORDERS_HEADER_STAKE = new MLString("ORDERS_HEADER_STAKE", "en_GB", "Stake");

    public final MLString ORDERS_HEADER_PRODUCT = new MLString("ORDERS_HEADER_PRODUCT", "en_GB", "Product");

    /**
     * The trailing space is part of the default value. Trimming it, or adding another space in a
     * caller, changes what is shown.
     */
    public final MLString ORDERS_HEADER_TRIGGER_DISTANCE = new MLString("ORDERS_HEADER_TRIGGER_DISTANCE", "en_GB", "Trigger Distance ");

    public final MLString ORDERS_TRIGGER_POINTS = new MLString("ORDERS_TRIGGER_POINTS", "en_GB", "pts");

    public final MLString OPEN_ENDED = new MLString("OPEN_ENDED", "en_GB", "GTC");

    public final MLString ORDER_BULL = new MLString("ORDER_BULL", "en_GB", "BULL");

    public final MLString ORDER_BEAR = new MLString("ORDER_BEAR", "en_GB", "BEAR");

    public final MLString ORDER_LEVERAGE = new MLString("ORDER_LEVERAGE", "en_GB", "Leverage");

    public final MLString ORDER_BOUNDARY_LVL = new MLString("ORDER_BOUNDARY_LVL", "en_GB", "Boundary Px");

    public final MLString ORDER_BID = new MLString("ORDER_BID", "en_GB", "KO BID");

    public final MLString ORDER_BOUNDARY_POINTS = new MLString("ORDER_BOUNDARY_POINTS", "en_GB", "Boundary Pts");

    public final MLString ORDER_OFFER = new MLString("ORDER_OFFER", "en_GB", "KO OFFER");

    /**
     * This shares the en_GB text "B" with ORDER_TICKET_CLUSTER_BUYNOTATION but not its key, so the
     * two letters can differ in another language.
     */
    public final MLString ORDER_BOUNDARY_PREFIX = new MLString("ORDER_BOUNDARY_PREFIX", "en_GB", "B");

    public final MLString ORDER_STOP_LOSS = new MLString("ORDER_STOP_LOSS", "en_GB", "Stop Loss");

    public final MLString ORDER_CURRENT_MARKET = new MLString("ORDER_CURRENT_MARKET", "en_GB", "Ref. Price");

    public final MLString ORDER_STRIKE_PRICE = new MLString("ORDER_STRIKE_PRICE", "en_GB", "Strike Price");

    /**
     * This has the same en_GB text as ORDERS_HEADER_STAKE under a different key. ORDER_STOP_LOSS
     * and ORDER_STOP_LOSS_SUMMARY_REGULAR are paired the same way, and each pair should stay as
     * two fields.
     */
    public final MLString ORDER_STAKE = new MLString("ORDER_STAKE", "en_GB", "Stake");

    public final MLString ORDER_BOUNDARY = new MLString("ORDER_BOUNDARY", "en_GB", "Boundary");

    public final MLString ORDER_POINTS = new MLString("ORDER_POINTS", "en_GB", "Points");

    /**
     * This has the same en_GB text as OPEN_ENDED but its own key, so the two can be translated
     * differently. Merging the fields would tie them to one key.
     */
    public final MLString ORDER_GTC = new MLString("ORDER_GTC", "en_GB", "GTC");

    public final MLString ORDER_TICKET_ACTION_MODIFY_BEAR_TRADE = new MLString("ORDER_TICKET_ACTION_MODIFY_BEAR_TRADE", "en_GB", "Modify Bear Knock-Out");

    public final MLString ORDER_TICKET_ACTION_MODIFY_BULL_TRADE = new MLString("ORDER_TICKET_ACTION_MODIFY_BULL_TRADE", "en_GB", "Modify Bull Knock-Out");

    public final MLString ORDER_TICKET_ACTION_CLOSE_BEAR_TRADE = new MLString("ORDER_TICKET_ACTION_CLOSE_BEAR_TRADE", "en_GB", "Close Bear Knock-Out");

    public final MLString ORDER_TICKET_ACTION_CLOSE_BULL_TRADE = new MLString("ORDER_TICKET_ACTION_CLOSE_BULL_TRADE", "en_GB", "Close Bull Knock-Out");

    public final MLString ORDER_TICKET_ACTION_REDUCE_BEAR_TRADE = new MLString("ORDER_TICKET_ACTION_REDUCE_BEAR_TRADE", "en_GB", "Reduce Bear Knock-Out");

    public final MLString ORDER_TICKET_ACTION_REDUCE_BULL_TRADE = new MLString("ORDER_TICKET_ACTION_REDUCE_BULL_TRADE", "en_GB", "Reduce Bull Knock-Out");

    public final MLString ORDER_TICKET_ACTION_PLACE_BULL_MARKET = new MLString("ORDER_TICKET_ACTION_PLACE_BULL_MARKET", "en_GB", "Place Bull Market Order");

    public final MLString ORDER_TICKET_ACTION_PLACE_BEAR_MARKET = new MLString("ORDER_TICKET_ACTION_PLACE_BEAR_MARKET", "en_GB", "Place Bear Market Order");

    /**
     * The %@ token is not a java.util.Formatter conversion, so String.format would throw on these
     * texts. The placeholder has to be replaced by a separate substitution step. The same holds
     * for the stop-loss and take-profit summaries below.
     */
    public final MLString ORDER_TICKET_COSTS_PANEL_TOTAL = new MLString("ORDER_TICKET_COSTS_PANEL_TOTAL", "en_GB", "Estimated Costs (%@)");

    public final MLString ORDER_TICKET_COSTS_PANEL_COMMISSION = new MLString("ORDER_TICKET_COSTS_PANEL_COMMISSION", "en_GB", "Commission (%@)");

    public final MLString ORDER_TICKET_COSTS_PANEL_KO_PREMIUM = new MLString("ORDER_TICKET_COSTS_PANEL_KO_PREMIUM", "en_GB", "Knock-Out Premium (%@)");

    public final MLString ORDER_TICKET_COSTS_PANEL_GSLO_PREMIUM = new MLString("ORDER_TICKET_COSTS_PANEL_GSLO_PREMIUM", "en_GB", "GSLO Premium (%@)");

    /**
     * These confirmation labels carry their trailing colon inside the text, unlike labels such as
     * ORDER_TICKET_CLUSTER_TYPE. Callers must not add another colon.
     */
    public final MLString ORDER_TICKET_CONFIRMATION_TYPE = new MLString("ORDER_TICKET_CONFIRMATION_TYPE", "en_GB", "Type:");

    public final MLString ORDER_TICKET_CONFIRMATION_PRICE = new MLString("ORDER_TICKET_CONFIRMATION_PRICE", "en_GB", "Price:");

    public final MLString ORDER_TICKET_CONFIRMATION_AMOUNT = new MLString("ORDER_TICKET_CONFIRMATION_AMOUNT", "en_GB", "Amount:");

    public final MLString ORDER_TICKET_CONFIRMATION_UNITS = new MLString("ORDER_TICKET_CONFIRMATION_UNITS", "en_GB", "Units:");

    public final MLString ORDER_TICKET_CONFIRMATION_LEVERAGE = new MLString("ORDER_TICKET_CONFIRMATION_LEVERAGE", "en_GB", "Leverage:");

    public final MLString ORDER_TICKET_CONFIRMATION_DATE = new MLString("ORDER_TICKET_CONFIRMATION_DATE", "en_GB", "Date:");

    public final MLString ORDER_TICKET_CONFIRMATION_STOP_LOSS = new MLString("ORDER_TICKET_CONFIRMATION_STOP_LOSS", "en_GB", "Stop Loss:");

    public final MLString ORDER_TICKET_CONFIRMATION_STOP_LOSS_GUARANTEED = new MLString("ORDER_TICKET_CONFIRMATION_STOP_LOSS_GUARANTEED", "en_GB", "Guaranteed Stop Loss:");

    public final MLString ORDER_TICKET_CONFIRMATION_STOP_LOSS_TRAILING = new MLString("ORDER_TICKET_CONFIRMATION_STOP_LOSS_TRAILING", "en_GB", "Trailing Stop Loss:");

    public final MLString ORDER_TICKET_CONFIRMATION_TAKE_PROFIT = new MLString("ORDER_TICKET_CONFIRMATION_TAKE_PROFIT", "en_GB", "Take Profit:");

    public final MLString ORDER_ALERT_CONFIRM_ORDER = new MLString("ORDER_ALERT_CONFIRM_ORDER", "en_GB", "Are you sure you want to place this order?");

    public final MLString ORDER_ALERT_MARKET_ORDER = new MLString("ORDER_ALERT_MARKET_ORDER", "en_GB", "Order will be executed at the first available price at the time of receipt.");

    public final MLString ORDER_ALERT_CONFIRM_ORDER_SETTINGS_HINT = new MLString("ORDER_ALERT_CONFIRM_ORDER_SETTINGS_HINT", "en_GB", "You can disable this message in your settings");

    public final MLString ORDER_MODIFY = new MLString("ORDER_MODIFY", "en_GB", "Modify");

    public final MLString ORDER_CANCEL = new MLString("ORDER_CANCEL", "en_GB", "Cancel");

    public final MLString ORDER_STOP_LOSS_ADD = new MLString("ORDER_STOP_LOSS_ADD", "en_GB", "Add Stop Loss");

    public final MLString ORDER_STOP_LOSS_SUMMARY_REGULAR = new MLString("ORDER_STOP_LOSS_SUMMARY_REGULAR", "en_GB", "Stop Loss");

    /**
     * This text has two %@ placeholders with a space on each side of the slash. The take-profit
     * summary has no spaces there, so one pattern cannot serve both without changing one of the
     * displayed texts.
     */
    public final MLString ORDER_STOP_LOSS_SUMMARY_AMOUNT_POINTS = new MLString("ORDER_STOP_LOSS_SUMMARY_AMOUNT_POINTS", "en_GB", "%@ / %@ pts");

    public final MLString ORDER_STOP_LOSS_TRAILING = new MLString("ORDER_STOP_LOSS_TRAILING", "en_GB", "Trailing");

    public final MLString ORDER_STOP_LOSS_SUMMARY_TRAILING = new MLString("ORDER_STOP_LOSS_SUMMARY_TRAILING", "en_GB", "Trailing Stop Loss");

    public final MLString ORDER_TAKE_PROFIT_ADD = new MLString("ORDER_TAKE_PROFIT_ADD", "en_GB", "Add Take Profit");

    public final MLString ORDER_TAKE_PROFIT = new MLString("ORDER_TAKE_PROFIT", "en_GB", "Take Profit");

    public final MLString ORDER_TAKE_PROFIT_SUMMARY_AMOUNT_POINTS = new MLString("ORDER_TAKE_PROFIT_SUMMARY_AMOUNT_POINTS", "en_GB", "%@/%@ pts");

    public final MLString ORDER_TICKET_FORWARD_EXPIRY = new MLString("ORDER_TICKET_FORWARD_EXPIRY", "en_GB", "This product has passed its Cash Settlement Date and is no longer tradable.");

    public final MLString ORDER_CONFIRM_MULTILINE = new MLString("ORDER_CONFIRM_MULTILINE", "en_GB", "Confirm");

    public final MLString ORDER_TICKET_CLUSTER_BUYNOTATION = new MLString("ORDER_TICKET_CLUSTER_BUYNOTATION", "en_GB", "B");

    public final MLString ORDER_TICKET_CLUSTER_SELLNOTATION = new MLString("ORDER_TICKET_CLUSTER_SELLNOTATION", "en_GB", "S");

    public final MLString ORDER_TICKET_CLUSTER_RANGE = new MLString("ORDER_TICKET_CLUSTER_RANGE", "en_GB", "Cluster Range");

    public final MLString ORDER_TICKET_CLUSTER_BREACHHEADER = new MLString("ORDER_TICKET_CLUSTER_BREACHHEADER", "en_GB", "ORDER CLUSTER BREACH");

    public final MLString ORDER_TICKET_CLUSTER_BUYPRICE = new MLString("ORDER_TICKET_CLUSTER_BUYPRICE", "en_GB", "Buy Price:");

    public final MLString ORDER_TICKET_CLUSTER_SELLPRICE = new MLString("ORDER_TICKET_CLUSTER_SELLPRICE", "en_GB", "Sell Price:");

    public final MLString ORDER_TICKET_CLUSTER_TYPE = new MLString("ORDER_TICKET_CLUSTER_TYPE", "en_GB", "Type");

    public final MLString ORDER_TICKET_CLUSTER_TYPEMARKET = new MLString("ORDER_TICKET_CLUSTER_TYPEMARKET", "en_GB", "Market");

    public final MLString ORDER_TICKET_CLUSTER_TYPELIMIT = new MLString("ORDER_TICKET_CLUSTER_TYPELIMIT", "en_GB", "Limit");

    public final MLString ORDER_TICKET_CLUSTER_PRICE = new MLString("ORDER_TICKET_CLUSTER_PRICE", "en_GB", "Price");

    public final MLString ORDER_TICKET_CLUSTER_BUYSELL = new MLString("ORDER_TICKET_CLUSTER_BUYSELL", "en_GB", "B/S");

    public final MLString ORDER_TICKET_CLUSTER_TYPETP = new MLString("ORDER_TICKET_CLUSTER_TYPETP", "en_GB", "TP");

    public final MLString ORDER_TICKET_CLUSTER_TYPESL = new MLString("ORDER_TICKET_CLUSTER_TYPESL", "en_GB", "SL");

    public final MLString ORDER_TICKET_CLUSTER_TYPESE = new MLString("ORDER_TICKET_CLUSTER_TYPESE", "en_GB", "SE");

    public final MLString ORDER_TICKET_CLUSTER_INFO = new MLString("ORDER_TICKET_CLUSTER_INFO", "en_GB", "Your Order has been rejected because it causes a breach to the Order Cluster Limit within the below Order Cluster Range(s).");

    public final MLString ORDER_TICKET_CLUSTER_INSTRUCTION = new MLString("ORDER_TICKET_CLUSTER_INSTRUCTION", "en_GB", "Please amend and resubmit your Order.");

    public final MLString ORDER_TICKET_CLUSTER_AMEND = new MLString("ORDER_TICKET_CLUSTER_AMEND", "en_GB", "Amend");

    public final MLString ORDER_ALERT_CONFIRM_CLOSE_WINDOW = new MLString("ORDER_ALERT_CONFIRM_CLOSE_WINDOW", "en_GB", "Are you sure you want to close the attached ticket?");

    public final MLString NOTIFICATIONS_TRADECONFIRMS_EMAIL = new MLString("NOTIFICATIONS_TRADECONFIRMS_EMAIL", "en_GB", "Send to Email");

    public final MLString NOTIFICATIONS_TRADECONFIRMS_EMAIL_DESC = new MLString("NOTIFICATIONS_TRADECONFIRMS_EMAIL_DESC", "en_GB", "Send per trade confirmation emails to the notification email set for this Account.");

    public final MLString NOTIFICATIONS_TRADECONFIRMS_EMAIL_ENABLE = new MLString("NOTIFICATIONS_TRADECONFIRMS_EMAIL_ENABLE", "en_GB", "Enable");

    public final MLString NOTIFICATIONS_TRADECONFIRMS_EMAIL_NONE_HINT = new MLString("NOTIFICATIONS_TRADECONFIRMS_EMAIL_NONE_HINT", "en_GB", "No notification email set for this account");

    public final MLString NOTIFICATIONS_TRADECONFIRMS_3RDPARTY = new MLString("NOTIFICATIONS_TRADECONFIRMS_3RDPARTY", "en_GB", "Send to Additional Recipients");

    /**
     * The count of five exists only in this text, and nothing in this class enforces a recipient
     * limit. A change to the limit elsewhere needs this wording changed too.
     */
    public final MLString NOTIFICATIONS_TRADECONFIRMS_3RDPARTY_DESC = new MLString("NOTIFICATIONS_TRADECONFIRMS_3RDPARTY_DESC", "en_GB", "Send per trade confirmation emails for this Account to up to five additional recipients.");

    public final MLString NOTIFICATIONS_TRADECONFIRMS_RECIPIENTS = new MLString("NOTIFICATIONS_TRADECONFIRMS_RECIPIENTS", "en_GB", "Additional Recipient Emails");

    public final MLString NOTIFICATIONS_TRADECONFIRMS_3RDPARTY_ENABLE = new MLString("NOTIFICATIONS_TRADECONFIRMS_3RDPARTY_ENABLE", "en_GB", "Enable");

    /**
     * This text ends with a space, as does the add-recipient text below. Both spaces are part of
     * the default values.
     */
    public final MLString NOTIFICATIONS_TRADECONFIRMS_RECIPIENTS_EMPTY_MSG = new MLString("NOTIFICATIONS_TRADECONFIRMS_RECIPIENTS_EMPTY_MSG", "en_GB", "No additional recipients set ");

    public final MLString NOTIFICATIONS_TRADECONFIRMS_ADD_RECIPIENT_MSG = new MLString("NOTIFICATIONS_TRADECONFIRMS_ADD_RECIPIENT_MSG", "en_GB", "Add recipient email ");

    /**
     * This matches the statements recipients-limit text word for word but uses its own key.
     * Statement and trade-confirmation screens can therefore word it differently. The edit-menu
     * text below pairs with its statements counterpart the same way.
     */
    public final MLString NOTIFICATIONS_TRADECONFIRMS_RECIPIENTS_LIMIT_MSG = new MLString("NOTIFICATIONS_TRADECONFIRMS_RECIPIENTS_LIMIT_MSG", "en_GB", "You have reached the maximum number of recipients.");

    public final MLString NOTIFICATIONS_TRADECONFIRMS_RECIPIENTS_MENU_EDIT = new MLString("NOTIFICATIONS_TRADECONFIRMS_RECIPIENTS_MENU_EDIT", "en_GB", "Edit Email");

}
