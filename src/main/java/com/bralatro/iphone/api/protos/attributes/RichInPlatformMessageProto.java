/*
 * Immutable description of one rich in-platform message: id and source, a nested body message, an
 * optional nested action, two nullable flags for closing and deferring, and a message type.
 * Builder collects values through public fields or chainable setters. build() checks the three
 * REQUIRED fields (id, source and body) and passes the builder to the private constructor, which
 * copies all seven values unchanged. equals and hashCode cover every field, and the hash is cached
 * in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RichInPlatformMessageProto extends Message {

  public static final String DEFAULT_RIPMSGID = "";
  public static final String DEFAULT_RIPMSGSOURCE = "";

  /**
   * DEFAULT_CLOSEALLOWED and DEFAULT_DEFERALLOWED are not applied by the builder or the
   * constructor. An unset flag therefore stays null, and a message whose closeAllowed is null does
   * not equal one whose closeAllowed is false.
   */
  public static final Boolean DEFAULT_CLOSEALLOWED = false;
  /**
   * The two Boolean flags carry valueSetFlagType useFlag, while action and ripMsgType carry
   * skipWhenNull; nothing in this class reads these options.
   */
  public static final FieldOptions FIELD_OPTIONS_CLOSEALLOWED = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
  public static final FieldOptions FIELD_OPTIONS_ACTION = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();
  public static final Boolean DEFAULT_DEFERALLOWED = false;
  public static final FieldOptions FIELD_OPTIONS_DEFERALLOWED = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "useFlag").build();
  public static final RichInPlatformMessageTypeProto DEFAULT_RIPMSGTYPE = RichInPlatformMessageTypeProto.RIPM_MESSAGE_TYPE_2FA_SET;
  public static final FieldOptions FIELD_OPTIONS_RIPMSGTYPE = new FieldOptions.Builder().setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull").build();

  /**
   * This element is part of the Rich-In-Platform Messaging (RIPM) implementation.
   */
  @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
  public final String ripMsgId;

  /**
   * This element is part of the Rich-In-Platform Messaging (RIPM) implementation.
   */
  @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
  public final String ripMsgSource;

  /**
   * This element is part of the Rich-In-Platform Messaging (RIPM) implementation.
   */
  @ProtoField(tag = 3, label = Label.REQUIRED)
  public final RichInPlatformMessageBodyProto ripMsgBody;

  /**
   * This element is part of the Rich-In-Platform Messaging (RIPM) implementation.
   */
  @ProtoField(tag = 4)
  public final RichInPlatformMessageActionProto action;

  /**
   * This element is part of the Rich-In-Platform Messaging (RIPM) implementation.
   */
  @ProtoField(tag = 5, type = Datatype.BOOL)
  public final Boolean closeAllowed;

  /**
   * This element is part of the Rich-In-Platform Messaging (RIPM) implementation.
   */
  @ProtoField(tag = 6, type = Datatype.BOOL)
  public final Boolean deferAllowed;

  /**
   * Optional, so built messages may hold null here; DEFAULT_RIPMSGTYPE is not substituted for a
   * missing value.
   */
  @ProtoField(tag = 7, type = Datatype.ENUM)
  public final RichInPlatformMessageTypeProto ripMsgType;

  private RichInPlatformMessageProto(Builder builder) {
    super(builder);
    this.ripMsgId = builder.ripMsgId;
    this.ripMsgSource = builder.ripMsgSource;
    this.ripMsgBody = builder.ripMsgBody;
    this.action = builder.action;
    this.closeAllowed = builder.closeAllowed;
    this.deferAllowed = builder.deferAllowed;
    this.ripMsgType = builder.ripMsgType;
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RichInPlatformMessageProto)) return false;
    RichInPlatformMessageProto o_ = (RichInPlatformMessageProto)o;
    return equals(ripMsgId, o_.ripMsgId)
      && equals(ripMsgSource, o_.ripMsgSource)
      && equals(ripMsgBody, o_.ripMsgBody)
      && equals(action, o_.action)
      && equals(closeAllowed, o_.closeAllowed)
      && equals(deferAllowed, o_.deferAllowed)
      && equals(ripMsgType, o_.ripMsgType);
  }

  @Override public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Flag terms as a worked example: Boolean.hashCode gives 1231 for true and 1237 for false,
      // while null contributes 0. Null, false and true flags therefore all feed different values,
      // each added after the running result is multiplied by 37.
      result = ripMsgId != null ? ripMsgId.hashCode() : 0;
      result = result * 37 + (ripMsgSource != null ? ripMsgSource.hashCode() : 0);
      result = result * 37 + (ripMsgBody != null ? ripMsgBody.hashCode() : 0);
      // The nested action and body are hashed through their own hashCode methods, so their fields
      // also affect this value.
      result = result * 37 + (action != null ? action.hashCode() : 0);
      result = result * 37 + (closeAllowed != null ? closeAllowed.hashCode() : 0);
      result = result * 37 + (deferAllowed != null ? deferAllowed.hashCode() : 0);
      result = result * 37 + (ripMsgType != null ? ripMsgType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RichInPlatformMessageProto> {

    public String ripMsgId;

    public String ripMsgSource;

    public RichInPlatformMessageBodyProto ripMsgBody;

    public RichInPlatformMessageActionProto action;

    public Boolean closeAllowed;

    public Boolean deferAllowed;

    public RichInPlatformMessageTypeProto ripMsgType;

    public Builder() {
    }

    /**
     * The nested body and action messages are shared by reference, not copied. A null message
     * leaves all seven fields null.
     */
    public Builder(RichInPlatformMessageProto message) {
      super(message);
      if (message == null) return;
      this.ripMsgId = message.ripMsgId;
      this.ripMsgSource = message.ripMsgSource;
      this.ripMsgBody = message.ripMsgBody;
      this.action = message.action;
      this.closeAllowed = message.closeAllowed;
      this.deferAllowed = message.deferAllowed;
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

    public Builder ripMsgBody(RichInPlatformMessageBodyProto ripMsgBody) {
      this.ripMsgBody = ripMsgBody;
      return this;
    }

    public Builder action(RichInPlatformMessageActionProto action) {
      this.action = action;
      return this;
    }

    public Builder closeAllowed(Boolean closeAllowed) {
      this.closeAllowed = closeAllowed;
      return this;
    }

    public Builder deferAllowed(Boolean deferAllowed) {
      this.deferAllowed = deferAllowed;
      return this;
    }

    public Builder ripMsgType(RichInPlatformMessageTypeProto ripMsgType) {
      this.ripMsgType = ripMsgType;
      return this;
    }

    @Override public RichInPlatformMessageProto build() {
      // Throws when ripMsgId, ripMsgSource or ripMsgBody is still null. The action, both flags and
      // ripMsgType may stay null.
      checkRequiredFields();
      return new RichInPlatformMessageProto(this);
    }
  }

}
