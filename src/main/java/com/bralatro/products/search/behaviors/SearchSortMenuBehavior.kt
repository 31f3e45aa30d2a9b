/*
 * Builds the sort menu by giving the menu_sorting resource and one ItemDetails per item id to
 * MenuWithTitleBehavior, each with a localized title and a click action. Every sort item's action
 * first reports the clicked MenuItem, field and direction through onSortClicked, then records a
 * ProductListSort analytics event.
 */
package com.bralatro.products.search.behaviors

import android.app.Activity
import android.view.MenuItem
import com.bralatro.android.R
import com.bralatro.android.behaviors.lifecycle.MenuWithTitleBehavior
import com.bralatro.android.ioc.di.getApplicationComponent
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.util.analytics.events.UserEvent
import com.bralatro.android.util.analytics.types.ProductSortType
import com.bralatro.search.data.SearchSortDirectionType
import com.bralatro.search.data.SearchSortFieldType

/**
 * activityProvider is passed through unchanged. The action_sort_menu entry only supplies a title
 * and its click action is empty, while the other five entries all route through onSortClicked.
 */
class SearchSortMenuBehavior(
        activityProvider: () -> Activity,
        onSortClicked: (item: MenuItem, sortType: SearchSortFieldType, direction: SearchSortDirectionType?) -> Unit
) : MenuWithTitleBehavior(
        activityProvider,
        R.menu.menu_sorting,
        *arrayOf(
                ItemDetails(R.id.action_sort_menu, StringLiterals.instance.PRODUCTSv2_ACTIONS_SORT.toString()) { },
                ItemDetails(R.id.action_sort_relevancy, StringLiterals.instance.PRODUCTSv2_ACTIONS_SORT_MOST_RELEVANT.toString()) {
                    // Relevancy has no direction, so null is passed; the name and performance
                    // sorts always pass one.
                    onSortClicked(it, SearchSortFieldType.SORT_RELEVANCY_RANKING, null)
                    // Analytics is recorded after the callback, so an exception thrown by
                    // onSortClicked skips the event.
                    getApplicationComponent().analytics().trackEvent(UserEvent.ProductListSort(ProductSortType.MOST_RELEVANT))
                },
                ItemDetails(R.id.action_sort_name_ascending, StringLiterals.instance.PRODUCTSv2_ACTIONS_SORT_NAME_A_Z.toString()) {
                    // Both name sorts use SORT_NAME and differ only in direction: A to Z is
                    // ascending and Z to A is descending.
                    onSortClicked(it, SearchSortFieldType.SORT_NAME, SearchSortDirectionType.SORT_ASCENDING)
                    getApplicationComponent().analytics().trackEvent(UserEvent.ProductListSort(ProductSortType.AZ))
                },
                ItemDetails(R.id.action_sort_name_descending, StringLiterals.instance.PRODUCTSv2_ACTIONS_SORT_NAME_Z_A.toString()) {
                    onSortClicked(it, SearchSortFieldType.SORT_NAME, SearchSortDirectionType.SORT_DESCENDING)
                    getApplicationComponent().analytics().trackEvent(UserEvent.ProductListSort(ProductSortType.ZA))
                },
                ItemDetails(R.id.action_sort_performance_descending, StringLiterals.instance.PRODUCTSv2_ACTIONS_SORT_PERFORMERS_BEST.toString()) {
                    // Best performers come first with a descending price-performance sort; the
                    // worst-performers item reverses this with ascending.
                    onSortClicked(it, SearchSortFieldType.SORT_PRICE_PERFORMANCE, SearchSortDirectionType.SORT_DESCENDING)
                    getApplicationComponent().analytics().trackEvent(UserEvent.ProductListSort(ProductSortType.BEST_PERFORMANCE))
                },
                ItemDetails(R.id.action_sort_performance_ascending, StringLiterals.instance.PRODUCTSv2_ACTIONS_SORT_PERFORMERS_WORST.toString()) {
                    onSortClicked(it, SearchSortFieldType.SORT_PRICE_PERFORMANCE, SearchSortDirectionType.SORT_ASCENDING)
                    // Each field and direction pair maps to exactly one ProductSortType.
                    getApplicationComponent().analytics().trackEvent(UserEvent.ProductListSort(ProductSortType.WORST_PERFORMANCE))
                }
        ))
