// Stand-in written for this project: no served Wire runtime fits the generated protos, so this
// package holds a small runtime with just what the code calls.
package com.squareup.wire;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A message that carries extension values, such as the descriptor option messages. The
 * extensions are kept as data; they are not encoded.
 */
public abstract class ExtendableMessage<T extends ExtendableMessage<?>> extends Message {

  private final Map<Extension<T, ?>, Object> extensions;

  protected ExtendableMessage(ExtendableBuilder<T> builder) {
    super(builder);
    this.extensions = Collections.unmodifiableMap(new LinkedHashMap<Extension<T, ?>, Object>(builder.extensions));
  }

  /** The value set for the extension, or null. */
  @SuppressWarnings("unchecked")
  public <E> E getExtension(Extension<T, E> extension) {
    return (E) extensions.get(extension);
  }

  /** Whether an extension whose name ends in "." + simpleName is set to true. */
  boolean hasTrueOption(String simpleName) {
    for (Map.Entry<Extension<T, ?>, Object> entry : extensions.entrySet()) {
      if (entry.getKey().getName().endsWith("." + simpleName) && Boolean.TRUE.equals(entry.getValue())) {
        return true;
      }
    }
    return false;
  }

  public abstract static class ExtendableBuilder<T extends ExtendableMessage<?>> extends Message.Builder<T> {

    private final Map<Extension<T, ?>, Object> extensions = new LinkedHashMap<Extension<T, ?>, Object>();

    public ExtendableBuilder() {
    }

    public <E> ExtendableBuilder<T> setExtension(Extension<T, E> extension, E value) {
      extensions.put(extension, value);
      return this;
    }
  }
}
