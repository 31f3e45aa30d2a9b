/*
 * Response message holding a repeated list of alert detail messages at tag 1. The Builder takes
 * the list through checkForNulls, and build() hands it to the constructor, which keeps an
 * immutableCopyOf it. Equality compares the lists, and the hash is cached in the inherited field.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.AlertDetailsProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class GetAllAlertsResponseProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
                  .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
                  .setExtension(Ext_descriptor.skipEqualsHashCode, true)
                  .build();

  public static final FieldOptions FIELD_OPTIONS_ALERTDETAILS = new FieldOptions.Builder()
            .setExtension(Ext_descriptor.otherName, "alertDetails")
            .build();

  /**
   * Empty-list default for readers; the constructor does not assign it itself.
   */
  public static final List<AlertDetailsProto> DEFAULT_ALERTDETAILS = Collections.emptyList();

  @ProtoField(tag = 1, label = REPEATED)
  public final List<AlertDetailsProto> alertDetails;

  private GetAllAlertsResponseProto(Builder builder) {
    super(builder);
    this.alertDetails = immutableCopyOf(builder.alertDetails);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetAllAlertsResponseProto)) return false;
    return equals(alertDetails, ((GetAllAlertsResponseProto) o).alertDetails);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A null list hashes to 1 instead of 0, so that value is still cached. An empty non-null list
    // also hashes to 1, per List.hashCode, so the two compare differently but hash alike.
    return (result != 0) ? result : (hashCode = alertDetails != null ? alertDetails.hashCode() : 1);
  }

  public static final class Builder extends Message.Builder<GetAllAlertsResponseProto> {

    public List<AlertDetailsProto> alertDetails;

    public Builder() {
    }

    public Builder(GetAllAlertsResponseProto message) {
      super(message);
      if (message == null) return;
      // The builder gets its list through copyOf, and build() later takes its own immutableCopyOf,
      // so the message's list is never the builder's.
      this.alertDetails = copyOf(message.alertDetails);
    }

    public Builder alertDetails(List<AlertDetailsProto> alertDetails) {
      this.alertDetails = checkForNulls(alertDetails);
      return this;
    }

    @Override
    public GetAllAlertsResponseProto build() {
      return new GetAllAlertsResponseProto(this);
    }
  }
}
