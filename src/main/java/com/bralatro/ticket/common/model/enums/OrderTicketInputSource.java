/*
 * Declares three enum constants with no fields, methods or ordering logic.
 */
package com.bralatro.ticket.common.model.enums;

public enum OrderTicketInputSource {
   USER,
   SETTINGS,
   STRIKE_LIST
}
