/*
 * Converts the content API's requests, responses and streaming updates between their protobuf
 * message classes and the internal transfer objects, in both directions. Each top-level message
 * converter hands its nested fields to the filter, content data, metadata and body converters
 * further down. Those in turn use the enum mappers and the product translateToData and
 * translateToProto functions. Every function here is a pure mapping that keeps no state of its
 * own, so calls need no particular order.
 */
package com.bralatro.content

import com.bralatro.common.toData
import com.bralatro.common.toDate
import com.bralatro.common.toProto
import com.bralatro.content.api.GetContentItemRequestTO
import com.bralatro.content.api.GetContentItemResponseTO
import com.bralatro.content.api.GetContentRequestTO
import com.bralatro.content.api.GetContentResponseTO
import com.bralatro.content.api.StopNewUpdateRequestTO
import com.bralatro.content.api.StreamingNewsUpdateTO
import com.bralatro.content.data.ContentDataBodyTO
import com.bralatro.content.data.ContentDataTO
import com.bralatro.content.data.ContentFilterTO
import com.bralatro.content.data.ContentMetaDataTO
import com.bralatro.content.data.ContentStatusType
import com.bralatro.content.data.ContentSubType
import com.bralatro.content.data.ContentType
import com.bralatro.iphone.api.protos.GetContentItemRequestProto
import com.bralatro.iphone.api.protos.GetContentItemResponseProto
import com.bralatro.iphone.api.protos.GetContentRequestProto
import com.bralatro.iphone.api.protos.GetContentResponseProto
import com.bralatro.iphone.api.protos.StopNewUpdateRequestProto
import com.bralatro.iphone.api.protos.StreamingNewsUpdateProto
import com.bralatro.iphone.api.protos.attributes.ContentDataBodyProto
import com.bralatro.iphone.api.protos.attributes.ContentDataProto
import com.bralatro.iphone.api.protos.attributes.ContentFilterProto
import com.bralatro.iphone.api.protos.attributes.ContentMetaDataProto
import com.bralatro.iphone.api.protos.attributes.ContentStatusProto
import com.bralatro.iphone.api.protos.attributes.ContentSubTypeProto
import com.bralatro.iphone.api.protos.attributes.ContentTypeProto
import com.bralatro.product.translateToData
import com.bralatro.product.translateToProto

fun GetContentRequestProto.toData() = GetContentRequestTO(
    contentFilter = contentFilter.toData()
)

fun GetContentRequestTO.toProto() = GetContentRequestProto.Builder().apply {
    // Inside apply, the bare name contentFilter resolves to the builder's property, so the
    // this@toProto label is needed to read the source object's field. Without it the builder would
    // be assigned its own unset value. The same pattern recurs in every toProto below.
    contentFilter = this@toProto.contentFilter.toProto()
}.build()

/**
 * Each content entry is converted one by one with ContentDataProto.toData, so list order and
 * length carry over unchanged, and an empty list gives an empty list.
 */
fun GetContentResponseProto.toData() = GetContentResponseTO(
    contents = contents.map { it.toData() }
)

fun GetContentResponseTO.toProto() = GetContentResponseProto.Builder().apply {
    // The !! requires every element of the transfer list to be non-null. A null entry throws
    // NullPointerException and no message is built.
    contents = this@toProto.contents.map { it!!.toProto() }
}.build()

/**
 * Only contents is converted. Status is passed across as the same value with no enum mapping, so
 * both sides must share its type.
 */
fun StreamingNewsUpdateProto.toData() = StreamingNewsUpdateTO(
    contents = contents.toData(),
    status = status
)

fun StreamingNewsUpdateTO.toProto() = StreamingNewsUpdateProto.Builder().apply {
    contents = this@toProto.contents.toProto()
    status = this@toProto.status
}.build()

fun StopNewUpdateRequestProto.toData() = StopNewUpdateRequestTO(
    contentFilter = contentFilter.toData()
)

fun StopNewUpdateRequestTO.toProto() = StopNewUpdateRequestProto.Builder().apply {
    contentFilter = this@toProto.contentFilter.toProto()
}.build()

/**
 * The content IDs and instrument are copied as they are. The product code is optional, and ?.let
 * leaves a null code null instead of calling translateToData on it.
 */
fun GetContentItemRequestProto.toData() = GetContentItemRequestTO(
    contentIDs = contentIDs,
    fundamentalsInstrument = fundamentalsInstrument,
    fundamentalsProductCode = fundamentalsProductCode?.let { translateToData(it) }
)

fun GetContentItemRequestTO.toProto() = GetContentItemRequestProto.Builder().apply {
    contentIDs = this@toProto.contentIDs
    fundamentalsInstrument = this@toProto.fundamentalsInstrument
    fundamentalsProductCode = this@toProto.fundamentalsProductCode?.let { translateToProto(it) }
}.build()

fun GetContentItemResponseProto.toData() = GetContentItemResponseTO(
    contentBodies = contentBodies.map { it.toData() }
)

fun GetContentItemResponseTO.toProto() = GetContentItemResponseProto.Builder().apply {
    // As with the content list above, a null body entry makes !! throw before the builder is
    // built.
    contentBodies = this@toProto.contentBodies.map { it!!.toProto() }
}.build()

/**
 * Each product key is translated on its own, so keys keep their order. The numberOfItems limit is
 * copied without any range check.
 */
fun ContentFilterProto.toData() = ContentFilterTO(
    contentTypes = contentTypes.toData(),
    productKeys = productKeys.map { translateToData(it) },
    numberOfItems = numberOfItems
)

fun ContentFilterTO.toProto() = ContentFilterProto.Builder().apply {
    contentTypes = this@toProto.contentTypes.toProto()
    productKeys = this@toProto.productKeys.map { translateToProto(it) }
    numberOfItems = this@toProto.numberOfItems
}.build()

/**
 * The when has no else branch, so it must cover every constant. Adding a value to either enum
 * stops this from compiling until a mapping is added here and in the reverse function.
 */
fun ContentTypeProto.toData() = when (this) {
    ContentTypeProto.NEWS -> ContentType.NEWS
    ContentTypeProto.INSIGHTS -> ContentType.INSIGHTS
    ContentTypeProto.FUNDAMENTALS -> ContentType.FUNDAMENTALS
}

fun ContentType.toProto() = when (this) {
    ContentType.NEWS -> ContentTypeProto.NEWS
    ContentType.INSIGHTS -> ContentTypeProto.INSIGHTS
    ContentType.FUNDAMENTALS -> ContentTypeProto.FUNDAMENTALS
}

/**
 * The status is mapped through the enum converter and the publish date through the shared toDate
 * helper. All other fields are copied directly.
 */
fun ContentDataProto.toData() = ContentDataTO(
    contentID = contentID,
    contentStatus = contentStatus.toData(),
    contentVersion = contentVersion,
    headline = headline,
    publishDate = publishDate.toDate(),
    contentMetaData = contentMetaData.toData()
)

fun ContentDataTO.toProto() = ContentDataProto.Builder().apply {
    contentID = this@toProto.contentID
    contentStatus = this@toProto.contentStatus.toProto()
    contentVersion = this@toProto.contentVersion
    headline = this@toProto.headline
    // The date goes back through the shared toProto helper, the reverse of the toDate call used
    // when reading.
    publishDate = this@toProto.publishDate.toProto()
    contentMetaData = this@toProto.contentMetaData.toProto()
}.build()

/**
 * A message may have no sub-type. The safe call keeps that as null instead of mapping it, and the
 * same holds in the reverse direction below.
 */
fun ContentMetaDataProto.toData() = ContentMetaDataTO(
    contentType = contentType.toData(),
    contentSubType = contentSubType?.toData(),
    productKeys = productKeys.map { translateToData(it) }
)

fun ContentMetaDataTO.toProto() = ContentMetaDataProto.Builder().apply {
    contentType = this@toProto.contentType.toProto()
    contentSubType = this@toProto.contentSubType?.toProto()
    productKeys = this@toProto.productKeys.map { translateToProto(it) }
}.build()

/**
 * Every sub-type here is one of the INSIGHTS variants, mapped name for name. As with the type
 * mapper, a new constant must be added to both when blocks.
 */
fun ContentSubTypeProto.toData() = when (this) {
    ContentSubTypeProto.INSIGHTS_MORNING_CALL -> ContentSubType.INSIGHTS_MORNING_CALL
    ContentSubTypeProto.INSIGHTS_AFTERNOON_CALL -> ContentSubType.INSIGHTS_AFTERNOON_CALL
    ContentSubTypeProto.INSIGHTS_EVENING_CALL -> ContentSubType.INSIGHTS_EVENING_CALL
    ContentSubTypeProto.INSIGHTS_SPECIAL_BULLETIN -> ContentSubType.INSIGHTS_SPECIAL_BULLETIN
    ContentSubTypeProto.INSIGHTS_PRICE_MOVERS -> ContentSubType.INSIGHTS_PRICE_MOVERS
    ContentSubTypeProto.INSIGHTS_BREAKING_NEWS -> ContentSubType.INSIGHTS_BREAKING_NEWS
}

fun ContentSubType.toProto() = when (this) {
    ContentSubType.INSIGHTS_MORNING_CALL -> ContentSubTypeProto.INSIGHTS_MORNING_CALL
    ContentSubType.INSIGHTS_AFTERNOON_CALL -> ContentSubTypeProto.INSIGHTS_AFTERNOON_CALL
    ContentSubType.INSIGHTS_EVENING_CALL -> ContentSubTypeProto.INSIGHTS_EVENING_CALL
    ContentSubType.INSIGHTS_SPECIAL_BULLETIN -> ContentSubTypeProto.INSIGHTS_SPECIAL_BULLETIN
    ContentSubType.INSIGHTS_PRICE_MOVERS -> ContentSubTypeProto.INSIGHTS_PRICE_MOVERS
    ContentSubType.INSIGHTS_BREAKING_NEWS -> ContentSubTypeProto.INSIGHTS_BREAKING_NEWS
}

/**
 * The four statuses map one to one. The reverse function below must stay in step so that a round
 * trip returns the original status.
 */
fun ContentStatusProto.toData() = when (this) {
    ContentStatusProto.SYSTEM -> ContentStatusType.SYSTEM
    ContentStatusProto.NEW -> ContentStatusType.NEW
    ContentStatusProto.UPDATE -> ContentStatusType.UPDATE
    ContentStatusProto.DELETION -> ContentStatusType.DELETION
}

fun ContentStatusType.toProto() = when (this) {
    ContentStatusType.SYSTEM -> ContentStatusProto.SYSTEM
    ContentStatusType.NEW -> ContentStatusProto.NEW
    ContentStatusType.UPDATE -> ContentStatusProto.UPDATE
    ContentStatusType.DELETION -> ContentStatusProto.DELETION
}

/**
 * The optional raw body bytes become a ByteArray only when present, so a body with no bytes gives
 * null. Formatting hints are converted element by element.
 */
fun ContentDataBodyProto.toData() = ContentDataBodyTO(
    contentID = contentID,
    contentBody = contentBody,
    contentBodyBytes = contentBodyBytes?.toByteArray(),
    displayFormattingHints = displayFormattingHints.map { it.toData() }
)

fun ContentDataBodyTO.toProto() = ContentDataBodyProto.Builder().apply {
    contentID = this@toProto.contentID
    contentBody = this@toProto.contentBody
    // Bytes go back through the shared toProto helper, and a missing array stays null on the
    // builder.
    contentBodyBytes = this@toProto.contentBodyBytes?.toProto()
    displayFormattingHints = this@toProto.displayFormattingHints.map { it.toProto() }
}.build()
