/*
 * Value snapshot of persisted user data in which settings may be null and both lists are non-null
 * but can be empty.
 */
package com.bralatro.persistence.service

import com.bralatro.settings.data.DefaultProductQuantityTO
import com.bralatro.settings.data.SettingsTO
import com.bralatro.settings.data.WatchlistElementTO

data class PersistentData(val settings: SettingsTO?,
                          val watchlists: List<WatchlistElementTO>,
                          val defaultProductQuantities: List<DefaultProductQuantityTO>)
