package com.bralatro.details.data

/**
 * Client sentiment Data object
 */
data class ClientSentimentDataTO(
    val longPercentNotionalAllClients: Int? = null,
    val longPercentNotionalTopClients: Int? = null,
    val longPercentPositionsAllClients: Int? = null,
    val longPercentPositionsTopClients: Int? = null,
    val eodLongPercentNotionalAllClients: Int? = null,
    val eodLongPercentNotionalTopClients: Int? = null,
    val eodLongPercentPositionsAllClients: Int? = null,
    val eodLongPercentPositionsTopClients: Int? = null
)
