/*
 * Pairs a displayable stop loss price with its stop loss kind.
 */
package com.bralatro.account.order.view

import com.bralatro.product.prices.usecase.PriceToDisplay

data class StopLossPriceToDisplay(val priceToDisplay: PriceToDisplay, val stopLossType: StopLossType)
