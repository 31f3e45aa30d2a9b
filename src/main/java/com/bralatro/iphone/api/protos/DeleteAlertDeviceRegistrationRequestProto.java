/*
 * Holds a required device token string and a required client device type enum as an immutable Wire
 * message. Callers set both on the Builder, and build refuses to proceed unless both are present.
 * The private constructor copies them as they are. equals compares the two fields in order, and
 * hashCode combines them and caches the result once nonzero.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.ClientDeviceTypeProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class DeleteAlertDeviceRegistrationRequestProto extends Message {

  /**
   * These defaults are constants only. Nothing in this class substitutes them for unset builder
   * fields.
   */
  public static final String DEFAULT_DEVICETOKEN = "";

  public static final ClientDeviceTypeProto DEFAULT_DEVICETYPE = ClientDeviceTypeProto.IOS;

  /**
   * Carries the string option under Ext_descriptor.extend used by the request messages in this
   * package.
   */
  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "Message")
      .build();

  @ProtoField(label = REQUIRED, tag = 1, type = STRING)
  public final String deviceToken;

  @ProtoField(label = REQUIRED, tag = 2, type = ENUM)
  public final ClientDeviceTypeProto deviceType;

  private DeleteAlertDeviceRegistrationRequestProto(Builder builder) {
    super(builder);
    deviceToken = builder.deviceToken;
    deviceType = builder.deviceType;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DeleteAlertDeviceRegistrationRequestProto)) return false;
    DeleteAlertDeviceRegistrationRequestProto other = (DeleteAlertDeviceRegistrationRequestProto) o;
    return equals(deviceToken, other.deviceToken)
        && equals(deviceType, other.deviceType);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = deviceToken != null ? deviceToken.hashCode() : 0;
      // The token hash is scaled by 37 before adding the enum's hash, so swapping which field
      // holds what changes the result. A null device type adds 0.
      result = result * 37 + (deviceType != null ? deviceType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DeleteAlertDeviceRegistrationRequestProto> {

    public String deviceToken;

    public ClientDeviceTypeProto deviceType;

    public Builder() {
    }

    /**
     * Passing null gives an empty builder. Otherwise both fields are copied from the existing
     * message, so the caller can change one and rebuild.
     */
    public Builder(DeleteAlertDeviceRegistrationRequestProto message) {
      super(message);
      if (message == null) return;
      deviceToken = message.deviceToken;
      deviceType = message.deviceType;
    }

    public Builder deviceToken(String deviceToken) {
      this.deviceToken = deviceToken;
      return this;
    }

    public Builder deviceType(ClientDeviceTypeProto deviceType) {
      this.deviceType = deviceType;
      return this;
    }

    @Override
    public DeleteAlertDeviceRegistrationRequestProto build() {
      // Throws if either deviceToken or deviceType is null. Both tags are REQUIRED, so neither can
      // be left out.
      checkRequiredFields();
      return new DeleteAlertDeviceRegistrationRequestProto(this);
    }
  }
}
