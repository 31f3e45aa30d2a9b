/*
 * Immutable holder for grouped settings, quantity designator and stop-loss flag.
 */
package com.bralatro.settings.data

data class SettingsTO (
  val groups: List<GroupedSettingsTO>,
  val quantityDesignator: Int,
  val transactionalBasedStopLoss: Boolean
)
