/*
 * Wire enum naming what kind of value a search result field carries. Each constant's getValue is
 * its wire number, counting from 1.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum SearchResultFieldProto implements ProtoEnum {
	PRODUCT_DETAILS_RESULT(1),
	PRODUCT_CODE_RESULT(2);

	private final int value;

	private SearchResultFieldProto(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
}
