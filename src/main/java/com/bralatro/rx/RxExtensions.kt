package com.bralatro.rx

import com.bralatro.types.ResponseOrError
import com.bralatro.types.toOptional
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Creates an Observable that emits true if the new value is less than the previous value. Emits false otherwise.
 * The first value from the source Observable has no previous value, so nothing is emitted for it.
 *
 * @return Observable emitting booleans corresponding to whether the current value was less than the last value
 */
fun <T: Comparable<T>> Observable<T>.mapToDidValueDecrease(): Observable<Boolean> =
        buffer(2, 1)
                .filter { it.size == 2 }
                .map { it[0] > it[1] }

/**
 * Emits items only if the mapper method returns a non-null value
 *
 * @param mapper the mapper
 * @param <T> the source element type
 * @param <U> the result element type
 * @return the new Observable instance
 */
inline fun <T, U: Any> Observable<T>.mapNotNull(crossinline mapper: (T) -> U?) : Observable<U> =
        flatMap {
            // A null result emits nothing for that item rather than ending the stream.
            val result = mapper(it)
            if (result != null) {
                Observable.just(result)
            } else {
                Observable.empty<U>()
            }
        }

/**
 * Emits items only if the mapper method returns a non-null value
 *
 * @param mapper the mapper
 * @param <T> the source element type
 * @param <U> the result element type
 * @return the new Maybe instance
 */
inline fun <T, U: Any> Maybe<T>.mapNotNull(crossinline mapper: (T) -> U?) : Maybe<U> =
        flatMap { mapper(it).toOptional().toMaybe() }
/**
 * Returns a new [Single] that shares a single subscription on the underlying source.
 */
fun <T> Single<T>.share(): Single<T> = toObservable().share().singleOrError()

/**
 * Replays the success value of this [Single] to all new subscribers, without re-subscribing or using a subject.
 *
 * This is similar to using [share], except this will not hold a reference to the subscriber after the value has
 * been emitted. Therefore, you should use the returned [Single]'s reference for subscribing instead of re-calling
 * [cacheValues].
 */
fun <T> Single<T>.cacheValues(): Single<T> {
    // One AtomicReference is created here and shared by every subscriber of the returned Single.
    return Single.just(AtomicReference<T>()).flatMap { atomicReference ->
        if (atomicReference.get() != null) {
            Single.just(atomicReference.get())
        } else {
            // Until a value is stored, each subscriber subscribes to the source; the first success
            // value is kept for later subscribers.
            doOnSuccess { atomicReference.set(it) }.toObservable().replay(1).refCount().firstOrError()
        }
    }
}

/**
 * Keeps items of type U and drops all others.
 */
private inline fun <reified U> Observable<*>.filterType(): Observable<U> {
    return this.flatMapMaybe {
        if (it is U) {
            Maybe.just(it)
        } else Maybe.empty<U>()
    }
}

/**
 * Each Response is unwrapped to its data; an Error item ends the stream with that error.
 */
fun <T : Any> Observable<ResponseOrError<T>>.responseOrError(): Observable<T> =
    flatMapSingle {
        when (it) {
            is ResponseOrError.Response -> Single.just(it.data)
            is ResponseOrError.Error -> Single.error<T>(it.error)
        }
    }

@Suppress("NOTHING_TO_INLINE")
inline fun <T> Observable<T>.debounceAfterFirst(time: Long, timeUnit: TimeUnit, scheduler: Scheduler = Schedulers.computation()): Observable<T> {
    // The first item passes through at once and only later items are debounced. The source is
    // subscribed twice: once for its first item, then again for the rest, skipping one.
    return firstElement().toObservable()
        .concatWith(skip(1).debounce(time, timeUnit, scheduler))
}
