/*
 * Immutable Wire message choosing how search results are ordered: an optional sort field and an
 * optional sort direction. The defaults, relevancy ranking and ascending, are published as
 * constants rather than applied during construction, so an unset field stays null. equals and the
 * cached hash compare both enum values.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;

public final class SearchSortDescriptorProto extends Message {

	/**
	 * Field-level descriptor options under the valueSetFlagType extension: "skipWhenNull" for
	 * sortField and "useFlag" for sortDirection. This class never reads them.
	 */
	public static final FieldOptions FIELD_OPTIONS_SORTFIELD = new FieldOptions.Builder()
		.setExtension( Ext_descriptor.valueSetFlagType, "skipWhenNull" )
		.build();
	public static final FieldOptions FIELD_OPTIONS_SORTDIRECTION = new FieldOptions.Builder()
		.setExtension( Ext_descriptor.valueSetFlagType, "useFlag" )
		.build();

	public static final SearchSortFieldProto DEFAULT_SORTFIELD = SearchSortFieldProto.SORT_RELEVANCY_RANKING;
	public static final SearchSortDirectionProto DEFAULT_SORTDIRECTION = SearchSortDirectionProto.SORT_ASCENDING;

	@ProtoField(tag = 1, type = ENUM)
	public final SearchSortFieldProto sortField;

	@ProtoField(tag = 2, type = ENUM)
	public final SearchSortDirectionProto sortDirection;

	private SearchSortDescriptorProto(Builder builder) {
		super(builder);
		this.sortField = builder.sortField;
		this.sortDirection = builder.sortDirection;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof SearchSortDescriptorProto)) return false;
		SearchSortDescriptorProto other = (SearchSortDescriptorProto) obj;
		return equals(sortField, other.sortField)
				&& equals(sortDirection, other.sortDirection);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// With both fields null the result is 0. The cache then stays at 0, so the hash is
			// recomputed on each call.
			result = sortField != null ? sortField.hashCode() : 0;
			result = result * 37 + (sortDirection != null ? sortDirection.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SearchSortDescriptorProto> {

		public SearchSortFieldProto sortField;
		public SearchSortDirectionProto sortDirection;

		public Builder() {
		}

		public Builder(SearchSortDescriptorProto message) {
			super(message);
			// A null source message leaves both fields null, which build() still accepts.
			if (message == null) return;
			this.sortField = message.sortField;
			this.sortDirection = message.sortDirection;
		}

		public Builder sortField(SearchSortFieldProto sortField) {
			this.sortField = sortField;
			return this;
		}

		public Builder sortDirection(SearchSortDirectionProto sortDirection) {
			this.sortDirection = sortDirection;
			return this;
		}

		@Override
		public SearchSortDescriptorProto build() {
			// There is no checkRequiredFields call because neither field is REQUIRED. Any
			// combination, including neither field set, is accepted.
			return new SearchSortDescriptorProto(this);
		}
	}

}
