/*
 * Returns the content bodies matching a content-item request, held in one repeated field. With no
 * required field, build() runs no check and constructs even from an empty builder. The constructor
 * stores immutableCopyOf of the builder's list. equals and hashCode depend only on that list.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.ContentDataBodyProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class GetContentItemResponseProto extends Message {

  public static final List<ContentDataBodyProto> DEFAULT_CONTENTBODIES = Collections.emptyList();

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
    .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
    .setExtension(Ext_descriptor.skipEqualsHashCode, true)
    .build();

  @ProtoField(label = REPEATED, tag = 1)
  public final List<ContentDataBodyProto> contentBodies;

  private GetContentItemResponseProto(Builder builder) {
    super(builder);
    this.contentBodies = immutableCopyOf(builder.contentBodies);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetContentItemResponseProto)) return false;
    GetContentItemResponseProto other = (GetContentItemResponseProto) o;
    return equals(contentBodies, other.contentBodies);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: a null list hashes to 1, and an empty list also hashes to 1 under the List
      // contract, so both cache the same value.
      result = contentBodies != null ? contentBodies.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetContentItemResponseProto> {

    public List<ContentDataBodyProto> contentBodies;

    public Builder() {
    }

    public Builder(GetContentItemResponseProto message) {
      super(message);
      if (message == null) return;
      // A null message leaves contentBodies unset; the constructor then passes that unset value to
      // immutableCopyOf at build time.
      this.contentBodies = copyOf(message.contentBodies);
    }

    public Builder contentBodies(List<ContentDataBodyProto> contentBodies) {
      // Assigning the public field directly bypasses this checkForNulls call.
      this.contentBodies = checkForNulls(contentBodies);
      return this;
    }

    @Override
    public GetContentItemResponseProto build() {
      return new GetContentItemResponseProto(this);
    }
  }
}
