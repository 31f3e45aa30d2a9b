/*
 * Holds a required dashboard layout type and a repeated list of layouts as an immutable Wire
 * message. Callers fill the nested Builder, and build checks the required field before the private
 * constructor copies the builder's values. equals and hashCode cover both fields. The hash is
 * cached in the inherited hashCode field once it comes out nonzero.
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

public final class DashboardSettingsResponseProto extends Message {

  public static final DashboardLayoutTypeProto DEFAULT_LAYOUTTYPE = DashboardLayoutTypeProto.PHONE;

  public static final List<DashboardLayoutProto> DEFAULT_LAYOUTS = Collections.emptyList();

  /**
   * Attaches the string option under Ext_descriptor.extend. The delete and update responses in
   * this package carry the same value, while the request messages use a different one.
   */
  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
      .build();

  @ProtoField(label = REQUIRED, tag = 1, type = ENUM)
  public final DashboardLayoutTypeProto layoutType;

  @ProtoField(label = REPEATED, tag = 2)
  public final List<DashboardLayoutProto> layouts;

  private DashboardSettingsResponseProto(Builder builder) {
    super(builder);
    layoutType = builder.layoutType;
    // Stores an unmodifiable copy, so later edits to the builder's list cannot reach the built
    // message.
    layouts = immutableCopyOf(builder.layouts);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DashboardSettingsResponseProto)) return false;
    DashboardSettingsResponseProto other = (DashboardSettingsResponseProto) o;
    return equals(layoutType, other.layoutType)
        && equals(layouts, other.layouts);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = layoutType != null ? layoutType.hashCode() : 0;
      // Worked example: with layoutType null and an empty list, result is 0 * 37 + 1 = 1, because
      // an empty List always hashes to 1.
      result = result * 37 + (layouts != null ? layouts.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DashboardSettingsResponseProto> {

    public DashboardLayoutTypeProto layoutType;

    public List<DashboardLayoutProto> layouts;

    public Builder() {
    }

    public Builder(DashboardSettingsResponseProto message) {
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
      // Wire's checkForNulls rejects a list that holds null elements here, before build is called.
      this.layouts = checkForNulls(layouts);
      return this;
    }

    @Override
    public DashboardSettingsResponseProto build() {
      // Throws when layoutType was never set, because tag 1 is REQUIRED. layouts is repeated and
      // is not checked.
      checkRequiredFields();
      return new DashboardSettingsResponseProto(this);
    }
  }
}
