package com.bralatro.account.main.view

import com.bralatro.android.base.MLString
import com.bralatro.android.model.StringLiterals

/**
 * The pages of the account screen, in the order the pager shows them; title is the page's tab
 * text.
 */
enum class AccountTab(val title: MLString) {
    POSITIONS(StringLiterals.instance.MENU_POSITIONS),
    ORDERS(StringLiterals.instance.MENU_ORDERS),
    PRICEALERTS(StringLiterals.instance.MENU_PRICE_ALERTS),
    EXECUTIONS(StringLiterals.instance.MENU_EXECUTIONS),
    HISTORY(StringLiterals.instance.MENU_HISTORY)
}
