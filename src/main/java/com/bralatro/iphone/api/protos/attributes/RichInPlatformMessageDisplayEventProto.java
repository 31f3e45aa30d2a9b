/*
 * Immutable record of one display event for a rich in-platform message: which message (id and
 * source), when it happened, what kind of event it was, and a detail string. Callers fill the
 * public Builder fields or its chainable setters. build() then checks the required fields and
 * passes the builder to the private constructor, which copies each value over unchanged. equals
 * and hashCode compare and combine all five fields, and the hash is cached in the inherited
 * hashCode field after its first use.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.framework.api.protos.DateTimeProto;
import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RichInPlatformMessageDisplayEventProto extends Message {

  /**
   * The DEFAULT_ constants are never applied here: the constructor copies builder values as they
   * are, so a field left unset stays null rather than taking these values.
   */
  public static final String DEFAULT_RIPMSGID = "";
  public static final String DEFAULT_RIPMSGSOURCE = "";
  /**
   * Attaches the Ext_descriptor.type extension with the text java.util.Date to the options of
   * eventTimeStamp; nothing in this class reads it.
   */
  public static final FieldOptions FIELD_OPTIONS_EVENTTIMESTAMP = new FieldOptions.Builder().setExtension(Ext_descriptor.type, "java.util.Date").build();
  /**
   * RIPM_SEND_FAILURE is the first constant of the event-type enum, with wire value 1.
   */
  public static final RichInPlatformMessageDisplayEventTypeProto DEFAULT_DISPLAYEVENTTYPE = RichInPlatformMessageDisplayEventTypeProto.RIPM_SEND_FAILURE;
  public static final String DEFAULT_DISPLAYEVENTDETAIL = "";

  @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
  public final String ripMsgId;

  @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
  public final String ripMsgSource;

  @ProtoField(tag = 3, label = Label.REQUIRED)
  public final DateTimeProto eventTimeStamp;

  @ProtoField(tag = 4, type = Datatype.ENUM, label = Label.REQUIRED)
  public final RichInPlatformMessageDisplayEventTypeProto displayEventType;

  @ProtoField(tag = 5, type = Datatype.STRING, label = Label.REQUIRED)
  public final String displayEventDetail;

  private RichInPlatformMessageDisplayEventProto(Builder builder) {
    super(builder);
    this.ripMsgId = builder.ripMsgId;
    this.ripMsgSource = builder.ripMsgSource;
    this.eventTimeStamp = builder.eventTimeStamp;
    this.displayEventType = builder.displayEventType;
    this.displayEventDetail = builder.displayEventDetail;
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RichInPlatformMessageDisplayEventProto)) return false;
    RichInPlatformMessageDisplayEventProto o_ = (RichInPlatformMessageDisplayEventProto)o;
    return equals(ripMsgId, o_.ripMsgId)
      && equals(ripMsgSource, o_.ripMsgSource)
      && equals(eventTimeStamp, o_.eventTimeStamp)
      && equals(displayEventType, o_.displayEventType)
      && equals(displayEventDetail, o_.displayEventDetail);
  }

  @Override public int hashCode() {
    // A cached value of 0 means not yet computed, so a message whose fields all hash to 0, such as
    // one with every field null, is recomputed on each call. Each step multiplies the running
    // value by 37 and adds the next field's hash, wrapping silently on int overflow.
    int result = hashCode;
    if (result == 0) {
      result = ripMsgId != null ? ripMsgId.hashCode() : 0;
      result = result * 37 + (ripMsgSource != null ? ripMsgSource.hashCode() : 0);
      result = result * 37 + (eventTimeStamp != null ? eventTimeStamp.hashCode() : 0);
      // Enum hashCode is identity-based, so this hash can differ between JVM runs even for equal
      // messages and should not be persisted.
      result = result * 37 + (displayEventType != null ? displayEventType.hashCode() : 0);
      result = result * 37 + (displayEventDetail != null ? displayEventDetail.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RichInPlatformMessageDisplayEventProto> {

    public String ripMsgId;

    public String ripMsgSource;

    public DateTimeProto eventTimeStamp;

    public RichInPlatformMessageDisplayEventTypeProto displayEventType;

    public String displayEventDetail;

    public Builder() {
    }

    /**
     * Copies the message's field references, so the nested eventTimeStamp is shared rather than
     * duplicated. A null message leaves every field null after super(message).
     */
    public Builder(RichInPlatformMessageDisplayEventProto message) {
      super(message);
      if (message == null) return;
      this.ripMsgId = message.ripMsgId;
      this.ripMsgSource = message.ripMsgSource;
      this.eventTimeStamp = message.eventTimeStamp;
      this.displayEventType = message.displayEventType;
      this.displayEventDetail = message.displayEventDetail;
    }

    public Builder ripMsgId(String ripMsgId) {
      this.ripMsgId = ripMsgId;
      return this;
    }

    public Builder ripMsgSource(String ripMsgSource) {
      this.ripMsgSource = ripMsgSource;
      return this;
    }

    public Builder eventTimeStamp(DateTimeProto eventTimeStamp) {
      this.eventTimeStamp = eventTimeStamp;
      return this;
    }

    public Builder displayEventType(RichInPlatformMessageDisplayEventTypeProto displayEventType) {
      this.displayEventType = displayEventType;
      return this;
    }

    public Builder displayEventDetail(String displayEventDetail) {
      this.displayEventDetail = displayEventDetail;
      return this;
    }

    @Override public RichInPlatformMessageDisplayEventProto build() {
      // Wire's checkRequiredFields throws when any of the five REQUIRED fields is still null, so
      // build() fails before the constructor runs instead of producing a partial event.
      checkRequiredFields();
      return new RichInPlatformMessageDisplayEventProto(this);
    }
  }

}
