/*
 * Response message whose whole content is a repeated list of UIPickerValuesV2Proto entries. The
 * Builder sets the list or copies it from an existing message, build() constructs directly because
 * no field is REQUIRED, and equals and the cached hashCode both depend on the list alone.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.UIPickerValuesV2Proto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class GetRegnUIPickerValuesResponseV2Proto extends Message {

  /**
   * Options set extend to GuarenteeableResponseMessage and the skipEqualsHashCode flag.
   */
  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
      .setExtension(Ext_descriptor.skipEqualsHashCode, true)
      .build();

  public static final List<UIPickerValuesV2Proto> DEFAULT_PICKERVALUES = Collections.emptyList();

  @ProtoField(tag = 1, label = REPEATED)
  public final List<UIPickerValuesV2Proto> pickerValues;

  private GetRegnUIPickerValuesResponseV2Proto(Builder builder) {
    super(builder);
    this.pickerValues = immutableCopyOf(builder.pickerValues);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetRegnUIPickerValuesResponseV2Proto)) return false;
    GetRegnUIPickerValuesResponseV2Proto o = (GetRegnUIPickerValuesResponseV2Proto) other;
    return equals(pickerValues, o.pickerValues);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null list hashes to 1, otherwise List.hashCode applies, which depends on element order,
      // so two lists holding the same entries in a different order usually hash differently.
      result = pickerValues != null ? pickerValues.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetRegnUIPickerValuesResponseV2Proto> {

    public List<UIPickerValuesV2Proto> pickerValues;

    public Builder() {
    }

    public Builder(GetRegnUIPickerValuesResponseV2Proto message) {
      super(message);
      if (message == null) return;
      this.pickerValues = copyOf(message.pickerValues);
    }

    public Builder pickerValues(List<UIPickerValuesV2Proto> pickerValues) {
      this.pickerValues = checkForNulls(pickerValues);
      return this;
    }

    @Override
    public GetRegnUIPickerValuesResponseV2Proto build() {
      // No required-field check, so a builder with nothing set still produces a message.
      return new GetRegnUIPickerValuesResponseV2Proto(this);
    }
  }
}
