package com.bralatro.details.data

import java.util.Date

/**
 * Client sentiment Data object
 */
data class ClientSentimentTO(
    val clientSentimentData: ClientSentimentDataTO,
    val relatedClientSentimentDetails: List<ClientSentimentDetailsTO> = emptyList(),
    val relatedClientSentimentType: RelatedClientSentimentType,
    val reportDate: Date? = null
)
