// Stand-in written for this project: the generated protos use Wire's descriptor option messages,
// not protobuf-java, and no served library has them, so they are written here.
package com.google.protobuf;

import com.squareup.wire.ExtendableMessage;

/**
 * Options of an enum, set through the generator's extensions (Ext_descriptor).
 */
public final class EnumOptions extends ExtendableMessage<EnumOptions> {

  private EnumOptions(Builder builder) {
    super(builder);
  }

  public static final class Builder extends ExtendableBuilder<EnumOptions> {

    public Builder() {
    }

    @Override
    public EnumOptions build() {
      return new EnumOptions(this);
    }
  }
}
