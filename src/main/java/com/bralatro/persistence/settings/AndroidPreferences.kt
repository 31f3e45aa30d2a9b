/*
 * Adapts a SharedPreferences instance to IPreferences. Reads return the raw stored value, and
 * writes go through an editor committed with apply(). A null value passed to any put method
 * removes the key instead. observe gives each subscriber its own change listener feeding a
 * subject, emits the key's current value first and again on each change of that key, and
 * unregisters the listener when the subscription ends.
 */
package com.bralatro.persistence.settings

import android.content.SharedPreferences
import com.bralatro.persistence.settings.usecase.IPreferences
import com.bralatro.types.Optional
import com.bralatro.types.toOptional
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.Callable

class AndroidPreferences(
    private val sharedPreferences: SharedPreferences
) : IPreferences {
    /**
     * Reads through the full map from all, so the value comes back with whatever type it was
     * stored as; an absent key gives null.
     */
    override fun get(key: String): Any? = sharedPreferences.all[key]

    override fun observe(key: String): Observable<Optional<Any>> {
        // using() creates the subject and listener pair per subscriber and runs the third argument
        // on dispose or termination. The startWith(key) step makes the current value emit at once,
        // before any change happens.
        return Observable.using(
            Callable {
                val keyChangesSubject = PublishSubject.create<String>()
                // The listener forwards every changed key; the filter below keeps only this one,
                // so writes to other keys cause no emission.
                val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, s -> keyChangesSubject.onNext(s) }
                sharedPreferences.registerOnSharedPreferenceChangeListener(listener)

                // The listener is kept alongside the subject so the disposer can unregister
                // exactly the instance registered here, and it stays strongly reachable while
                // subscribed.
                ObservableResources(keyChangesSubject, listener)
            },
            Function<ObservableResources, Observable<Optional<Any>>> { resources ->
                resources.keyChangesSubject
                    .filter { it == key }
                    .startWith(key)
                    .map { sharedPreferences.all[key].toOptional() }
            },
            Consumer<ObservableResources> { resources ->
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(resources.listener)
            }
        )
    }

    /**
     * Same pattern in each put method: a non-null value is written and applied, while null
     * delegates to remove, e.g. putBoolean("k", null) deletes "k".
     */
    override fun putBoolean(key: String, value: Boolean?) {
        if (value != null) { // setting value
            sharedPreferences.edit().apply { putBoolean(key, value);apply() }
        } else { // removing value
            remove(key)
        }
    }

    override fun putInt(key: String, value: Int?) {
        if (value != null) { // setting value
            sharedPreferences.edit().apply { putInt(key, value);apply() }
        } else { // removing value
            remove(key)
        }
    }

    override fun putString(key: String, value: String?) {
        if (value != null) { // setting value
            sharedPreferences.edit().apply { putString(key, value);apply() }
        } else { // removing value
            remove(key)
        }
    }

    /**
     * apply() updates the in-memory map at once and writes to disk asynchronously, so observers
     * see the change before it is persisted.
     */
    override fun remove(key: String) {
        sharedPreferences.edit().apply { remove(key);apply() }
    }

    /**
     * Holds the per-subscription resources that using() passes to both the source factory and the
     * disposer.
     */
    private data class ObservableResources(
        val keyChangesSubject: PublishSubject<String>,
        val listener: SharedPreferences.OnSharedPreferenceChangeListener
    )
}
