/*
 * Immutable Wire message recording how many hits one filter criteria string has. It holds a
 * required criteria (tag 1), a required int32 count (tag 2) and an optional id (tag 3). The
 * Builder gathers the three values, and build() checks the two required ones before construction.
 * Equality and the cached hash cover all three fields.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class FilterHitCountV3Proto extends com.squareup.wire.Message {

  /**
   * Descriptor options: members is set to true at message level, and FIELD_OPTIONS_ID sets
   * valueSetFlagType to skipWhenNull on the id field.
   */
  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
    .setExtension(Ext_descriptor.members, Boolean.valueOf(true))
    .build();

  public static final String DEFAULT_CRITERIA = "";

  public static final Integer DEFAULT_COUNT = 0;
  public static final String DEFAULT_ID = "";

  public static final FieldOptions FIELD_OPTIONS_ID = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
    .build();

  @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String criteria;

  @ProtoField(tag = 2, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
  public final Integer count;

  @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String id;

  private FilterHitCountV3Proto(Builder builder) {
    super(builder);
    this.criteria = builder.criteria;
    // count is a boxed Integer, so an unset count would stay null rather than take DEFAULT_COUNT;
    // build() refuses that case.
    this.count = builder.count;
    this.id = builder.id;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FilterHitCountV3Proto)) return false;
    FilterHitCountV3Proto o = (FilterHitCountV3Proto) other;
    return equals(criteria, o.criteria)
        && equals(count, o.count)
        && equals(id, o.id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Worked example: criteria "a" (hash 97), count 5 and id null give 97 * 37 + 5 = 3594, then
      // 3594 * 37 + 0 = 132978.
      result = criteria != null ? criteria.hashCode() : 0;
      result = result * 37 + (count != null ? count.hashCode() : 0);
      result = result * 37 + (id != null ? id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<FilterHitCountV3Proto> {

    public String criteria;
    public Integer count;
    public String id;

    public Builder() {
    }

    public Builder(FilterHitCountV3Proto message) {
      super(message);
      if (message == null) return;
      this.criteria = message.criteria;
      this.count = message.count;
      this.id = message.id;
    }

    public Builder criteria(String criteria) {
      this.criteria = criteria;
      return this;
    }

    public Builder count(Integer count) {
      this.count = count;
      return this;
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    @Override
    public FilterHitCountV3Proto build() {
      // Rejects the build when criteria or count is null; id may stay unset.
      checkRequiredFields();
      return new FilterHitCountV3Proto(this);
    }
  }
}
