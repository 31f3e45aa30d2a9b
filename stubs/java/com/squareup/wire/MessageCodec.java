// Stand-in written for this project: no served Wire runtime fits the generated protos, so this
// package holds a small runtime with just what the code calls.
package com.squareup.wire;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Encodes and decodes messages in the protobuf wire format, by reflection over the @ProtoField
 * fields of a message class and the same-named public fields of its Builder. Unknown fields and
 * unknown enum numbers are skipped when decoding.
 */
final class MessageCodec {

  /** One @ProtoField field of a message class. */
  private static final class FieldInfo {
    final String name;
    final int tag;
    final Message.Datatype type;
    final boolean repeated;
    final boolean required;
    final Field messageField;
    final Field builderField;
    /** The field's class, or the element class of a repeated field. */
    final Class<?> valueClass;
    final boolean hiddenInToString;

    FieldInfo(Field field, ProtoField annotation, Class<?> builderClass) {
      name = field.getName();
      tag = annotation.tag();
      type = annotation.type();
      repeated = annotation.label() == Message.Label.REPEATED;
      required = annotation.label() == Message.Label.REQUIRED;
      messageField = field;
      messageField.setAccessible(true);
      try {
        builderField = builderClass.getField(name);
        builderField.setAccessible(true);
      } catch (NoSuchFieldException e) {
        throw new IllegalStateException("No builder field for " + field, e);
      }
      valueClass = repeated
          ? (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0]
          : field.getType();
      hiddenInToString = excludedFromToString(field.getDeclaringClass(), name);
    }
  }

  /** The fields and the Builder of one message class. */
  private static final class MessageInfo {
    final List<FieldInfo> fields = new ArrayList<FieldInfo>();
    final Map<Integer, FieldInfo> byTag = new HashMap<Integer, FieldInfo>();
    final Constructor<?> builderConstructor;

    MessageInfo(Class<?> messageClass) {
      Class<?> builderClass = null;
      for (Class<?> nested : messageClass.getDeclaredClasses()) {
        if (Message.Builder.class.isAssignableFrom(nested)) {
          builderClass = nested;
        }
      }
      if (builderClass == null) {
        throw new IllegalStateException("No Builder in " + messageClass);
      }
      for (Field field : messageClass.getDeclaredFields()) {
        ProtoField annotation = field.getAnnotation(ProtoField.class);
        if (annotation != null) {
          FieldInfo info = new FieldInfo(field, annotation, builderClass);
          fields.add(info);
          byTag.put(info.tag, info);
        }
      }
      Collections.sort(fields, new Comparator<FieldInfo>() {
        @Override
        public int compare(FieldInfo a, FieldInfo b) {
          return a.tag - b.tag;
        }
      });
      try {
        builderConstructor = builderClass.getDeclaredConstructor();
        builderConstructor.setAccessible(true);
      } catch (NoSuchMethodException e) {
        throw new IllegalStateException("No Builder() in " + messageClass, e);
      }
    }
  }

  private static final Map<Class<?>, MessageInfo> INFOS = new ConcurrentHashMap<Class<?>, MessageInfo>();

  private MessageCodec() {
  }

  private static MessageInfo info(Class<?> messageClass) {
    MessageInfo info = INFOS.get(messageClass);
    if (info == null) {
      info = new MessageInfo(messageClass);
      INFOS.put(messageClass, info);
    }
    return info;
  }

  /**
   * A field is left out of toString when the message's FIELD_OPTIONS_<NAME> constant sets the
   * generator's excludeToString option (a password, for example).
   */
  private static boolean excludedFromToString(Class<?> messageClass, String fieldName) {
    try {
      Field optionsField = messageClass.getField("FIELD_OPTIONS_" + fieldName.toUpperCase(Locale.ROOT));
      Object options = Modifier.isStatic(optionsField.getModifiers()) ? optionsField.get(null) : null;
      return options instanceof ExtendableMessage
          && ((ExtendableMessage<?>) options).hasTrueOption("excludeToString");
    } catch (NoSuchFieldException e) {
      return false;
    } catch (IllegalAccessException e) {
      return false;
    }
  }

  private static Object get(Field field, Object target) {
    try {
      return field.get(target);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  // ---- Builder checks and toString ----

  /** The names of the REQUIRED fields that the builder leaves null, or null if there are none. */
  static String missingRequiredFields(Message.Builder<?> builder) {
    StringBuilder missing = null;
    for (FieldInfo f : info(builder.getClass().getDeclaringClass()).fields) {
      if (f.required && get(f.builderField, builder) == null) {
        if (missing == null) {
          missing = new StringBuilder();
        }
        missing.append("\n  ").append(f.name);
      }
    }
    return missing == null ? null : missing.toString();
  }

  static String toString(Message message) {
    StringBuilder sb = new StringBuilder(message.getClass().getSimpleName()).append('{');
    String separator = "";
    for (FieldInfo f : info(message.getClass()).fields) {
      Object value = get(f.messageField, message);
      if (value != null && !f.hiddenInToString) {
        sb.append(separator).append(f.name).append('=').append(value);
        separator = ", ";
      }
    }
    return sb.append('}').toString();
  }

  // ---- encoding ----

  static byte[] encode(Message message) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (FieldInfo f : info(message.getClass()).fields) {
      Object value = get(f.messageField, message);
      if (value == null) {
        continue;
      }
      if (f.repeated) {
        for (Object element : (List<?>) value) {
          writeValue(out, f, element);
        }
      } else {
        writeValue(out, f, value);
      }
    }
    return out.toByteArray();
  }

  private static void writeValue(ByteArrayOutputStream out, FieldInfo f, Object value) {
    writeVarint(out, ((long) f.tag << 3) | f.type.wireType);
    switch (f.type) {
      case INT32:
        writeVarint(out, (Integer) value); // a negative int takes ten bytes, as in protobuf
        break;
      case UINT32:
        writeVarint(out, ((Integer) value) & 0xFFFFFFFFL);
        break;
      case SINT32:
        int n = (Integer) value;
        writeVarint(out, ((n << 1) ^ (n >> 31)) & 0xFFFFFFFFL);
        break;
      case INT64:
      case UINT64:
        writeVarint(out, (Long) value);
        break;
      case SINT64:
        long l = (Long) value;
        writeVarint(out, (l << 1) ^ (l >> 63));
        break;
      case BOOL:
        writeVarint(out, ((Boolean) value) ? 1 : 0);
        break;
      case ENUM:
        writeVarint(out, ((ProtoEnum) value).getValue());
        break;
      case FLOAT:
        writeFixed(out, Float.floatToIntBits((Float) value), 4);
        break;
      case DOUBLE:
        writeFixed(out, Double.doubleToLongBits((Double) value), 8);
        break;
      case STRING:
        writeLengthDelimited(out, ((String) value).getBytes(StandardCharsets.UTF_8));
        break;
      case BYTES:
        writeLengthDelimited(out, ((ByteString) value).toByteArray());
        break;
      case MESSAGE:
        writeLengthDelimited(out, encode((Message) value));
        break;
    }
  }

  private static void writeVarint(ByteArrayOutputStream out, long value) {
    while ((value & ~0x7FL) != 0) {
      out.write((int) ((value & 0x7F) | 0x80));
      value >>>= 7;
    }
    out.write((int) value);
  }

  private static void writeFixed(ByteArrayOutputStream out, long value, int size) {
    for (int i = 0; i < size; i++) {
      out.write((int) (value >>> (8 * i)) & 0xFF); // little-endian
    }
  }

  private static void writeLengthDelimited(ByteArrayOutputStream out, byte[] bytes) {
    writeVarint(out, bytes.length);
    out.write(bytes, 0, bytes.length);
  }

  // ---- decoding ----

  /** Reads a message of the given class from bytes[pos, limit). */
  static <M extends Message> M decode(byte[] bytes, int pos, int limit, Class<M> messageClass) throws IOException {
    Input in = new Input(bytes, pos, limit);
    MessageInfo info = info(messageClass);
    Message.Builder<?> builder;
    try {
      builder = (Message.Builder<?>) info.builderConstructor.newInstance();
    } catch (Exception e) {
      throw new IllegalStateException("Cannot create the builder of " + messageClass, e);
    }
    try {
      while (in.pos < in.limit) {
        long key = in.readVarint();
        int tag = (int) (key >>> 3);
        int wireType = (int) (key & 7);
        FieldInfo f = info.byTag.get(tag);
        // A field that arrives with a different wire type is skipped here, such as a packed
        // repeated number (wire type 2). Protobuf parsers accept both packed and unpacked
        // encodings of a repeated scalar field.
        if (f == null || wireType != f.type.wireType) {
          // Unknown fields are dropped here, whereas protobuf-java keeps them and writes them back
          // out when the message is encoded again.
          in.skip(wireType);
          continue;
        }
        Object value = readValue(in, f);
        if (value == null) {
          continue; // an enum number this version does not know
        }
        if (f.repeated) {
          @SuppressWarnings("unchecked")
          List<Object> list = (List<Object>) f.builderField.get(builder);
          if (list == null) {
            list = new ArrayList<Object>();
            f.builderField.set(builder, list);
          }
          list.add(value);
        } else {
          // A non-repeated field seen twice keeps only its last value, even an embedded message,
          // which protobuf parsers would merge with the earlier one.
          f.builderField.set(builder, value);
        }
      }
      return messageClass.cast(builder.build());
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    } catch (IllegalStateException e) {
      throw new IOException(messageClass.getSimpleName() + ": " + e.getMessage(), e);
    }
  }

  private static Object readValue(Input in, FieldInfo f) throws IOException {
    switch (f.type) {
      case INT32:
      case UINT32:
        return (int) in.readVarint();
      case SINT32:
        int n = (int) in.readVarint();
        return (n >>> 1) ^ -(n & 1);
      case INT64:
      case UINT64:
        return in.readVarint();
      case SINT64:
        long l = in.readVarint();
        return (l >>> 1) ^ -(l & 1);
      case BOOL:
        return in.readVarint() != 0;
      case ENUM:
        return enumConstant(f.valueClass, (int) in.readVarint());
      case FLOAT:
        return Float.intBitsToFloat((int) in.readFixed(4));
      case DOUBLE:
        return Double.longBitsToDouble(in.readFixed(8));
      default:
        int length = in.readLength();
        int start = in.pos;
        in.pos += length;
        switch (f.type) {
          case STRING:
            return new String(in.bytes, start, length, StandardCharsets.UTF_8);
          case BYTES:
            return ByteString.of(in.bytes, start, length);
          default:
            // Nested messages are decoded by recursion with no depth limit, unlike protobuf-java,
            // which stops at a default depth of 100.
            return decode(in.bytes, start, start + length, f.valueClass.asSubclass(Message.class));
        }
    }
  }

  private static Object enumConstant(Class<?> enumClass, int value) {
    for (Object constant : enumClass.getEnumConstants()) {
      if (((ProtoEnum) constant).getValue() == value) {
        return constant;
      }
    }
    return null;
  }

  /** A read position over part of a byte array. */
  private static final class Input {
    final byte[] bytes;
    int pos;
    final int limit;

    Input(byte[] bytes, int pos, int limit) {
      this.bytes = bytes;
      this.pos = pos;
      this.limit = limit;
    }

    private int readByte() throws IOException {
      if (pos >= limit) {
        throw new IOException("Truncated message");
      }
      return bytes[pos++] & 0xFF;
    }

    long readVarint() throws IOException {
      long result = 0;
      for (int shift = 0; shift < 64; shift += 7) {
        int b = readByte();
        result |= (long) (b & 0x7F) << shift;
        if ((b & 0x80) == 0) {
          return result;
        }
      }
      throw new IOException("Malformed varint");
    }

    long readFixed(int size) throws IOException {
      long result = 0;
      for (int i = 0; i < size; i++) {
        result |= (long) readByte() << (8 * i);
      }
      return result;
    }

    int readLength() throws IOException {
      long length = readVarint();
      if (length < 0 || length > limit - pos) {
        throw new IOException("Truncated message");
      }
      return (int) length;
    }

    void skip(int wireType) throws IOException {
      switch (wireType) {
        case 0:
          readVarint();
          break;
        case 1:
          readFixed(8);
          break;
        case 2:
          int length = readLength();
          pos += length;
          break;
        case 5:
          readFixed(4);
          break;
        // Group wire types 3 and 4 throw here, whereas protobuf parsers can skip a group field.
        default:
          throw new IOException("Unsupported wire type " + wireType);
      }
    }
  }
}
