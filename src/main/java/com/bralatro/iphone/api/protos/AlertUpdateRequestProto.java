/*
 * Immutable Wire request message with three optional fields: an alert id, nested
 * CreateAlertDetailsProto details and a delete flag. It is assembled through the nested Builder,
 * whose chained setters fill public fields that the private constructor copies. Because no field
 * is REQUIRED, build() constructs directly and any combination of nulls is accepted. equals and
 * hashCode cover all three fields in declaration order.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.CreateAlertDetailsProto;
import com.google.protobuf.FieldOptions;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AlertUpdateRequestProto extends Message {

  /**
   * Option extensions stored as data only. This class still defines equals and hashCode itself,
   * whatever these flags say.
   */
  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "Message")
      .setExtension(Ext_descriptor.skipEqualsHashCode, true)
      .build();
  public static final String DEFAULT_ALERTID = "";
  /**
   * Records a model type name and a translator class name as strings. This class never loads or
   * calls either class.
   */
  public static final FieldOptions FIELD_OPTIONS_CREATEALERTDETAILS = new FieldOptions.Builder()
      .setExtension(Ext_descriptor.type, "com.bralatro.iphone.api.model.attributes.AlertDetails")
      .setExtension(Ext_descriptor.translator, "com.bralatro.iphone.api.translators.protobuf.custom.attributes.AlertDetailsToCreateAlertDetailsTranslator")
      .build();
  /**
   * Not applied by the constructor: an unset delete stays null on the built message.
   */
  public static final Boolean DEFAULT_DELETE = false;

  @ProtoField(type = Message.Datatype.STRING, tag = 1)
  public final String alertId;

  @ProtoField(tag = 2)
  public final CreateAlertDetailsProto createAlertDetails;

  @ProtoField(type = Message.Datatype.BOOL, tag = 3)
  public final Boolean delete;

  /**
   * A message built from an empty Builder has all three fields null.
   */
  private AlertUpdateRequestProto(Builder builder) {
    super(builder);
    this.alertId = builder.alertId;
    this.createAlertDetails = builder.createAlertDetails;
    this.delete = builder.delete;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AlertUpdateRequestProto)) return false;
    AlertUpdateRequestProto o1 = (AlertUpdateRequestProto)o;
    return equals(alertId, o1.alertId) 
        && equals(createAlertDetails, o1.createAlertDetails) 
        && equals(delete, o1.delete);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is computed once and cached; a computed value of 0 is simply recomputed on later
    // calls.
    if (result == 0) {
      // Example: only delete = true gives 0, then 0 * 37 + 0 = 0, then 0 * 37 + 1231 = 1231.
      result = alertId != null ? alertId.hashCode() : 0;
      result = result * 37 + (createAlertDetails != null ? createAlertDetails.hashCode() : 0);
      result = result * 37 + (delete != null ? delete.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<AlertUpdateRequestProto> {

    public String alertId;
    public CreateAlertDetailsProto createAlertDetails;
    public Boolean delete;

    public Builder() {
    }

    /**
     * Copies field references from an existing message so callers can change one field and
     * rebuild; a null message leaves every field null.
     */
    public Builder(AlertUpdateRequestProto message) {
      super(message);
      if (message == null) return;
      this.alertId = message.alertId;
      this.createAlertDetails = message.createAlertDetails;
      this.delete = message.delete;
    }

    public Builder alertId(String alertId) {
      this.alertId = alertId;
      return this;
    }

    public Builder createAlertDetails(CreateAlertDetailsProto createAlertDetails) {
      this.createAlertDetails = createAlertDetails;
      return this;
    }

    public Builder delete(Boolean delete) {
      this.delete = delete;
      return this;
    }

    /**
     * With no REQUIRED fields this build() skips checkRequiredFields, so it never fails on missing
     * values.
     */
    @Override
    public AlertUpdateRequestProto build() {
      return new AlertUpdateRequestProto(this);
    }
  }
}
