/*
 * Models the adapter's rows as a sealed set of two kinds, both carrying a title and a
 * TopicalSearchFilter. Being Serializable lets them be written into a Bundle.
 */
package com.bralatro.products.topical.view

import android.support.annotation.DrawableRes
import com.bralatro.products.search.TopicalSearchFilter
import com.bralatro.search.data.SearchFilterDescriptorTO
import java.io.Serializable

sealed class TopicalItem : Serializable {
    abstract val title: String
    abstract val filter: TopicalSearchFilter
    val filterTO: SearchFilterDescriptorTO get() = filter.filterTO

    /**
     * A count of null means no count has been received yet for this filter.
     */
    data class ListItem(
        @DrawableRes val iconId: Int,
        override val title: String,
        override val filter: TopicalSearchFilter,
        val count: Int? = null
    ) : TopicalItem()

    /**
     * Has no count field, so it is never asked for one.
     */
    data class Featured(
        @DrawableRes val backgroundId: Int,
        @DrawableRes val heroImageId: Int,
        override val title: String,
        override val filter: TopicalSearchFilter
    ) : TopicalItem()
}
