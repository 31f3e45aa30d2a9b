/*
 * Response message returning a repeated list of SearchFilterResultProto entries, with its extend
 * option set to GuarenteeableResponseMessage. A Builder sets or copies the list, build()
 * constructs without a required-field check, and the constructor stores the list through
 * immutableCopyOf. equals and the lazily cached hashCode depend only on that list.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.SearchFilterResultProto;
import com.google.protobuf.MessageOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class GetSearchFilterCountsResponseProto extends Message {

  public static final MessageOptions MESSAGE_OPTIONS = new MessageOptions.Builder()
      .setExtension(Ext_descriptor.extend, "GuarenteeableResponseMessage")
      .build();

  public static final List<SearchFilterResultProto> DEFAULT_SEARCHFILTERRESULTS = Collections.emptyList();

  @ProtoField(tag = 1, label = REPEATED)
  public final List<SearchFilterResultProto> searchFilterResults;

  private GetSearchFilterCountsResponseProto(Builder builder) {
    super(builder);
    this.searchFilterResults = immutableCopyOf(builder.searchFilterResults);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    // The instanceof test on this final class admits only the same type, so a request and a
    // response holding equal lists are never equal.
    if (!(other instanceof GetSearchFilterCountsResponseProto)) return false;
    GetSearchFilterCountsResponseProto o = (GetSearchFilterCountsResponseProto) other;
    return equals(searchFilterResults, o.searchFilterResults);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Null contributes 1 and a present list its order-sensitive List.hashCode; a zero result
      // stays uncached.
      result = searchFilterResults != null ? searchFilterResults.hashCode() : 1;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetSearchFilterCountsResponseProto> {

    public List<SearchFilterResultProto> searchFilterResults;

    public Builder() {
    }

    public Builder(GetSearchFilterCountsResponseProto message) {
      super(message);
      if (message == null) return;
      this.searchFilterResults = copyOf(message.searchFilterResults);
    }

    public Builder searchFilterResults(List<SearchFilterResultProto> searchFilterResults) {
      // Stores the list only after checkForNulls returns, replacing any earlier list on this
      // builder.
      this.searchFilterResults = checkForNulls(searchFilterResults);
      return this;
    }

    @Override
    public GetSearchFilterCountsResponseProto build() {
      return new GetSearchFilterCountsResponseProto(this);
    }
  }
}
