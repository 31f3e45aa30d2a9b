package com.bralatro.android.drawer

import com.bralatro.android.R
import com.bralatro.android.base.MLString
import com.bralatro.android.model.StringLiterals

/**
 * The titled sections of the navigation drawer, in drawer order. id is the id of the section's
 * item in the drawer menu, the item whose submenu holds the section's entries.
 */
enum class DrawerStaticGroup(val id: Int, val title: MLString) {
    ACCOUNT(R.id.nav_group_account, StringLiterals.instance.MENU_ACCOUNT),
    TRADING(R.id.nav_group_trading, StringLiterals.instance.MENU_TRADING_TOOLS),
    MARKET_PULSE(R.id.nav_group_market_pulse, StringLiterals.instance.MENU_MARKET_PULSE),
    SUPPORT(R.id.nav_group_support, StringLiterals.instance.MENU_SUPPORT),
    SETTINGS(R.id.nav_group_settings, StringLiterals.instance.MENU_SETTINGS),
    ABOUT(R.id.nav_group_about, StringLiterals.instance.MENU_ABOUT)
}
