// Stand-in written for this project: no served Wire runtime fits the generated protos, so this
// package holds a small runtime with just what the code calls.
package com.squareup.wire;

/**
 * An extension field of an extendable message type T, holding values of type E. Extension values
 * are only kept as data on the message (see ExtendableMessage), so the type is known from the
 * factory used but not stored.
 */
public final class Extension<T extends ExtendableMessage<?>, E> {

  private final String name;
  private final int tag;

  private Extension(String name, int tag) {
    this.name = name;
    this.tag = tag;
  }

  public static <T extends ExtendableMessage<?>> Builder<T, String> stringExtending(Class<T> extendedType) {
    return new Builder<T, String>();
  }

  public static <T extends ExtendableMessage<?>> Builder<T, Boolean> boolExtending(Class<T> extendedType) {
    return new Builder<T, Boolean>();
  }

  public static <T extends ExtendableMessage<?>> Builder<T, Integer> sint32Extending(Class<T> extendedType) {
    return new Builder<T, Integer>();
  }

  public static <M extends Message, T extends ExtendableMessage<?>> Builder<T, M> messageExtending(
      Class<M> messageType, Class<T> extendedType) {
    return new Builder<T, M>();
  }

  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return name + " = " + tag;
  }

  public static final class Builder<T extends ExtendableMessage<?>, E> {
    private String name;
    private int tag;

    private Builder() {
    }

    public Builder<T, E> setName(String name) {
      this.name = name;
      return this;
    }

    public Builder<T, E> setTag(int tag) {
      this.tag = tag;
      return this;
    }

    public Extension<T, E> buildOptional() {
      return new Extension<T, E>(name, tag);
    }
  }
}
