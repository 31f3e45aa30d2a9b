package com.bralatro.persistence.settings.usecase

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * A reference to a particular Setting, allows the value of the Setting to be obtained and updated. Any change to the Setting in the
 * underlying persistence storage is reflected by the [settingObservable].
 */
interface IPersistentReference<T : Any> {
    fun storeSettingCompletable(newValue: T): Completable

    /**
     * T is non-null, so an absent setting has to be represented within T itself.
     */
    val settingObservable: Observable<T>
}
