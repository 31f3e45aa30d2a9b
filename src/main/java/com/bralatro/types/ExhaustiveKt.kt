/*
 * Returns its receiver unchanged; appending it to a when makes that when an expression, so its
 * branches must be exhaustive.
 */
package com.bralatro.types

val <T> T.exhaustive: T
    inline get() = this
