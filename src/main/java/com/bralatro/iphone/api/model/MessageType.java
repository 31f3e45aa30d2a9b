/*
 * Lists the message types, each pairing an integer ID with a group-name string. When the enum
 * class initialises, a static map is built from each constant's ID to the constant. valueOf(int)
 * uses that map to turn an ID back into its constant and returns UNKNOWN for any ID that is not
 * listed. The IDs are not contiguous: 41, 44, 119 and 120, among others, are absent. Declaration
 * order also does not follow ID order, so getIntVal(), not ordinal(), is the value to use when
 * converting to or from a number.
 */
package com.bralatro.iphone.api.model;

import java.util.HashMap;
import java.util.Map;

public enum MessageType {

    /**
     * Returned by valueOf(int) for any unmapped ID. Its own ID, -1, is also put in the map, so
     * valueOf(-1) reaches it by a normal lookup rather than through the fallback.
     */
    UNKNOWN(-1,"noGroup"),
    /**
     * ID 0 is an ordinary mapped constant, so valueOf(0) yields NO_MESSAGE, not UNKNOWN.
     */
    NO_MESSAGE(0,"clientSideMessage"),
    KEEP_ALIVE(1,"sessionManagement"),
    KEEP_ALIVE_ACK(2,"clientSideMessage"),
    CREATE_SESSION_REQUEST(3,"sessionManagement"),
    CREATE_SESSION_RESPONSE(4,"clientSideMessage"),
    SESSION_RECONNECT_REQUEST(5,"sessionManagement"),
    SESSION_RECONNECT_RESPONSE(6,"clientSideMessage"),
    STREAMING_PRICE_SUBSCRIPTION_REQUEST(7,"streamingPrice"),
    STREAMING_PRICE_SUBSCRIPTION_RESPONSE(8,"clientSideMessage"),
    STREAMING_PRICE(9,"clientSideMessage"),
    GET_LATEST_LANGUAGE_BUNDLE_REQUEST(10,"internationalisation"),
    GET_LATEST_LANGUAGE_BUNDLE_RESPONSE(11,"clientSideMessage"),
    SIGN_IN_USER_REQUEST(12,"clientAccount"),
    SIGN_IN_USER_RESPONSE(13,"clientSideMessage"),
    REGISTER_USER_REQUEST(14,"clientAccount"),
    REGISTER_USER_RESPONSE(15,"clientSideMessage"),
    PRODUCT_SEARCH_REQUEST(16,"search"),
    PRODUCT_SEARCH_RESPONSE(17,"clientSideMessage"),
    ORDER_TICKET_CONFIGURATION_REQUEST(18,"orderManagement"),
    ORDER_TICKET_CONFIGURATION_RESPONSE(19,"clientSideMessage"),
    SB_PLACE_ORDER_REQUEST(20,"orderManagement"),
    SB_PLACE_ORDER_RESPONSE(21,"clientSideMessage"),
    CASH_BALANCE_SUBSCRIPTION_REQUEST(22,"clientAccount"),
    CASH_BALANCE_SUBSCRIPTION_RESPONSE(23,"clientSideMessage"),
    CASH_BALANCE_UPDATE(24,"clientSideMessage"),
    ACTIVE_ORDER_SUBSCRIPTION_REQUEST(25,"orderManagement"),
    ACTIVE_ORDER_SUBSCRIPTION_RESPONSE(26,"clientSideMessage"),
    STREAMING_ACTIVE_ORDERS(27,"clientSideMessage"),
    PRODUCT_DETAILS_REQUEST(28,"productDetails"),
    PRODUCT_DETAILS_RESPONSE(29,"clientSideMessage"),
    SB_MODIFY_ORDER_REQUEST(30,"orderManagement"),
    SB_MODIFY_ORDER_RESPONSE(31,"clientSideMessage"),
    CLOSE_POSITIONS_REQUEST(32,"orderManagement"),
    CLOSE_POSITIONS_RESPONSE(33,"clientSideMessage"),
    SESSION_USERCONTEXT_CLEARED_MESSAGE(34,"clientSideMessage"),
    CANCEL_ORDER_REQUEST(35,"orderManagement"),
    CANCEL_ORDER_RESPONSE(36,"clientSideMessage"),
    ORDER_HISTORY_REQUEST(37,"orderManagement"),
    ORDER_HISTORY_RESPONSE(38,"clientSideMessage"),
    PRODUCT_CHART_DATA_REQUEST(39,"productDetails"),
    PRODUCT_CHART_DATA_RESPONSE(40,"clientSideMessage"),
    /**
     * No constant uses 41 or 44, so valueOf(41) or valueOf(44) falls through to UNKNOWN.
     */
    GET_DATA_REQUEST(42,"clientPersistence"),
    GET_DATA_RESPONSE(43,"clientSideMessage"),
    UPLOAD_DATA_REQUEST(45,"clientPersistence"),
    UPLOAD_DATA_RESPONSE(46,"clientSideMessage"),
    CHANGE_CREDENTIAL_REQUEST(47,"clientAccount"),
    CHANGE_CREDENTIAL_RESPONSE(48,"clientSideMessage"),
    GET_ONE_TIME_TOKEN_REQUEST(49,"clientAccount"),
    GET_ONE_TIME_TOKEN_RESPONSE(50,"clientSideMessage"),
    FORGOTTEN_PASSWORD_REQUEST(51,"clientAccount"),
    FORGOTTEN_PASSWORD_RESPONSE(52,"clientSideMessage"),
    SUBMIT_APPLICATION_REQUEST(53,"clientAccount"),
    SUBMIT_APPLICATION_RESPONSE(54,"clientSideMessage"),
    CREATE_IDENTITY_REQUEST(55,"clientAccount"),
    CREATE_IDENTITY_RESPONSE(56,"clientSideMessage"),
    ADDRESS_LOOKUP_REQUEST(57,"clientAccount"),
    ADDRESS_LOOKUP_RESPONSE(58,"clientSideMessage"),
    GET_CONTENT_REQUEST(59,"productDetails"),
    GET_CONTENT_RESPONSE(60,"clientSideMessage"),
    GET_CONTENT_ITEM_REQUEST(61,"productDetails"),
    GET_CONTENT_ITEM_RESPONSE(62,"clientSideMessage"),
    ADDRESS_MATCHES_REQUEST(63,"clientAccount"),
    ADDRESS_MATCHES_RESPONSE(64,"clientSideMessage"),
    GET_REGN_UI_PICKER_VALUES_REQUEST(65,"internationalisation"),
    GET_REGN_UI_PICKER_VALUES_RESPONSE(66,"clientSideMessage"),
    AUTHENTICATE_REQUEST(67,"clientAccount"),
    AUTHENTICATE_RESPONSE(68,"clientSideMessage"),
    USER_ACCOUNT_REQUEST(69,"clientAccount"),
    USER_ACCOUNT_RESPONSE(70,"clientSideMessage"),
    SIGN_OUT_USER_REQUEST(71,"clientAccount"),
    SIGN_OUT_USER_RESPONSE(72,"clientSideMessage"),
    UNSUBSCRIBE_PRODUCT_NEWS_REQUEST(73,"productDetails"),
    PAYMENT_AUTHENTICATE_REQUEST(74,"clientAccount"),
    PAYMENT_AUTHENTICATE_RESPONSE(75,"clientSideMessage"),
    CLIENT_EVENT_REPORTING_REQUEST(76,"clientAccount"),
    STREAMING_PRICE_MULTIPLE_SUBSCRIPTION_REQUEST(77,"streamingPrice"),
    STREAMING_PRICE_MULTIPLE_SUBSCRIPTION_RESPONSE(78,"clientSideMessage"),
    PLACE_ORDER_REQUEST(79,"orderManagement"),
    PLACE_ORDER_RESPONSE(80,"clientSideMessage"),
    MODIFY_ORDER_REQUEST(81,"orderManagement"),
    MODIFY_ORDER_RESPONSE(82,"clientSideMessage"),
    UI_ALERT(83,"clientSideMessage"),
    BANK_DETAILS_VALIDATION_REQUEST(84,"clientAccount"),
    BANK_DETAILS_VALIDATION_RESPONSE(85,"clientSideMessage"),
    STREAMING_ORDER_HISTORY(86,"clientSideMessage"),
    GEN_LIVE_APPLICATION_DOC_REQUEST(87,"clientAccount"),
    GEN_LIVE_APPLICATION_DOC_RESPONSE(88,"clientSideMessage"),
    STREAMING_NEWS_UPDATE(89,"clientSideMessage"),
    STOP_NEW_UPDATE_REQUEST(90,"productDetails"),
    LOG_IN_DOCUMENT_REQUEST(91,"clientAccount"),
    LOG_IN_DOCUMENT_RESPONSE(92,"clientSideMessage"),
    LOG_IN_DOCUMENT_ACCEPTED(93,"clientAccount"),
    CREATE_USER_PROFILE_REQUEST(94,"community"),
    CREATE_USER_PROFILE_RESPONSE(95,"clientSideMessage"),
    UPDATE_USER_PROFILE_REQUEST(96,"community"),
    UPDATE_USER_PROFILE_RESPONSE(97,"clientSideMessage"),
    GET_USER_PROFILE_REQUEST(98,"community"),
    GET_USER_PROFILE_RESPONSE(99,"clientSideMessage"),
    CHECK_USERNAME_AVAILABLE_REQUEST(100,"community"),
    CHECK_USERNAME_AVAILABLE_RESPONSE(101,"clientSideMessage"),
    CREATE_POST_REQUEST(102,"community"),
    CREATE_POST_RESPONSE(103,"clientSideMessage"),
    GET_CONTENT_LIST_REQUEST(104,"community"),
    GET_CONTENT_LIST_RESPONSE(105,"clientSideMessage"),
    SUBSCRIPTION_PLAN_LIST_REQUEST(106,"clientAccount"),
    SUBSCRIPTION_PLAN_LIST_RESPONSE(107,"clientSideMessage"),
    SUBSCRIBE_TO_PLAN_REQUEST(108,"clientAccount"),
    SUBSCRIBE_TO_PLAN_RESPONSE(109,"clientSideMessage"),
    STREAMING_SUBSCRIPTION_PLAN(110,"clientSideMessage"),
    GET_STREAM_FILTER_LIST_REQUEST(111,"community"),
    GET_STREAM_FILTER_LIST_RESPONSE(112,"clientSideMessage"),
    ADDRESS_VERIFICATION_REQUEST(113,"clientAccount"),
    ADDRESS_VERIFICATION_RESPONSE(114,"clientSideMessage"),
    EDUCATION_VIDEOS_REQUEST(115,"internationalisation"),
    EDUCATION_VIDEOS_RESPONSE(116,"clientSideMessage"),
    GET_POST_REQUEST(117,"community"),
    GET_POST_RESPONSE(118,"clientSideMessage"),
    /**
     * IDs 119 and 120 are skipped here, and the list jumps again later, for example from 138 to
     * 142 and from 199 to 215.
     */
    CHECK_USER_FOLLOWING_REQUEST(121,"community"),
    CHECK_USER_FOLLOWING_RESPONSE(122,"clientSideMessage"),
    SET_FOLLOW_REQUEST(123,"community"),
    SET_FOLLOW_RESPONSE(124,"clientSideMessage"),
    PRODUCT_CACHE_CLEAR(125,"clientSideMessage"),
    GET_BULK_DATA_REQUEST(126,"clientPersistence"),
    GET_BULK_DATA_RESPONSE(127,"clientSideMessage"),
    UPLOAD_BULK_DATA_REQUEST(128,"clientPersistence"),
    UPLOAD_BULK_DATA_RESPONSE(129,"clientSideMessage"),
    GET_DOCUMENT_REQUEST(130,"internationalisation"),
    GET_DOCUMENT_RESPONSE(131,"clientSideMessage"),
    /**
     * Unlike most response and streaming types, which carry clientSideMessage, the price-alert
     * responses and streaming update below keep the priceAlert group.
     */
    GET_ALL_ALERTS_REQUEST(132,"priceAlert"),
    GET_ALL_ALERTS_RESPONSE(133,"priceAlert"),
    ALERT_UPDATE_REQUEST(134,"priceAlert"),
    ALERT_UPDATE_RESPONSE(135,"priceAlert"),
    STREAMING_ALERTS_UUPDATE(136,"priceAlert"),
    ALERT_ACK_REQUEST(137,"priceAlert"),
    ALERT_ACK_RESPONSE(138,"priceAlert"),
    GET_PRICE_SNAPSHOT_REQUEST(142,"streamingPrice"),
    GET_PRICE_SNAPSHOT_RESPONSE(143,"clientSideMessage"),
    ALERT_REGISTER_DEVICE_REQUEST(144,"priceAlert"),
    ALERT_REGISTER_DEVICE_RESPONSE(145,"priceAlert"),
    ROLLOVER_ORDERS_REQUEST(147,"orderManagement"),
    ROLLOVER_ORDERS_RESPONSE(148,"clientSideMessage"),
    /**
     * This request carries clientSideMessage, as many later request types do. The group name on
     * its own therefore does not separate requests from responses.
     */
    GET_CALENDAR_REQUEST(149,"clientSideMessage"),
    GET_CALENDAR_RESPONSE(150,"clientSideMessage"),
    STREAMING_CALENDAR_UPDATE(153,"streamingCalendar"),
    STREAMING_ACCOUNT_DATA(154,"streamingAccountData"),
    UPDATE_ACCOUNT_DATA_REQUEST(155,"clientAccount"),
    UPDATE_ACCOUNT_DATA_RESPONSE(156,"clientSideMessage"),
    UPDATE_TRADING_ACCOUNT_ALIAS_REQUEST(157,"clientAccount"),
    UPDATE_TRADING_ACCOUNT_ALIAS_RESPONSE(158,"clientSideMessage"),
    GENERATE_TOTP_SECRET_KEY_REQUEST(159,"authentication"),
    GENERATE_TOTP_SECRET_KEY_RESPONSE(160,"clientSideMessage"),
    SEND_MOBILE_ONE_TIME_CODE_REQUEST(161,"authentication"),
    SEND_MOBILE_ONE_TIME_CODE_RESPONSE(162,"clientSideMessage"),
    SEND_MOBILE_VERIFICATION_CODE_REQUEST(163,"authentication"),
    SEND_MOBILE_VERIFICATION_CODE_RESPONSE(164,"clientSideMessage"),
    REMOVE_TOTP_SECRET_KEY_REQUEST(165,"authentication"),
    REMOVE_TOTP_SECRET_KEY_RESPONSE(166,"clientSideMessage"),
    VERIFY_MOBILE_VERIFICATION_CODE_REQUEST(167,"authentication"),
    VERIFY_MOBILE_VERIFICATION_CODE_RESPONSE(168,"clientSideMessage"),
    VERIFY_TOTP_REQUEST(169,"authentication"),
    VERIFY_TOTP_RESPONSE(170,"clientSideMessage"),
    REMOVE_MOBILE_NUMBER_REQUEST(171,"authentication"),
    REMOVE_MOBILE_NUMBER_RESPONSE(172,"clientSideMessage"),
    VERIFY_MULTIFACTOR_CODE_REQUEST(173,"authentication"),
    VERIFY_MULTIFACTOR_CODE_RESPONSE(174,"clientSideMessage"),
    PLACE_SPEEDBET_REQUEST(183,"orderManagement"),
    PLACED_SPEEDBET_RESPONSE(184,"clientSideMessage"),
    ACTIVITY_SPEEDBET_SUBSCRIPTION_REQUEST(185,"authentication"),
    ACTIVITY_SPEEDBET_SUBSCRIPTION_RESPONSE(186,"clientSideMessage"),
    SPEEDBET_STREAMING_ACTIVITY_SPEEDBET(187,"clientSideMessage"),
    GET_SPEEDBET_REQUEST(188,"authentication"),
    GET_SPEEDBET_RESPONSE(189,"clientSideMessage"),
    PRE_SIGN_IN_USER_REQUEST(190,"authentication"),
    PRE_SIGN_IN_USER_RESPONSE(191,"clientSideMessage"),
    GET_SELECTABLE_ACCOUNTS_REQUEST(192,"authentication"),
    GET_SELECTABLE_ACCOUNTS_RESPONSE(193,"clientSideMessage"),
    ALERT_DELETE_REQUEST(194,"clientAccount"),
    ALERT_DELETE_RESPONSE(195,"clientSideMessage"),
    STREAMING_MESSAGE_CHECKPOINT_REPORT(196,"clientMonitoring"),
    PLACE_BINARY_REQUEST(197,"orderManagement"),
    PLACE_BINARY_RESPONSE(198,"clientSideMessage"),
    STREAMING_PARTIAL_ACTIVE_ORDERS(199,"clientSideMessage"),
    STREAMING_BINARY_PRICE(215,"clientSideMessage"),
    /**
     * The IDs from here on are sparse (238, 239, then 242), so a new constant can fill a gap only
     * if no other constant already uses that number.
     */
    ORDER_EXECUTION_ALERT_REQUEST(238,"clientSideMessage"),
    ORDER_EXECUTION_ALERT_RESPONSE(239,"clientSideMessage"),
    ORDER_EXECUTION_ALERT_ACK(242,"clientSideMessage"),
    UPDATE_SESSION_REQUEST(306,"sessionManagement"),
    UPDATE_SESSION_RESPONSE(307,"clientSideMessage"),
    GET_ALERT_PREFERENCES_REQUEST(328,"clientSideMessage"),
    GET_ALERT_PREFERENCES_RESPONSE(329,"clientSideMessage"),
    UPDATE_ALERT_PREFERENCES_REQUEST(330,"clientSideMessage"),
    UPDATE_ALERT_PREFERENCES_RESPONSE(331,"clientSideMessage"),
    GET_ALERT_DEVICE_REGISTRATIONS_REQUEST(332,"clientSideMessage"),
    GET_ALERT_DEVICE_REGISTRATIONS_RESPONSE(333,"clientSideMessage"),
    DELETE_ALERT_DEVICE_REGISTRATION_REQUEST(334,"clientSideMessage"),
    DELETE_ALERT_DEVICE_REGISTRATION_RESPONSE(335,"clientSideMessage"),
    SEND_TEST_PUSH_REQUEST(336,"clientSideMessage"),
    SEND_TEST_PUSH_RESPONSE(337,"clientSideMessage"),
    GET_CALENDAR_ALERT_SUBSCRIPTION_REQUEST(347,"clientSideMessage"),
    GET_CALENDAR_ALERT_SUBSCRIPTION_RESPONSE(348,"clientSideMessage"),
    INSERT_CALENDAR_ALERT_SUBSCRIPTION_REQUEST(349,"clientSideMessage"),
    INSERT_CALENDAR_ALERT_SUBSCRIPTION_RESPONSE(350,"clientSideMessage"),
    UPDATE_CALENDAR_ALERT_SUBSCRIPTION_REQUEST(351,"clientSideMessage"),
    UPDATE_CALENDAR_ALERT_SUBSCRIPTION_RESPONSE(352,"clientSideMessage"),
    DELETE_CALENDAR_ALERT_SUBSCRIPTION_REQUEST(353,"clientSideMessage"),
    DELETE_CALENDAR_ALERT_SUBSCRIPTION_RESPONSE(354,"clientSideMessage"),
    /**
     * ID 370 is declared before 343 to 346, which is why declaration order cannot be read as ID
     * order. A new ID must be checked against the whole list, because the map build keeps only one
     * constant per ID.
     */
    STREAMING_CALENDAR_ALERT_SUBSCRIPTION_DETAILS(370,"clientSideMessage"),
    DASHBOARD_SETTINGS_REQUEST(343,"clientSideMessage"),
    DASHBOARD_SETTINGS_RESPONSE(344,"clientSideMessage"),
    DASHBOARD_SETTINGS_UPDATE_REQUEST(345,"clientSideMessage"),
    DASHBOARD_SETTINGS_UPDATE_RESPONSE(346,"clientSideMessage"),
    START_USERNAME_EXISTS_REQUEST(371,"authentication"),
    START_USERNAME_EXISTS_RESPONSE(372,"clientSideMessage"),
    START_CREATE_ACCOUNT_REQUEST(373,"clientSideMessage"),
    START_CREATE_ACCOUNT_RESPONSE(374,"clientSideMessage"),
    GET_CUSTOMER_HUB_SESSION_REQUEST(375,"clientSideMessage"),
    GET_CUSTOMER_HUB_SESSION_RESPONSE(376,"clientSideMessage"),
    STREAMING_CUSTOMER_HUB_SESSION_UPDATE_PROTO(377,"clientSideMessage"),
    GET_NEXT_RICH_IN_PLATFORM_MESSAGE_REQUEST(378,"clientSideMessage"),
    GET_NEXT_RICH_IN_PLATFORM_MESSAGE_RESPONSE(379,"clientSideMessage"),
    RICH_IN_PLATFORM_MESSAGE_DISPLAY_EVENT_REQUEST(380,"clientSideMessage"),
    RICH_IN_PLATFORM_MESSAGE_DISPLAY_EVENT_RESPONSE(381,"clientSideMessage"),
    GROUPED_PRODUCT_CHART_DATA_EVENT_REQUEST(382,"clientSideMessage"),
    GROUPED_PRODUCT_CHART_DATA_EVENT_RESPONSE(383,"clientSideMessage"),
    GET_SEARCH_FILTER_COUNTS_REQUEST(391,"search"),
    GET_SEARCH_FILTER_COUNTS_RESPONSE(392,"clientSideMessage"),
    GET_SEARCH_RESULT_REQUEST(393,"search"),
    GET_SEARCH_RESULT_RESPONSE(394,"clientSideMessage"),
    GET_SEARCH_SUGGESTIONS_REQUEST(397,"search"),
    GET_SEARCH_SUGGESTIONS_RESPONSE(398,"clientSideMessage"),
    GET_BINARY_DOCUMENT_REQUEST(400,"productDetails"),
    GET_BINARY_DOCUMENT_RESPONSE(401,"clientSideMessage");

	/**
	 * The constants of an enum are constructed before its static fields are assigned, so this map
	 * is still null while the constructors run. That is why it is filled in the static block below
	 * and not in the constructor. Nothing outside the static block writes to it after class
	 * initialisation, which leaves it read-only in practice for valueOf(int).
	 */
	private static Map<Integer, MessageType> s_idToValueMap = new HashMap<Integer, MessageType>();
	/**
	 * The numeric ID used for lookup by valueOf(int). It is independent of ordinal(): KEEP_ALIVE,
	 * for example, has ordinal 2 but ID 1.
	 */
	private final int m_messageTypeID;
	/**
	 * A group label shared by many constants, for example sessionManagement for KEEP_ALIVE,
	 * CREATE_SESSION_REQUEST, SESSION_RECONNECT_REQUEST and UPDATE_SESSION_REQUEST.
	 */
	private final String m_groupName;

	static
    {
        // values() returns the constants in declaration order. If two constants ever shared an ID,
        // the later put would silently replace the earlier one, and valueOf(int) would never
        // return the first.
        for (MessageType type : MessageType.values())
        {
            // The int ID is boxed to an Integer key, and valueOf(int) boxes its argument the same
            // way, so lookups match by numeric value.
            s_idToValueMap.put(type.getIntVal(), type);
        }
    }

	/**
	 * Only stores the two arguments; it cannot register the constant in the map, because that
	 * field is not yet initialised when enum constants are built.
	 */
	private MessageType(int messageTypeID, String groupName)
	{
		m_messageTypeID = messageTypeID;
		m_groupName = groupName;
	}

	/**
	 * Returns the ID given at declaration, such as 9 for STREAMING_PRICE or 401 for
	 * GET_BINARY_DOCUMENT_RESPONSE. This value, not the ordinal, is what valueOf(int) maps back
	 * from.
	 */
	public int getIntVal()
	{
		return m_messageTypeID;
	}
	
	/**
	 * Returns the group string given at declaration. UNKNOWN reports noGroup.
	 */
	public String getGroupName()
	{
		return m_groupName;
	}

	/**
	 * This overloads the enum's built-in valueOf(String) with a lookup by ID. For example,
	 * valueOf(9) returns STREAMING_PRICE, while valueOf(41) finds no entry and returns UNKNOWN.
	 * Because of the null check, it never returns null and never throws for an unmapped ID.
	 */
	public static MessageType valueOf(int value)
	{
		MessageType messageType = s_idToValueMap.get(value);
		// A missing key makes HashMap.get return null. The null is turned into UNKNOWN here so
		// that callers need no null handling of their own.
		if (messageType == null)
		{
			return UNKNOWN;
		}
		else
		{
			return messageType;
		}
	}

}
