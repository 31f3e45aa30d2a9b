/*
 * Holds what getData returns: settings may be null, while both lists are non-null but may be
 * empty.
 */
package com.bralatro.settings.api

import com.bralatro.settings.data.DefaultProductQuantityTO
import com.bralatro.settings.data.SettingsTO
import com.bralatro.settings.data.WatchlistElementTO

data class GetDataResponse(val settings: SettingsTO?, val watchlists: List<WatchlistElementTO>, val defaultProductQuantities: List<DefaultProductQuantityTO>)
