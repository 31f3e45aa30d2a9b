package com.bralatro.analysis

import com.bralatro.android.base.MLString
import com.bralatro.android.model.StringLiterals

/**
 * The pages of the analysis screen, in the order the pager shows them; title is the page's tab
 * text.
 */
enum class AnalysisTab(val title: MLString) {
    INSIGHTS(StringLiterals.instance.MENU_MARKET_PULSE_INSIGHTS),
    NEWS(StringLiterals.instance.MENU_MARKET_PULSE_NEWS),
    CALENDAR(StringLiterals.instance.MENU_MARKET_PULSE_CALENDAR),
    TWITTER(StringLiterals.instance.MENU_CMC_TWITTER),
    CMC_TV(StringLiterals.instance.MENU_CMC_TV)
}
