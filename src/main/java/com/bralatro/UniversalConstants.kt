/*
 * Top-level integer values, -1 and 32, shared across the app.
 */
package com.bralatro

val INDEX_NOT_FOUND = -1

val INTEGER_BITS = 32
