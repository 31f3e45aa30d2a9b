// Stand-in written for this project: the generated protos use Wire's descriptor option messages,
// not protobuf-java, and no served library has them, so they are written here.
package com.google.protobuf;

import com.squareup.wire.ExtendableMessage;

/**
 * Options of a proto file, set through the generator's extensions (Ext_descriptor).
 */
public final class FileOptions extends ExtendableMessage<FileOptions> {

  private FileOptions(Builder builder) {
    super(builder);
  }

  public static final class Builder extends ExtendableBuilder<FileOptions> {

    public Builder() {
    }

    @Override
    public FileOptions build() {
      return new FileOptions(this);
    }
  }
}
