/*
 * Models the outcome of a forwards configuration lookup, either a carried configuration or the
 * NotForwards singleton.
 */
package com.bralatro.product.details.usecase

import com.bralatro.details.data.ProductForwardsConfigurationTO

sealed class ForwardsConfigurationResult {

    data class Forwards(val config: ProductForwardsConfigurationTO) : ForwardsConfigurationResult()

    object NotForwards : ForwardsConfigurationResult()
}
