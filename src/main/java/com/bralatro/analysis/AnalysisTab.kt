package com.bralatro.analysis

import com.bralatro.android.base.MLString
import com.bralatro.android.model.StringLiterals

/**
 * The pages of the main screen's analysis tab, in the order they are shown. title is the page's
 * title in the tab strip.
 */
enum class AnalysisTab(val title: MLString) {
    INSIGHTS(StringLiterals.instance.MENU_INSIGHTS),
    NEWS(StringLiterals.instance.MENU_NEWS),
    CALENDAR(StringLiterals.instance.MENU_CALENDAR),
    TWITTER(StringLiterals.instance.MENU_CMC_TWITTER),
    CMC_TV(StringLiterals.instance.MENU_CMC_TV)
}
