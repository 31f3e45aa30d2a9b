/*
 * A snapshot of settings: a key-to-value map for each group, plus two fields outside any group.
 */
package com.bralatro.persistence.settings.types

data class Settings(
    val groups: Map<GroupId, Map<SettingKey, SettingValue>>,
    val quantityDesignator: Int,
    val transactionalBasedStopLoss: Boolean
)
