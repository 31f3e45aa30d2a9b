package com.bralatro.android.model;

import com.bralatro.android.base.MLString;

/**
 * Holds the default English text for each dashboard string as one public final MLString field. The
 * fields are instance fields, not static, so every BaseStringLiterals object builds its own set
 * and callers need an instance to reach them. The first constructor argument repeats the field
 * name exactly, so renaming a field without changing that string makes the two differ.
 */
public class BaseStringLiterals {


    /*****************************************************************/
    /**** DASHBOARD *** DASHBOARD *** DASHBOARD *** DASHBOARD *******/
    /*****************************************************************/
    public final MLString DASHBOARD_TILE_BINARIES_CLIPMESSAGE_MORE_CTA                         = new MLString("DASHBOARD_TILE_BINARIES_CLIPMESSAGE_MORE_CTA",                              "en_GB", "Digital 100s");
    /**
     * The NONE and NONE_CTA keys come in pairs: one line saying a list is empty, then a line
     * pointing to where items can be added. Keep the two texts consistent when changing either
     * one.
     */
    public final MLString DASHBOARD_TILE_BINARIES_CLIPMESSAGE_NONE                              = new MLString("DASHBOARD_TILE_BINARIES_CLIPMESSAGE_NONE",                                  "en_GB", "You have no open Digital 100s");
    public final MLString DASHBOARD_TILE_BINARIES_CLIPMESSAGE_NONE_CTA                          = new MLString("DASHBOARD_TILE_BINARIES_CLIPMESSAGE_NONE_CTA",                              "en_GB", "Open new Digital 100 positions from the Digital 100 board");
    public final MLString DASHBOARD_TILE_CALENDAR                                               = new MLString("DASHBOARD_TILE_CALENDAR",                                                   "en_GB", "Calendar");
    /**
     * The trailing "…" is a single ellipsis character, not three full stops. It only survives if
     * the source file is compiled with the same character encoding it was saved in.
     */
    public final MLString DASHBOARD_TILE_CALENDAR_CLIPMESSAGE_ERROR                             = new MLString("DASHBOARD_TILE_CALENDAR_CLIPMESSAGE_ERROR",                                 "en_GB", "Unable to load data…");
    /**
     * "View remaining" appears under several tiles, but each tile has its own key. Changing the
     * text here changes only the Calendar tile.
     */
    public final MLString DASHBOARD_TILE_CALENDAR_CLIPMESSAGE_MORE                              = new MLString("DASHBOARD_TILE_CALENDAR_CLIPMESSAGE_MORE",                                  "en_GB", "View remaining");
    public final MLString DASHBOARD_TILE_CALENDAR_CLIPMESSAGE_MORE_CTA                          = new MLString("DASHBOARD_TILE_CALENDAR_CLIPMESSAGE_MORE_CTA",                              "en_GB", "Events");
    /**
     * The Calendar and Price Alerts tiles each carry their own copy of the same TAC texts. Editing
     * one copy leaves the other unchanged.
     */
    public final MLString DASHBOARD_TILE_CALENDAR_CLIPMESSAGE_TAC                               = new MLString("DASHBOARD_TILE_CALENDAR_CLIPMESSAGE_TAC",                                   "en_GB", "Notification");
    public final MLString DASHBOARD_TILE_CALENDAR_CLIPMESSAGE_TAC_CTA                           = new MLString("DASHBOARD_TILE_CALENDAR_CLIPMESSAGE_TAC_CTA",                               "en_GB", "Tap here to accept Terms and Conditions");
    public final MLString DASHBOARD_TILE_CALENDAR_DUE                                           = new MLString("DASHBOARD_TILE_CALENDAR_DUE",                                               "en_GB", "Due");
    public final MLString DASHBOARD_TILE_CALENDAR_FORECAST                                      = new MLString("DASHBOARD_TILE_CALENDAR_FORECAST",                                          "en_GB", "Forecast");
    public final MLString DASHBOARD_TILE_CALENDAR_PREVIOUS                                      = new MLString("DASHBOARD_TILE_CALENDAR_PREVIOUS",                                          "en_GB", "Previous");
    public final MLString DASHBOARD_TILE_CLOCK                                                  = new MLString("DASHBOARD_TILE_CLOCK",                                                      "en_GB", "Clock");
    public final MLString DASHBOARD_TILE_CMCTV                                                  = new MLString("DASHBOARD_TILE_CMCTV",                                                      "en_GB", "CMC TV");
    public final MLString DASHBOARD_TILE_CONTACTUS                                              = new MLString("DASHBOARD_TILE_CONTACTUS",                                                  "en_GB", "Contact Us");
    public final MLString DASHBOARD_TILE_COUNTDOWNS                                             = new MLString("DASHBOARD_TILE_COUNTDOWNS",                                                 "en_GB", "Countdowns");
    public final MLString DASHBOARD_TILE_COUNTDOWNS_CLIPMESSAGE_MORE                            = new MLString("DASHBOARD_TILE_COUNTDOWNS_CLIPMESSAGE_MORE",                                "en_GB", "View remaining");
    public final MLString DASHBOARD_TILE_COUNTDOWNS_CLIPMESSAGE_MORE_CTA                        = new MLString("DASHBOARD_TILE_COUNTDOWNS_CLIPMESSAGE_MORE_CTA",                            "en_GB", "Countdowns");
    public final MLString DASHBOARD_TILE_COUNTDOWNS_CLIPMESSAGE_NONE                            = new MLString("DASHBOARD_TILE_COUNTDOWNS_CLIPMESSAGE_NONE",                                "en_GB", "You have no open Countdowns");
    public final MLString DASHBOARD_TILE_COUNTDOWNS_CLIPMESSAGE_NONE_CTA                        = new MLString("DASHBOARD_TILE_COUNTDOWNS_CLIPMESSAGE_NONE_CTA",                            "en_GB", "Open new Countdown positions from the Countdown board");
    public final MLString DASHBOARD_TILE_EXECUTIONS                                             = new MLString("DASHBOARD_TILE_EXECUTIONS",                                                 "en_GB", "Executions");
    public final MLString DASHBOARD_TILE_EXECUTIONS_CLIPMESSAGE_MORE                            = new MLString("DASHBOARD_TILE_EXECUTIONS_CLIPMESSAGE_MORE",                                "en_GB", "View remaining");
    public final MLString DASHBOARD_TILE_EXECUTIONS_CLIPMESSAGE_MORE_CTA                        = new MLString("DASHBOARD_TILE_EXECUTIONS_CLIPMESSAGE_MORE_CTA",                            "en_GB", "Executions");
    public final MLString DASHBOARD_TILE_EXECUTIONS_CLIPMESSAGE_NONE                            = new MLString("DASHBOARD_TILE_EXECUTIONS_CLIPMESSAGE_NONE",                                "en_GB", "You have no recent executions");
    /**
     * The text is a literal "@ " followed by the "%@" token, which stands in for the execution
     * price. "%@" is not a conversion that java.util.Formatter recognises.
     */
    public final MLString DASHBOARD_TILE_EXECUTIONS_EXECUTIONPRICE                              = new MLString("DASHBOARD_TILE_EXECUTIONS_EXECUTIONPRICE",                                  "en_GB", "@ %@");
    public final MLString DASHBOARD_TILE_HISTORY                                                = new MLString("DASHBOARD_TILE_HISTORY",                                                    "en_GB", "History");
    public final MLString DASHBOARD_TILE_INSIGHTS                                               = new MLString("DASHBOARD_TILE_INSIGHTS",                                                   "en_GB", "Insights");
    public final MLString DASHBOARD_TILE_INSIGHTS_CLIPMESSAGE_NONE                              = new MLString("DASHBOARD_TILE_INSIGHTS_CLIPMESSAGE_NONE",                                  "en_GB", "There are no recent insights");
    /**
     * The key says BULLETIN_SPECIAL but the text reads "INTRADAY UPDATE". Find uses by the key,
     * not by the wording. The upper case is part of the text itself, so each translation must
     * supply its own capitals; the same applies to the three CALL entries below.
     */
    public final MLString DASHBOARD_TILE_INSIGHTS_TYPE_BULLETIN_SPECIAL                         = new MLString("DASHBOARD_TILE_INSIGHTS_TYPE_BULLETIN_SPECIAL",                             "en_GB", "INTRADAY UPDATE");
    public final MLString DASHBOARD_TILE_INSIGHTS_TYPE_CALL_AFTERNOON                           = new MLString("DASHBOARD_TILE_INSIGHTS_TYPE_CALL_AFTERNOON",                               "en_GB", "AFTERNOON CALL");
    public final MLString DASHBOARD_TILE_INSIGHTS_TYPE_CALL_EVENING                             = new MLString("DASHBOARD_TILE_INSIGHTS_TYPE_CALL_EVENING",                                 "en_GB", "EVENING CALL");
    public final MLString DASHBOARD_TILE_INSIGHTS_TYPE_CALL_MORNING                             = new MLString("DASHBOARD_TILE_INSIGHTS_TYPE_CALL_MORNING",                                 "en_GB", "MORNING CALL");
    public final MLString DASHBOARD_TILE_LEGAL                                                  = new MLString("DASHBOARD_TILE_LEGAL",                                                      "en_GB", "Legal");
    public final MLString DASHBOARD_TILE_LOGOUT                                                 = new MLString("DASHBOARD_TILE_LOGOUT",                                                     "en_GB", "Logout");
    /**
     * This general News title has the same text as DASHBOARD_TILE_WLNEWS but is a separate key.
     * The two can be worded differently without affecting each other.
     */
    public final MLString DASHBOARD_TILE_NEWS                                                   = new MLString("DASHBOARD_TILE_NEWS",                                                       "en_GB", "News");
    public final MLString DASHBOARD_TILE_NEWS_CLIPMESSAGE_ERROR                                 = new MLString("DASHBOARD_TILE_NEWS_CLIPMESSAGE_ERROR",                                     "en_GB", "Unable to load data…");
    public final MLString DASHBOARD_TILE_NOTIFICATIONS                                          = new MLString("DASHBOARD_TILE_NOTIFICATIONS",                                              "en_GB", "Notifications");
    public final MLString DASHBOARD_TILE_ORDERS                                                 = new MLString("DASHBOARD_TILE_ORDERS",                                                     "en_GB", "Orders");
    public final MLString DASHBOARD_TILE_ORDERS_CANCELLED                                       = new MLString("DASHBOARD_TILE_ORDERS_CANCELLED",                                           "en_GB", "Order Cancelled");
    public final MLString DASHBOARD_TILE_ORDERS_CLIPMESSAGE_MORE                                = new MLString("DASHBOARD_TILE_ORDERS_CLIPMESSAGE_MORE",                                    "en_GB", "View remaining");
    public final MLString DASHBOARD_TILE_ORDERS_CLIPMESSAGE_MORE_CTA                            = new MLString("DASHBOARD_TILE_ORDERS_CLIPMESSAGE_MORE_CTA",                                "en_GB", "Orders");
    public final MLString DASHBOARD_TILE_ORDERS_CLIPMESSAGE_NONE                                = new MLString("DASHBOARD_TILE_ORDERS_CLIPMESSAGE_NONE",                                    "en_GB", "You have no pending orders");
    public final MLString DASHBOARD_TILE_ORDERS_CLIPMESSAGE_NONE_CTA                            = new MLString("DASHBOARD_TILE_ORDERS_CLIPMESSAGE_NONE_CTA",                                "en_GB", "Place a new Order from the Product Library");
    public final MLString DASHBOARD_TILE_ORDERS_CLOSED                                          = new MLString("DASHBOARD_TILE_ORDERS_CLOSED",                                              "en_GB", "Order Closed");
    /**
     * The bracketed one-letter direction markers are repeated under the Positions keys. Orders and
     * Positions can therefore be shortened or translated independently.
     */
    public final MLString DASHBOARD_TILE_ORDERS_DIRECTION_BUY                                   = new MLString("DASHBOARD_TILE_ORDERS_DIRECTION_BUY",                                       "en_GB", "[B]");
    public final MLString DASHBOARD_TILE_ORDERS_DIRECTION_SELL                                  = new MLString("DASHBOARD_TILE_ORDERS_DIRECTION_SELL",                                      "en_GB", "[S]");
    public final MLString DASHBOARD_TILE_ORDERS_EXECUTED                                        = new MLString("DASHBOARD_TILE_ORDERS_EXECUTED",                                            "en_GB", "Executed");
    public final MLString DASHBOARD_TILE_ORDERS_EXPIRED                                         = new MLString("DASHBOARD_TILE_ORDERS_EXPIRED",                                             "en_GB", "Order Expired");
    public final MLString DASHBOARD_TILE_ORDERS_REJECTED                                        = new MLString("DASHBOARD_TILE_ORDERS_REJECTED",                                            "en_GB", "Order Rejected");
    /**
     * "SL:" and "TP:" end with a colon and no trailing space. Any gap before the value must come
     * from the code that joins them.
     */
    public final MLString DASHBOARD_TILE_ORDERS_SL                                              = new MLString("DASHBOARD_TILE_ORDERS_SL",                                                  "en_GB", "SL:");
    /**
     * "(G)" and "(T)" are bare abbreviations. Any translation should stay just as short, because
     * each one sits beside the "SL:" label.
     */
    public final MLString DASHBOARD_TILE_ORDERS_SL_GSLO                                         = new MLString("DASHBOARD_TILE_ORDERS_SL_GSLO",                                             "en_GB", "(G)");
    public final MLString DASHBOARD_TILE_ORDERS_SL_TSL                                          = new MLString("DASHBOARD_TILE_ORDERS_SL_TSL",                                              "en_GB", "(T)");
    public final MLString DASHBOARD_TILE_ORDERS_TP                                              = new MLString("DASHBOARD_TILE_ORDERS_TP",                                                  "en_GB", "TP:");
    public final MLString DASHBOARD_TILE_ORDERS_TYPE_LIM                                        = new MLString("DASHBOARD_TILE_ORDERS_TYPE_LIM",                                            "en_GB", "Limit");
    public final MLString DASHBOARD_TILE_ORDERS_TYPE_SE                                         = new MLString("DASHBOARD_TILE_ORDERS_TYPE_SE",                                             "en_GB", "Stop Entry");
    public final MLString DASHBOARD_TILE_PAYMENTS                                               = new MLString("DASHBOARD_TILE_PAYMENTS",                                                   "en_GB", "Payments");
    public final MLString DASHBOARD_TILE_POSITIONS                                              = new MLString("DASHBOARD_TILE_POSITIONS",                                                  "en_GB", "Positions");
    public final MLString DASHBOARD_TILE_POSITIONS_CLIPMESSAGE_MORE                             = new MLString("DASHBOARD_TILE_POSITIONS_CLIPMESSAGE_MORE",                                 "en_GB", "View remaining");
    public final MLString DASHBOARD_TILE_POSITIONS_CLIPMESSAGE_MORE_CTA                         = new MLString("DASHBOARD_TILE_POSITIONS_CLIPMESSAGE_MORE_CTA",                             "en_GB", "Positions");
    public final MLString DASHBOARD_TILE_POSITIONS_CLIPMESSAGE_NONE                             = new MLString("DASHBOARD_TILE_POSITIONS_CLIPMESSAGE_NONE",                                 "en_GB", "You have no open positions");
    public final MLString DASHBOARD_TILE_POSITIONS_CLIPMESSAGE_NONE_CTA                         = new MLString("DASHBOARD_TILE_POSITIONS_CLIPMESSAGE_NONE_CTA",                             "en_GB", "Open a new Position from the Product Library");
    public final MLString DASHBOARD_TILE_POSITIONS_CLOSED                                       = new MLString("DASHBOARD_TILE_POSITIONS_CLOSED",                                           "en_GB", "Position Closed");
    public final MLString DASHBOARD_TILE_POSITIONS_DIRECTION_BUY                                = new MLString("DASHBOARD_TILE_POSITIONS_DIRECTION_BUY",                                    "en_GB", "[B]");
    /**
     * The Positions tile has a third direction marker, "[-]", alongside DIRECTION_NET. The Orders
     * tile has only buy and sell.
     */
    public final MLString DASHBOARD_TILE_POSITIONS_DIRECTION_NET                                = new MLString("DASHBOARD_TILE_POSITIONS_DIRECTION_NET",                                    "en_GB", "[-]");
    public final MLString DASHBOARD_TILE_POSITIONS_DIRECTION_SELL                               = new MLString("DASHBOARD_TILE_POSITIONS_DIRECTION_SELL",                                   "en_GB", "[S]");
    public final MLString DASHBOARD_TILE_POSITIONS_NET                                          = new MLString("DASHBOARD_TILE_POSITIONS_NET",                                              "en_GB", "Net");
    public final MLString DASHBOARD_TILE_POSITIONS_SL                                           = new MLString("DASHBOARD_TILE_POSITIONS_SL",                                               "en_GB", "SL:");
    public final MLString DASHBOARD_TILE_POSITIONS_SL_GSLO                                      = new MLString("DASHBOARD_TILE_POSITIONS_SL_GSLO",                                          "en_GB", "(G)");
    public final MLString DASHBOARD_TILE_POSITIONS_SL_TSL                                       = new MLString("DASHBOARD_TILE_POSITIONS_SL_TSL",                                           "en_GB", "(T)");
    public final MLString DASHBOARD_TILE_POSITIONS_TP                                           = new MLString("DASHBOARD_TILE_POSITIONS_TP",                                               "en_GB", "TP:");
    public final MLString DASHBOARD_TILE_PRICEALERTS                                            = new MLString("DASHBOARD_TILE_PRICEALERTS",                                                "en_GB", "Price Alerts");
    public final MLString DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_MORE                           = new MLString("DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_MORE",                               "en_GB", "View remaining");
    public final MLString DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_MORE_CTA                       = new MLString("DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_MORE_CTA",                           "en_GB", "Price Alerts");
    public final MLString DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_NONE                           = new MLString("DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_NONE",                               "en_GB", "You have no price alerts");
    public final MLString DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_NONE_CTA                       = new MLString("DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_NONE_CTA",                           "en_GB", "Create new Price Alerts from the Product Library");
    public final MLString DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_TAC                            = new MLString("DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_TAC",                                "en_GB", "Notification");
    public final MLString DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_TAC_CTA                        = new MLString("DASHBOARD_TILE_PRICEALERTS_CLIPMESSAGE_TAC_CTA",                            "en_GB", "Tap here to accept Terms and Conditions");
    public final MLString DASHBOARD_TILE_PRICEALERTS_STATUS_EXPIRES                             = new MLString("DASHBOARD_TILE_PRICEALERTS_STATUS_EXPIRES",                                 "en_GB", "Expires");
    public final MLString DASHBOARD_TILE_PRICEALERTS_STATUS_TRIGGERED                           = new MLString("DASHBOARD_TILE_PRICEALERTS_STATUS_TRIGGERED",                               "en_GB", "Triggered");
    public final MLString DASHBOARD_TILE_PRODUCTLIBRARY                                         = new MLString("DASHBOARD_TILE_PRODUCTLIBRARY",                                             "en_GB", "Product Library");
    public final MLString DASHBOARD_TILE_SETTINGS                                               = new MLString("DASHBOARD_TILE_SETTINGS",                                                   "en_GB", "Settings");
    public final MLString DASHBOARD_TILE_SWITCHACCOUNT                                          = new MLString("DASHBOARD_TILE_SWITCHACCOUNT",                                              "en_GB", "Switch Account");
    public final MLString DASHBOARD_TILE_TERMSOFUSE                                             = new MLString("DASHBOARD_TILE_TERMSOFUSE",                                                 "en_GB", "Terms of Use");
    /**
     * The text is a single space character, so a check for an empty string sees it as not empty.
     */
    public final MLString DASHBOARD_TILE_UNSUPPORTED                                            = new MLString("DASHBOARD_TILE_UNSUPPORTED",                                                "en_GB", " ");
    /**
     * This body text and the header on the next entry are separate keys and can be translated
     * separately from the UNSUPPORTED title.
     */
    public final MLString DASHBOARD_TILE_UNSUPPORTED_MSGBODY                                    = new MLString("DASHBOARD_TILE_UNSUPPORTED_MSGBODY",                                        "en_GB", "This tile is not available in this version of the app.");
    public final MLString DASHBOARD_TILE_UNSUPPORTED_MSGHEADER                                  = new MLString("DASHBOARD_TILE_UNSUPPORTED_MSGHEADER",                                      "en_GB", "Unsupported Tile");
    public final MLString DASHBOARD_TILE_WLCHARTS                                               = new MLString("DASHBOARD_TILE_WLCHARTS",                                                   "en_GB", "Charts");
    public final MLString DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_ERROR                             = new MLString("DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_ERROR",                                 "en_GB", "Unable to load data…");
    public final MLString DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_MORE                              = new MLString("DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_MORE",                                  "en_GB", "View remaining");
    public final MLString DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_MORE_CTA                          = new MLString("DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_MORE_CTA",                              "en_GB", "Products");
    /**
     * Charts and WLNEWS both show "Watchlist contains no products." but use different key
     * suffixes, NOPRODUCTS here and NONE under WLNEWS. A search by suffix finds only one of them.
     */
    public final MLString DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_NOPRODUCTS                        = new MLString("DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_NOPRODUCTS",                            "en_GB", "Watchlist contains no products.");
    public final MLString DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_NOPRODUCTS_CTA                    = new MLString("DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_NOPRODUCTS_CTA",                        "en_GB", "Add products to a watchlist from the Product Library");
    /**
     * The SELECT and SELECT_CTA pair covers the case where no watchlist has been chosen, which is
     * separate from a chosen watchlist that is empty.
     */
    public final MLString DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_SELECT                            = new MLString("DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_SELECT",                                "en_GB", "No watchlist selected");
    public final MLString DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_SELECT_CTA                        = new MLString("DASHBOARD_TILE_WLCHARTS_CLIPMESSAGE_SELECT_CTA",                            "en_GB", "Tap to select a watchlist");
    public final MLString DASHBOARD_TILE_WLNEWS                                                 = new MLString("DASHBOARD_TILE_WLNEWS",                                                     "en_GB", "News");
    public final MLString DASHBOARD_TILE_WLNEWS_CLIPMESSAGE_ERROR                               = new MLString("DASHBOARD_TILE_WLNEWS_CLIPMESSAGE_ERROR",                                   "en_GB", "Unable to load data…");
    public final MLString DASHBOARD_TILE_WLNEWS_CLIPMESSAGE_NONE                                = new MLString("DASHBOARD_TILE_WLNEWS_CLIPMESSAGE_NONE",                                    "en_GB", "Watchlist contains no products.");
    public final MLString DASHBOARD_TILE_WLNEWS_CLIPMESSAGE_NONE_CTA                            = new MLString("DASHBOARD_TILE_WLNEWS_CLIPMESSAGE_NONE_CTA",                                "en_GB", "Add products to a watchlist from the Product Library");
    public final MLString DASHBOARD_TILE_WLNEWS_CLIPMESSAGE_SELECT                              = new MLString("DASHBOARD_TILE_WLNEWS_CLIPMESSAGE_SELECT",                                  "en_GB", "No watchlist selected");
    public final MLString DASHBOARD_TILE_WLNEWS_CLIPMESSAGE_SELECT_CTA                          = new MLString("DASHBOARD_TILE_WLNEWS_CLIPMESSAGE_SELECT_CTA",                              "en_GB", "Tap to select a watchist");
    /**
     * The edit-dialog strings are grouped under WLNEWS, so they sort after every other tile key.
     */
    public final MLString DASHBOARD_TILE_WLNEWS_EDITDIALOG_SELECTWL                             = new MLString("DASHBOARD_TILE_WLNEWS_EDITDIALOG_SELECTWL",                                 "en_GB", "Select watchlist");
    public final MLString DASHBOARD_TILE_WLNEWS_EDITDIALOG_SELECTWL_CTA_DONE                    = new MLString("DASHBOARD_TILE_WLNEWS_EDITDIALOG_SELECTWL_CTA_DONE",                        "en_GB", "Done");

}
