/*
 * Names a preferences set per account, product or product type; toString gives the account id
 * alone, or joined to the code or type with an underscore, e.g. 42_abc.
 */
package com.bralatro.persistence.settings.usecase

sealed class PreferencesName {
    data class Account(val accountId: Long) : PreferencesName() {
        override fun toString() = "$accountId"
    }

    data class Product(val accountId: Long, val productCode: String) : PreferencesName() {
        override fun toString() = "${accountId}_$productCode"
    }

    data class ProductType(val accountId: Long, val productType: String) : PreferencesName() {
        override fun toString() = "${accountId}_$productType"
    }
}
