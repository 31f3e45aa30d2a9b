/*
 * Holds one shared map of config strings keyed by AppConfigKey. setAll or clear replaces the map
 * wholesale and pushes it to observable subscribers, which get the latest map on subscribe but
 * nothing before the first push. The typed getters parse the stored string again on every read.
 */
package com.bralatro.feature

import com.bralatro.iphone.api.protos.attributes.TaggedStringV2Proto

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

object AppConfiguration {
    private val configSubject: BehaviorSubject<Map<AppConfigKey, String>> = BehaviorSubject.create()
    private var config: Map<AppConfigKey, String> = mapOf()

    val observable: Observable<Map<AppConfigKey, String>> = configSubject

    fun setAll(values: List<TaggedStringV2Proto>) {
        // Tags without a known config key are skipped
        config = values.mapNotNull { value ->
            val configKey = TAG_TO_APPCONFIGKEY_DICTIONARY[value.tag] ?: return@mapNotNull null
            // If a key repeats, toMap keeps the last value.
            configKey to value.word
        }.toMap()

        configSubject.onNext(config)
    }

    fun clear() {
        config = emptyMap()
        configSubject.onNext(emptyMap())
    }

    fun getString(key: AppConfigKey): String? {
        return config[key]
    }

    @JvmOverloads
    fun getBoolean(key: AppConfigKey, defaultValue: Boolean = false): Boolean {
        // toBoolean gives true only for "true" in any case, so a stored "yes" reads as false, not
        // as the default.
        return config[key]?.toBoolean() ?: defaultValue
    }

    fun getInt(key: AppConfigKey): Int? {
        return config[key]?.toIntOrNull()
    }

    /**
     * A value that does not parse, such as "12a", yields defaultValue.
     */
    fun getInt(key: AppConfigKey, defaultValue: Int): Int {
        return getInt(key) ?: defaultValue
    }
}
