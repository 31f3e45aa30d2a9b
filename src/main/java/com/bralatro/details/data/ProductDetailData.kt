package com.bralatro.details.data

import com.bralatro.product.data.AssetDetailsType
import com.bralatro.product.data.ProductCodeTO
import java.math.BigDecimal

/**
 * App models for Product detail properties
 *
 * @property[assetType]                   The type of asset.
 * @property[pointMultiplier]             The size of the 1 point move in value per contract.
 * @property[isO2Code]                    An indicator that the market is on O2.
 * @property[isFindable]                  An indicator that the is findable.
 * @property[tradeable]                   An indicator that the is tradeable.
 * @property[accessLevel]                 The current level of access to the product.
 * @property[isArchived]                  An indicator that is archived.
 * @property[abbreviatedName]             Abbreviated name of the product.
 * @property[productCode]                 The product code.
 * @property[isForwardsProduct]           Specifies if product is forwards product.
 * @property[name]                        Name of product.
 * @property[ric]                         RIC code of the Product
 * */
data class ProductDetailData(
    val productCode: ProductCodeTO,

    val name: String,
    val assetType: AssetDetailsType? = null,
    val pointMultiplier: BigDecimal? = null,
    val isO2Code: String? = null,
    val isForwardsProduct: Boolean,
    val abbreviatedName: String? = null,
    val isFindable: Boolean? = null,
    val tradeable: Boolean? = null,
    val accessLevel: String? = null,
    val isArchived: Boolean? = null,
    val ric: String? = null,
)
