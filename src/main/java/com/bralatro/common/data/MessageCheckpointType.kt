/*
 * Names the stages a message checkpoint can mark, from start to report.
 */
package com.bralatro.common.data

enum class MessageCheckpointType {

    START, MESSAGE_SENT, MESSAGE_RECEIVED, CHECKPOINT_REPORT_RECEIVED

}
