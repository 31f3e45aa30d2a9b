/*
 * Immutable Wire message describing a named filter quick link, with a required name and optional
 * type, tenor and assetClass strings. The nested Builder takes each value through a chained
 * setter, and build() checks that name is set before calling the private constructor. Equality
 * compares all four strings, and the hash folds them in declaration order.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class FilterQuickLinkProto extends com.squareup.wire.Message {

  /**
   * The constructor does not use these empty-string defaults, so an optional field left unset is
   * null in the built message, not "".
   */
  public static final String DEFAULT_NAME = "";
  public static final String DEFAULT_TYPE = "";
  public static final String DEFAULT_TENOR = "";
  public static final String DEFAULT_ASSETCLASS = "";

  @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String name;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String type;

  @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String tenor;

  @ProtoField(tag = 4, type = Message.Datatype.STRING)
  public final String assetClass;

  private FilterQuickLinkProto(Builder builder) {
    super(builder);
    this.name = builder.name;
    this.type = builder.type;
    this.tenor = builder.tenor;
    this.assetClass = builder.assetClass;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FilterQuickLinkProto)) return false;
    FilterQuickLinkProto o = (FilterQuickLinkProto) other;
    return equals(name, o.name)
        && equals(type, o.type)
        && equals(tenor, o.tenor)
        && equals(assetClass, o.assetClass);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Fold order matters: name is multiplied by 37 three times, so swapping the type and tenor
      // values changes the hash. With only name set to "a", the result is 97 * 37 * 37 * 37 =
      // 4913341.
      result = name != null ? name.hashCode() : 0;
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (tenor != null ? tenor.hashCode() : 0);
      result = result * 37 + (assetClass != null ? assetClass.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<FilterQuickLinkProto> {

    public String name;
    public String type;
    public String tenor;
    public String assetClass;

    public Builder() {
    }

    public Builder(FilterQuickLinkProto message) {
      super(message);
      if (message == null) return;
      this.name = message.name;
      this.type = message.type;
      this.tenor = message.tenor;
      this.assetClass = message.assetClass;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder type(String type) {
      this.type = type;
      return this;
    }

    public Builder tenor(String tenor) {
      this.tenor = tenor;
      return this;
    }

    public Builder assetClass(String assetClass) {
      this.assetClass = assetClass;
      return this;
    }

    @Override
    public FilterQuickLinkProto build() {
      // Fails when name is null; type, tenor and assetClass are optional.
      checkRequiredFields();
      return new FilterQuickLinkProto(this);
    }
  }
}
