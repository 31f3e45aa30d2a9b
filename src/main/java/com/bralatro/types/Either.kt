/*
 * Holds one of two values: a Left of type A or a Right of type B.
 */
package com.bralatro.types

sealed class Either<out A, out B> {
    class Left<out A>(val value: A) : Either<A, Nothing>()
    class Right<out B>(val value: B) : Either<Nothing, B>()
}
