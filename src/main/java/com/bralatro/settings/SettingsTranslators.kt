/*
 * Converts the settings-sync request and response models to and from their protobuf counterparts
 * in both directions. Each top-level translator walks its nested objects by calling the overload
 * of translateToProto or translateToData that matches the element's type, down to the enum and
 * scalar leaves. Nullable nested objects go through ?.let, so an absent value stays null rather
 * than being built empty. Decimal and date fields go through the common conversion helpers, and
 * product codes go through the product package's translators. The upload request alone carries
 * explicit presence flags, and its encoder and decoder must keep those flags and lists in step.
 */
package com.bralatro.settings

import com.bralatro.common.toBigDecimal
import com.bralatro.common.toDate
import com.bralatro.common.toDecimalProto
import com.bralatro.common.toProto
import com.bralatro.iphone.api.protos.GetDataRequestProto
import com.bralatro.iphone.api.protos.GetDataResponseV3Proto
import com.bralatro.iphone.api.protos.UploadDataRequestV3Proto
import com.bralatro.iphone.api.protos.UploadDataResponseProto
import com.bralatro.iphone.api.protos.attributes.DefaultProductQuantityProto
import com.bralatro.iphone.api.protos.attributes.GroupedSettingsProto
import com.bralatro.iphone.api.protos.attributes.GroupedSettingsTypeProto
import com.bralatro.iphone.api.protos.attributes.KeyedValueProto
import com.bralatro.iphone.api.protos.attributes.KeyedValueTypeProto
import com.bralatro.iphone.api.protos.attributes.SettingsV2Proto
import com.bralatro.iphone.api.protos.attributes.WatchlistElementProto
import com.bralatro.product.translateToData
import com.bralatro.product.translateToProto
import com.bralatro.settings.api.GetDataRequest
import com.bralatro.settings.api.GetDataResponse
import com.bralatro.settings.api.UploadDataRequest
import com.bralatro.settings.api.UploadDataResponse
import com.bralatro.settings.data.DefaultProductQuantityTO
import com.bralatro.settings.data.GroupType
import com.bralatro.settings.data.GroupedSettingsTO
import com.bralatro.settings.data.KeyedValueTO
import com.bralatro.settings.data.KeyedValueType
import com.bralatro.settings.data.SettingsTO
import com.bralatro.settings.data.WatchlistElementTO

/**
 * Only the refCodifier field is copied; the builder is filled inside apply and then built once.
 */
fun translateToProto(data: GetDataRequest): GetDataRequestProto =
    GetDataRequestProto.Builder()
        .apply {
            refCodifier = data.refCodifier
        }
        .build()

/**
 * Settings may be missing from the response, but watchlists and default quantities are always
 * lists, so an empty list is sent rather than null.
 */
fun translateToProto(data: GetDataResponse): GetDataResponseV3Proto =
    GetDataResponseV3Proto.Builder()
        .apply {
            settings = data.settings?.let { translateToProto(it) }
            watchlists = data.watchlists.map { translateToProto(it) }
            defaultProductQuantities = data.defaultProductQuantities.map { translateToProto(it) }
        }
        .build()

/**
 * Inverse of the response encoder above: proto.settings is nullable, while the two lists are
 * mapped element by element.
 */
fun translateToData(proto: GetDataResponseV3Proto): GetDataResponse =
    GetDataResponse(
        settings = proto.settings?.let { translateToData(it) },
        watchlists = proto.watchlists.map { translateToData(it) },
        defaultProductQuantities = proto.defaultProductQuantities.map { translateToData(it) }
    )

fun translateToData(proto: SettingsV2Proto): SettingsTO =
    SettingsTO(
        groups = proto.groups.map { translateToData(it) },
        quantityDesignator = proto.quantityDesignator,
        transactionalBasedStopLoss = proto.transactionalBasedStopLoss
    )

/**
 * The group key is copied as is, and each keyed value inside the group is translated in its
 * original order.
 */
fun translateToData(proto: GroupedSettingsProto): GroupedSettingsTO =
    GroupedSettingsTO(
        type = translateToData(proto.type),
        key = proto.key,
        values = proto.values.map { translateToData(it) }
    )

/**
 * Because this when is an expression with no else branch, it must name every constant of the proto
 * enum, so a new constant there stops compilation until it is mapped here. ACCOUNT_LEVEL maps to
 * ACCOUNT, and the others keep their names.
 */
fun translateToData(proto: GroupedSettingsTypeProto): GroupType =
    when (proto) {
        GroupedSettingsTypeProto.ACCOUNT_LEVEL -> GroupType.ACCOUNT
        GroupedSettingsTypeProto.DEFAULT -> GroupType.DEFAULT
        GroupedSettingsTypeProto.PRODUCT_TYPE -> GroupType.PRODUCT_TYPE
        GroupedSettingsTypeProto.PRODUCT -> GroupType.PRODUCT
    }

/**
 * All the typed slots are copied no matter what valueType says; only the decimal and date slots
 * are converted, and a null stays null.
 */
fun translateToData(proto: KeyedValueProto): KeyedValueTO =
    KeyedValueTO(
        key = proto.key,
        valueType = translateToData(proto.valueType),
        stringVal = proto.stringVal,
        intVal = proto.intVal,
        boolVal = proto.boolVal,
        decimalVal = proto.decimalVal?.toBigDecimal(),
        dateVal = proto.dateVal?.toDate()
    )

fun translateToData(proto: KeyedValueTypeProto): KeyedValueType =
    when (proto) {
        KeyedValueTypeProto.STRING -> KeyedValueType.STRING
        KeyedValueTypeProto.INT -> KeyedValueType.INT
        KeyedValueTypeProto.BOOL -> KeyedValueType.BOOL
        KeyedValueTypeProto.DECIMAL -> KeyedValueType.DECIMAL
        KeyedValueTypeProto.DATE_TIME -> KeyedValueType.DATE_TIME
    }

/**
 * Product ids are translated one by one through the product package, which keeps the user's order
 * of entries.
 */
fun translateToData(proto: WatchlistElementProto): WatchlistElementTO =
    WatchlistElementTO(
        watchlistId = proto.watchlistId,
        name = proto.name,
        userOrder = proto.userOrder,
        synced = proto.synced,
        productIds = proto.productIds.map { translateToData(it) }
    )

/**
 * Each of the three decimal fields is converted on its own, so any one of them can be null while
 * the others carry values.
 */
fun translateToData(proto: DefaultProductQuantityProto): DefaultProductQuantityTO =
    DefaultProductQuantityTO(
        productCode = translateToData(proto.productCode),
        amount = proto.amount?.toBigDecimal(),
        units = proto.units?.toBigDecimal(),
        amountPerPoint = proto.amountPerPoint?.toBigDecimal()
    )

/**
 * Unlike the response, an upload marks whether each list is present. For example, if watchlists is
 * emptyList(), the proto gets an empty list with hasWatchlists = true, but if it is null, the
 * proto gets null with hasWatchlists = false. This lets the receiver tell "clear all" apart from
 * "leave unchanged".
 */
fun translateToProto(data: UploadDataRequest): UploadDataRequestV3Proto =
    UploadDataRequestV3Proto.Builder()
        .apply {
            settings = data.settings?.let { translateToProto(it) }
            watchlists = data.watchlists?.map { translateToProto(it) }
            // This must be set from the same data field as the line above; otherwise the decoder
            // would drop a present list or read an absent one.
            hasWatchlists = data.watchlists != null
            defaultProductQuantities = data.defaultProductQuantities?.map { translateToProto(it) }
            hasDefaultProductQuantities = data.defaultProductQuantities != null
        }
        .build()

fun translateToProto(data: SettingsTO): SettingsV2Proto =
    SettingsV2Proto.Builder()
        .apply {
            groups = data.groups.map { translateToProto(it) }
            quantityDesignator = data.quantityDesignator
            transactionalBasedStopLoss = data.transactionalBasedStopLoss
        }
        .build()

fun translateToProto(data: GroupedSettingsTO): GroupedSettingsProto =
    GroupedSettingsProto.Builder()
        .apply {
            type = translateToProto(data.type)
            key = data.key
            values = data.values.map { translateToProto(it) }
        }
        .build()

/**
 * Exact inverse of the proto-to-data group mapping, so a round trip returns the same GroupType.
 */
fun translateToProto(data: GroupType): GroupedSettingsTypeProto =
    when (data) {
        GroupType.ACCOUNT -> GroupedSettingsTypeProto.ACCOUNT_LEVEL
        GroupType.DEFAULT -> GroupedSettingsTypeProto.DEFAULT
        GroupType.PRODUCT_TYPE -> GroupedSettingsTypeProto.PRODUCT_TYPE
        GroupType.PRODUCT -> GroupedSettingsTypeProto.PRODUCT
    }

/**
 * Mirror of the keyed-value decoder: decimals and dates go through the proto helpers only when
 * they are non-null.
 */
fun translateToProto(data: KeyedValueTO): KeyedValueProto =
    KeyedValueProto.Builder()
        .apply {
            key = data.key
            valueType = translateToProto(data.valueType)
            stringVal = data.stringVal
            intVal = data.intVal
            boolVal = data.boolVal
            decimalVal = data.decimalVal?.toDecimalProto()
            dateVal = data.dateVal?.toProto()
        }
        .build()

/**
 * Every KeyedValueType constant has a branch, so adding one makes this expression fail to compile
 * until it is handled.
 */
fun translateToProto(data: KeyedValueType): KeyedValueTypeProto =
    when (data) {
        KeyedValueType.STRING -> KeyedValueTypeProto.STRING
        KeyedValueType.INT -> KeyedValueTypeProto.INT
        KeyedValueType.BOOL -> KeyedValueTypeProto.BOOL
        KeyedValueType.DECIMAL -> KeyedValueTypeProto.DECIMAL
        KeyedValueType.DATE_TIME -> KeyedValueTypeProto.DATE_TIME
    }

/**
 * Carries the synced flag and userOrder unchanged; no ordering or filtering happens here.
 */
fun translateToProto(data: WatchlistElementTO): WatchlistElementProto =
    WatchlistElementProto.Builder()
        .apply {
            watchlistId = data.watchlistId
            name = data.name
            userOrder = data.userOrder
            synced = data.synced
            productIds = data.productIds.map { translateToProto(it) }
        }
        .build()

fun translateToProto(data: DefaultProductQuantityTO): DefaultProductQuantityProto =
    DefaultProductQuantityProto.Builder()
        .apply {
            productCode = translateToProto(data.productCode)
            amount = data.amount?.toDecimalProto()
            units = data.units?.toDecimalProto()
            amountPerPoint = data.amountPerPoint?.toDecimalProto()
        }
        .build()

/**
 * The has-flags decide whether a list exists. For example, if hasWatchlists is false, watchlists
 * becomes null even when the proto holds a list. If the flag is true and the list is null, the
 * result is still null.
 */
fun translateToData(proto: UploadDataRequestV3Proto): UploadDataRequest =
    UploadDataRequest(
        settings = proto.settings?.let { translateToData(it) },
        watchlists = if (proto.hasWatchlists) proto.watchlists?.map { translateToData(it) } else null,
        defaultProductQuantities = if (proto.hasDefaultProductQuantities) proto.defaultProductQuantities?.map { translateToData(it) } else null
    )

/**
 * Only the success flag is carried over to the data model.
 */
fun translateToData(proto: UploadDataResponseProto): UploadDataResponse =
    UploadDataResponse(
        success = proto.success
    )
