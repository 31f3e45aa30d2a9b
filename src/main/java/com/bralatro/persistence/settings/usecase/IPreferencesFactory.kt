/*
 * Supplies the default preference store and further stores looked up by name.
 */
package com.bralatro.persistence.settings.usecase

interface IPreferencesFactory {
    val defaultPreferences: IPreferences
    fun getPreferences(name: String): IPreferences
}
