/*
 * Immutable reply holding one REQUIRED boolean outcome, built through its nested Builder. build
 * checks the required field before calling the private constructor, and equals and hashCode use
 * that single field.
 */
package com.bralatro.iphone.api.protos;

import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UpdateAccountDataResponseProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
      .build();

  /**
   * Not applied by the constructor: success is never defaulted, and build refuses it while unset.
   */
  public static final Boolean DEFAULT_SUCCESS = false;

  @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.BOOL)
  public final Boolean success;

  private UpdateAccountDataResponseProto(Builder builder) {
    super(builder);
    this.success = builder.success;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateAccountDataResponseProto)) return false;
    UpdateAccountDataResponseProto o = (UpdateAccountDataResponseProto) other;
    return equals(success, o.success);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The cache test treats 0 as unset; Boolean.TRUE hashes to 1231 and FALSE to 1237, so a built
    // reply computes its hash once.
    if (result == 0) {
      result = success != null ? success.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<UpdateAccountDataResponseProto> {

    public Boolean success;

    public Builder() {
    }

    public Builder(UpdateAccountDataResponseProto message) {
      super(message);
      if (message == null) return;
      this.success = message.success;
    }

    public Builder success(Boolean success) {
      this.success = success;
      return this;
    }

    @Override
    public UpdateAccountDataResponseProto build() {
      // Wire's required-field check rejects the build while success is null, so a reply made here
      // carries a value.
      checkRequiredFields();
      return new UpdateAccountDataResponseProto(this);
    }
  }
}
