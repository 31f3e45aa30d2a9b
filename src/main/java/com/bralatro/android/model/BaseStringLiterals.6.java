package com.bralatro.android.model;

import com.bralatro.android.base.MLString;

// en_GB string entries for the dashboard watchlist tile, dialogs, economic calendar,
// execution alerts and factsheet.
public class BaseStringLiterals {

  /**
   * Each field repeats its own name as the first argument, followed by the locale "en_GB" and the
   * English text. When renaming a field or adding one, keep the key string identical to the field
   * name.
   */
  public final MLString DASHBOARD_TILE_WLPRICES = new MLString("DASHBOARD_TILE_WLPRICES", "en_GB", "Prices");
  public final MLString DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_MORE = new MLString("DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_MORE", "en_GB", "View remaining");
  public final MLString DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_MORE_CTA = new MLString("DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_MORE_CTA", "en_GB", "Products");
  public final MLString DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_NONE = new MLString("DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_NONE", "en_GB", "Watchlist contains no products.");
  public final MLString DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_NONE_CTA = new MLString("DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_NONE_CTA", "en_GB", "Add products to a watchlist from the Product Library");
  public final MLString DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_SELECT = new MLString("DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_SELECT", "en_GB", "No watchlist selected");

  public final MLString DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_SELECT_CTA = new MLString("DASHBOARD_TILE_WLPRICES_CLIPMESSAGE_SELECT_CTA", "en_GB", "Tap to select a watchist");
  /**
   * BUY and SELL are stored in capitals, so no case change is needed to show them that way. A
   * lowercase entry here would appear in lowercase.
   */
  public final MLString DASHBOARD_TILE_WLPRICES_DIRECTION_BUY = new MLString("DASHBOARD_TILE_WLPRICES_DIRECTION_BUY", "en_GB", "BUY");
  public final MLString DASHBOARD_TILE_WLPRICES_DIRECTION_SELL = new MLString("DASHBOARD_TILE_WLPRICES_DIRECTION_SELL", "en_GB", "SELL");
  public final MLString DASHBOARD_TILE_WLPRICES_EDITDIALOG_SELECTWL = new MLString("DASHBOARD_TILE_WLPRICES_EDITDIALOG_SELECTWL", "en_GB", "Select watchlist");
  public final MLString DASHBOARD_VIEW = new MLString("DASHBOARD_VIEW", "en_GB", "Northfield Trading");
  public final MLString DECLARATION_FAILED_BODY = new MLString("DECLARATION_FAILED_BODY", "en_GB", "There has been an issue with the client information review for your Account.\u00a0Please contact our Client Management Team on +44 (0) 200 000 0000 or at support@northfield.example.");
  public final MLString DEFAULT_EXPIRY_SUBTITLE = new MLString("DEFAULT_EXPIRY_SUBTITLE", "en_GB", "Sets the default expiration time for Limit Orders (this can be changed in the ticket when each order is placed).");
  public final MLString DEMO = new MLString("DEMO", "en_GB", "Demo");
  public final MLString DEMO_ACCOUNT = new MLString("DEMO_ACCOUNT", "en_GB", "Demo Account");
  public final MLString DEMO_AUTOLOGIN_GENERIC_ERROR = new MLString("DEMO_AUTOLOGIN_GENERIC_ERROR", "en_GB", "Sorry, there was a problem with your registration, please try again or contact our Customer Management Team on +442000000000.");
  /**
   * The two sentences are separated by two spaces. Like every other character, they belong to the
   * value, so the text shown is exactly this.
   */
  public final MLString DEMO_LIVE_FORMS_GO_BACK_WARN = new MLString("DEMO_LIVE_FORMS_GO_BACK_WARN", "en_GB", "Are you sure you want to leave the form?  Any unsubmitted data you have entered will be discarded.");

  public final MLString DIALOG_CANCEL = new MLString("DIALOG_CANCEL", "en_GB", "Cancel");
  public final MLString DIALOG_CLOSE = new MLString("DIALOG_CLOSE", "en_GB", "Close");
  public final MLString DIALOG_CONTACT = new MLString("DIALOG_CONTACT", "en_GB", "Call Us");
  public final MLString DIALOG_DONE = new MLString("DIALOG_DONE", "en_GB", "Done");
  public final MLString DIALOG_LATER = new MLString("DIALOG_LATER", "en_GB", "Maybe Later");
  public final MLString DIALOG_NO = new MLString("DIALOG_NO", "en_GB", "No");
  public final MLString DIALOG_OK = new MLString("DIALOG_OK", "en_GB", "OK");
  public final MLString DIALOG_SETTINGS = new MLString("DIALOG_SETTINGS", "en_GB", "Settings");
  public final MLString DIALOG_UPDATE = new MLString("DIALOG_UPDATE", "en_GB", "Update Now");
  public final MLString DIALOG_VIEW = new MLString("DIALOG_VIEW", "en_GB", "View");
  public final MLString DIALOG_YES = new MLString("DIALOG_YES", "en_GB", "Yes");
  public final MLString DISCONNECTED = new MLString("DISCONNECTED", "en_GB", "Disconnected");
  /**
   * This has the same text as DIALOG_DONE but its own key, so editing one leaves the other
   * unchanged.
   */
  public final MLString DONE = new MLString("DONE", "en_GB", "Done");

  /**
   * These three alert choices are None, Single and Reoccurring. Each has its own key, so the
   * spelling of the key and of the text can change apart from each other.
   */
  public final MLString ECONOMIC_CALENDAR_ACTION_ALERT_NONE = new MLString("ECONOMIC_CALENDAR_ACTION_ALERT_NONE", "en_GB", "No Alert");
  public final MLString ECONOMIC_CALENDAR_ACTION_ALERT_REOCCURRING = new MLString("ECONOMIC_CALENDAR_ACTION_ALERT_REOCCURRING", "en_GB", "Reoccurring Alert");
  public final MLString ECONOMIC_CALENDAR_ACTION_ALERT_SINGLE = new MLString("ECONOMIC_CALENDAR_ACTION_ALERT_SINGLE", "en_GB", "Single Alert");
  public final MLString ECONOMIC_CALENDAR_ACTION_SELECT_DATE = new MLString("ECONOMIC_CALENDAR_ACTION_SELECT_DATE", "en_GB", "Select Date");
  public final MLString ECONOMIC_CALENDAR_ACTION_SELECT_RANGE = new MLString("ECONOMIC_CALENDAR_ACTION_SELECT_RANGE", "en_GB", "Select Range");
  /**
   * The body ends with two newlines and then the %@ marker, so the substituted list sits below a
   * blank line. %@ is not a valid conversion for Java's String.format, which throws
   * UnknownFormatConversionException on it. The marker has to be replaced as plain text, and the
   * value should not be passed to String.format as a format string.
   */
  public final MLString ECONOMIC_CALENDAR_ALERT_NEW_COUNTRY_BODY = new MLString("ECONOMIC_CALENDAR_ALERT_NEW_COUNTRY_BODY", "en_GB", "The following new Countries are now available and have been added to your filter list.\n\n%@");
  public final MLString ECONOMIC_CALENDAR_ALERT_NEW_COUNTRY_TITLE = new MLString("ECONOMIC_CALENDAR_ALERT_NEW_COUNTRY_TITLE", "en_GB", "New countries available");
  public final MLString ECONOMIC_CALENDAR_ALERT_TITLE = new MLString("ECONOMIC_CALENDAR_ALERT_TITLE", "en_GB", "Calendar");
  public final MLString ECONOMIC_CALENDAR_DUE = new MLString("ECONOMIC_CALENDAR_DUE", "en_GB", "DUE");
  public final MLString ECONOMIC_CALENDAR_FILTER_HIGH = new MLString("ECONOMIC_CALENDAR_FILTER_HIGH", "en_GB", "High");
  public final MLString ECONOMIC_CALENDAR_FILTER_LOW = new MLString("ECONOMIC_CALENDAR_FILTER_LOW", "en_GB", "Low");
  public final MLString ECONOMIC_CALENDAR_FILTER_MID = new MLString("ECONOMIC_CALENDAR_FILTER_MID", "en_GB", "Mid");
  /**
   * The column headers ACTUAL, FORECAST and PREVIOUS are stored in capitals, like
   * ECONOMIC_CALENDAR_DUE. Their case comes from the value itself.
   */
  public final MLString ECONOMIC_CALENDAR_HEADER_ACTUAL = new MLString("ECONOMIC_CALENDAR_HEADER_ACTUAL", "en_GB", "ACTUAL");
  public final MLString ECONOMIC_CALENDAR_HEADER_FORECAST = new MLString("ECONOMIC_CALENDAR_HEADER_FORECAST", "en_GB", "FORECAST");
  public final MLString ECONOMIC_CALENDAR_HEADER_PREVIOUS = new MLString("ECONOMIC_CALENDAR_HEADER_PREVIOUS", "en_GB", "PREVIOUS");
  public final MLString ECONOMIC_CALENDAR_PERIOD_DAY = new MLString("ECONOMIC_CALENDAR_PERIOD_DAY", "en_GB", "Day");
  public final MLString ECONOMIC_CALENDAR_PERIOD_MONTH = new MLString("ECONOMIC_CALENDAR_PERIOD_MONTH", "en_GB", "Month");
  public final MLString ECONOMIC_CALENDAR_PERIOD_WEEK = new MLString("ECONOMIC_CALENDAR_PERIOD_WEEK", "en_GB", "Week");
  public final MLString ECONOMIC_CALENDAR_REVISED_FLAG = new MLString("ECONOMIC_CALENDAR_REVISED_FLAG", "en_GB", "(R)");
  public final MLString ECONOMIC_CALENDAR_SECTION_MARKET_COUNTRIES = new MLString("ECONOMIC_CALENDAR_SECTION_MARKET_COUNTRIES", "en_GB", "Countries");

  public final MLString ECONOMIC_CALENDAR_SECTION_MARKET_IMPACT = new MLString("ECONOMIC_CALENDAR_SECTION_MARKET_IMPACT", "en_GB", "Market Impact");
  public final MLString ECONOMIC_CALENDAR_SETTINGS_AUTO_REMOVE_DESCRIPTION = new MLString("ECONOMIC_CALENDAR_SETTINGS_AUTO_REMOVE_DESCRIPTION", "en_GB", "Automatically remove calendar entries that are older than the selected time interval.");
  public final MLString ECONOMIC_CALENDAR_SETTINGS_AUTO_REMOVE_TITLE = new MLString("ECONOMIC_CALENDAR_SETTINGS_AUTO_REMOVE_TITLE", "en_GB", "Remove Entries");
  public final MLString ECONOMIC_CALENDAR_SETTINGS_TIMER_DESCRIPTION = new MLString("ECONOMIC_CALENDAR_SETTINGS_TIMER_DESCRIPTION", "en_GB", "Alerts can be triggered either when the announcement is due, or at a preconfigured time interval prior to the announcement.");
  public final MLString ECONOMIC_CALENDAR_SETTINGS_TIMER_TITLE = new MLString("ECONOMIC_CALENDAR_SETTINGS_TIMER_TITLE", "en_GB", "Alert Timer");

  /**
   * The timer option fields are declared in alphabetical order by name, not by length. 1D comes
   * before 1H and 20M, so no duration order can be taken from where they appear here. The suffix
   * of each name matches its text: 10M is "10 minutes" and 1D is "1 day".
   */
  public final MLString ECONOMIC_CALENDAR_TIMER_OPTION_10M = new MLString("ECONOMIC_CALENDAR_TIMER_OPTION_10M", "en_GB", "10 minutes");
  public final MLString ECONOMIC_CALENDAR_TIMER_OPTION_1D = new MLString("ECONOMIC_CALENDAR_TIMER_OPTION_1D", "en_GB", "1 day");
  public final MLString ECONOMIC_CALENDAR_TIMER_OPTION_1H = new MLString("ECONOMIC_CALENDAR_TIMER_OPTION_1H", "en_GB", "1 hour");
  public final MLString ECONOMIC_CALENDAR_TIMER_OPTION_20M = new MLString("ECONOMIC_CALENDAR_TIMER_OPTION_20M", "en_GB", "20 minutes");
  public final MLString ECONOMIC_CALENDAR_TIMER_OPTION_30M = new MLString("ECONOMIC_CALENDAR_TIMER_OPTION_30M", "en_GB", "30 minutes");
  public final MLString ECONOMIC_CALENDAR_TIMER_OPTION_ON_TIME = new MLString("ECONOMIC_CALENDAR_TIMER_OPTION_ON_TIME", "en_GB", "At time of event");

  public final MLString ECONOMIC_CALENDAR_TITLE_ALL = new MLString("ECONOMIC_CALENDAR_TITLE_ALL", "en_GB", "All");
  public final MLString ECONOMIC_CALENDAR_TITLE_SELECTED = new MLString("ECONOMIC_CALENDAR_TITLE_SELECTED", "en_GB", "Alerts");
  /**
   * This has the same text as ECONOMIC_CALENDAR_SETTINGS_TIMER_TITLE, but the keys are separate,
   * so each can be changed on its own.
   */
  public final MLString ECONOMIC_CALENDAR_TITLE_TIMER = new MLString("ECONOMIC_CALENDAR_TITLE_TIMER", "en_GB", "Alert Timer");
  public final MLString EDIT_ACCOUNT_ALIAS = new MLString("EDIT_ACCOUNT_ALIAS", "en_GB", "Edit Account Alias");
  /**
   * This value is a file name, not a sentence. The ".html" extension is part of the text, so it
   * goes into the attachment name exactly as written.
   */
  public final MLString EMAIL_ATTACHMENT_ACCOUNT_HISTORY = new MLString("EMAIL_ATTACHMENT_ACCOUNT_HISTORY", "en_GB", "accounthistory.html");
  public final MLString EMAIL_BODY_HISTORY = new MLString("EMAIL_BODY_HISTORY", "en_GB", "Account History is attached");
  public final MLString EMAIL_SBJ_ACCOUNT_HISTORY = new MLString("EMAIL_SBJ_ACCOUNT_HISTORY", "en_GB", "Account History");

  public final MLString ERROR_NO_PRICE_AVAILABLE_CLICKED = new MLString("ERROR_NO_PRICE_AVAILABLE_CLICKED", "en_GB", "Sorry, not all price data is available for this product currently.");

  public final MLString ERROR_PRICE_IN_SUSPENSION_CLICKED = new MLString("ERROR_PRICE_IN_SUSPENSION_CLICKED", "en_GB", "Sorry, trading is currently suspended for this product.");
  public final MLString ERROR_PRICE_RESTRICTED_FOR_DEMO_CLICKED = new MLString("ERROR_PRICE_RESTRICTED_FOR_DEMO_CLICKED", "en_GB", "Sorry, this product is only available for Live Accounts.");
  public final MLString ERROR_PRICE_RESTRICTED_FOR_SUBSCRIBERS_CLICKED = new MLString("ERROR_PRICE_RESTRICTED_FOR_SUBSCRIBERS_CLICKED", "en_GB", "To trade this product you need to activate live market data via your settings.");
  public final MLString ERROR_PRODUCT_DIRTY = new MLString("ERROR_PRODUCT_DIRTY", "en_GB", "Sorry, there is a problem with the selected product. Please try again later.");
  public final MLString ERROR_RETRIEVING_PRODUCT_CONFIGURATION = new MLString("ERROR_RETRIEVING_PRODUCT_CONFIGURATION", "en_GB", "There was a problem with the selected product. Please try again.");

  public final MLString EXECUTIONS_HEADER_DATE_TIME = new MLString("EXECUTIONS_HEADER_DATE_TIME", "en_GB", "Date - Time");
  public final MLString EXECUTIONS_HEADER_PRICE = new MLString("EXECUTIONS_HEADER_PRICE", "en_GB", "Price");
  public final MLString EXECUTIONS_HEADER_PRODUCT = new MLString("EXECUTIONS_HEADER_PRODUCT", "en_GB", "Product");
  public final MLString EXECUTIONS_HEADER_PROFIT_LOSS = new MLString("EXECUTIONS_HEADER_PROFIT_LOSS", "en_GB", "Profit/Loss");
  public final MLString EXECUTIONS_HEADER_TYPE = new MLString("EXECUTIONS_HEADER_TYPE", "en_GB", "Type");

  public final MLString EXECUTIONS_HEADER_UNITS_AMOUNT = new MLString("EXECUTIONS_HEADER_UNITS_AMOUNT", "en_GB", "Units/Amount");
  /**
   * The three Digital 100 titles differ only in the last word: Closed, Opened or Settled. Each is
   * a separate entry, not one text with a word filled in.
   */
  public final MLString EXECUTION_ALERT_BINARY_CLOSED_TITLE = new MLString("EXECUTION_ALERT_BINARY_CLOSED_TITLE", "en_GB", "Digital 100 Closed");
  public final MLString EXECUTION_ALERT_BINARY_OPENED_TITLE = new MLString("EXECUTION_ALERT_BINARY_OPENED_TITLE", "en_GB", "Digital 100 Opened");
  public final MLString EXECUTION_ALERT_BINARY_SETTLED_TITLE = new MLString("EXECUTION_ALERT_BINARY_SETTLED_TITLE", "en_GB", "Digital 100 Settled");
  /**
   * Bought, Sold, Opened and Closed are single words with their own keys. Any sentence built
   * around them is not stored in this class.
   */
  public final MLString EXECUTION_ALERT_BOUGHT = new MLString("EXECUTION_ALERT_BOUGHT", "en_GB", "Bought");
  public final MLString EXECUTION_ALERT_CLOSED = new MLString("EXECUTION_ALERT_CLOSED", "en_GB", "Closed");

  public final MLString EXECUTION_ALERT_CLOSE_BET_EXECUTED_TITLE = new MLString("EXECUTION_ALERT_CLOSE_BET_EXECUTED_TITLE", "en_GB", "Close Bet");
  public final MLString EXECUTION_ALERT_CLOSE_TRADE_EXECUTED_TITLE = new MLString("EXECUTION_ALERT_CLOSE_TRADE_EXECUTED_TITLE", "en_GB", "Close Trade");
  public final MLString EXECUTION_ALERT_COUNTDOWN_ABOVE_OPENED_TITLE = new MLString("EXECUTION_ALERT_COUNTDOWN_ABOVE_OPENED_TITLE", "en_GB", "Above Countdown Opened");
  public final MLString EXECUTION_ALERT_COUNTDOWN_BELOW_OPENED_TITLE = new MLString("EXECUTION_ALERT_COUNTDOWN_BELOW_OPENED_TITLE", "en_GB", "Below Countdown Opened");
  public final MLString EXECUTION_ALERT_COUNTDOWN_SETTLED_TITLE = new MLString("EXECUTION_ALERT_COUNTDOWN_SETTLED_TITLE", "en_GB", "Countdown Settled");
  public final MLString EXECUTION_ALERT_KO_BEAR_OPENED_TITLE = new MLString("EXECUTION_ALERT_KO_BEAR_OPENED_TITLE", "en_GB", "Bear Opened");
  public final MLString EXECUTION_ALERT_KO_BULL_OPENED_TITLE = new MLString("EXECUTION_ALERT_KO_BULL_OPENED_TITLE", "en_GB", "Bull Opened");
  public final MLString EXECUTION_ALERT_KO_CLOSED_TITLE = new MLString("EXECUTION_ALERT_KO_CLOSED_TITLE", "en_GB", "KO Closed");
  public final MLString EXECUTION_ALERT_KO_SETTLED_TITLE = new MLString("EXECUTION_ALERT_KO_SETTLED_TITLE", "en_GB", "KO Settled");
  public final MLString EXECUTION_ALERT_LIMIT_ORDER_EXECUTED_TITLE = new MLString("EXECUTION_ALERT_LIMIT_ORDER_EXECUTED_TITLE", "en_GB", "Limit Order");
  public final MLString EXECUTION_ALERT_MARKET_ORDER_EXECUTED_TITLE = new MLString("EXECUTION_ALERT_MARKET_ORDER_EXECUTED_TITLE", "en_GB", "Market Order");
  public final MLString EXECUTION_ALERT_MISSED_BODY = new MLString("EXECUTION_ALERT_MISSED_BODY", "en_GB", "One or more Order Executions have occurred since you last logged out.");
  public final MLString EXECUTION_ALERT_MISSED_TITLE = new MLString("EXECUTION_ALERT_MISSED_TITLE", "en_GB", "Execution");
  public final MLString EXECUTION_ALERT_OPENED = new MLString("EXECUTION_ALERT_OPENED", "en_GB", "Opened");
  /**
   * The value ends with two spaces, and they are part of it. Trimming them changes the displayed
   * text and any length or equality check made against it.
   */
  public final MLString EXECUTION_ALERT_ROLLOVER_CLOSE_EXECUTED_TITLE = new MLString("EXECUTION_ALERT_ROLLOVER_CLOSE_EXECUTED_TITLE", "en_GB", "Roll-Over Close  ");
  public final MLString EXECUTION_ALERT_ROLLOVER_OPEN_EXECUTED_TITLE = new MLString("EXECUTION_ALERT_ROLLOVER_OPEN_EXECUTED_TITLE", "en_GB", "Roll-Over Open");
  public final MLString EXECUTION_ALERT_SOLD = new MLString("EXECUTION_ALERT_SOLD", "en_GB", "Sold");
  public final MLString EXECUTION_ALERT_STOP_ENTRY_ORDER_EXECUTED_TITLE = new MLString("EXECUTION_ALERT_STOP_ENTRY_ORDER_EXECUTED_TITLE", "en_GB", "Stop Entry Order");

  public final MLString EXECUTION_ALERT_STOP_LOSS_EXECUTED_TITLE = new MLString("EXECUTION_ALERT_STOP_LOSS_EXECUTED_TITLE", "en_GB", "Stop Loss");
  public final MLString EXECUTION_ALERT_TAKE_PROFIT_EXECUTED_TITLE = new MLString("EXECUTION_ALERT_TAKE_PROFIT_EXECUTED_TITLE", "en_GB", "Take Profit");
  /**
   * This has the same text as EXECUTION_ALERT_MISSED_TITLE under a different key. Changing one
   * does not affect the other.
   */
  public final MLString EXECUTION_ALERT_TITLE = new MLString("EXECUTION_ALERT_TITLE", "en_GB", "Execution");

  public final MLString FACTSHEET = new MLString("FACTSHEET", "en_GB", "Factsheet");
  public final MLString FACTSHEET_ADDITIONALMARGINBUFFER = new MLString("FACTSHEET_ADDITIONALMARGINBUFFER", "en_GB", "Additional Margin Buffer");
  public final MLString FACTSHEET_CHART = new MLString("FACTSHEET_CHART", "en_GB", "Chart");
  /**
   * "Perf" and "Vol" are deliberately short labels with their own keys. The full wording is not
   * stored here, so a longer label needs a separate entry.
   */
  public final MLString FACTSHEET_CHART_PERFORMANCE_SHORT = new MLString("FACTSHEET_CHART_PERFORMANCE_SHORT", "en_GB", "Perf");
  public final MLString FACTSHEET_CHART_VOLATILITY_SHORT = new MLString("FACTSHEET_CHART_VOLATILITY_SHORT", "en_GB", "Vol");
  public final MLString FACTSHEET_COMMISSION_LBL = new MLString("FACTSHEET_COMMISSION_LBL", "en_GB", "Commission");
}
