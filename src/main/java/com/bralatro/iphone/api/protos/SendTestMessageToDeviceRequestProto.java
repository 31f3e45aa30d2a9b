/*
 * Immutable request bundling three optional nested detail messages, for push, SMS and email, any
 * of which may be null. The Builder collects them through public fields or chained setters. Its
 * build passes them straight to the private constructor without any required-field check, so even
 * an empty request can be built. Equality compares the three nested messages with their own equals
 * in a fixed order, and the hash folds their hashes together with a factor of 37 and caches the
 * result.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SendTestMessageToDeviceRequestProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "Message")
      .build();

  /**
   * Option metadata for each nested field; this class declares it but never reads it.
   */
  public static final FieldOptions FIELD_OPTIONS_SENDPUSHDETAILS = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  public static final FieldOptions FIELD_OPTIONS_SENDSMSDETAILS = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  public static final FieldOptions FIELD_OPTIONS_SENDEMAILDETAILS = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
      .build();

  /**
   * The annotation names only a tag; the field's type is the nested message class.
   */
  @ProtoField(tag = 1)
  public final com.bralatro.iphone.api.protos.attributes.SendPushDetailsProto sendPushDetails;

  @ProtoField(tag = 2)
  public final com.bralatro.iphone.api.protos.attributes.SendSMSDetailsProto sendSMSDetails;

  @ProtoField(tag = 3)
  public final com.bralatro.iphone.api.protos.attributes.SendEmailDetailsProto sendEmailDetails;

  private SendTestMessageToDeviceRequestProto(Builder builder) {
    super(builder);
    this.sendPushDetails = builder.sendPushDetails;
    this.sendSMSDetails = builder.sendSMSDetails;
    this.sendEmailDetails = builder.sendEmailDetails;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SendTestMessageToDeviceRequestProto)) return false;
    SendTestMessageToDeviceRequestProto other = (SendTestMessageToDeviceRequestProto) o;
    // Two requests with all details null are equal, while a detail missing on one side and present
    // on the other makes them unequal.
    return equals(sendPushDetails, other.sendPushDetails)
        && equals(sendSMSDetails, other.sendSMSDetails)
        && equals(sendEmailDetails, other.sendEmailDetails);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // If only sendSMSDetails is set and its hash is 2, the result is (0*37 + 2)*37 + 0 = 74.
      // With all three null the result is 0, which is never cached and so is recomputed on each
      // call.
      result = sendPushDetails != null ? sendPushDetails.hashCode() : 0;
      result = result * 37 + (sendSMSDetails != null ? sendSMSDetails.hashCode() : 0);
      result = result * 37 + (sendEmailDetails != null ? sendEmailDetails.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<SendTestMessageToDeviceRequestProto> {

    public com.bralatro.iphone.api.protos.attributes.SendPushDetailsProto sendPushDetails;

    public com.bralatro.iphone.api.protos.attributes.SendSMSDetailsProto sendSMSDetails;

    public com.bralatro.iphone.api.protos.attributes.SendEmailDetailsProto sendEmailDetails;

    public Builder() {
    }

    public Builder(SendTestMessageToDeviceRequestProto message) {
      super(message);
      // A null source message returns early, leaving all three details null.
      if (message == null) return;
      this.sendPushDetails = message.sendPushDetails;
      this.sendSMSDetails = message.sendSMSDetails;
      this.sendEmailDetails = message.sendEmailDetails;
    }

    public Builder sendPushDetails(com.bralatro.iphone.api.protos.attributes.SendPushDetailsProto sendPushDetails) {
      this.sendPushDetails = sendPushDetails;
      return this;
    }

    public Builder sendSMSDetails(com.bralatro.iphone.api.protos.attributes.SendSMSDetailsProto sendSMSDetails) {
      this.sendSMSDetails = sendSMSDetails;
      return this;
    }

    public Builder sendEmailDetails(com.bralatro.iphone.api.protos.attributes.SendEmailDetailsProto sendEmailDetails) {
      this.sendEmailDetails = sendEmailDetails;
      return this;
    }

    @Override
    public SendTestMessageToDeviceRequestProto build() {
      // Nothing is required, so no check runs before construction.
      return new SendTestMessageToDeviceRequestProto(this);
    }
  }
}
