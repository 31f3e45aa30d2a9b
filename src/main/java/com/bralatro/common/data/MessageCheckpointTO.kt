/*
 * Pairs a message checkpoint type with the time it was recorded.
 */
package com.bralatro.common.data

import java.util.Date

data class MessageCheckpointTO(
        val checkpointType: MessageCheckpointType,
        val checkpointTime: Date
)
