/*
 * Enumerates dashboard layout targets, with phone as 1 and tablet as 2, each number returned by
 * getValue.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum DashboardLayoutTypeProto implements ProtoEnum {

	PHONE(1),

	TABLET(2);

	private final int value;

	private DashboardLayoutTypeProto(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
}
