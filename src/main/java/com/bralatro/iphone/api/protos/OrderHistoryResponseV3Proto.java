/*
 * Defines a Wire response that pairs a repeated list of EventHistoryListItemProto items with a
 * REQUIRED PageSpecifierProto. The Builder passes the list through checkForNulls when it is set,
 * build() verifies the required page specifier, and the private constructor stores the list via
 * immutableCopyOf. equals and a cached hashCode combine both fields.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.EventHistoryListItemProto;
import com.bralatro.iphone.api.protos.attributes.PageSpecifierProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class OrderHistoryResponseV3Proto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
      .build();

  public static final List<EventHistoryListItemProto> DEFAULT_EVENTITEMS = Collections.emptyList();

  @ProtoField(tag = 1, label = REPEATED)
  public final List<EventHistoryListItemProto> eventItems;

  @ProtoField(tag = 2, label = REQUIRED)
  public final PageSpecifierProto pageSpecifier;

  private OrderHistoryResponseV3Proto(Builder builder) {
    super(builder);
    this.eventItems = immutableCopyOf(builder.eventItems);
    this.pageSpecifier = builder.pageSpecifier;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof OrderHistoryResponseV3Proto)) {
      return false;
    }
    OrderHistoryResponseV3Proto that = (OrderHistoryResponseV3Proto) other;
    return equals(eventItems, that.eventItems)
        && equals(pageSpecifier, that.pageSpecifier);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null item list hashes as 1, the same as an empty list. Example: empty items with a page
      // specifier that hashes to 10 gives 1*37+10 = 47.
      result = (eventItems != null ? eventItems.hashCode() : 1);
      result = result * 37 + (pageSpecifier != null ? pageSpecifier.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<OrderHistoryResponseV3Proto> {

    public List<EventHistoryListItemProto> eventItems;
    public PageSpecifierProto pageSpecifier;

    public Builder() {
    }

    public Builder(OrderHistoryResponseV3Proto message) {
      super(message);
      // A null source leaves both builder fields null, and build() rejects that until
      // pageSpecifier is set.
      if (message == null) {
        return;
      }
      this.eventItems = copyOf(message.eventItems);
      this.pageSpecifier = message.pageSpecifier;
    }

    public Builder eventItems(List<EventHistoryListItemProto> eventItems) {
      this.eventItems = checkForNulls(eventItems);
      return this;
    }

    public Builder pageSpecifier(PageSpecifierProto pageSpecifier) {
      this.pageSpecifier = pageSpecifier;
      return this;
    }

    @Override
    public OrderHistoryResponseV3Proto build() {
      // The check runs before construction, so a builder whose pageSpecifier is still null is
      // rejected. eventItems may be left unset because it is repeated, not REQUIRED.
      checkRequiredFields();
      return new OrderHistoryResponseV3Proto(this);
    }
  }
}
