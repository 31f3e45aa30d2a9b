/*
 * Pairs a required list-item descriptor with an optional speedbet payload as one immutable
 * message. It is built through the nested Builder, whose build() checks that the descriptor is set
 * before the private constructor copies both fields.
 */
package com.bralatro.iphone.api.protos.attributes;

import com.bralatro.iphone.api.protos.Ext_descriptor;
import com.google.protobuf.FieldOptions;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Label.REQUIRED;

public final class SpeedbetListItemProto extends Message {

  /**
   * Extension options carrying valueSetFlagType "useFlag" for the optional speedbet field; the
   * required descriptor has none.
   */
  public static final FieldOptions FIELD_OPTIONS_SPEEDBET = new FieldOptions.Builder()
    .setExtension(Ext_descriptor.valueSetFlagType, "useFlag")
    .build();

  @ProtoField(tag = 1, label = REQUIRED)
  public final ListItemDescriptorProto listItemDescriptor;

  @ProtoField(tag = 2)
  public final SpeedbetProto speedbet;

  private SpeedbetListItemProto(Builder builder) {
    super(builder);
    this.listItemDescriptor = builder.listItemDescriptor;
    this.speedbet = builder.speedbet;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SpeedbetListItemProto)) return false;
    SpeedbetListItemProto o = (SpeedbetListItemProto) other;
    return equals(listItemDescriptor, o.listItemDescriptor)
      && equals(speedbet, o.speedbet);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Combines the two field hashes with multiplier 37, with null counting as 0. A descriptor
      // hashing to 5 with no speedbet gives 5 * 37 + 0 = 185, which is cached in the inherited
      // field unless the result is 0.
      result = listItemDescriptor != null ? listItemDescriptor.hashCode() : 0;
      result = result * 37 + (speedbet != null ? speedbet.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<SpeedbetListItemProto> {

    public ListItemDescriptorProto listItemDescriptor;

    public SpeedbetProto speedbet;

    public Builder() {
    }

    /**
     * A null message leaves both fields unset, so build() would fail until listItemDescriptor is
     * assigned.
     */
    public Builder(SpeedbetListItemProto message) {
      super(message);
      if (message == null) return;
      this.listItemDescriptor = message.listItemDescriptor;
      this.speedbet = message.speedbet;
    }

    public Builder listItemDescriptor(ListItemDescriptorProto listItemDescriptor) {
      this.listItemDescriptor = listItemDescriptor;
      return this;
    }

    public Builder speedbet(SpeedbetProto speedbet) {
      this.speedbet = speedbet;
      return this;
    }

    @Override
    public SpeedbetListItemProto build() {
      // Fails when listItemDescriptor, the only REQUIRED field, is null; speedbet may stay null.
      checkRequiredFields();
      return new SpeedbetListItemProto(this);
    }
  }
}
