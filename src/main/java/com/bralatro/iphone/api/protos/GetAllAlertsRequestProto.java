/*
 * Request message that selects alerts by one optional enum alert type at tag 1, built through its
 * Builder. Equality and hashing look only at that enum, and the hash is cached in the inherited
 * hashCode field.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.AlertTypeProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;

public final class GetAllAlertsRequestProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
                  .setExtension(Ext_descriptor.extend, "Message")
                  .build();

  /**
   * Default for callers to consult; the constructor does not substitute it, so an unset alertType
   * stays null.
   */
  public static final AlertTypeProto DEFAULT_ALERTTYPE = AlertTypeProto.PRICE;

  @ProtoField(tag = 1, type = ENUM)
  public final AlertTypeProto alertType;

  private GetAllAlertsRequestProto(Builder builder) {
    super(builder);
    this.alertType = builder.alertType;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetAllAlertsRequestProto)) return false;
    return equals(alertType, ((GetAllAlertsRequestProto) o).alertType);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A null alertType yields 0, which is also the not-yet-cached marker, so that case is
    // recomputed on every call.
    return (result != 0) ? result : (hashCode = alertType != null ? alertType.hashCode() : 0);
  }

  public static final class Builder extends Message.Builder<GetAllAlertsRequestProto> {

    public AlertTypeProto alertType;

    public Builder() {
    }

    public Builder(GetAllAlertsRequestProto message) {
      super(message);
      if (message == null) return;
      // Copies the enum reference; a null message leaves the builder empty.
      this.alertType = message.alertType;
    }

    public Builder alertType(AlertTypeProto alertType) {
      this.alertType = alertType;
      return this;
    }

    @Override
    public GetAllAlertsRequestProto build() {
      return new GetAllAlertsRequestProto(this);
    }
  }
}
