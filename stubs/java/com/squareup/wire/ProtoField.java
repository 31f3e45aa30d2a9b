// Stand-in written for this project: no served Wire runtime fits the generated protos, so this
// package holds a small runtime with just what the code calls.
package com.squareup.wire;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a message field with its tag, its protobuf type and its label. A field without a type is
 * a nested message.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ProtoField {
  int tag();

  Message.Datatype type() default Message.Datatype.MESSAGE;

  Message.Label label() default Message.Label.OPTIONAL;
}
