/*
 * Key-value preference store with typed nullable writes, removal, an untyped read, and an
 * Optional-wrapped observable for each key.
 */
package com.bralatro.persistence.settings.usecase

import com.bralatro.types.Optional
import io.reactivex.Observable

interface IPreferences {
    fun putBoolean(key: String, value: Boolean?)
    fun putInt(key: String, value: Int?)
    fun putString(key: String, value: String?)
    fun remove(key: String)
    fun get(key: String): Any?
    fun observe(key: String): Observable<Optional<Any>>
}
