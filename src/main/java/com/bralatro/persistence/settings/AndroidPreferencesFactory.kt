/*
 * Builds AndroidPreferences wrappers, either over a private preferences file looked up by name or
 * over the app's default preferences; as a singleton it hands out a single default wrapper.
 */
package com.bralatro.persistence.settings

import android.content.Context
import android.preference.PreferenceManager
import com.bralatro.persistence.settings.usecase.IPreferencesFactory
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AndroidPreferencesFactory @Inject constructor(private val context: Context) :
    IPreferencesFactory {
    /**
     * Each call returns a new wrapper, but Android caches the SharedPreferences per name, so
     * wrappers for the same name share state and listeners.
     */
    override fun getPreferences(name: String): AndroidPreferences =
        AndroidPreferences(context.getSharedPreferences(name, Context.MODE_PRIVATE))

    /**
     * Built once at construction, so every caller gets this same default wrapper.
     */
    override val defaultPreferences: AndroidPreferences =
        AndroidPreferences(PreferenceManager.getDefaultSharedPreferences(context))
}
