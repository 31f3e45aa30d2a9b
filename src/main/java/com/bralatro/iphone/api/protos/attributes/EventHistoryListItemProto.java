/*
 * Immutable Wire message pairing a repeated list of ManagedDataListItemDescriptorProto entries
 * (tag 1) with one optional EventHistoryProto (tag 2). Values are gathered in the nested Builder
 * through chained setters, and build() passes the builder to the private constructor, which is the
 * only way to create an instance. Equality and the cached hash cover just these two fields.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class EventHistoryListItemProto extends com.squareup.wire.Message {

  public static final List<ManagedDataListItemDescriptorProto> DEFAULT_LISTITEMDESCRIPTORS = Collections.emptyList();

  /**
   * Descriptor option for the eventHistory field: the valueSetFlagType extension from
   * Ext_descriptor is set to the string useFlag, and nothing in this class reads it.
   */
  public static final FieldOptions FIELD_OPTIONS_EVENTHISTORY = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
    .build();

  @ProtoField(tag = 1, label = com.squareup.wire.Message.Label.REPEATED)
  public final List<ManagedDataListItemDescriptorProto> listItemDescriptors;

  @ProtoField(tag = 2)
  public final EventHistoryProto eventHistory;

  private EventHistoryListItemProto(Builder builder) {
    super(builder);
    this.listItemDescriptors = immutableCopyOf(builder.listItemDescriptors);
    this.eventHistory = builder.eventHistory;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EventHistoryListItemProto)) return false;
    EventHistoryListItemProto o = (EventHistoryListItemProto) other;
    return equals(listItemDescriptors, o.listItemDescriptors)
        && equals(eventHistory, o.eventHistory);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A null
    // list contributes 1 rather than 0, so with both fields null the result is 1 * 37 + 0 = 37.
    int result = hashCode;
    if (result == 0) {
      result = listItemDescriptors != null ? listItemDescriptors.hashCode() : 1;
      result = result * 37 + (eventHistory != null ? eventHistory.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<EventHistoryListItemProto> {

    public List<ManagedDataListItemDescriptorProto> listItemDescriptors;
    public EventHistoryProto eventHistory;

    public Builder() {
    }

    public Builder(EventHistoryListItemProto message) {
      super(message);
      // A null message leaves every field null, the same as the no-arg constructor.
      if (message == null) return;
      this.listItemDescriptors = copyOf(message.listItemDescriptors);
      this.eventHistory = message.eventHistory;
    }

    public Builder listItemDescriptors(List<ManagedDataListItemDescriptorProto> listItemDescriptors) {
      this.listItemDescriptors = checkForNulls(listItemDescriptors);
      return this;
    }

    public Builder eventHistory(EventHistoryProto eventHistory) {
      this.eventHistory = eventHistory;
      return this;
    }

    @Override
    public EventHistoryListItemProto build() {
      return new EventHistoryListItemProto(this);
    }
  }
}
