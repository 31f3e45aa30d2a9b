/*
 * Stores a whole Settings object as a Completable and exposes Settings as an Observable.
 */
package com.bralatro.persistence.settings.usecase

import com.bralatro.persistence.settings.types.Settings
import io.reactivex.Completable
import io.reactivex.Observable

interface ISettingsProvider {
    fun storeSettings(settings: Settings): Completable
    val settingsObservable: Observable<Settings>
}
