/*
 * Result of uploadData, reduced to a single success flag.
 */
package com.bralatro.settings.api

data class UploadDataResponse(val success: Boolean)
