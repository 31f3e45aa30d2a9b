package com.bralatro.android.drawer

import com.bralatro.android.R
import com.bralatro.android.model.Activities
import com.bralatro.android.mvp.actiondrawer.DrawerItemCreator
import com.bralatro.android.mvp.customerhub.CustomerHubFragmentActivity
import com.bralatro.android.mvp.customerhub.datamanager.CustomerHubDataManager

/**
 * Builds the drawer's customer hub entries from the hub data, one per visible hub view in hub
 * order.
 */
class CustomerHubMenuItemsCreator(private val customerHubDataManager: CustomerHubDataManager) {

    /**
     * Each view takes the next customer hub position, which the hub screen opens at. An empty list
     * when the hub has no views.
     */
    fun getCustomerHubMenuItems(): List<CustomerHubMenuItemDetails> {
        val data = customerHubDataManager.data
        if (data.availableViews == null) {
            return emptyList()
        }
        return data.visibleViews.mapIndexed { index, view ->
            val position = DrawerItemCreator.getActionBarPositionFromInt(index)
            CustomerHubMenuItemDetails(
                    name = view.localizedText ?: "",
                    badgeCount = view.badgeCount,
                    // A view without an asset gets the blank icon; Picasso rejects an empty path.
                    imageLoader = view.assetUrl?.takeIf { it.isNotEmpty() }?.let { ImageLoader.Url(it) }
                            ?: ImageLoader.ResourceId(R.drawable.empty),
                    activityDestination = Activities.CUSTOMER_HUB,
                    bundle = CustomerHubFragmentActivity.createCustomerHubNavigationBundle(position)
            )
        }
    }
}
