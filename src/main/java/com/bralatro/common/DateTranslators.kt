/*
 * Converts date protos to and from Date, Instant and DateRangeType: Date goes through the
 * deprecated legacy translators, while Instant uses epoch milliseconds directly.
 */
package com.bralatro.common

import com.bralatro.details.data.DateRangeType
import com.bralatro.framework.api.protos.DateTimeProto
import com.bralatro.iphone.api.protos.attributes.DateRangeProto
import com.bralatro.legacy.DateTimeTranslators
import org.threeten.bp.Instant
import java.util.Date

@Suppress("DEPRECATION")
fun DateTimeProto.toDate(): Date = DateTimeTranslators.decodeDateTime(this)

@Suppress("DEPRECATION")
fun Date.toProto(): DateTimeProto = DateTimeTranslators.encodeDate(this)

/** Maps by constant name. */
fun DateRangeProto.toData(): DateRangeType {
    // valueOf throws IllegalArgumentException when DateRangeType has no constant with the proto's
    // name.
    return DateRangeType.valueOf(name)
}

fun DateTimeProto.toInstant(): Instant = Instant.ofEpochMilli(millisecondsSinceEpoch)

/**
 * toEpochMilli drops sub-millisecond precision, so a round trip keeps only whole milliseconds.
 */
fun Instant.toProto(): DateTimeProto = DateTimeProto.Builder().millisecondsSinceEpoch(toEpochMilli()).build()
