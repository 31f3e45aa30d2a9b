/*
 * Describes one dashboard tile as an immutable Wire message: a required type string, a position
 * and size as four uint32 values, and a repeated list of TaggedStringV2Proto properties. The
 * Builder sets each field and runs the property list through checkForNulls. build() first runs the
 * inherited required-field check and only then calls the private constructor, which stores the
 * properties through immutableCopyOf. Equality and the cached hash cover all six fields in
 * declaration order.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class DashboardLayoutTileProto extends Message {

	public static final String DEFAULT_TYPE = "";
	/**
	 * Zero defaults for position and size, exposed for callers. The constructor does not apply
	 * them, so an unset coordinate or dimension stays null.
	 */
	public static final Integer DEFAULT_X = 0;
	public static final Integer DEFAULT_Y = 0;
	public static final Integer DEFAULT_WIDTH = 0;
	public static final Integer DEFAULT_HEIGHT = 0;
	public static final List<TaggedStringV2Proto> DEFAULT_PROPERTIES = Collections.emptyList();

	/**
	 * The only field marked REQUIRED, so it is the field the check in build() looks at.
	 */
	@ProtoField(tag = 1, type = STRING, label = REQUIRED)
	public final String type;

	/**
	 * UINT32 on the wire but held in a signed Integer, so wire values above 2147483647 show up as
	 * negative numbers in Java; the same holds for y, width and height.
	 */
	@ProtoField(tag = 2, type = UINT32)
	public final Integer x;

	@ProtoField(tag = 3, type = UINT32)
	public final Integer y;

	@ProtoField(tag = 4, type = UINT32)
	public final Integer width;

	@ProtoField(tag = 5, type = UINT32)
	public final Integer height;

	@ProtoField(tag = 6, label = REPEATED)
	public final List<TaggedStringV2Proto> properties;

	private DashboardLayoutTileProto(Builder builder) {
		super(builder);
		this.type = builder.type;
		this.x = builder.x;
		this.y = builder.y;
		this.width = builder.width;
		this.height = builder.height;
		this.properties = immutableCopyOf(builder.properties);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof DashboardLayoutTileProto)) return false;
		DashboardLayoutTileProto o = (DashboardLayoutTileProto) other;
		return equals(type, o.type)
				&& equals(x, o.x)
				&& equals(y, o.y)
				&& equals(width, o.width)
				&& equals(height, o.height)
				&& equals(properties, o.properties);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = type != null ? type.hashCode() : 0;
			result = 37 * result + (x != null ? x.hashCode() : 0);
			result = 37 * result + (y != null ? y.hashCode() : 0);
			result = 37 * result + (width != null ? width.hashCode() : 0);
			result = 37 * result + (height != null ? height.hashCode() : 0);
			// Only the property list contributes 1 when null, while the five scalar fields
			// contribute 0. The intermediate products can overflow int, and they simply wrap.
			result = 37 * result + (properties != null ? properties.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<DashboardLayoutTileProto> {

		public String type;
		public Integer x;
		public Integer y;
		public Integer width;
		public Integer height;
		public List<TaggedStringV2Proto> properties;

		public Builder() {
		}

		public Builder(DashboardLayoutTileProto message) {
			super(message);
			// A null message returns early and leaves all six fields null, including the required
			// type.
			if (message == null) return;
			this.type = message.type;
			this.x = message.x;
			this.y = message.y;
			this.width = message.width;
			this.height = message.height;
			this.properties = copyOf(message.properties);
		}

		public Builder type(String type) {
			this.type = type;
			return this;
		}

		public Builder x(Integer x) {
			this.x = x;
			return this;
		}

		public Builder y(Integer y) {
			this.y = y;
			return this;
		}

		public Builder width(Integer width) {
			this.width = width;
			return this;
		}

		public Builder height(Integer height) {
			this.height = height;
			return this;
		}

		public Builder properties(List<TaggedStringV2Proto> properties) {
			this.properties = checkForNulls(properties);
			return this;
		}

		@Override
		public DashboardLayoutTileProto build() {
			// Runs before construction. If type is still null, the Wire check throws instead of
			// returning a tile.
			checkRequiredFields();
			return new DashboardLayoutTileProto(this);
		}
	}
}
