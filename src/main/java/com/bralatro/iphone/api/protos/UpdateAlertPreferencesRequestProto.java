/*
 * Immutable request wrapping one REQUIRED nested details object for updating alert preferences.
 * Callers set it on the Builder, and build validates that it is present before the private
 * constructor copies the reference. equals and hashCode delegate to the nested object.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.AlertPreferenceDetailsProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UpdateAlertPreferencesRequestProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "Message")
      .build();

  /**
   * Holds the builder's reference directly, so equality and hashing depend on the nested message's
   * own equals and hashCode.
   */
  @ProtoField(label = Label.REQUIRED, tag = 1)
  public final AlertPreferenceDetailsProto alertPreferenceDetails;

  private UpdateAlertPreferencesRequestProto(Builder builder) {
    super(builder);
    this.alertPreferenceDetails = builder.alertPreferenceDetails;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateAlertPreferencesRequestProto)) return false;
    UpdateAlertPreferencesRequestProto o = (UpdateAlertPreferencesRequestProto) other;
    return equals(alertPreferenceDetails, o.alertPreferenceDetails);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Cached once nonzero; if the nested object's hash is 0, the value is recomputed on every
    // call.
    if (result == 0) {
      result = alertPreferenceDetails != null ? alertPreferenceDetails.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<UpdateAlertPreferencesRequestProto> {

    public AlertPreferenceDetailsProto alertPreferenceDetails;

    public Builder() {
    }

    public Builder(UpdateAlertPreferencesRequestProto message) {
      super(message);
      if (message == null) return;
      this.alertPreferenceDetails = message.alertPreferenceDetails;
    }

    public Builder alertPreferenceDetails(AlertPreferenceDetailsProto alertPreferenceDetails) {
      this.alertPreferenceDetails = alertPreferenceDetails;
      return this;
    }

    @Override
    public UpdateAlertPreferencesRequestProto build() {
      // Fails while alertPreferenceDetails is null; this is the only guard, since the setter
      // accepts null.
      checkRequiredFields();
      return new UpdateAlertPreferencesRequestProto(this);
    }
  }
}
