/*
 * Sort orders for product lists, each paired with the snake_case string reported for it.
 */
package com.bralatro.android.util.analytics.types

enum class ProductSortType(val value: String) {
    AZ("az"),
    ZA("za"),
    MOST_RELEVANT("most_relevant"),
    BEST_PERFORMANCE("best_performance"),
    WORST_PERFORMANCE("worst_performance")
}
