/*
 * Wire message reporting the result of a close-position request: a required order id, a required
 * flag saying whether the position closed, and a list of failed-check messages. The nested Builder
 * collects these values. build() verifies the two required fields before the private constructor
 * stores the list through immutableCopyOf. equals and hashCode cover the three fields, and the
 * hash is cached once computed.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ClosePositionResultProto extends Message {

  /**
   * Message-level option setting the Ext_descriptor.members extension to true.
   */
  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
    .setExtension(Ext_descriptor.members, true)
    .build();

  /**
   * Sets the skipSetter extension to true for failedCheckMessages; the Builder below still offers
   * a setter for it.
   */
  public static final FieldOptions FIELD_OPTIONS_FAILEDCHECKMESSAGES = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.skipSetter, true)
    .build();

  public static final String DEFAULT_ORDERID = "";
  /**
   * DEFAULT_POSITIONCLOSED is false, but the constructor does not apply it, and positionClosed is
   * REQUIRED, so it must be set explicitly before build().
   */
  public static final Boolean DEFAULT_POSITIONCLOSED = false;
  public static final List<String> DEFAULT_FAILEDCHECKMESSAGES = Collections.emptyList();

  @ProtoField(label = REQUIRED, tag = 1, type = STRING)
  public final String orderId;

  @ProtoField(label = REQUIRED, tag = 2, type = BOOL)
  public final Boolean positionClosed;

  @ProtoField(label = REPEATED, tag = 3, type = STRING)
  public final List<String> failedCheckMessages;

  /**
   * Only build() calls this; the message list is stored through immutableCopyOf, and the scalars
   * are taken as given.
   */
  private ClosePositionResultProto(Builder builder) {
    super(builder);
    this.orderId = builder.orderId;
    this.positionClosed = builder.positionClosed;
    this.failedCheckMessages = immutableCopyOf(builder.failedCheckMessages);
  }

  @Override public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClosePositionResultProto)) return false;
    ClosePositionResultProto o = (ClosePositionResultProto) other;
    return equals(orderId, o.orderId)
        && equals(positionClosed, o.positionClosed)
        && equals(failedCheckMessages, o.failedCheckMessages);
  }

  /**
   * Example: orderId "" hashes to 0, positionClosed true to 1231, and an empty list to 1, giving
   * (0*37 + 1231)*37 + 1 = 45548. A null list would add 1 rather than 0.
   */
  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = orderId != null ? orderId.hashCode() : 0;
      result = result * 37 + (positionClosed != null ? positionClosed.hashCode() : 0);
      result = result * 37 + (failedCheckMessages != null ? failedCheckMessages.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ClosePositionResultProto> {

    public String orderId;
    public Boolean positionClosed;
    public List<String> failedCheckMessages;

    public Builder() {
    }

    /**
     * Rebuilds from an existing result, taking the message list through copyOf; a null message
     * leaves all three fields unset.
     */
    public Builder(ClosePositionResultProto message) {
      super(message);
      if (message == null) return;
      this.orderId = message.orderId;
      this.positionClosed = message.positionClosed;
      this.failedCheckMessages = copyOf(message.failedCheckMessages);
    }

    public Builder orderId(String orderId) {
      this.orderId = orderId;
      return this;
    }

    public Builder positionClosed(Boolean positionClosed) {
      this.positionClosed = positionClosed;
      return this;
    }

    /**
     * The list passes checkForNulls before being stored, so individual null messages are kept out.
     */
    public Builder failedCheckMessages(List<String> failedCheckMessages) {
      this.failedCheckMessages = checkForNulls(failedCheckMessages);
      return this;
    }

    @Override
    public ClosePositionResultProto build() {
      // Fails when orderId or positionClosed is unset; an empty or missing failedCheckMessages
      // list does not stop the build.
      checkRequiredFields();
      return new ClosePositionResultProto(this);
    }
  }
}
