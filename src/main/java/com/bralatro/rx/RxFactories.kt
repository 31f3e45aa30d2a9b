package com.bralatro.rx

import com.bralatro.types.Either
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The default is used only when the list is empty; a non-empty list is always zipped.
 */
fun <T> zip(iterable: List<Single<T>>, defaultWhenEmpty: List<T>? = null): Single<List<T>> =
    if (defaultWhenEmpty != null && iterable.isEmpty()) {
        Single.just(defaultWhenEmpty)
    } else {
        // Results keep the order of the input list, e.g. [a, b] gives [resultA, resultB].
        Single.zip(iterable) { xs -> xs.map { @Suppress("UNCHECKED_CAST")(it as T) } }
    }

/**
 * Emits nothing until every source has emitted at least once, then a full list on each later
 * emission.
 */
fun <T> combineLatest(iterable: List<Observable<T>>): Observable<List<T>> =
    Observable.combineLatest(iterable) { xs -> xs.map { @Suppress("UNCHECKED_CAST")(it as T) } }

/**
 * Accumulator, emitting accumulated values one at a time
 *
 * The value of [initialValueSingle] is emitted first and is then used as input for the first accumulation.
 * Each value of [valuesObservable] is accumulated onto the last accumulated value, and every result is emitted.
 *
 * Both sources are subscribed to eagerly; their values are processed in order, initial value first.
 *
 * @param initialValueSingle the source initial value, emitted as an accumulator before the first accumulated value
 * @param valuesObservable the source observable of values to accumulate
 * @param accumulator computes the next accumulated value
 */
fun <T, U> concatScanEager(
    initialValueSingle: Single<T>,
    valuesObservable: Observable<U>,
    accumulator: (T, U) -> T
): Observable<T> =
    Observable.concatArrayEager(
        initialValueSingle.map<Either<T, U>> { Either.Left(it) }.toObservable(),
        valuesObservable.map<Either<T, U>> { Either.Right(it) }
    )
        .scan { left, right ->
            Either.Left(accumulator((left as Either.Left<T>).value, (right as Either.Right<U>).value))
        }
        .map {
            (it as Either.Left<T>).value
        }
