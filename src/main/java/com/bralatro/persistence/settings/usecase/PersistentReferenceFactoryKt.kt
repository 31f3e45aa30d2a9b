/*
 * Shared converters: one between raw setting values and optional booleans, and a wrapper that
 * turns an optional stored value into a plain one with a default.
 */
@file:JvmName("PersistentReferenceFactoryKt")

package com.bralatro.persistence.settings.usecase

import com.bralatro.persistence.settings.types.SettingValue
import com.bralatro.types.Optional
import com.bralatro.types.toOptional

/**
 * Any stored value that is not a SettingValue.Boolean reads as an empty optional rather than
 * failing the cast.
 */
val booleanPersistentReferenceConverter = PersistentReferenceConverter<SettingValue, Optional<Boolean>>(
    persistedToMapped = { (it as? SettingValue.Boolean)?.value.toOptional() },
    mappedToPersisted = { SettingValue.Boolean(it.value) }
)

/**
 * Wraps [converter] for optional persisted values; an empty optional, or a value mapped to null,
 * yields [defaultValue].
 */
fun <PERSISTED : Any, MAPPED> defaultOptionalPersistentReferenceConverter(
    converter: PersistentReferenceConverter<PERSISTED, MAPPED>,
    defaultValue: MAPPED
): PersistentReferenceConverter<Optional<PERSISTED>, MAPPED> {
    // Writing does not compare against defaultValue; the converted value is passed to toOptional
    // as is.
    return PersistentReferenceConverter(
        persistedToMapped = { optional ->  optional.value?.let { converter.persistedToMapped(it) } ?: defaultValue },
        mappedToPersisted = { converter.mappedToPersisted(it).toOptional() }
    )
}
