/*
 * Pairs a name string with a value string as an immutable Wire message built through its nested
 * Builder, with equality and a cached hash over both fields.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

/**
* <p> An attribute for the CH.  Consists of a name/value pair.
* </p>
*/
public final class CustomerHubAttributeProto extends Message {

	/**
	 * Defaults for callers; a field left unset stays null in the built message rather than taking
	 * these values.
	 */
	public static final String DEFAULT_NAME = "";
	public static final String DEFAULT_VALUE = "";

	@ProtoField(tag = 1, type = STRING)
	public final String name;

	@ProtoField(tag = 2, type = STRING)
	public final String value;

	private CustomerHubAttributeProto(Builder builder) {
		super(builder);
		this.name = builder.name;
		this.value = builder.value;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof CustomerHubAttributeProto)) return false;
		CustomerHubAttributeProto o = (CustomerHubAttributeProto) other;
		return equals(name, o.name)
				&& equals(value, o.value);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// With both fields null the hash is 0, which the cache treats as unset, so it is
			// recomputed on each call. For name "a" and value null the result is 97 * 37 = 3589.
			result = name != null ? name.hashCode() : 0;
			result = 37 * result + (value != null ? value.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<CustomerHubAttributeProto> {

		public String name;
		public String value;

		public Builder() {
		}

		public Builder(CustomerHubAttributeProto message) {
			super(message);
			// A null message yields a builder with both fields null.
			if (message == null) return;
			this.name = message.name;
			this.value = message.value;
		}

		public Builder name(String name) {
			this.name = name;
			return this;
		}

		public Builder value(String value) {
			this.value = value;
			return this;
		}

		@Override
		public CustomerHubAttributeProto build() {
			return new CustomerHubAttributeProto(this);
		}
	}
}
