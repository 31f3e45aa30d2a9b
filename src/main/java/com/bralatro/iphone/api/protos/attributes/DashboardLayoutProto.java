/*
 * Holds an ordered list of dashboard layout tiles as an immutable Wire message. The Builder sets
 * the list through checkForNulls, and build() has the private constructor store it through
 * immutableCopyOf. Equality and the cached hash depend only on that list.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class DashboardLayoutProto extends Message {

	public static final List<DashboardLayoutTileProto> DEFAULT_TILES = Collections.emptyList();

	@ProtoField(tag = 1, label = REPEATED)
	public final List<DashboardLayoutTileProto> tiles;

	private DashboardLayoutProto(Builder builder) {
		super(builder);
		this.tiles = immutableCopyOf(builder.tiles);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof DashboardLayoutProto)) return false;
		DashboardLayoutProto o = (DashboardLayoutProto) other;
		return equals(tiles, o.tiles);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null list hashes to 1, the same value an empty list gets under the List hash
			// contract, so the two cannot be told apart by hash.
			result = tiles != null ? tiles.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<DashboardLayoutProto> {

		public List<DashboardLayoutTileProto> tiles;

		public Builder() {
		}

		public Builder(DashboardLayoutProto message) {
			super(message);
			if (message == null) return;
			this.tiles = copyOf(message.tiles);
		}

		/**
		 * Replaces the whole tile list.
		 */
		public Builder tiles(List<DashboardLayoutTileProto> tiles) {
			this.tiles = checkForNulls(tiles);
			return this;
		}

		@Override
		public DashboardLayoutProto build() {
			return new DashboardLayoutProto(this);
		}
	}
}
