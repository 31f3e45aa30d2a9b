/*
 * Request message made of a single repeated list of SearchFilterDescriptorProto entries. Values
 * flow from the Builder setter or copy constructor into build(), which skips any required-field
 * check because the list is not REQUIRED, and the private constructor stores the list through
 * immutableCopyOf. Equality compares the lists, and hashCode caches the list's hash in the field
 * inherited from Message.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.SearchFilterDescriptorProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class GetSearchFilterCountsRequestProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "Message")
      .build();

  /**
   * Default for the repeated field is an empty list; the builder field itself starts out null.
   */
  public static final List<SearchFilterDescriptorProto> DEFAULT_SEARCHFILTERDESCRIPTOR = Collections.emptyList();

  @ProtoField(tag = 1, label = REPEATED)
  public final List<SearchFilterDescriptorProto> searchFilterDescriptor;

  private GetSearchFilterCountsRequestProto(Builder builder) {
    super(builder);
    this.searchFilterDescriptor = immutableCopyOf(builder.searchFilterDescriptor);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetSearchFilterCountsRequestProto)) return false;
    GetSearchFilterCountsRequestProto o = (GetSearchFilterCountsRequestProto) other;
    return equals(searchFilterDescriptor, o.searchFilterDescriptor);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Order-sensitive List.hashCode is used for a present list and 1 for null; a result of 0 is
      // not cached and is recomputed on the next call.
      result = searchFilterDescriptor != null ? searchFilterDescriptor.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetSearchFilterCountsRequestProto> {

    public List<SearchFilterDescriptorProto> searchFilterDescriptor;

    public Builder() {
    }

    public Builder(GetSearchFilterCountsRequestProto message) {
      super(message);
      if (message == null) return;
      // The list is taken through copyOf; a null message leaves it null.
      this.searchFilterDescriptor = copyOf(message.searchFilterDescriptor);
    }

    public Builder searchFilterDescriptor(List<SearchFilterDescriptorProto> searchFilterDescriptor) {
      this.searchFilterDescriptor = checkForNulls(searchFilterDescriptor);
      return this;
    }

    @Override
    public GetSearchFilterCountsRequestProto build() {
      return new GetSearchFilterCountsRequestProto(this);
    }
  }
}
