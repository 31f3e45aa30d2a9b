/*
 * Wire enum for sort order. SORT_ASCENDING is 1 and is the default in SearchSortDescriptorProto;
 * SORT_DESCENDING is 2.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum SearchSortDirectionProto implements ProtoEnum {
	SORT_ASCENDING(1),
	SORT_DESCENDING(2);

	private final int value;

	private SearchSortDirectionProto(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
}
