/*
 * Immutable Wire message carrying one filter selection: a required FilterCodeProto and a required
 * criteria string. Both are set on the Builder, and build() calls checkRequiredFields, so an
 * instance cannot be made with either one null. Equality and hashing combine the code and the
 * string.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class FilterCriteriaV3Proto extends com.squareup.wire.Message {

  /**
   * The constructor does not apply these defaults. Because both fields are required, build()
   * rejects an unset field instead of falling back to TYPE_FILTER or an empty string.
   */
  public static final FilterCodeProto DEFAULT_FILTERCODE = FilterCodeProto.TYPE_FILTER;
  public static final String DEFAULT_CRITERIA = "";

  public static final FieldOptions FIELD_OPTIONS_FILTERCODE = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.type, "com.bralatro.iphone.api.model.enums.FilterCode")
    .build();

  @ProtoField(tag = 1, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED)
  public final FilterCodeProto filterCode;

  @ProtoField(tag = 2, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String criteria;

  private FilterCriteriaV3Proto(Builder builder) {
    super(builder);
    this.filterCode = builder.filterCode;
    this.criteria = builder.criteria;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FilterCriteriaV3Proto)) return false;
    FilterCriteriaV3Proto o = (FilterCriteriaV3Proto) other;
    return equals(filterCode, o.filterCode)
        && equals(criteria, o.criteria);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The cached hash mixes the enum's identity hash with the string's hash: with enum hash c
      // and string hash h the result is c * 37 + h. It is recomputed on each call whenever that
      // sum is 0.
      result = filterCode != null ? filterCode.hashCode() : 0;
      result = result * 37 + (criteria != null ? criteria.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<FilterCriteriaV3Proto> {

    public FilterCodeProto filterCode;
    public String criteria;

    public Builder() {
    }

    public Builder(FilterCriteriaV3Proto message) {
      super(message);
      if (message == null) return;
      this.filterCode = message.filterCode;
      this.criteria = message.criteria;
    }

    public Builder filterCode(FilterCodeProto filterCode) {
      this.filterCode = filterCode;
      return this;
    }

    public Builder criteria(String criteria) {
      this.criteria = criteria;
      return this;
    }

    @Override
    public FilterCriteriaV3Proto build() {
      checkRequiredFields();
      return new FilterCriteriaV3Proto(this);
    }
  }
}
