/*
 * Immutable response message that carries repeated chart data groups together with the price types
 * and charting price options that were requested, built through the nested Builder and compared by
 * value. A caller fills the Builder's three lists, then build() hands the builder to the private
 * constructor, which stores each list through immutableCopyOf so the message fields are read-only
 * once built. equals compares the three lists in tag order, and hashCode folds them with a
 * multiplier of 37 and caches the result in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.ChartingPriceOptionProto;
import com.bralatro.iphone.api.protos.attributes.GroupedProductChartDataProto;
import com.bralatro.iphone.api.protos.attributes.PriceTypeProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupedProductChartDataResponseProto extends Message {

	/**
	 * Each repeated field defaults to an empty list, never to null.
	 */
	public static final List<GroupedProductChartDataProto> DEFAULT_GROUPEDPRODUCTCHARTDATA = Collections.emptyList();
	public static final List<PriceTypeProto> DEFAULT_REQUESTEDPRICETYPES = Collections.emptyList();
	public static final List<ChartingPriceOptionProto> DEFAULT_REQUESTEDPRICEOPTIONS = Collections.emptyList();
	public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
		.setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
		.setExtension(Ext_descriptor.skipEqualsHashCode, true)
		.build();
	
	/**
	 * The option attaches a fully qualified enum class name to requestedPriceTypes, stored as a
	 * plain string rather than as a class reference.
	 */
	public static final FieldOptions FIELD_OPTIONS_REQUESTEDPRICETYPES = new FieldOptions.Builder()
		.setExtension(Ext_descriptor.type, "com.bralatro.iphone.api.model.enums.PriceType")
		.build();
	
	public static final FieldOptions FIELD_OPTIONS_REQUESTEDPRICEOPTIONS = new FieldOptions.Builder()
		.setExtension(Ext_descriptor.type, "com.bralatro.iphone.api.model.enums.ChartingPriceOption")
		.build();
	
	/**
	 * Tags 1 to 3 fix how each field is identified on the wire, so changing a tag breaks
	 * compatibility with messages that were already encoded.
	 */
	@ProtoField(tag = 1, label = Message.Label.REPEATED)
	public final List<GroupedProductChartDataProto> groupedProductChartData;
	
	/**
	 * With the ENUM datatype, each list element travels as its numeric enum value rather than as
	 * its name.
	 */
	@ProtoField(tag = 2, label = Message.Label.REPEATED, type = Message.Datatype.ENUM)
	public final List<PriceTypeProto> requestedPriceTypes;
	
	@ProtoField(tag = 3, label = Message.Label.REPEATED, type = Message.Datatype.ENUM)
	public final List<ChartingPriceOptionProto> requestedPriceOptions;
	
	private GroupedProductChartDataResponseProto(Builder builder) {
		super(builder);
		// Each list goes through immutableCopyOf, so the message holds read-only lists even though
		// the Builder's list fields are public and mutable.
		this.groupedProductChartData = immutableCopyOf(builder.groupedProductChartData);
		this.requestedPriceTypes = immutableCopyOf(builder.requestedPriceTypes);
		this.requestedPriceOptions = immutableCopyOf(builder.requestedPriceOptions);
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof GroupedProductChartDataResponseProto)) {
			return false;
		}
		GroupedProductChartDataResponseProto other = (GroupedProductChartDataResponseProto) obj;
		return equals(groupedProductChartData, other.groupedProductChartData)
				&& equals(requestedPriceTypes, other.requestedPriceTypes)
				&& equals(requestedPriceOptions, other.requestedPriceOptions);
	}
	
	@Override
	public int hashCode() {
		// The hash is computed lazily and cached in the inherited hashCode field; a computed value
		// of 0 looks the same as "not yet computed", so it would be worked out again on every
		// call. A null list adds 1, the same as an empty list: three empty lists give 1, then 1*37
		// + 1 = 38, then 38*37 + 1 = 1407.
		int result = hashCode;
		if (result == 0) {
			result = groupedProductChartData != null ? groupedProductChartData.hashCode() : 1;
			result = result * 37 + (requestedPriceTypes != null ? requestedPriceTypes.hashCode() : 1);
			result = result * 37 + (requestedPriceOptions != null ? requestedPriceOptions.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}
	
	public static final class Builder extends Message.Builder<GroupedProductChartDataResponseProto> {
		
		public List<GroupedProductChartDataProto> groupedProductChartData;
		public List<PriceTypeProto> requestedPriceTypes;
		public List<ChartingPriceOptionProto> requestedPriceOptions;
		
		public Builder() {
		}
		
		/**
		 * Starts a builder from an existing message so it can be changed and rebuilt; a null
		 * message leaves all three lists unset. copyOf gives the builder its own list instead of
		 * the message's read-only one.
		 */
		public Builder(GroupedProductChartDataResponseProto message) {
			super(message);
			if (message == null) {
				return;
			}
			this.groupedProductChartData = copyOf(message.groupedProductChartData);
			this.requestedPriceTypes = copyOf(message.requestedPriceTypes);
			this.requestedPriceOptions = copyOf(message.requestedPriceOptions);
		}
		
		public Builder groupedProductChartData(List<GroupedProductChartDataProto> groupedProductChartData) {
			// checkForNulls rejects a list that contains null elements at the moment it is set.
			this.groupedProductChartData = checkForNulls(groupedProductChartData);
			return this;
		}
		
		public Builder requestedPriceTypes(List<PriceTypeProto> requestedPriceTypes) {
			this.requestedPriceTypes = checkForNulls(requestedPriceTypes);
			return this;
		}
		
		public Builder requestedPriceOptions(List<ChartingPriceOptionProto> requestedPriceOptions) {
			this.requestedPriceOptions = checkForNulls(requestedPriceOptions);
			return this;
		}
		
		@Override
		public GroupedProductChartDataResponseProto build() {
			// build() skips checkRequiredFields because no field is labelled REQUIRED, so a
			// builder with no lists set still builds.
			return new GroupedProductChartDataResponseProto(this);
		}
	}
}
