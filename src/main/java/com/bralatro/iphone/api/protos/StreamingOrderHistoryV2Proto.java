/*
 * Streams a list of order event history items, the list-based counterpart to
 * StreamingOrderHistoryProto's single event. The Builder holds the list, and build() passes it to
 * the private constructor with no required-field check, so an empty builder still builds. equals
 * and hashCode rest on the list alone.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.EventHistoryListItemProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class StreamingOrderHistoryV2Proto extends Message {
  public static final List<EventHistoryListItemProto> DEFAULT_EVENTLISTITEMS = Collections.<EventHistoryListItemProto>emptyList();
  @ProtoField( label = REPEATED , tag = 1) public final List<EventHistoryListItemProto> eventListItems;
	
  private StreamingOrderHistoryV2Proto (Builder builder) {
    super(builder);
    this.eventListItems = immutableCopyOf(builder.eventListItems);
  }

  public static final class Builder extends Message.Builder<StreamingOrderHistoryV2Proto> {
    public List<EventHistoryListItemProto> eventListItems;
	
    public Builder() {
      super();
    }
	
    public Builder(StreamingOrderHistoryV2Proto m) {
      super(m);
      // A null source returns early and leaves eventListItems unset.
      if (m == null) return;
      this.eventListItems = copyOf(m.eventListItems);
    }
	
    public Builder eventListItems(List<EventHistoryListItemProto> eventListItems) {
      // checkForNulls screens the list for null elements; the call replaces, rather than extends,
      // any list set before.
      this.eventListItems = checkForNulls(eventListItems);
      return this;
    }

    @Override
    public StreamingOrderHistoryV2Proto build() {
      return new StreamingOrderHistoryV2Proto(this);
    }
  }

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()

      .setExtension(Ext_descriptor.extend, "StreamingMessage")
  .build();
	
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof StreamingOrderHistoryV2Proto)) return false;
    return equals(eventListItems			, ((StreamingOrderHistoryV2Proto) o).eventListItems			);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null list hashes as 1, which equals the hash of an empty List, so an unset list and an
      // empty list hash alike.
      result = ( eventListItems != null ? eventListItems.hashCode() : 1 );
      hashCode = result;
    }
    return result;
  }
}
