/*
 * Immutable Wire message holding two optional string identifiers, sourceOrderId (tag 1) and
 * sourceTradeId (tag 2). It is built through the nested Builder, whose build() does no checks
 * because neither field is required. Equality and hashing compare both strings, and a null string
 * hashes as 0.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ExternalDetailProto extends com.squareup.wire.Message {

  public static final String DEFAULT_SOURCEORDERID = "";
  public static final String DEFAULT_SOURCETRADEID = "";

  /**
   * Both fields carry the valueSetFlagType extension with the value skipWhenNull as descriptor
   * options.
   */
  public static final FieldOptions FIELD_OPTIONS_SOURCEORDERID = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
    .build();

  public static final FieldOptions FIELD_OPTIONS_SOURCETRADEID = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.valueSetFlagType, "skipWhenNull")
    .build();

  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String sourceOrderId;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String sourceTradeId;

  private ExternalDetailProto(Builder builder) {
    super(builder);
    // The constructor does not substitute the DEFAULT_ empty strings, so an unset id stays null in
    // the built message.
    this.sourceOrderId = builder.sourceOrderId;
    this.sourceTradeId = builder.sourceTradeId;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ExternalDetailProto)) return false;
    ExternalDetailProto o = (ExternalDetailProto) other;
    return equals(sourceOrderId, o.sourceOrderId)
        && equals(sourceTradeId, o.sourceTradeId);
  }

  @Override
  public int hashCode() {
    // A hash of 0 marks it as not computed. A message whose hash really is 0, such as one with
    // both ids null (0 * 37 + 0), recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = sourceOrderId != null ? sourceOrderId.hashCode() : 0;
      result = result * 37 + (sourceTradeId != null ? sourceTradeId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ExternalDetailProto> {

    public String sourceOrderId;
    public String sourceTradeId;

    public Builder() {
    }

    public Builder(ExternalDetailProto message) {
      super(message);
      // A null source message gives a builder with both ids null.
      if (message == null) return;
      this.sourceOrderId = message.sourceOrderId;
      this.sourceTradeId = message.sourceTradeId;
    }

    public Builder sourceOrderId(String sourceOrderId) {
      this.sourceOrderId = sourceOrderId;
      return this;
    }

    public Builder sourceTradeId(String sourceTradeId) {
      this.sourceTradeId = sourceTradeId;
      return this;
    }

    @Override
    public ExternalDetailProto build() {
      return new ExternalDetailProto(this);
    }
  }
}
