@file:JvmName("IPersistentReferenceKt")

package com.bralatro.persistence.settings.usecase

import io.reactivex.Completable

/**
 * Creates an [IPersistentReference] of [U] from an [IPersistentReference] of [T], using [converter] to map values
 * in both directions.
 */
fun <T : Any, U : Any> IPersistentReference<T>.convert(converter: PersistentReferenceConverter<T, U>): IPersistentReference<U> {
    // Captures the receiver, because inside the anonymous object below, this refers to the new
    // reference.
    val that = this
    return object : IPersistentReference<U> {
        /**
         * The converter runs for every emission and for every subscriber; results are not shared.
         */
        override val settingObservable = that.settingObservable.map { converter.persistedToMapped(it) }

        override fun storeSettingCompletable(newValue: U): Completable = that.storeSettingCompletable(converter.mappedToPersisted(newValue))
    }
}

/**
 * Creates an [ILocalPersistentReference] of [U] from an [ILocalPersistentReference] of [T], using [converter] to map values
 * in both directions.
 */
fun <T : Any, U : Any> ILocalPersistentReference<T>.convert(converter: PersistentReferenceConverter<T, U>): ILocalPersistentReference<U> {
    val that = this
    // Upcast so the plain IPersistentReference conversion is used instead of recursing into this one
    val persistentReference = (that as IPersistentReference<T>).convert(converter)
    return object : ILocalPersistentReference<U> {
        // Converted again on every read; nothing is cached.
        override val setting: U
            get() = converter.persistedToMapped(that.setting)

        override fun storeSetting(newValue: U) {
            that.storeSetting(converter.mappedToPersisted(newValue))
        }

        override fun storeSettingCompletable(newValue: U): Completable = persistentReference.storeSettingCompletable(newValue)

        override val settingObservable = persistentReference.settingObservable
    }
}
