// Stand-in written for this project: the app catches this protobuf exception when decoding a
// response; protobuf-java is not on the build.
package com.google.protobuf;

/**
 * Thrown when a message lacks a required field.
 */
public class UninitializedMessageException extends RuntimeException {
}
