/*
 * Fixes the generic visitor base to BinaryTicketModel so binary visitors share one model type.
 */
package com.bralatro.ticket.binary.visitors;

import com.bralatro.ticket.binary.model.BinaryTicketModel;
import com.bralatro.ticket.common.visitors.BaseVisitor;

public abstract class BaseBinaryVisitor
        extends BaseVisitor<BinaryTicketModel> {
}
