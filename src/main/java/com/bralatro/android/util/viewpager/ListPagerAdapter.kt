/*
 * Drives a pager from a list. Each page is made by createView and kept with its item in a
 * ViewItem, which is the key the pager holds for that page. Assigning items triggers a refresh,
 * and getItemPosition finds each page's item in the new list again.
 */
package com.bralatro.android.util.viewpager

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import kotlin.properties.Delegates

abstract class ListPagerAdapter<T> : PagerAdapter() {
    /**
     * Any assignment notifies, even one that sets the same list again.
     */
    var items: List<T> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return createView(container.context, items[position])
            .apply {
                layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                container.addView(this)
            }
            .let { ViewItem(it, items[position]) }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView((obj as ViewItem).view)
    }

    @Suppress("UNCHECKED_CAST")
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        val viewItem = obj as ViewItem
        // A page counts as this key's view only if it is the same view and the subclass says the
        // contents still match.
        return viewItem.view == view && areContentsTheSame(view, viewItem.item as T)
    }

    override fun getItemPosition(obj: Any): Int {
        val item = (obj as ViewItem).item
        val index = items.indexOf(item)
        // Lookup uses equals. For example, if [a, b, c] becomes [c, a], the page for c moves to 0
        // and the page for b gets POSITION_NONE, so the pager removes it.
        return if (index != -1) index else POSITION_NONE
    }

    abstract fun areContentsTheSame(view: View, item: T): Boolean

    abstract fun createView(context: Context, item: T): View

    class ViewItem(val view: View, val item: Any?)
}
