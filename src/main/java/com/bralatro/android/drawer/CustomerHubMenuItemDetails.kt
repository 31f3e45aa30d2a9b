package com.bralatro.android.drawer

import android.os.Bundle
import com.bralatro.android.model.Activities

/**
 * One customer hub entry of the drawer: its text, badge count and icon, and where selecting it
 * navigates to.
 */
data class CustomerHubMenuItemDetails(
        val name: String,
        val badgeCount: Int,
        val imageLoader: ImageLoader,
        val activityDestination: Activities,
        val bundle: Bundle
)
