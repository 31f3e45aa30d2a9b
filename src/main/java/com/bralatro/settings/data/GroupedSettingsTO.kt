/*
 * Bundles a list of keyed values under a group type and a nullable string key.
 */
package com.bralatro.settings.data

data class GroupedSettingsTO(val type: GroupType, val key: String?, val values: List<KeyedValueTO>)
