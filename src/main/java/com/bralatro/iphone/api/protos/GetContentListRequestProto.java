/*
 * Requests one page of a content stream: a required filter type, page number and page size, plus
 * optional filterData and lastTotalItems. Callers set values on the Builder and call build(),
 * which rejects a builder missing any of the three required fields. The optional fields stay null
 * when unset. equals compares all five fields, and hashCode folds them with a factor of 37,
 * caching a nonzero result.
 */
package com.bralatro.iphone.api.protos;

import com.bralatro.iphone.api.protos.attributes.StreamFilterTypeProto;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetContentListRequestProto extends Message {

  /**
   * Fallbacks for absent fields, with HomeStream as the filter type fallback; the constructor does
   * not apply them, so only the required fields are sure to be non-null.
   */
  public static final String DEFAULT_FILTERDATA = "";
  public static final StreamFilterTypeProto DEFAULT_STREAMFILTERTYPE = StreamFilterTypeProto.HomeStream;
  public static final Integer DEFAULT_PAGENUMBER = 0;
  public static final Integer DEFAULT_PAGESIZE = 0;
  public static final Integer DEFAULT_LASTTOTALITEMS = 0;

  @ProtoField(label = REQUIRED, type = ENUM, tag = 1)
  public final StreamFilterTypeProto streamFilterType;

  @ProtoField(type = STRING, tag = 2)
  public final String filterData;

  /**
   * Required, so a built message always has a page number and page size, but no range is enforced
   * here: zero or negative values pass build().
   */
  @ProtoField(label = REQUIRED, type = INT32, tag = 3)
  public final Integer pageNumber;

  @ProtoField(label = REQUIRED, type = INT32, tag = 4)
  public final Integer pageSize;

  @ProtoField(type = INT32, tag = 5)
  public final Integer lastTotalItems;

  private GetContentListRequestProto(Builder builder) {
    super(builder);
    this.streamFilterType = builder.streamFilterType;
    this.filterData = builder.filterData;
    this.pageNumber = builder.pageNumber;
    this.pageSize = builder.pageSize;
    this.lastTotalItems = builder.lastTotalItems;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetContentListRequestProto)) return false;
    GetContentListRequestProto other = (GetContentListRequestProto) o;
    return equals(streamFilterType, other.streamFilterType)
      && equals(filterData, other.filterData)
      && equals(pageNumber, other.pageNumber)
      && equals(pageSize, other.pageSize)
      && equals(lastTotalItems, other.lastTotalItems);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example with filter type hash h, null filterData, page 2, size 20 and null lastTotalItems:
      // h, then 37h, then 1369h+2, then 50653h+94, then 1874161h+3478. Int arithmetic wraps on
      // overflow, and an enum's hash is its identity hash, so the value can differ between runs.
      result = streamFilterType != null ? streamFilterType.hashCode() : 0;
      result = result * 37 + (filterData != null ? filterData.hashCode() : 0);
      result = result * 37 + (pageNumber != null ? pageNumber.hashCode() : 0);
      result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
      result = result * 37 + (lastTotalItems != null ? lastTotalItems.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetContentListRequestProto> {

    public StreamFilterTypeProto streamFilterType;

    public String filterData;

    public Integer pageNumber;

    public Integer pageSize;

    public Integer lastTotalItems;

    public Builder() {
    }

    public Builder(GetContentListRequestProto message) {
      super(message);
      // A null message leaves all five fields unset, so build() on this builder fails the required
      // check until they are filled.
      if (message == null) return;
      this.streamFilterType = message.streamFilterType;
      this.filterData = message.filterData;
      this.pageNumber = message.pageNumber;
      this.pageSize = message.pageSize;
      this.lastTotalItems = message.lastTotalItems;
    }

    public Builder streamFilterType(StreamFilterTypeProto streamFilterType) {
      this.streamFilterType = streamFilterType;
      return this;
    }

    public Builder filterData(String filterData) {
      this.filterData = filterData;
      return this;
    }

    public Builder pageNumber(Integer pageNumber) {
      this.pageNumber = pageNumber;
      return this;
    }

    public Builder pageSize(Integer pageSize) {
      this.pageSize = pageSize;
      return this;
    }

    public Builder lastTotalItems(Integer lastTotalItems) {
      this.lastTotalItems = lastTotalItems;
      return this;
    }

    @Override
    public GetContentListRequestProto build() {
      // Fails when streamFilterType, pageNumber or pageSize is null; filterData and lastTotalItems
      // may be absent.
      checkRequiredFields();
      return new GetContentListRequestProto(this);
    }
  }
}
