/*
 * Turns summary chart data into line render data using three colours, each white by default. The
 * setters return the interactor so calls can be chained before mapToLineRenderData. The colours
 * stay on the instance between calls, so a reused instance keeps the last colours set.
 */
package com.bralatro.android.mvp.customhome.controls.chartstile.interactor;

import android.graphics.Color;

import com.bralatro.charts.usecase.SummaryChartData;
import com.bralatro.common.summarychart.LineRegionColorMapper;
import com.bralatro.common.summarychart.datamappers.SummaryChartDataToLineRenderDataMapper;
import com.bralatro.common.summarychart.datamappers.SummaryChartLineRenderReadyData;

import javax.inject.Inject;

public class ChartLineRenderInteractor {

    private int WHITE_DEFAULT_LINE_COLOR = Color.WHITE;

    private int prevColor = WHITE_DEFAULT_LINE_COLOR;
    private int currentTopColor = WHITE_DEFAULT_LINE_COLOR;
    private int currentBottomColor = WHITE_DEFAULT_LINE_COLOR;

    @Inject
    public ChartLineRenderInteractor() {

    }

    public ChartLineRenderInteractor setPrevColor(int prevColor) {
        this.prevColor = prevColor;
        return this;
    }

    public ChartLineRenderInteractor setCurrentTopColor(int currentTopColor) {
        this.currentTopColor = currentTopColor;
        return this;
    }

    public ChartLineRenderInteractor setCurrentBottomColor(int currentBottomColor) {
        this.currentBottomColor = currentBottomColor;
        return this;
    }

    public SummaryChartLineRenderReadyData mapToLineRenderData(SummaryChartData summaryChartData){
        // prevColor fills the first two colour slots of the region mapper, then come the bottom
        // colour and the top colour (bottom before top), followed by two zero floats.
        LineRegionColorMapper lineRegionColorMapper = new LineRegionColorMapper(prevColor, prevColor, currentBottomColor, currentTopColor, 0f, 0f);
        return new SummaryChartDataToLineRenderDataMapper(prevColor, lineRegionColorMapper, 5, null).mapCloseToClose(summaryChartData);
    }
}
