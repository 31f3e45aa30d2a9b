/*
 * Holds two required signed integers, with unusually high field tags, as an immutable Wire
 * message. The Builder collects them, build rejects a missing one, and equals and hashCode use
 * both values in order. Unlike the other messages here, it declares no message options.
 */
package com.bralatro.iphone.api.protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.SINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class DigitsValidator extends Message {

  public static final Integer DEFAULT_INTEGER = 0;

  public static final Integer DEFAULT_FRACTION = 0;

  /**
   * SINT32 uses ZigZag encoding on the wire, so negative values stay short. The large tags 56200
   * and 56201 only affect the key bytes written for each field.
   */
  @ProtoField(label = REQUIRED, tag = 56200, type = SINT32)
  public final Integer integer;

  @ProtoField(label = REQUIRED, tag = 56201, type = SINT32)
  public final Integer fraction;

  private DigitsValidator(Builder builder) {
    super(builder);
    integer = builder.integer;
    fraction = builder.fraction;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DigitsValidator)) return false;
    DigitsValidator other = (DigitsValidator) o;
    return equals(integer, other.integer)
        && equals(fraction, other.fraction);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = integer != null ? integer.hashCode() : 0;
      // Worked example: integer 5 and fraction 2 give 5 * 37 + 2 = 187. With both at 0, the result
      // is 0, so it is recomputed on each call.
      result = result * 37 + (fraction != null ? fraction.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DigitsValidator> {

    public Integer integer;

    public Integer fraction;

    public Builder() {
    }

    /**
     * A null message leaves both fields unset. Otherwise both values are copied so they can be
     * adjusted before rebuilding.
     */
    public Builder(DigitsValidator message) {
      super(message);
      if (message == null) return;
      integer = message.integer;
      fraction = message.fraction;
    }

    public Builder integer(Integer integer) {
      this.integer = integer;
      return this;
    }

    public Builder fraction(Integer fraction) {
      this.fraction = fraction;
      return this;
    }

    @Override
    public DigitsValidator build() {
      // Throws when either integer or fraction is null, since both are REQUIRED.
      checkRequiredFields();
      return new DigitsValidator(this);
    }
  }
}
