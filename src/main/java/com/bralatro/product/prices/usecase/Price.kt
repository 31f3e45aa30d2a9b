/*
 * Models a product's price state, split into available states carrying PriceData and unavailable
 * ones.
 */
package com.bralatro.product.prices.usecase

sealed class Price {

    sealed class Available : Price() {

        /**
         * Lets callers read PriceData without telling tradable from suspended.
         */
        abstract val priceData: PriceData

        data class Tradable(override val priceData: PriceData) : Available()
        data class Suspended(override val priceData: PriceData) : Available()
    }

    sealed class Unavailable : Price() {

        object NotYetTradable : Unavailable()
        data class RequiresSubscriptionPlan(
            val accessLevel: String?
        ) : Unavailable()
    }
}
