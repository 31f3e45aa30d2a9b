/*
 * Immutable count of search results grouped under one aggregator value, with an optional filter
 * descriptor and icon key. Only count is REQUIRED. build() checks it, and the private constructor
 * copies all four builder values unchanged. equals and hashCode cover every field, and the hash is
 * cached after its first use.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SearchAggregatedResultCountProto extends Message {

  public static final String DEFAULT_AGGREGATORVALUE = "";
  /**
   * aggregatorValue and iconKey carry valueSetFlagType skipWhenNull; count and
   * searchFilterDescriptor have no options attached.
   */
  public static final FieldOptions FIELD_OPTIONS_AGGREGATORVALUE = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
  /**
   * Never substituted for a missing count: build() rejects a null count instead, so DEFAULT_COUNT
   * is only a reference value.
   */
  public static final Integer DEFAULT_COUNT = 0;
  public static final String DEFAULT_ICONKEY = "";
  public static final FieldOptions FIELD_OPTIONS_ICONKEY = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();

  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String aggregatorValue;

  @ProtoField(tag = 2, type = Datatype.INT32, label = Label.REQUIRED)
  public final Integer count;

  @ProtoField(tag = 3)
  public final SearchFilterDescriptorProto searchFilterDescriptor;

  @ProtoField(tag = 4, type = Datatype.STRING)
  public final String iconKey;

  private SearchAggregatedResultCountProto(Builder builder) {
    super(builder);
    this.aggregatorValue = builder.aggregatorValue;
    this.count = builder.count;
    this.searchFilterDescriptor = builder.searchFilterDescriptor;
    this.iconKey = builder.iconKey;
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchAggregatedResultCountProto)) return false;
    SearchAggregatedResultCountProto o_ = (SearchAggregatedResultCountProto)o;
    return equals(aggregatorValue, o_.aggregatorValue)
      && equals(count, o_.count)
      && equals(searchFilterDescriptor, o_.searchFilterDescriptor)
      && equals(iconKey, o_.iconKey);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Worked example: with aggregatorValue null, count 5 and the rest null, the result goes 0,
      // then 0*37+5 = 5, then 185, then 6845. A count of 0 with every other field null yields 0,
      // so that hash is recomputed on every call.
      result = aggregatorValue != null ? aggregatorValue.hashCode() : 0;
      result = result * 37 + (count != null ? count.hashCode() : 0);
      result = result * 37 + (searchFilterDescriptor != null ? searchFilterDescriptor.hashCode() : 0);
      result = result * 37 + (iconKey != null ? iconKey.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<SearchAggregatedResultCountProto> {

    public String aggregatorValue;

    public Integer count;

    public SearchFilterDescriptorProto searchFilterDescriptor;

    public String iconKey;

    public Builder() {
    }

    /**
     * Shares the nested searchFilterDescriptor by reference. A null message leaves all fields
     * null, so count must be set again before build().
     */
    public Builder(SearchAggregatedResultCountProto message) {
      super(message);
      if (message == null) return;
      this.aggregatorValue = message.aggregatorValue;
      this.count = message.count;
      this.searchFilterDescriptor = message.searchFilterDescriptor;
      this.iconKey = message.iconKey;
    }

    public Builder aggregatorValue(String aggregatorValue) {
      this.aggregatorValue = aggregatorValue;
      return this;
    }

    public Builder count(Integer count) {
      this.count = count;
      return this;
    }

    public Builder searchFilterDescriptor(SearchFilterDescriptorProto searchFilterDescriptor) {
      this.searchFilterDescriptor = searchFilterDescriptor;
      return this;
    }

    public Builder iconKey(String iconKey) {
      this.iconKey = iconKey;
      return this;
    }

    @Override public SearchAggregatedResultCountProto build() {
      // Throws when count is null. A count of 0 or a negative count still passes, because only
      // presence is checked.
      checkRequiredFields();
      return new SearchAggregatedResultCountProto(this);
    }
  }

}
