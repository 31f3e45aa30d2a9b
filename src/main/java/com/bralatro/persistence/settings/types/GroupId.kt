/*
 * Identifies a settings group by its type, with a key only for the product-based groups.
 */
package com.bralatro.persistence.settings.types

import com.bralatro.settings.data.GroupType

/**
 * The private constructor limits the cases to these four; the data cases are equal when their
 * codes are equal, which lets them serve as map keys.
 */
sealed class GroupId private constructor(val type: GroupType, val key: String? = null) {
    object Default : GroupId(GroupType.DEFAULT)
    object Account : GroupId(GroupType.ACCOUNT)

    data class Product(val productCode: String) : GroupId(GroupType.PRODUCT, productCode)
    data class ProductType(val productType: String) : GroupId(GroupType.PRODUCT_TYPE, productType)
}
