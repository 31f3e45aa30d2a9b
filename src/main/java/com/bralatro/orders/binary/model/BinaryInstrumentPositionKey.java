/*
 * Wraps an instrument id string as a key that compares, hashes and tests equality by that id
 * alone, so it works in both hash-based and sorted collections. valueOf and getStringValue convert
 * between the key and its string form.
 */
package com.bralatro.orders.binary.model;

public class BinaryInstrumentPositionKey implements Comparable<BinaryInstrumentPositionKey> {

  private String instrumentId;

  public BinaryInstrumentPositionKey(final String instrumentId) {
    this.instrumentId = instrumentId;
  }

  public String getInstrumentId() {
    return instrumentId;
  }

  public String getStringValue() {
    return instrumentId;
  }

  public static BinaryInstrumentPositionKey valueOf(final String binaryInstrumentPositionKeyStr) {
    return new BinaryInstrumentPositionKey(binaryInstrumentPositionKeyStr);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof BinaryInstrumentPositionKey)) {
      return false;
    }
    BinaryInstrumentPositionKey binaryInstrumentPositionKey = (BinaryInstrumentPositionKey) obj;
    // Equality, hashCode and compareTo all dereference the id, so a key must be built with a
    // non-null id.
    return getInstrumentId().equals(binaryInstrumentPositionKey.getInstrumentId());
  }

  @Override
  public int hashCode() {
    return instrumentId.hashCode();
  }

  @Override
  public int compareTo(BinaryInstrumentPositionKey instrumentId) {
    return getInstrumentId().compareTo(instrumentId.getInstrumentId());
  }
}
