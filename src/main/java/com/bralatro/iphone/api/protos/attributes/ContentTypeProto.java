/*
 * Maps each content type to the wire number that getValue returns; NEWS is 1 and is the default in
 * the content messages.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.ProtoEnum;

public enum ContentTypeProto implements ProtoEnum {
	NEWS( 1),
	INSIGHTS( 2),
	FUNDAMENTALS( 3);

	private final int value;

	ContentTypeProto( int value) {
		this.value = value;
	}

	/** Return the constant's value. */
	public int getValue() {
		return value;
	}
}
