/*
 * Adds no members to ISettingsStorage; it gives remote storage a type of its own.
 */
package com.bralatro.persistence.settings.usecase

interface IRemoteSettingsStorage : ISettingsStorage
