/*
 * Package-private base that ties the child-order visitors in this package to ChildOrderModel,
 * adding no behaviour of its own.
 */
package com.bralatro.ticket.standard.visitors.clientstateparameters;

import com.bralatro.ticket.standard.model.childorders.ChildOrderModel;
import com.bralatro.ticket.standard.visitors.childorders.AChildOrderVisitor;

abstract class AClientStateParameterChildOrderVisitor extends AChildOrderVisitor<ChildOrderModel> {
}
