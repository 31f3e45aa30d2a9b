/*
 * Carries a batch of calendar alert subscription detail items as a Wire message whose options mark
 * it as a streaming message. Callers fill the public Builder, and build() hands it to the private
 * constructor, which fixes the list into a final field. equals and hashCode compare and hash that
 * one list, and the hash is cached in the hashCode field inherited from Message.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.CalendarAlertSubscriptionDetailsListItemProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class StreamingCalendarAlertSubscriptionDetailsProto extends Message {
  public static final List<CalendarAlertSubscriptionDetailsListItemProto> DEFAULT_SUBCRIPTIONDETAILSUPDATES = Collections.<CalendarAlertSubscriptionDetailsListItemProto>emptyList();
  /**
   * Tag 1 on the wire; REPEATED means the message carries zero or more items in order.
   */
  @ProtoField( label = REPEATED , tag = 1) public final List<CalendarAlertSubscriptionDetailsListItemProto> subcriptionDetailsUpdates;
	
  private StreamingCalendarAlertSubscriptionDetailsProto (Builder builder) {
    super(builder);
    this.subcriptionDetailsUpdates = immutableCopyOf(builder.subcriptionDetailsUpdates);
  }

  public static final class Builder extends Message.Builder<StreamingCalendarAlertSubscriptionDetailsProto> {
    public List<CalendarAlertSubscriptionDetailsListItemProto> subcriptionDetailsUpdates;
	
    public Builder() {
      super();
    }
	
    public Builder(StreamingCalendarAlertSubscriptionDetailsProto m) {
      super(m);
      if (m == null) return;
      this.subcriptionDetailsUpdates = copyOf(m.subcriptionDetailsUpdates);
    }
	
    public Builder subcriptionDetailsUpdates(List<CalendarAlertSubscriptionDetailsListItemProto> subcriptionDetailsUpdates) {
      // checkForNulls screens the list for null elements before it is stored, and the setter
      // replaces any list set earlier rather than appending to it.
      this.subcriptionDetailsUpdates = checkForNulls(subcriptionDetailsUpdates);
      return this;
    }

    @Override
    public StreamingCalendarAlertSubscriptionDetailsProto build() {
      return new StreamingCalendarAlertSubscriptionDetailsProto(this);
    }
  }

  /**
   * Built once when the class loads and shared by every instance as static option data.
   */
  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()

      .setExtension(Ext_descriptor.extend, "StreamingMessage")
      .setExtension(Ext_descriptor.skipEqualsHashCode, true)
  .build();
	
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof StreamingCalendarAlertSubscriptionDetailsProto)) return false;
    return equals(subcriptionDetailsUpdates			, ((StreamingCalendarAlertSubscriptionDetailsProto) o).subcriptionDetailsUpdates			);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means the hash has not been computed yet. A null list hashes as 1, the
    // same as an empty List, so unset and empty lists hash alike.
    int result = hashCode;
    if (result == 0) {
      result = ( subcriptionDetailsUpdates != null ? subcriptionDetailsUpdates.hashCode() : 1 );
      hashCode = result;
    }
    return result;
  }
}
