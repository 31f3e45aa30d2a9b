/*
 * Pairs a BinaryType with its display position; instances are built from the proto through
 * createFrom and sorted by that position.
 */
package com.bralatro.android.model;

import android.support.annotation.NonNull;

import com.bralatro.iphone.api.protos.attributes.BinaryTypeDetailsProto;
import com.bralatro.orders.binary.model.BinaryType;

public class BinaryTypeDetails implements Comparable<BinaryTypeDetails> {

  private BinaryType binaryType;
  private int displayOrder;

  public BinaryType getBinaryType() {
    return binaryType;
  }

  public void setBinaryType(BinaryType binaryType) {
    this.binaryType = binaryType;
  }

  public int getDisplayOrder() {
    return displayOrder;
  }

  public void setDisplayOrder(int displayOrder) {
    this.displayOrder = displayOrder;
  }

  @Override public String toString() {
    return "BinaryTypeDetails{" +
        "binaryType=" + binaryType +
        ", displayOrder=" + displayOrder +
        '}';
  }

  @Override public boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof BinaryTypeDetails))
      return false;

    BinaryTypeDetails that = (BinaryTypeDetails) o;

    // Equal only when displayOrder and the BinaryType constant both match; enum constants are
    // compared by identity.
    if (displayOrder != that.displayOrder)
      return false;
    return binaryType == that.binaryType;
  }

  @Override public int hashCode() {
    int result = binaryType != null ? binaryType.hashCode() : 0;
    result = 31 * result + displayOrder;
    return result;
  }

  public static BinaryTypeDetails createFrom(BinaryTypeDetailsProto proto) {
    return new BinaryTypeDetails().updateFrom(proto);
  }

  private BinaryTypeDetails updateFrom(BinaryTypeDetailsProto proto) {
    // Maps the proto enum by constant name, so both enums must share names. A name missing from
    // BinaryType makes valueOf throw IllegalArgumentException.
    binaryType = BinaryType.valueOf(proto.binaryType.name());
    displayOrder = proto.displayOrder;
    return this;
  }

  /**
   * Orders by displayOrder alone; for example, 2 against 5 gives -1. Entries with the same
   * displayOrder but different types compare as 0, though equals returns false.
   */
  @Override public int compareTo(@NonNull BinaryTypeDetails o) {
    if (displayOrder > o.displayOrder)
      return 1;
    if (displayOrder < o.displayOrder)
      return -1;
    return 0;
  }
}
