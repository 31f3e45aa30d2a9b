/*
 * Wire enum of session kinds NORMAL, TOBO and VOBO, whose wire numbers 1 to 3 are returned by
 * getValue.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum SessionTypeProto implements ProtoEnum {
	NORMAL(1),
	TOBO(2),
	VOBO(3);

	private final int value;

	private SessionTypeProto(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
}
