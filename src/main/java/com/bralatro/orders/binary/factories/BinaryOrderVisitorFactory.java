/*
 * Maps a BinaryOrderState to a new visitor for a BinaryOrder, through one lazily created factory
 * instance. BinaryOrder asks it for a visitor each time its state changes and attaches the result
 * to itself.
 */
package com.bralatro.orders.binary.factories;

import com.bralatro.orders.binary.model.BinaryOrder;
import com.bralatro.orders.binary.model.BinaryOrderState;
import com.bralatro.orders.binary.visitors.OpenBinaryOrderVisitor;
import com.bralatro.orders.binary.visitors.SettledBinaryOrderVisitor;
import com.bralatro.ticket.common.visitors.IVisitor;

public final class BinaryOrderVisitorFactory {
	private static BinaryOrderVisitorFactory instance;

	private BinaryOrderVisitorFactory() {
	}

	public static BinaryOrderVisitorFactory getInstance() {
		if (null == instance) {
			instance = new BinaryOrderVisitorFactory();
		}
		return instance;
	}

	/**
	 * Each call returns a new visitor that the caller owns. STATE_OPEN and STATE_SETTLED each get
	 * their own visitor type, and any other state throws UnsupportedOperationException.
	 */
	public IVisitor<BinaryOrder> getOrderVisitor(final BinaryOrderState state) {
		switch (state) {
		case STATE_OPEN:
			return new OpenBinaryOrderVisitor();
		case STATE_SETTLED:
			return new SettledBinaryOrderVisitor();
		default:
			throw new UnsupportedOperationException(String.format("BinaryOrderState of type [%s] not supported.", state));
		}
	}
}
