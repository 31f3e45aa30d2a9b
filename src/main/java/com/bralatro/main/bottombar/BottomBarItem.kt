package com.bralatro.main.bottombar

import com.bralatro.android.R
import com.bralatro.android.base.MLString
import com.bralatro.android.model.StringLiterals

/**
 * The items of the main screen's bottom bar. id is the item's id in the bar's menu, and title the
 * text it shows.
 */
enum class BottomBarItem(val id: Int, val title: MLString) {
    HOME(R.id.bottom_bar_home, StringLiterals.instance.MENU_DASHBOARD),
    PRODUCTS(R.id.bottom_bar_products, StringLiterals.instance.PRODUCTSv2),
    ACCOUNT(R.id.bottom_bar_account, StringLiterals.instance.MENU_ACCOUNT),
    ANALYSIS(R.id.bottom_bar_analysis, StringLiterals.instance.MENU_MARKET_PULSE)
}
