/*
 * Adds a synchronous write and a current-value read to the reactive setting reference.
 */
package com.bralatro.persistence.settings.usecase

interface ILocalPersistentReference<T : Any> : IPersistentReference<T> {
    fun storeSetting(newValue: T)

    val setting: T
}
