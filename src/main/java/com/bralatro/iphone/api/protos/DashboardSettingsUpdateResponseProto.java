/*
 * Holds a single required boolean outcome as an immutable Wire message built through its Builder.
 * build insists that success is set. equals and hashCode compare and hash only that field, and the
 * hash is cached once nonzero.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class DashboardSettingsUpdateResponseProto extends Message {

  /**
   * Not applied by build, so an unset success never silently becomes false. The required-field
   * check rejects it instead.
   */
  public static final Boolean DEFAULT_SUCCESS = false;

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
      .build();

  @ProtoField(label = REQUIRED, tag = 1, type = BOOL)
  public final Boolean success;

  private DashboardSettingsUpdateResponseProto(Builder builder) {
    super(builder);
    success = builder.success;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DashboardSettingsUpdateResponseProto)) return false;
    DashboardSettingsUpdateResponseProto other = (DashboardSettingsUpdateResponseProto) o;
    return equals(success, other.success);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Worked example: Boolean.TRUE hashes to 1231 and Boolean.FALSE to 1237, so the cached value
      // is never zero for a built message.
      result = success != null ? success.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DashboardSettingsUpdateResponseProto> {

    public Boolean success;

    public Builder() {
    }

    public Builder(DashboardSettingsUpdateResponseProto message) {
      super(message);
      if (message == null) return;
      success = message.success;
    }

    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    @Override
    public DashboardSettingsUpdateResponseProto build() {
      // Throws when success is still null, since tag 1 is REQUIRED.
      checkRequiredFields();
      return new DashboardSettingsUpdateResponseProto(this);
    }
  }
}
