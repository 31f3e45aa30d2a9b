// Stand-in written for this project: no served Wire runtime fits the generated protos, so this
// package holds a small runtime with just what the code calls.
package com.squareup.wire;

/**
 * Implemented by the generated enums. getValue is the number sent on the wire.
 */
public interface ProtoEnum {
  int getValue();
}
