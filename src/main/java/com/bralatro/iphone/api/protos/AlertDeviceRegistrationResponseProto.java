/*
 * Immutable Wire message for a response carrying a required success flag and an optional
 * AlertDeviceRegistrationProto, built only through its nested Builder. Callers fill the builder's
 * public fields directly or through the chained setters, then call build(), which checks required
 * fields before the private constructor copies the values across. equals and hashCode compare and
 * hash both fields, and the hash is cached in the inherited hashCode field.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.AlertDeviceRegistrationProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AlertDeviceRegistrationResponseProto extends Message {

  /**
   * Message-level option extensions kept as plain data. Nothing in this class reads them; they
   * only record options from the message definition.
   */
  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
      .build();
  /**
   * Field-level option for alertDeviceRegistration. Like MESSAGE_OPTIONS, it is data only and has
   * no effect on building or comparing.
   */
  public static final FieldOptions FIELD_OPTIONS_ALERTDEVICEREGISTRATION = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
      .build();
  /**
   * The constructor never applies this default: an unset success is rejected by build(), so the
   * value here only names the proto default.
   */
  public static final Boolean DEFAULT_SUCCESS = false;

  @ProtoField(label = Message.Label.REQUIRED, type = Message.Datatype.BOOL, tag = 1)
  public final Boolean success;

  @ProtoField(tag = 2)
  public final AlertDeviceRegistrationProto alertDeviceRegistration;

  /**
   * Builder values are copied as they are, so a null alertDeviceRegistration stays null instead of
   * being replaced by a default.
   */
  private AlertDeviceRegistrationResponseProto(Builder builder) {
    super(builder);
    this.success = builder.success;
    this.alertDeviceRegistration = builder.alertDeviceRegistration;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AlertDeviceRegistrationResponseProto)) return false;
    AlertDeviceRegistrationResponseProto o1 = (AlertDeviceRegistrationResponseProto)o;
    return equals(success, o1.success) 
        && equals(alertDeviceRegistration, o1.alertDeviceRegistration);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A zero cache means the hash has not been computed yet. A real hash of 0 is recomputed on
    // every call, which costs time but gives the same answer because the fields are final.
    if (result == 0) {
      // Example: success = true and no registration gives 1231 (Boolean.TRUE.hashCode()), then
      // 1231 * 37 + 0 = 45547.
      result = success != null ? success.hashCode() : 0;
      result = result * 37 + (alertDeviceRegistration != null ? alertDeviceRegistration.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<AlertDeviceRegistrationResponseProto> {

    public Boolean success;
    public AlertDeviceRegistrationProto alertDeviceRegistration;

    public Builder() {
    }

    public Builder(AlertDeviceRegistrationResponseProto message) {
      super(message);
      // A null source yields an empty builder rather than throwing; the super call has already run
      // by this point.
      if (message == null) return;
      this.success = message.success;
      this.alertDeviceRegistration = message.alertDeviceRegistration;
    }

    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    public Builder alertDeviceRegistration(AlertDeviceRegistrationProto alertDeviceRegistration) {
      this.alertDeviceRegistration = alertDeviceRegistration;
      return this;
    }

    @Override
    public AlertDeviceRegistrationResponseProto build() {
      // success is REQUIRED, so building with it null fails here, before any message exists.
      checkRequiredFields();
      return new AlertDeviceRegistrationResponseProto(this);
    }
  }
}
