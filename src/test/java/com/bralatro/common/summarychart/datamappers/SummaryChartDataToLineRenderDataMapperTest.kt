package com.bralatro.common.summarychart.datamappers

import com.bralatro.charts.usecase.SummaryChartData
import com.bralatro.charts.usecase.SummaryChartIntervalData
import com.bralatro.charts.usecase.SummaryChartPointData
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal
import java.util.Date

/**
 * The summary chart of the product list and factsheet: its y range is centred on the last
 * close of the earlier periods, wide enough for every close, with a tenth added above and below.
 */
class SummaryChartDataToLineRenderDataMapperTest {

    private val mapper = SummaryChartDataToLineRenderDataMapper(0, null, 1, null)

    private fun closes(vararg c: Int) = SummaryChartIntervalData(c.map { SummaryChartPointData(Date(0), close = BigDecimal(it)) })

    @Test
    fun theRangeIsCentredOnThePreviousCloseAndCoversEveryClose() {
        val data = mapper.mapCloseToClose(SummaryChartData(intervalDataList = listOf(closes(100, 104), closes(102, 98))))
            .renderData

        // Centre 104, furthest close 98: 98..110, plus 1.2 on each side.
        assertEquals(96.8f, data.yMin, 0.001f)
        assertEquals(111.2f, data.yMax, 0.001f)
        assertEquals(0f, data.xMin, 0f)
        assertEquals(10080f, data.xMax, 0f)
        assertEquals(3, data.dynamicSegmentList.size)

        // All closes below zero: the mirror image, not a range stretched up to zero.
        val below = mapper.mapCloseToClose(SummaryChartData(intervalDataList = listOf(closes(-100, -104), closes(-102, -98))))
            .renderData
        assertEquals(-111.2f, below.yMin, 0.001f)
        assertEquals(-96.8f, below.yMax, 0.001f)
    }

    @Test
    fun aChartWithNoLineToDrawShowsMinusOneToOne() {
        // A single close draws no segment and so widens nothing.
        val data = mapper.mapCloseToClose(SummaryChartData(intervalDataList = listOf(closes(100), closes()))).renderData

        assertEquals(-1.2f, data.yMin, 0.001f)
        assertEquals(1.2f, data.yMax, 0.001f)
        assertEquals(0, data.dynamicSegmentList.size)
    }
}
