/*
 * Turns summary chart data into line segments, plot bounds and anchors for a live-price line.
 * Every interval except the last is drawn as one close-to-close line in the first half of the x
 * range, and the last interval is drawn in the second half as the current period, joined to the
 * final previous close. countDataPoints sizes the x steps, then the two period builders add
 * segments and widen one shared Bounds object in turn. The current segments are recoloured by
 * quadrant around the y center before the y range is padded. The setters change fields that are
 * read on each mapping call.
 */
package com.bralatro.common.summarychart.datamappers;

import com.bralatro.charts.usecase.SummaryChartData;
import com.bralatro.charts.usecase.SummaryChartIntervalData;
import com.bralatro.charts.usecase.SummaryChartPointData;
import com.bralatro.common.summarychart.LineRegionColorMapper;
import com.bralatro.common.summarychart.Point2f;
import com.bralatro.common.summarychart.datamappers.data.Bounds;
import com.bralatro.common.summarychart.datamappers.data.DataCounts;
import com.bralatro.common.summarychart.datamappers.data.LivePriceHelperData;
import com.bralatro.common.summarychart.datamappers.data.PeriodData;
import com.bralatro.common.summarychart.linerenderer.LineRenderData;

import java.util.ArrayList;
import java.util.List;

public class SummaryChartDataToLineRenderDataMapper {

    /**
     * This colour is given to every segment of both periods; current segments keep it when no
     * colour mapper is set or when the mapper's quadrant colour is Color.TRANSPARENT.
     */
    private int prevPeriodsColor;
    /**
     * May be null, in which case the current segments keep their colour; when set, its origin is
     * reset on every mapping, which changes this shared instance.
     */
    private LineRegionColorMapper currentPeriodColorMapper;
    private int lineWidth;
    /**
     * Used only when there are no previous intervals, as a floor on the number of point slots the
     * current period reserves.
     */
    private Integer expectedCurrentPeriodPoints;
    /**
     * Padding added above and below the data, as a fraction of the y range; 0.1 adds 10% of the
     * range on each side.
     */
    private float marginTopBottomFraction = 0.1f;

    public SummaryChartDataToLineRenderDataMapper(int prevPeriodsColor,
                                                  LineRegionColorMapper currentPeriodColorMapper,
                                                  int lineWidth,
                                                  Integer expectedCurrentPeriodPoints) {
        this.prevPeriodsColor = prevPeriodsColor;
        this.currentPeriodColorMapper = currentPeriodColorMapper;
        this.lineWidth = lineWidth;
        this.expectedCurrentPeriodPoints = expectedCurrentPeriodPoints;
    }

    /**
     * Each setter changes state read by the next mapping call and returns this for chaining.
     */
    public SummaryChartDataToLineRenderDataMapper setPrevPeriodsColor(int prevPeriodsColor) {
        this.prevPeriodsColor = prevPeriodsColor;
        return this;
    }

    public SummaryChartDataToLineRenderDataMapper setCurrentPeriodColorMapper(LineRegionColorMapper currentPeriodColorMapper) {
        this.currentPeriodColorMapper = currentPeriodColorMapper;
        return this;
    }

    public SummaryChartDataToLineRenderDataMapper setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public SummaryChartDataToLineRenderDataMapper setExpectedCurrentPeriodPoints(Integer expectedCurrentPeriodPoints) {
        this.expectedCurrentPeriodPoints = expectedCurrentPeriodPoints;
        return this;
    }

    public SummaryChartDataToLineRenderDataMapper setMarginTopBottomFraction(float marginTopBottomFraction) {
        this.marginTopBottomFraction = marginTopBottomFraction;
        return this;
    }

    public SummaryChartLineRenderReadyData mapCloseToClose(SummaryChartData summaryChartData) {
        return mapChartDataCloseToClose(summaryChartData);
    }

    private SummaryChartLineRenderReadyData mapChartDataCloseToClose(SummaryChartData summaryChartData) {
        // the x range is 0..10080; previous periods fill the first half, the current period the second half
        Bounds bounds = new Bounds(0, 10080f, Float.MAX_VALUE, -Float.MAX_VALUE);
        // The y limits start inverted at MAX_VALUE and -MAX_VALUE, so the first Math.min or
        // Math.max replaces them; the center of 0 holds only until a close or an open is read.
        bounds.setYcenter(0f);

        // The counts have to come first, because both x step sizes are derived from them.
        DataCounts dataCounts = countDataPoints(summaryChartData);
        // The previous periods are built first because they set the y center and the last close
        // that the current line starts from.
        PeriodData prevPeriodData = createPrevPeriodData(summaryChartData, bounds, dataCounts);

        LivePriceHelperData livePriceHelperData = new LivePriceHelperData();

        PeriodData currPeriodData = createCurrPeriodData(summaryChartData, bounds, dataCounts, prevPeriodData);
        // The live-price line starts at the last drawn point and reaches one current-period step
        // further to the right.
        if (currPeriodData.periodSegments.size() > 0) {
            livePriceHelperData.setLivePriceStartX(currPeriodData.xEnd);
            livePriceHelperData.setLivePriceStartY(currPeriodData.lastClose);
            livePriceHelperData.setLivePriceEndX(currPeriodData.xEnd + currPeriodData.xStep);
        } else if (prevPeriodData.periodSegments.size() > 0) {
            livePriceHelperData.setLivePriceStartX(prevPeriodData.xEnd);
            livePriceHelperData.setLivePriceStartY(prevPeriodData.lastClose);
            livePriceHelperData.setLivePriceEndX(prevPeriodData.xEnd + currPeriodData.xStep);
        } else {
            // Null anchors mean neither period drew a segment.
            livePriceHelperData.setLivePriceStartX(null);
            livePriceHelperData.setLivePriceStartY(null);
            livePriceHelperData.setLivePriceEndX(null);
        }

        // The colour origin is the halfway x and the y center as the period builders left it (the
        // last previous close, or else the first current open), taken before the bounds are
        // padded.
        List<LineRenderData.LineRenderSegment> coloredCurrentLines = colorCurrentLines(currPeriodData.periodSegments, bounds);

        List<LineRenderData.LineRenderSegment> finalSegments =
                new ArrayList<>(currPeriodData.periodSegments.size() + coloredCurrentLines.size());
        finalSegments.addAll(prevPeriodData.periodSegments);
        finalSegments.addAll(coloredCurrentLines);
        // The range adjustments run after colouring, so they widen the view without moving the
        // quadrant origin; the minimum range is applied before the margin, so the margin is a
        // fraction of the widened range.
        adjustBoundsToMinExpectedValueRanges(bounds, summaryChartData);
        adjustBoundsToAddTopBottomMargin(bounds);

        LineRenderData lineRenderData = new LineRenderData(
                finalSegments,
                bounds.getXmin(),
                bounds.getXmax(),
                bounds.getYmin(),
                bounds.getYmax());
        // The colour mapper is returned along with the origin it was given during this mapping.
        return new SummaryChartLineRenderReadyData(lineRenderData, livePriceHelperData, currentPeriodColorMapper);
    }

    private void adjustBoundsToMinExpectedValueRanges(Bounds bounds, SummaryChartData summaryChartData) {
        // If Ymin still equals its starting Float.MAX_VALUE, no segment widened the bounds, so a
        // fixed range of -1 to 1 around 0 is used.
        if (bounds.getYmin() == Float.MAX_VALUE) {
            bounds.setYmin(-1);
            bounds.setYmax(1);
            bounds.setYcenter(0);
        } else if (summaryChartData.getMinValueRanges() != null) {
            float minExpectedValueRanges = summaryChartData.getMinValueRanges().floatValue();
            float yCenter = bounds.getYcenter();
            float plusRange = bounds.getYmax() - yCenter;
            float minusRange = yCenter - bounds.getYmin();
            // The new half-range is the largest of the distance above the center, the distance
            // below it and the minimum expected range, so the bounds become symmetric about the
            // center. Example: a center of 100, y from 97 to 101 and a minimum of 2 give a
            // half-range of 3 and bounds of 97 to 103.
            float adjustedRange = Math.max(plusRange, minExpectedValueRanges);
            adjustedRange = Math.max(adjustedRange, minusRange);
            adjustedRange = Math.max(adjustedRange, minExpectedValueRanges);
            float ymin = yCenter - adjustedRange;
            float ymax = yCenter + adjustedRange;
            bounds.setYmin(ymin);
            bounds.setYmax(ymax);
            bounds.updateYcenter();
        }
    }

    private void adjustBoundsToAddTopBottomMargin(Bounds bounds) {
        // normally changes to Y are done via adding new data points which are outside the current boundaries
        // but when the last price jumps near to the previous min/max
        // the gap between the chart and the price-level is not noticeable
        // the below is to always have a gap
        float yCenter = bounds.getYcenter();
        float ymin = bounds.getYmin();
        float ymax = bounds.getYmax();
        // Example: bounds of 97 to 103 with a fraction of 0.1 give 0.6 of padding, so the bounds
        // become 96.4 to 103.6.
        float range = ymax - ymin;
        float additionalSpaceTopBottom = range * marginTopBottomFraction;
        ymin = ymin - additionalSpaceTopBottom;
        ymax = ymax + additionalSpaceTopBottom;
        bounds.setYmin(ymin);
        bounds.setYmax(ymax);
        bounds.updateYcenter();
    }

    private List<LineRenderData.LineRenderSegment> colorCurrentLines(List<LineRenderData.LineRenderSegment> currPeriodSegments, Bounds bounds) {
        // Setting the origin mutates the shared mapper before recolouring; with no mapper, the
        // list is returned as it is.
        return currentPeriodColorMapper != null ? currentPeriodColorMapper.setOrigin(bounds.getHalfwayX(), bounds.getYcenter()).recolorLines(currPeriodSegments) : currPeriodSegments;
    }

    private PeriodData createPrevPeriodData(SummaryChartData summaryChartData, Bounds bounds, DataCounts dataCounts) {
        List<SummaryChartIntervalData> intervalsData = summaryChartData.getIntervalDataList();
        Float prevClosePoint = null;
        List<LineRenderData.LineRenderSegment> segments = new ArrayList<>();
        int pointCounter = 0;

        // The spacing divides the span from xmin to the halfway x by the count less one, so that
        // many steps fill the span.
        float xStep = bounds.getHalfwayX() / (dataCounts.numPrevPriceIntervals - 1);

        // Every interval except the last belongs to the previous periods; the last one is drawn by
        // createCurrPeriodData.
        for (int iIntervals = 0; iIntervals < intervalsData.size() - 1; iIntervals++) {
            List<SummaryChartPointData> dataPoints = intervalsData.get(iIntervals).getPointDataList();

            for (int iPoints = 0; iPoints < dataPoints.size(); iPoints++) {
                SummaryChartPointData dataPoint = dataPoints.get(iPoints);

                if (dataPoint.getClose() != null) {
                    float closeValue = dataPoint.getClose().floatValue();


                    // The center follows each close, so after the loop it holds the last close
                    // read here, which later serves as the y of the colour origin.
                    bounds.setYcenter(closeValue);
                    // The first close only seeds the start point, and each later close draws a
                    // segment from the previous close; points with a null close are skipped
                    // without leaving an x gap.
                    if (pointCounter == 0) {
                        prevClosePoint = closeValue;
                        ++pointCounter;
                    } else {
                        segments.add(new LineRenderData.LineRenderSegment(
                                new Point2f(bounds.getXmin() + (pointCounter - 1) * xStep, prevClosePoint),
                                new Point2f(bounds.getXmin() + pointCounter * xStep, closeValue),
                                prevPeriodsColor,
                                lineWidth
                        ));


                        // The y bounds only ever grow, and they cover both ends of every segment.
                        bounds.setYmin(Math.min(bounds.getYmin(), Math.min(closeValue, prevClosePoint)));
                        bounds.setYmax(Math.max(bounds.getYmax(), Math.max(closeValue, prevClosePoint)));

                        prevClosePoint = closeValue;
                        ++pointCounter;
                    }
                }
            }
        }

        // With no close at all, only the empty segment list is returned, and the last close, x
        // anchors and step stay null.
        if (pointCounter == 0) {
            return new PeriodData(segments, null, null, null, null);
        }

        bounds.updateYMinMaxFromCenter();

        // xEnd is the halfway x, where the current line begins, even when fewer points were drawn
        // than were counted.
        return new PeriodData(segments, prevClosePoint, bounds.getXmin(), bounds.getHalfwayX(), xStep);
    }

    private PeriodData createCurrPeriodData(SummaryChartData summaryChartData,
                                            Bounds mutatedBounds,
                                            DataCounts dataCounts,
                                            PeriodData prevPeriodData) {
        List<LineRenderData.LineRenderSegment> segments = new ArrayList<>();

        // The current half reserves expectedCurrentSize + 1 steps and starts one step past the
        // halfway x. Example: if the halfway x is 5040 and 11 points are expected, the step is 420
        // and the start is 5460.
        float xStep = mutatedBounds.getHalfwayX() / (dataCounts.expectedCurrentSize + 1);
        float xCurrStart = mutatedBounds.getHalfwayX() + xStep;

        List<SummaryChartIntervalData> intervalsData = summaryChartData.getIntervalDataList();


        // No intervals, or an empty last interval, give no segments, but the step is still
        // returned for the live-price line.
        if (intervalsData.size() <= 0 || intervalsData.get(intervalsData.size() - 1).getPointDataList().size() <= 0) {
            return new PeriodData(segments, null, null, null, xStep);
        }

        SummaryChartIntervalData currIntervalData = intervalsData.get(intervalsData.size() - 1);
        // Starting from the previous last close makes the first segment begin one step before
        // xCurrStart, at the halfway x, so the two lines join.
        Float lastClosePoint = prevPeriodData.lastClose;
        int pointCounter = 0;

        for (SummaryChartPointData dataPoint : currIntervalData.getPointDataList()) {
            if (dataPoint.getClose() == null) continue;

            float closeValue = dataPoint.getClose().floatValue();


            // Without a previous close, the first point that has an open price seeds the start
            // from that open and moves the y center to it.
            if (lastClosePoint == null && dataPoint.getOpen() != null) {
                float openValue = dataPoint.getOpen().floatValue();
                lastClosePoint = openValue;
                mutatedBounds.setYcenter(openValue);
            }

            // Points before any such seed are skipped and draw nothing.
            if(lastClosePoint == null) continue;

            // Current segments get the previous-period colour here; colorCurrentLines may later
            // replace it by quadrant.
            segments.add(new LineRenderData.LineRenderSegment(
                    new Point2f(xCurrStart + (pointCounter - 1) * xStep, lastClosePoint),
                    new Point2f(xCurrStart + pointCounter * xStep, closeValue),
                    prevPeriodsColor,
                    lineWidth
            ));


            mutatedBounds.setYmin(Math.min(mutatedBounds.getYmin(), Math.min(lastClosePoint, closeValue)));
            mutatedBounds.setYmax(Math.max(mutatedBounds.getYmax(), Math.max(lastClosePoint, closeValue)));
            lastClosePoint = closeValue;
            ++pointCounter;
        }

        // If no close was usable, the last close and x anchors stay null but the step is kept.
        if (pointCounter == 0) {
            return new PeriodData(segments, null, null, null, xStep);
        }

        mutatedBounds.updateYMinMaxFromCenter();

        // xEnd is the x of the last drawn point, where the live-price line starts.
        return new PeriodData(segments, lastClosePoint, xCurrStart, xCurrStart + (pointCounter - 1) * xStep, xStep);
    }

    /**
     * Counts the points in the previous intervals and sets how many slots the current period
     * reserves, which is never fewer than it already has.
     */
    private DataCounts countDataPoints(SummaryChartData summaryChartData) {
        List<SummaryChartIntervalData> intervalsData = summaryChartData.getIntervalDataList();

        int currPeriodDataPoints = 0;

        int numPrevSize = 0;
        int numPrevPriceIntervals = 0;

        for (int iIntervals = 0; iIntervals < intervalsData.size(); iIntervals++) {
            int dataPointsCount = intervalsData.get(iIntervals).getPointDataList().size();

            // Only the last interval counts as the current period.
            if (iIntervals == intervalsData.size() - 1) {
                currPeriodDataPoints += dataPointsCount;
            } else {
                numPrevSize += dataPointsCount;
                numPrevPriceIntervals++;
            }
        }

        if (numPrevPriceIntervals > 0) {
            // Adding 0.5 before rounding gives the floor of the average plus one; for example,
            // averages of 10 and 10.5 both give 11.
            int averageDataCount = Math.round(((float) numPrevSize / (float) numPrevPriceIntervals) + 0.5f);
            currPeriodDataPoints = Math.max(currPeriodDataPoints, averageDataCount);
        } else if (expectedCurrentPeriodPoints != null) {
            currPeriodDataPoints = Math.max(currPeriodDataPoints, expectedCurrentPeriodPoints);
        }

        return new DataCounts(numPrevSize, currPeriodDataPoints);
    }
}
