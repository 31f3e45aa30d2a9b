/*
 * Holds three optional strings, at tags 54000 to 54002, as an immutable Wire message. The Builder
 * sets any subset, and build constructs the message without any required-field check, so each
 * field may be null. equals compares all three in tag order, and hashCode combines them with a
 * multiplier of 37 and caches the result once nonzero.
 */
package com.bralatro.iphone.api.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class EnumPropertyOption extends Message {

  /**
   * None of these defaults is applied when building. An unset field stays null.
   */
  public static final String DEFAULT_INDEX = "";

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_INDEXTYPE = "";

  /**
   * No label means optional, and the high tag numbers only change the key bytes written for these
   * fields.
   */
  @ProtoField(tag = 54000, type = STRING)
  public final String name;

  @ProtoField(tag = 54001, type = STRING)
  public final String index;

  @ProtoField(tag = 54002, type = STRING)
  public final String indexType;

  private EnumPropertyOption(Builder builder) {
    super(builder);
    name = builder.name;
    index = builder.index;
    indexType = builder.indexType;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof EnumPropertyOption)) return false;
    EnumPropertyOption other = (EnumPropertyOption) o;
    return equals(name, other.name)
        && equals(index, other.index)
        && equals(indexType, other.indexType);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = name != null ? name.hashCode() : 0;
      result = result * 37 + (index != null ? index.hashCode() : 0);
      // Worked example: with every field null, the result is 0, so nothing is cached and the hash
      // is recomputed each time it is requested.
      result = result * 37 + (indexType != null ? indexType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<EnumPropertyOption> {

    /**
     * The builder declares index before name, unlike the message, but each value is matched by
     * name in the copy constructor and the message constructor.
     */
    public String index;

    public String name;

    public String indexType;

    public Builder() {
    }

    public Builder(EnumPropertyOption message) {
      super(message);
      if (message == null) return;
      name = message.name;
      index = message.index;
      indexType = message.indexType;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder index(String index) {
      this.index = index;
      return this;
    }

    public Builder indexType(String indexType) {
      this.indexType = indexType;
      return this;
    }

    @Override
    public EnumPropertyOption build() {
      // No field is REQUIRED, so there is nothing to check, and an empty builder yields a message
      // with all three fields null.
      return new EnumPropertyOption(this);
    }
  }
}
