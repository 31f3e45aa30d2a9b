/*
 * Wire enum of sortable result fields, numbered 1 to 3. SORT_RELEVANCY_RANKING is the default in
 * SearchSortDescriptorProto.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum SearchSortFieldProto implements ProtoEnum {
	SORT_RELEVANCY_RANKING(1),
	SORT_NAME(2),
	SORT_PRICE_PERFORMANCE(3);

	private final int value;

	private SearchSortFieldProto(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
}
