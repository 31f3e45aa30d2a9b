/*
 * Turns a nullable ContentSubType into the label text held in StringLiterals, and treats a null
 * sub type like the morning call.
 */
package com.bralatro.analysis.insights.view

import com.bralatro.android.model.StringLiterals
import com.bralatro.content.data.ContentSubType

fun ContentSubType?.toInsightsText(): String {
    // The when has no else branch and is used as a value, so it must cover every case. Each branch
    // calls toString() on the matching StringLiterals entry.
    return when (this) {
        // A missing sub type falls back to the morning call text
        null,
        ContentSubType.INSIGHTS_MORNING_CALL ->
            StringLiterals.instance.MODULE_INSIGHTS_MORNING_CALL.toString()
        ContentSubType.INSIGHTS_AFTERNOON_CALL ->
            StringLiterals.instance.MODULE_INSIGHTS_AFTERNOON_CALL.toString()
        ContentSubType.INSIGHTS_EVENING_CALL ->
            StringLiterals.instance.MODULE_INSIGHTS_EVENING_CALL.toString()
        ContentSubType.INSIGHTS_SPECIAL_BULLETIN ->
            StringLiterals.instance.MODULE_INSIGHTS_SPECIAL_BULLETIN.toString()
        ContentSubType.INSIGHTS_PRICE_MOVERS ->
            StringLiterals.instance.MODULE_INSIGHTS_PRICE_MOVER.toString()
        ContentSubType.INSIGHTS_BREAKING_NEWS ->
            StringLiterals.instance.MODULE_INSIGHTS_BREAKING_NEWS.toString()
    }
}
