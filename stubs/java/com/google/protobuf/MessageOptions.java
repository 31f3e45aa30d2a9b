// Stand-in written for this project: the generated protos use Wire's descriptor option messages,
// not protobuf-java, and no served library has them, so they are written here.
package com.google.protobuf;

import com.squareup.wire.ExtendableMessage;

/**
 * Options of a message, set through the generator's extensions (Ext_descriptor).
 */
public final class MessageOptions extends ExtendableMessage<MessageOptions> {

  private MessageOptions(Builder builder) {
    super(builder);
  }

  public static final class Builder extends ExtendableBuilder<MessageOptions> {

    public Builder() {
    }

    @Override
    public MessageOptions build() {
      return new MessageOptions(this);
    }
  }
}
