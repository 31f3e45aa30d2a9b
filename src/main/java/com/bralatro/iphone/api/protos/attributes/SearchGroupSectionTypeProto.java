/*
 * Wire enum for the layout of a search group section. getValue returns the wire number, 1 or 2.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum SearchGroupSectionTypeProto implements ProtoEnum {
	SINGLE_ROW_NON_AGGREGATED(1),
	MULTI_ROW_AGGREGATED(2);

	private final int value;

	private SearchGroupSectionTypeProto(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
}
