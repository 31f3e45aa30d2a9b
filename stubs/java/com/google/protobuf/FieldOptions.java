// Stand-in written for this project: the generated protos use Wire's descriptor option messages,
// not protobuf-java, and no served library has them, so they are written here.
package com.google.protobuf;

import com.squareup.wire.ExtendableMessage;

/**
 * Options of a field, set through the generator's extensions (Ext_descriptor).
 */
public final class FieldOptions extends ExtendableMessage<FieldOptions> {

  private FieldOptions(Builder builder) {
    super(builder);
  }

  public static final class Builder extends ExtendableBuilder<FieldOptions> {

    public Builder() {
    }

    @Override
    public FieldOptions build() {
      return new FieldOptions(this);
    }
  }
}
