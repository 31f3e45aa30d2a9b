package com.bralatro.legacy.productdetailsprovider.translators

import com.bralatro.iphone.api.protos.attributes.MarketHoursTimezoneDetailsProto
import com.bralatro.legacy.DateTimeTranslators

import java.util.Calendar

fun createMarketHoursTimezoneDetailsProto(): MarketHoursTimezoneDetailsProto {
    val calendar = Calendar.getInstance()
    val   builder = MarketHoursTimezoneDetailsProto.Builder()
    // DST_OFFSET and ZONE_OFFSET are milliseconds, so this gives minutes; e.g. 3600000 + 3600000 =
    // 7200000 → 120.
    var timezoneOffsetMins = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 60000
    builder.timezoneOffsetMins = timezoneOffsetMins

    //Detect if the DST offset changes within the next week, find the date, and capture the new offset
    val dstBefore = calendar.get(Calendar.DST_OFFSET)
    for (i in 0..6) {
        // add() carries DAY_OF_YEAR into the next year, so 31 Dec moves to 1 Jan of the following year.
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        val dstNow = calendar.get(Calendar.DST_OFFSET)
        if (dstBefore != dstNow) {
            builder.dstChangeDate = DateTimeTranslators.encodeDateTime(calendar.time)
            timezoneOffsetMins = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 60000
            break
        }
    }
    // If no change is found in seven days, this equals the current offset.
    builder.offsetMinsAfterDstChange = timezoneOffsetMins

    return builder.build()
}
