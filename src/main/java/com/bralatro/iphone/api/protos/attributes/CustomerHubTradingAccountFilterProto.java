/*
 * Describes one trading account filter as an immutable Wire message: a single property name plus
 * repeated include and exclude string lists. The Builder sets the name directly and runs each list
 * through checkForNulls. build() passes the builder to the private constructor, which stores the
 * name unchanged and the lists through immutableCopyOf. Equality and the cached hash cover all
 * three fields in declaration order.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

/**
* <p> A trading accounts filter for the CH.  Consists of a property name and lists of values to include/exclude.
* </p>
*/
public final class CustomerHubTradingAccountFilterProto extends Message {

	/**
	 * Defaults exposed for callers; the constructor applies none of them.
	 */
	public static final String DEFAULT_PROPERTYNAME = "";
	public static final List<String> DEFAULT_INCLUDEVALUES = Collections.emptyList();
	public static final List<String> DEFAULT_EXCLUDEVALUES = Collections.emptyList();

	@ProtoField(tag = 1, type = STRING)
	public final String propertyName;

	@ProtoField(tag = 2, type = STRING, label = REPEATED)
	public final List<String> includeValues;

	@ProtoField(tag = 3, type = STRING, label = REPEATED)
	public final List<String> excludeValues;

	private CustomerHubTradingAccountFilterProto(Builder builder) {
		super(builder);
		this.propertyName = builder.propertyName;
		this.includeValues = immutableCopyOf(builder.includeValues);
		this.excludeValues = immutableCopyOf(builder.excludeValues);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof CustomerHubTradingAccountFilterProto)) return false;
		CustomerHubTradingAccountFilterProto o = (CustomerHubTradingAccountFilterProto) other;
		return equals(propertyName, o.propertyName)
				&& equals(includeValues, o.includeValues)
				&& equals(excludeValues, o.excludeValues);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null name contributes 0 but a null list contributes 1. With everything null the
			// hash is (0 * 37 + 1) * 37 + 1 = 38, which is nonzero and so gets cached.
			result = propertyName != null ? propertyName.hashCode() : 0;
			result = 37 * result + (includeValues != null ? includeValues.hashCode() : 1);
			result = 37 * result + (excludeValues != null ? excludeValues.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<CustomerHubTradingAccountFilterProto> {

		public String propertyName;
		public List<String> includeValues;
		public List<String> excludeValues;

		public Builder() {
		}

		public Builder(CustomerHubTradingAccountFilterProto message) {
			super(message);
			// Returning early on null leaves the name and both lists null.
			if (message == null) return;
			this.propertyName = message.propertyName;
			this.includeValues = copyOf(message.includeValues);
			this.excludeValues = copyOf(message.excludeValues);
		}

		public Builder propertyName(String propertyName) {
			this.propertyName = propertyName;
			return this;
		}

		/**
		 * Replaces the include list wholesale. The exclude list is set separately, and nothing
		 * here checks the two lists against each other for overlap.
		 */
		public Builder includeValues(List<String> includeValues) {
			this.includeValues = checkForNulls(includeValues);
			return this;
		}

		public Builder excludeValues(List<String> excludeValues) {
			this.excludeValues = checkForNulls(excludeValues);
			return this;
		}

		@Override
		public CustomerHubTradingAccountFilterProto build() {
			return new CustomerHubTradingAccountFilterProto(this);
		}
	}
}
