/*
 * Maps each action-drawer entry to a fixed integer position and converts an integer back to its
 * entry. The numbers are not contiguous: 24 and 40 to 100 have no entry, and 999 marks an item
 * that is not in the action bar. The reverse lookup scans every constant in declaration order and
 * returns null when no position matches.
 */
package com.bralatro.android.mvp.actiondrawer

enum class ActionBarPosition(val position: Int) {
    AB_HEADER_ACCOUNT_VALUE(0),
    AB_HEADER_ACCOUNT(1),
    AB_SWITCH_ACCOUNT(2),
    AB_POSITIONS(3),
    AB_ORDERS(4),
    AB_PAYMENTS(5),
    AB_HISTORY(6),
    AB_TRADING_TOOLS(7),
    AB_LIBRARY(8),
    AB_SPEED_BET(9),
    AB_WATCHLISTS(10),
    AB_PRICE_ALERTS(11),
    AB_TRADING_MISC(12),
    AB_NEWS(13),
    AB_INSIGHTS(14),
    AB_CALENDAR(15),
    AB_HEADER_SETTINGS(16),
    AB_SETTINGS(17),
    AB_HEADER_MISC(18),
    AB_TERMS_OF_USE(19),
    AB_LEGAL_INFORMATION(20),
    AB_CONTACT_US(21),
    AB_VERSION_NUMBER(22),
    AB_BINARIES(23),
    AB_CMC_TV(25),
    AB_CMC_TWITTER(26),
    AB_CMC_MARKET_ANALYSIS(27),
    AB_SUPPORT_SECTION(28),
    AB_CMC_PLATFORM_TOURS(29),
    AB_CMC_TRADING_STRATEGY(30),
    AB_CMC_LIVE_TRADER_EVENTS(31),
    AB_CMC_TRADING_SMART(32),
    AB_EXECUTIONS(33),
    AB_NOTIFICATIONS_EMAIL_SETTINGS(34),
    AB_NOTIFICATIONS_MAIN_SETTINGS(35),
    AB_DASHBOARD(36),
    AB_SWITCH_ACCOUNTS_HEADER(37),
    AB_CUSTOMER_HUB_POS_HEADER(38),
    AB_OPEN_A_LIVE_ACCOUNT(39),
    AB_CUSTOMER_HUB_POS_01(101),
    AB_CUSTOMER_HUB_POS_02(102),
    AB_CUSTOMER_HUB_POS_03(103),
    AB_CUSTOMER_HUB_POS_04(104),
    AB_CUSTOMER_HUB_POS_05(105),
    AB_CUSTOMER_HUB_POS_06(106),
    AB_CUSTOMER_HUB_POS_07(107),
    AB_CUSTOMER_HUB_POS_08(108),
    AB_CUSTOMER_HUB_POS_09(109),
    AB_CUSTOMER_HUB_POS_10(110),
    AB_NOT_IN_ACTION_BAR(999);

    companion object {
        /**
         * Takes an Int, so it is a separate overload from the enum's built-in valueOf(String); for
         * example valueOf(3) gives AB_POSITIONS, while valueOf(24) or valueOf(-1) gives null.
         */
        fun valueOf(value: Int): ActionBarPosition?{
            for (e in values()) {
                // Positions are all distinct, so at most one constant can match and the first hit
                // is the answer.
                if (e.position == value) return e
            }
            return null
        }
    }
}
