/*
 * Payload for uploadData; every field defaults to null, so a caller can build it with only the
 * parts it sets.
 */
package com.bralatro.settings.api

import com.bralatro.settings.data.DefaultProductQuantityTO
import com.bralatro.settings.data.SettingsTO
import com.bralatro.settings.data.WatchlistElementTO

data class UploadDataRequest(
    val settings: SettingsTO? = null,
    val watchlists: List<WatchlistElementTO>? = null,
    val defaultProductQuantities: List<DefaultProductQuantityTO>? = null
)
