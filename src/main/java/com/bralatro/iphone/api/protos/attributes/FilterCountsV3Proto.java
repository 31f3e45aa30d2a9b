/*
 * Immutable Wire message pairing a required FilterCodeProto with a repeated list of
 * FilterHitCountV3Proto entries, each holding a criteria string and its count. The Builder
 * collects both, and build() runs checkRequiredFields before the private constructor, so
 * filterCode must be set while the list may be left out. Equality and the cached hash cover the
 * code and the list.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class FilterCountsV3Proto extends com.squareup.wire.Message {

  public static final List<FilterHitCountV3Proto> DEFAULT_FILTERHITCOUNTS = Collections.emptyList();

  /**
   * Message-level option that sets the members extension from Ext_descriptor to true.
   * FIELD_OPTIONS_FILTERCODE below names the FilterCode model enum as the field's type option.
   */
  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
    .setExtension(Ext_descriptor.members, Boolean.valueOf(true))
    .build();

  public static final FilterCodeProto DEFAULT_FILTERCODE = FilterCodeProto.TYPE_FILTER;

  public static final FieldOptions FIELD_OPTIONS_FILTERCODE = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.type, "com.bralatro.iphone.api.model.enums.FilterCode")
    .build();

  @ProtoField(tag = 1, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED)
  public final FilterCodeProto filterCode;

  @ProtoField(tag = 2, label = Message.Label.REPEATED)
  public final List<FilterHitCountV3Proto> filterHitCounts;

  private FilterCountsV3Proto(Builder builder) {
    super(builder);
    this.filterCode = builder.filterCode;
    this.filterHitCounts = immutableCopyOf(builder.filterHitCounts);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FilterCountsV3Proto)) return false;
    FilterCountsV3Proto o = (FilterCountsV3Proto) other;
    return equals(filterCode, o.filterCode)
        && equals(filterHitCounts, o.filterHitCounts);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = filterCode != null ? filterCode.hashCode() : 0;
      // An unset list contributes 1 and a null filterCode contributes 0. Enum hashCode is
      // identity-based, so this value can differ between JVM runs.
      result = result * 37 + (filterHitCounts != null ? filterHitCounts.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<FilterCountsV3Proto> {

    public FilterCodeProto filterCode;
    public List<FilterHitCountV3Proto> filterHitCounts;

    public Builder() {
    }

    public Builder(FilterCountsV3Proto message) {
      super(message);
      if (message == null) return;
      this.filterCode = message.filterCode;
      this.filterHitCounts = copyOf(message.filterHitCounts);
    }

    public Builder filterCode(FilterCodeProto filterCode) {
      this.filterCode = filterCode;
      return this;
    }

    public Builder filterHitCounts(List<FilterHitCountV3Proto> filterHitCounts) {
      // checkForNulls rejects a list that contains a null element before storing it.
      this.filterHitCounts = checkForNulls(filterHitCounts);
      return this;
    }

    @Override
    public FilterCountsV3Proto build() {
      // Fails when filterCode is still null; an empty or absent hit-count list passes, because the
      // list is not labelled REQUIRED.
      checkRequiredFields();
      return new FilterCountsV3Proto(this);
    }
  }
}
