/*
 * Names the two fixed product tabs, topical and watchlists.
 */
package com.bralatro.products.main.view

enum class ProductsStaticTab {
    TOPICAL,
    WATCHLISTS
}
