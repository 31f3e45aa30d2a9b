/*
 * Holds a required layout type and a repeated list of layouts. It has the same shape as the
 * settings response but carries a different message option. Values go into the Builder, build
 * enforces the required enum, and the private constructor freezes the list. equals and hashCode
 * use both fields, and the hash is computed lazily and kept once nonzero.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.DashboardLayoutProto;
import com.bralatro.iphone.api.protos.attributes.DashboardLayoutTypeProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class DashboardSettingsUpdateRequestProto extends Message {

  /**
   * Neither default is applied by build or the constructor. A field left unset on the builder
   * stays null in the message.
   */
  public static final DashboardLayoutTypeProto DEFAULT_LAYOUTTYPE = DashboardLayoutTypeProto.PHONE;

  public static final List<DashboardLayoutProto> DEFAULT_LAYOUTS = Collections.emptyList();

  /**
   * Tags this type with the string option under Ext_descriptor.extend, the value shared by the
   * request messages in this package.
   */
  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "Message")
      .build();

  @ProtoField(label = REQUIRED, tag = 1, type = ENUM)
  public final DashboardLayoutTypeProto layoutType;

  @ProtoField(label = REPEATED, tag = 2)
  public final List<DashboardLayoutProto> layouts;

  private DashboardSettingsUpdateRequestProto(Builder builder) {
    super(builder);
    layoutType = builder.layoutType;
    // Takes an unmodifiable snapshot of the builder list, so the builder can be reused or changed
    // afterwards without affecting this instance.
    layouts = immutableCopyOf(builder.layouts);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DashboardSettingsUpdateRequestProto)) return false;
    DashboardSettingsUpdateRequestProto other = (DashboardSettingsUpdateRequestProto) o;
    return equals(layoutType, other.layoutType)
        && equals(layouts, other.layouts);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = layoutType != null ? layoutType.hashCode() : 0;
      // The list term is multiplied in after the enum term. Two messages with equal fields get
      // equal hashes, which matches equals.
      result = result * 37 + (layouts != null ? layouts.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DashboardSettingsUpdateRequestProto> {

    public DashboardLayoutTypeProto layoutType;

    public List<DashboardLayoutProto> layouts;

    public Builder() {
    }

    public Builder(DashboardSettingsUpdateRequestProto message) {
      super(message);
      if (message == null) return;
      layoutType = message.layoutType;
      layouts = copyOf(message.layouts);
    }

    public Builder layoutType(DashboardLayoutTypeProto layoutType) {
      this.layoutType = layoutType;
      return this;
    }

    public Builder layouts(List<DashboardLayoutProto> layouts) {
      // Null elements in the given list are rejected here by Wire's checkForNulls.
      this.layouts = checkForNulls(layouts);
      return this;
    }

    @Override
    public DashboardSettingsUpdateRequestProto build() {
      // A missing layoutType fails here rather than producing a message with a null required
      // field.
      checkRequiredFields();
      return new DashboardSettingsUpdateRequestProto(this);
    }
  }
}
