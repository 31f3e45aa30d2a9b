package com.bralatro.account.main.view

import com.bralatro.android.base.MLString
import com.bralatro.android.model.StringLiterals

/**
 * The account screen's pages; AccountPagerAdapter and AccountFragment use the declaration order
 * as the page order.
 */
enum class AccountTab(private val titleSelector: (StringLiterals) -> MLString) {
    POSITIONS({ it.MENU_POSITIONS }),
    ORDERS({ it.MENU_ORDERS }),
    PRICEALERTS({ it.MENU_PRICE_ALERTS }),
    EXECUTIONS({ it.MENU_EXECUTIONS }),
    HISTORY({ it.MENU_HISTORY });

    val title: MLString
        get() = titleSelector(StringLiterals.instance)
}
