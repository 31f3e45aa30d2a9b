/*
 * Immutable Square Wire protocol-buffer message for one search group section. It holds a required
 * localised name, a required section type and a repeated list of section configuration items.
 * Callers fill a Builder through its chained setters or by copying an existing message, then call
 * build(), which checks the required fields before the private constructor takes the values.
 * equals and the cached hashCode cover the same three fields.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.MESSAGE;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class SearchGroupSectionConfigurationProto extends Message {

	/**
	 * These defaults are published for readers. The constructor never substitutes them, so an
	 * unset field stays null.
	 */
	public static final String DEFAULT_LOCALISEDSECTIONNAME = "";
	public static final SearchGroupSectionTypeProto DEFAULT_SEARCHGROUPSECTIONTYPE = SearchGroupSectionTypeProto.SINGLE_ROW_NON_AGGREGATED;
	public static final List<SearchGroupSectionConfigurationItemProto> DEFAULT_SEARCHGROUPSECTIONCONFIGURATIONITEM = Collections.emptyList();

	@ProtoField(tag = 1, type = STRING, label = REQUIRED)
	public final String localisedSectionName;

	@ProtoField(tag = 2, type = ENUM, label = REQUIRED)
	public final SearchGroupSectionTypeProto searchGroupSectionType;

	@ProtoField(tag = 3, type = MESSAGE, label = REPEATED)
	public final List<SearchGroupSectionConfigurationItemProto> searchGroupSectionConfigurationItem;

	private SearchGroupSectionConfigurationProto(Builder builder) {
		super(builder);
		this.localisedSectionName = builder.localisedSectionName;
		this.searchGroupSectionType = builder.searchGroupSectionType;
		// The list goes through immutableCopyOf, while the two scalar fields are taken from the
		// builder by reference.
		this.searchGroupSectionConfigurationItem = immutableCopyOf(builder.searchGroupSectionConfigurationItem);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof SearchGroupSectionConfigurationProto)) return false;
		SearchGroupSectionConfigurationProto other = (SearchGroupSectionConfigurationProto) obj;
		return equals(localisedSectionName, other.localisedSectionName)
				&& equals(searchGroupSectionType, other.searchGroupSectionType)
				&& equals(searchGroupSectionConfigurationItem, other.searchGroupSectionConfigurationItem);
	}

	@Override
	public int hashCode() {
		// The inherited hashCode field is 0 until the first call computes it, so a result that is
		// itself 0 is recomputed on every call. A null list adds 1 where null scalars add 0: with
		// all three fields null the steps give 0, then 0*37+0 = 0, then 0*37+1 = 1.
		int result = hashCode;
		if (result == 0) {
			result = localisedSectionName != null ? localisedSectionName.hashCode() : 0;
			result = result * 37 + (searchGroupSectionType != null ? searchGroupSectionType.hashCode() : 0);
			result = result * 37 + (searchGroupSectionConfigurationItem != null ? searchGroupSectionConfigurationItem.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SearchGroupSectionConfigurationProto> {

		public String localisedSectionName;
		public SearchGroupSectionTypeProto searchGroupSectionType;
		public List<SearchGroupSectionConfigurationItemProto> searchGroupSectionConfigurationItem;

		public Builder() {
		}

		public Builder(SearchGroupSectionConfigurationProto message) {
			super(message);
			// A null source message leaves every builder field null instead of throwing.
			if (message == null) return;
			this.localisedSectionName = message.localisedSectionName;
			this.searchGroupSectionType = message.searchGroupSectionType;
			// Only the repeated field goes through copyOf. The string and enum values are
			// immutable and are shared directly.
			this.searchGroupSectionConfigurationItem = copyOf(message.searchGroupSectionConfigurationItem);
		}

		public Builder localisedSectionName(String localisedSectionName) {
			this.localisedSectionName = localisedSectionName;
			return this;
		}

		public Builder searchGroupSectionType(SearchGroupSectionTypeProto searchGroupSectionType) {
			this.searchGroupSectionType = searchGroupSectionType;
			return this;
		}

		public Builder searchGroupSectionConfigurationItem(List<SearchGroupSectionConfigurationItemProto> searchGroupSectionConfigurationItem) {
			// checkForNulls vets the list's elements when they are set, rather than at build time.
			this.searchGroupSectionConfigurationItem = checkForNulls(searchGroupSectionConfigurationItem);
			return this;
		}

		@Override
		public SearchGroupSectionConfigurationProto build() {
			// localisedSectionName and searchGroupSectionType are the REQUIRED fields, so build
			// fails if either is null. The item list may be left unset.
			checkRequiredFields();
			return new SearchGroupSectionConfigurationProto(this);
		}
	}

}
