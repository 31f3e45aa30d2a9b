/*
 * Carries the single refCodifier string that a getData call sends.
 */
package com.bralatro.settings.api

data class GetDataRequest(val refCodifier: String)
