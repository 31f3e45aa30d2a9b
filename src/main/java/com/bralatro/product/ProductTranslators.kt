/*
 * Maps product codes, product types and trade directions between API protos and data-layer types,
 * and maps certain type strings to AssetDetailsType. Each enum mapping is an exhaustive when with
 * no else branch, so adding an enum constant breaks compilation until it is mapped here. The
 * extension functions at the end only delegate to the overloaded top-level functions.
 */
package com.bralatro.product

import com.bralatro.iphone.api.protos.attributes.ProductCodeProto
import com.bralatro.iphone.api.protos.attributes.ProductTypeProto
import com.bralatro.product.data.AssetDetailsType
import com.bralatro.product.data.DirectionType
import com.bralatro.product.data.ProductCodeTO
import com.bralatro.product.data.ProductType
import com.bralatro.trading.api3.protos.DirectionProto

/**
 * A null productType on the proto stays null; otherwise it is converted by the ProductTypeProto
 * overload below.
 */
internal fun translateToData(proto: ProductCodeProto) =
    ProductCodeTO(
        contractVersion = proto.contractVersion,
        instrumentCode = proto.instrumentCode,
        productWrapperCode = proto.productWrapperCode,
        productGeneration = proto.productGeneration,
        productType = proto.productType?.let { translateToData(it) }
    )

internal fun translateToData(proto: ProductTypeProto) =
    when(proto) {
        ProductTypeProto.ASX -> ProductType.ASX
        ProductTypeProto.PMS -> ProductType.PMS
        ProductTypeProto.FEED_SYMBOL -> ProductType.FEED_SYMBOL
        ProductTypeProto.FIX_SYMBOL -> ProductType.FIX_SYMBOL
        ProductTypeProto.RIC -> ProductType.RIC
    }

internal fun translateToData(proto: DirectionProto) =
    when(proto) {
        DirectionProto.BUY -> DirectionType.BUY
        DirectionProto.SELL -> DirectionType.SELL
        DirectionProto.NONE -> DirectionType.NONE
    }

/**
 * Mirrors the proto-to-data translation through the proto Builder, so the same five fields
 * round-trip, with a null productType kept null.
 */
internal fun translateToProto(data: ProductCodeTO) =
    ProductCodeProto.Builder().apply {
        contractVersion = data.contractVersion
        instrumentCode = data.instrumentCode
        productWrapperCode = data.productWrapperCode
        productGeneration = data.productGeneration
        productType = data.productType?.let { translateToProto(it) }
    }.build()

internal fun translateToProto(data: ProductType) =
    when(data) {
        ProductType.ASX -> ProductTypeProto.ASX
        ProductType.PMS -> ProductTypeProto.PMS
        ProductType.FEED_SYMBOL -> ProductTypeProto.FEED_SYMBOL
        ProductType.FIX_SYMBOL -> ProductTypeProto.FIX_SYMBOL
        ProductType.RIC -> ProductTypeProto.RIC
    }

internal fun translateToProto(data: DirectionType) =
    when(data) {
        DirectionType.BUY -> DirectionProto.BUY
        DirectionType.SELL -> DirectionProto.SELL
        DirectionType.NONE -> DirectionProto.NONE
    }

/**
 * Exact, case-sensitive match, so "A-BCFC" gives SHARES but "a-bcfc" gives null, as does any
 * string not listed; callers must handle a null result.
 */
internal fun translateToData(type: String) =
    when(type){
        "A-BCFC" -> AssetDetailsType.SHARES
        "A-BCEX" -> AssetDetailsType.CURRENCIES
        "A-BCEV" -> AssetDetailsType.COMMODITIES
        "A-BCFA" -> AssetDetailsType.INDICES
        "A-BCEZ" -> AssetDetailsType.TREASURIES
        "X-ZBAL" -> AssetDetailsType.CRYPTO
        else -> null
    }

@JvmName("productCodeToData")
internal fun ProductCodeProto.translateToData() = translateToData(this)

@JvmName("directionToData")
internal fun DirectionProto.translateToData() = translateToData(this)

@JvmName("productCodeToProto")
internal fun ProductCodeTO.translateToProto() = translateToProto(this)

@JvmName("directionToProto")
internal fun DirectionType.translateToProto() = translateToProto(this)
