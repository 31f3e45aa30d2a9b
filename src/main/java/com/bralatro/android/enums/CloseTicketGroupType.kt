/*
 * Lists the four ways a close ticket can be grouped.
 */
package com.bralatro.android.enums

enum class CloseTicketGroupType {
    TRADE,
    POSITION,
    STANDARD,
    GSLO
}
