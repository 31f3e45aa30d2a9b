/*
 * Enumerates content subtypes with wire numbers 1 through 6; getValue returns that number, so
 * renumbering a constant changes how encoded data decodes.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum ContentSubTypeProto implements ProtoEnum {
	INSIGHTS_MORNING_CALL( 1),
	INSIGHTS_AFTERNOON_CALL( 2),
	INSIGHTS_EVENING_CALL( 3),
	INSIGHTS_SPECIAL_BULLETIN( 4),
	INSIGHTS_PRICE_MOVERS( 5),
	INSIGHTS_BREAKING_NEWS( 6);

	private final int value;

	ContentSubTypeProto( int value) {
		this.value = value;
	}

	/** Return the constant's value. */
	public int getValue() {
		return value;
	}
}
