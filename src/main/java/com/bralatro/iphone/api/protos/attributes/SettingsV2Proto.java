/*
 * Immutable Wire message for a settings payload: a repeated list of grouped settings, a required
 * integer quantityDesignator and a required boolean transactionalBasedStopLoss. The Builder
 * gathers the values and vets the list's elements when the list is set. build() demands both
 * scalar fields before the private constructor stores the list through immutableCopyOf. equals and
 * the cached hashCode cover all three fields.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.MESSAGE;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class SettingsV2Proto extends Message {

	/**
	 * Message-level descriptor options that set the skipEqualsHashCode extension to true. Nothing
	 * in this class reads them.
	 */
	public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
		.setExtension(Ext_descriptor.skipEqualsHashCode, true)
		.build();

	public static final List<GroupedSettingsProto> DEFAULT_GROUPS = Collections.emptyList();
	/**
	 * The constructor does not apply these defaults. Both fields are REQUIRED, so callers must set
	 * them explicitly even when the wanted values are 0 and false.
	 */
	public static final Integer DEFAULT_QUANTITYDESIGNATOR = 0;
	public static final Boolean DEFAULT_TRANSACTIONALBASEDSTOPLOSS = false;

	@ProtoField(tag = 1, type = MESSAGE, label = REPEATED)
	public final List<GroupedSettingsProto> groups;

	@ProtoField(tag = 2, type = INT32, label = REQUIRED)
	public final Integer quantityDesignator;

	@ProtoField(tag = 3, type = BOOL, label = REQUIRED)
	public final Boolean transactionalBasedStopLoss;

	private SettingsV2Proto(Builder builder) {
		super(builder);
		this.groups = immutableCopyOf(builder.groups);
		this.quantityDesignator = builder.quantityDesignator;
		this.transactionalBasedStopLoss = builder.transactionalBasedStopLoss;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof SettingsV2Proto)) return false;
		SettingsV2Proto other = (SettingsV2Proto) obj;
		return equals(groups, other.groups)
				&& equals(quantityDesignator, other.quantityDesignator)
				&& equals(transactionalBasedStopLoss, other.transactionalBasedStopLoss);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// The list comes first, and a null list seeds the hash with 1 instead of 0. Example:
			// groups null, quantityDesignator 5 and flag null give (1*37+5)*37+0 = 1554.
			result = groups != null ? groups.hashCode() : 1;
			result = result * 37 + (quantityDesignator != null ? quantityDesignator.hashCode() : 0);
			result = result * 37 + (transactionalBasedStopLoss != null ? transactionalBasedStopLoss.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SettingsV2Proto> {

		public List<GroupedSettingsProto> groups;
		public Integer quantityDesignator;
		public Boolean transactionalBasedStopLoss;

		public Builder() {
		}

		public Builder(SettingsV2Proto message) {
			super(message);
			if (message == null) return;
			// Only the list goes through copyOf. The boxed Integer and Boolean are immutable and
			// are shared directly.
			this.groups = copyOf(message.groups);
			this.quantityDesignator = message.quantityDesignator;
			this.transactionalBasedStopLoss = message.transactionalBasedStopLoss;
		}

		public Builder groups(List<GroupedSettingsProto> groups) {
			// checkForNulls vets the elements before they are kept. The list itself is not
			// REQUIRED and may stay unset.
			this.groups = checkForNulls(groups);
			return this;
		}

		public Builder quantityDesignator(Integer quantityDesignator) {
			this.quantityDesignator = quantityDesignator;
			return this;
		}

		public Builder transactionalBasedStopLoss(Boolean transactionalBasedStopLoss) {
			this.transactionalBasedStopLoss = transactionalBasedStopLoss;
			return this;
		}

		@Override
		public SettingsV2Proto build() {
			// Fails when quantityDesignator or transactionalBasedStopLoss is null; groups is not
			// checked.
			checkRequiredFields();
			return new SettingsV2Proto(this);
		}
	}

}
