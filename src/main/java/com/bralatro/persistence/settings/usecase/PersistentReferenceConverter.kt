/*
 * Pairs functions converting between a stored type and a mapped type; identity() passes values
 * through unchanged both ways.
 */
package com.bralatro.persistence.settings.usecase

class PersistentReferenceConverter<PERSISTED, MAPPED>(
    val persistedToMapped: (PERSISTED) -> MAPPED,
    val mappedToPersisted: (MAPPED) -> PERSISTED
) {
    companion object {
        fun <T> identity() = PersistentReferenceConverter<T, T>(
            persistedToMapped = { it },
            mappedToPersisted = { it }
        )
    }
}
