/*
 * Lists the four values the type field of GroupedSettingsTO can take.
 */
package com.bralatro.settings.data

enum class GroupType {
    ACCOUNT, DEFAULT, PRODUCT_TYPE, PRODUCT
}
