/*
 * Immutable Wire response message pairing a required success flag with an optional
 * AlertDetailsProto. The nested Builder gathers the values, and build() checks that success is set
 * before the private constructor copies both fields. equals and hashCode use the same two fields,
 * and the hash is cached after the first nonzero computation.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.AlertDetailsProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AlertUpdateResponseProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
      .build();
  public static final Boolean DEFAULT_SUCCESS = false;

  /**
   * REQUIRED: build() refuses a builder whose success is null. The field may still be false.
   */
  @ProtoField(label = Message.Label.REQUIRED, type = Message.Datatype.BOOL, tag = 1)
  public final Boolean success;

  @ProtoField(tag = 2)
  public final AlertDetailsProto alertDetails;

  /**
   * Values are copied without applying DEFAULT_SUCCESS or substituting anything for a null
   * alertDetails.
   */
  private AlertUpdateResponseProto(Builder builder) {
    super(builder);
    this.success = builder.success;
    this.alertDetails = builder.alertDetails;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AlertUpdateResponseProto)) return false;
    AlertUpdateResponseProto o1 = (AlertUpdateResponseProto)o;
    return equals(success, o1.success) 
        && equals(alertDetails, o1.alertDetails);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: success = false and no details gives 1237, then 1237 * 37 + 0 = 45769.
      result = success != null ? success.hashCode() : 0;
      result = result * 37 + (alertDetails != null ? alertDetails.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<AlertUpdateResponseProto> {

    public Boolean success;
    public AlertDetailsProto alertDetails;

    public Builder() {
    }

    public Builder(AlertUpdateResponseProto message) {
      super(message);
      if (message == null) return;
      this.success = message.success;
      this.alertDetails = message.alertDetails;
    }

    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    public Builder alertDetails(AlertDetailsProto alertDetails) {
      this.alertDetails = alertDetails;
      return this;
    }

    @Override
    public AlertUpdateResponseProto build() {
      // Enforces the REQUIRED success field before construction.
      checkRequiredFields();
      return new AlertUpdateResponseProto(this);
    }
  }
}
