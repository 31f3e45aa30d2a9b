/*
 * Lists content statuses with their wire numbers, which getValue returns, for example 4 for
 * DELETION.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum ContentStatusProto implements ProtoEnum {
	SYSTEM( 1),
	NEW( 2),
	UPDATE( 3),
	DELETION( 4);

	private final int value;

	ContentStatusProto( int value) {
		this.value = value;
	}

	/** Return the constant's value. */
	public int getValue() {
		return value;
	}
}
