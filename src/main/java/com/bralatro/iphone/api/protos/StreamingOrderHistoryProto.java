/*
 * Wraps a single REQUIRED order event history item in a streaming message. The Builder holds the
 * event, and build() checks that it is set before passing the builder to the private constructor.
 * equals and hashCode rest on that one field.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.EventHistoryProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Label.REQUIRED;

public final class StreamingOrderHistoryProto extends Message {
  @ProtoField( label = REQUIRED , tag = 1) public final EventHistoryProto event;
	
  private StreamingOrderHistoryProto (Builder builder) {
    super(builder);
    this.event = builder.event;
  }

  public static final class Builder extends Message.Builder<StreamingOrderHistoryProto> {
    public EventHistoryProto event;
	
    public Builder() {
      super();
    }
	
    public Builder(StreamingOrderHistoryProto m) {
      super(m);
      if (m == null) return;
      this.event = m.event;
    }
	
    public Builder event(EventHistoryProto event) {
      this.event = event;
      return this;
    }

    @Override
    public StreamingOrderHistoryProto build() {
      // Fails the build when event is null. Since the constructor is private and only build()
      // calls it, every built message has an event.
      checkRequiredFields();
      return new StreamingOrderHistoryProto(this);
    }
  }

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()

      .setExtension(Ext_descriptor.extend, "StreamingMessage")
  .build();
	
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof StreamingOrderHistoryProto)) return false;
    return equals(event			, ((StreamingOrderHistoryProto) o).event			);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The hash is just the event's hash, cached in the inherited field; a result of 0 is
      // recomputed on each call.
      result = ( event != null ? event.hashCode() : 0 );
      hashCode = result;
    }
    return result;
  }
}
