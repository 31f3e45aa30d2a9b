/*
 * Response message carrying one optional nested alert-preference details message at tag 1. Callers
 * fill a Builder, whose build() passes itself to the private constructor, which copies that single
 * field into the final field. The static option objects attach Ext_descriptor extension values to
 * the message and to the field.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.AlertPreferenceDetailsProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetAlertPreferencesResponseProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
                  .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
                  .setExtension(Ext_descriptor.skipEqualsHashCode, true)
                  .build();

  /**
   * Marks the details field with the skipWhenNull flag type through an Ext_descriptor extension.
   * The constructor itself still stores null when nothing was set.
   */
  public static final FieldOptions FIELD_OPTIONS_ALERTPREFERENCEDETAILS = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
            .build();


  @ProtoField(tag = 1)
  public final AlertPreferenceDetailsProto alertPreferenceDetails;

  private GetAlertPreferencesResponseProto(Builder builder) {
    super(builder);
    this.alertPreferenceDetails = builder.alertPreferenceDetails;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetAlertPreferencesResponseProto)) return false;
    return equals(alertPreferenceDetails, ((GetAlertPreferencesResponseProto) o).alertPreferenceDetails);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The inherited hashCode field uses 0 to mean not yet computed. When the details are null, the
    // result 0 is recomputed on each call; otherwise the nested message's hash is stored.
    return (result != 0) ? result : (hashCode = alertPreferenceDetails != null ? alertPreferenceDetails.hashCode() : 0);
  }

  public static final class Builder extends Message.Builder<GetAlertPreferencesResponseProto> {

    public AlertPreferenceDetailsProto alertPreferenceDetails;

    public Builder() {
    }

    public Builder(GetAlertPreferencesResponseProto message) {
      super(message);
      if (message == null) return;
      this.alertPreferenceDetails = message.alertPreferenceDetails;
    }

    public Builder alertPreferenceDetails(AlertPreferenceDetailsProto alertPreferenceDetails) {
      this.alertPreferenceDetails = alertPreferenceDetails;
      return this;
    }

    @Override
    public GetAlertPreferencesResponseProto build() {
      return new GetAlertPreferencesResponseProto(this);
    }
  }
}
