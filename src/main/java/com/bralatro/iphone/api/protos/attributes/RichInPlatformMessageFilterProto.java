/*
 * Immutable filter that selects rich in-platform messages by id, source and message type, all
 * three optional. It is built like the other Wire messages here: set Builder fields, call build(),
 * and the private constructor copies the values as they are. equals and hashCode cover all three
 * fields, and the hash is cached after it is first computed.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RichInPlatformMessageFilterProto extends Message {

  public static final String DEFAULT_RIPMSGID = "";
  /**
   * Each of the three fields carries the Ext_descriptor.valueSetFlagType extension set to
   * skipWhenNull; this class never reads these options itself.
   */
  public static final FieldOptions FIELD_OPTIONS_RIPMSGID = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
  public static final String DEFAULT_RIPMSGSOURCE = "";
  public static final FieldOptions FIELD_OPTIONS_RIPMSGSOURCE = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
  /**
   * Not applied: an unset ripMsgType stays null, and equals then treats it as different from
   * RIPM_MESSAGE_TYPE_2FA_SET.
   */
  public static final RichInPlatformMessageTypeProto DEFAULT_RIPMSGTYPE = RichInPlatformMessageTypeProto.RIPM_MESSAGE_TYPE_2FA_SET;
  public static final FieldOptions FIELD_OPTIONS_RIPMSGTYPE = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();

  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String ripMsgId;

  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String ripMsgSource;

  @ProtoField(tag = 3, type = Datatype.ENUM)
  public final RichInPlatformMessageTypeProto ripMsgType;

  private RichInPlatformMessageFilterProto(Builder builder) {
    super(builder);
    this.ripMsgId = builder.ripMsgId;
    this.ripMsgSource = builder.ripMsgSource;
    this.ripMsgType = builder.ripMsgType;
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RichInPlatformMessageFilterProto)) return false;
    RichInPlatformMessageFilterProto o_ = (RichInPlatformMessageFilterProto)o;
    return equals(ripMsgId, o_.ripMsgId)
      && equals(ripMsgSource, o_.ripMsgSource)
      && equals(ripMsgType, o_.ripMsgType);
  }

  @Override public int hashCode() {
    int result = hashCode;
    // Worked example: with id hash a, source hash b and type hash c, the result is (a*37 + b)*37 +
    // c. An empty filter yields 0, so its hash is recomputed on every call.
    if (result == 0) {
      result = ripMsgId != null ? ripMsgId.hashCode() : 0;
      result = result * 37 + (ripMsgSource != null ? ripMsgSource.hashCode() : 0);
      result = result * 37 + (ripMsgType != null ? ripMsgType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RichInPlatformMessageFilterProto> {

    public String ripMsgId;

    public String ripMsgSource;

    public RichInPlatformMessageTypeProto ripMsgType;

    public Builder() {
    }

    /**
     * A null message leaves all three fields null, which is the same state the no-arg constructor
     * gives.
     */
    public Builder(RichInPlatformMessageFilterProto message) {
      super(message);
      if (message == null) return;
      this.ripMsgId = message.ripMsgId;
      this.ripMsgSource = message.ripMsgSource;
      this.ripMsgType = message.ripMsgType;
    }

    public Builder ripMsgId(String ripMsgId) {
      this.ripMsgId = ripMsgId;
      return this;
    }

    public Builder ripMsgSource(String ripMsgSource) {
      this.ripMsgSource = ripMsgSource;
      return this;
    }

    public Builder ripMsgType(RichInPlatformMessageTypeProto ripMsgType) {
      this.ripMsgType = ripMsgType;
      return this;
    }

    /**
     * There is no checkRequiredFields call because no field is REQUIRED, so an empty builder still
     * builds a filter with all fields null.
     */
    @Override public RichInPlatformMessageFilterProto build() {
      return new RichInPlatformMessageFilterProto(this);
    }
  }

}
