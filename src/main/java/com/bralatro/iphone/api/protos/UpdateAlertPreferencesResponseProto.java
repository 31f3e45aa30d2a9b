/*
 * Immutable reply with one REQUIRED success flag, assembled through its Builder. The Builder's
 * build enforces the flag before the private constructor copies it, and equals and hashCode
 * compare and hash that flag alone.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UpdateAlertPreferencesResponseProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
      .setExtension(Ext_descriptor.skipEqualsHashCode, true)
      .build();

  /**
   * Not substituted for a missing value: build rejects a null success instead.
   */
  public static final Boolean DEFAULT_SUCCESS = false;

  @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.BOOL)
  public final Boolean success;

  private UpdateAlertPreferencesResponseProto(Builder builder) {
    super(builder);
    this.success = builder.success;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateAlertPreferencesResponseProto)) return false;
    UpdateAlertPreferencesResponseProto o = (UpdateAlertPreferencesResponseProto) other;
    return equals(success, o.success);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Boolean.TRUE contributes 1231 and FALSE 1237, so after a successful build the cached value
      // is never 0 and is computed only once.
      result = success != null ? success.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<UpdateAlertPreferencesResponseProto> {

    public Boolean success;

    public Builder() {
    }

    /**
     * Copying a null message leaves success null, so build will fail unless the setter is called
     * afterwards.
     */
    public Builder(UpdateAlertPreferencesResponseProto message) {
      super(message);
      if (message == null) return;
      this.success = message.success;
    }

    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    @Override
    public UpdateAlertPreferencesResponseProto build() {
      checkRequiredFields();
      return new UpdateAlertPreferencesResponseProto(this);
    }
  }
}
