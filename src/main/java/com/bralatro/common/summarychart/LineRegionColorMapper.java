/*
 * Recolours chart line segments by which of four quadrants around an origin point they fall in.
 * Each segment is first cut where it crosses the vertical line x = origin.x, and then each piece
 * is cut where it crosses the horizontal line y = origin.y, so no piece crosses either line. The
 * midpoint of each piece picks one of four colours, and a colour equal to Color.TRANSPARENT keeps
 * the segment's own colour. The origin is mutable state read by recolorLines, so setOrigin has to
 * be called before recolouring whenever the reference point moves.
 */
package com.bralatro.common.summarychart;

import android.graphics.Color;
import android.support.v4.util.Pair;

import com.bralatro.common.summarychart.linerenderer.LineRenderData;

import java.util.ArrayList;
import java.util.List;

public class LineRegionColorMapper {

    /**
     * Quadrant colours are indexed by the side bits from determineSide: color0 when both x and y
     * are below the origin, color1 when only y is at or above it, color2 when only x is at or
     * above it, and color3 when both are.
     */
    private final int color0;
    private final int color1;
    private final int color2;
    private final int color3;

    private Point2f origin;

    public LineRegionColorMapper(int color0, int color1, int color2, int color3, float originX, float originY) {
        this.color0 = color0;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;

        origin = new Point2f(originX, originY);
    }

    /**
     * Replaces the origin and returns this, so the call can be chained straight into recolorLines.
     */
    public LineRegionColorMapper setOrigin(float originX, float originY) {
        origin = new Point2f(originX, originY);
        return this;
    }

    public List<LineRenderData.LineRenderSegment> recolorLines(List<LineRenderData.LineRenderSegment> segments) {
        // A null list is handed back as null; otherwise a new list is built and the input list is
        // left unchanged.
        if (segments == null) return segments;

        List<LineRenderData.LineRenderSegment> result = new ArrayList<>();
        for (LineRenderData.LineRenderSegment segment : segments) {
            List<LineRenderData.LineRenderSegment> finalSegments = process(segment, origin);
            result.addAll(finalSegments);
        }
        return result;
    }

    private List<LineRenderData.LineRenderSegment> process(LineRenderData.LineRenderSegment segment, Point2f origin) {
        List<LineRenderData.LineRenderSegment> segments = split(segment, origin);
        List<LineRenderData.LineRenderSegment> result = assingColors(segments, origin);
        return result;
    }

    private List<LineRenderData.LineRenderSegment> assingColors(List<LineRenderData.LineRenderSegment> segments, Point2f origin) {
        List<LineRenderData.LineRenderSegment> result = new ArrayList<>(segments.size());
        for (LineRenderData.LineRenderSegment segment : segments) {
            // Judging the side from the midpoint works because split has already cut the segment
            // at both origin lines.
            int side = determineSide(segment, origin);
            int color = getColor(segment.color, side);
            LineRenderData.LineRenderSegment colored =
                    new LineRenderData.LineRenderSegment(segment.start, segment.end, color, segment.lineWidth);
            result.add(colored);
        }
        return result;
    }

    /**
     * The parameter named origin is the segment's own colour, returned when the chosen quadrant
     * colour is Color.TRANSPARENT; side is always 0 to 3 here.
     */
    private int getColor(int origin, int side) {
        int color = origin;
        switch(side) {
            case 0b00:
                color = color0 != Color.TRANSPARENT ? color0 : origin;
                break;
            case 0b01:
                color = color1 != Color.TRANSPARENT ? color1 : origin;
                break;
            case 0b10:
                color = color2 != Color.TRANSPARENT ? color2 : origin;
                break;
            case 0b11:
                color = color3 != Color.TRANSPARENT ? color3 : origin;
                break;
        }
        return color;
    }

    private int determineSide(LineRenderData.LineRenderSegment segment, Point2f origin) {
        // Example: with origin (0,0), a segment from (1,-3) to (3,-1) has midpoint (2,-2), which
        // sets only the x bit, giving side 0b10 and colour color2.
        Point2f center = new Point2f((segment.start.x + segment.end.x)/2f, (segment.start.y + segment.end.y)/2f);
        int side = 0b00;
        if (center.x >= origin.x)
            side |= 0b10;
        if (center.y >= origin.y)
            side |= 0b01;
        return side;
    }

    private List<LineRenderData.LineRenderSegment> split(LineRenderData.LineRenderSegment segment, Point2f origin) {
        List<LineRenderData.LineRenderSegment> tmpSegments = new ArrayList<>(2);
        List<LineRenderData.LineRenderSegment> segments = new ArrayList<>(3);
        Pair<Float, Float> coefficients = null;

        // The two flags differ only when the endpoints lie on opposite sides of x = origin.x; an
        // endpoint exactly on that line counts as the left side.
        boolean isToRightLeft = segment.start.x <= origin.x;
        boolean isToRightRight = segment.end.x <= origin.x;
        if (isToRightLeft == isToRightRight) {
            tmpSegments.add(segment);
        } else {
            // The endpoints' x values differ here, so the slope is defined and b is the offset
            // from origin.y at x = origin.x, which makes the cut point origin plus (0, b).
            coefficients = findLinearFunctionParameters(segment, origin);
            if (coefficients.second == null) {
                tmpSegments.add(segment);
            } else {
                Point2f cross = new Point2f(0, coefficients.second);
                List<LineRenderData.LineRenderSegment> split = createSegments(segment, cross, origin);
                tmpSegments.addAll(split);
            }
        }

        // Every piece of a cut segment lies on the same line, so the coefficients of the whole
        // segment still apply to each piece.
        for (LineRenderData.LineRenderSegment tmpSegment : tmpSegments) {
            boolean isAboveUp = tmpSegment.start.y <= origin.y;
            boolean isAboveDown = tmpSegment.end.y <= origin.y;
            if (isAboveUp == isAboveDown) {
                segments.add(tmpSegment);
                continue;
            }

            if (coefficients == null)
                coefficients = findLinearFunctionParameters(segment, origin);
            // Solving a*dx + b = 0 gives the offset -b/a from origin.x where the line meets y =
            // origin.y; a vertical segment uses its own x minus origin.x. Example: origin (0,0)
            // and segment (-2,-1) to (3... correction: (-2,-1) to (2,3) give a = 1 and b = 1, cuts
            // at (0,1) and (-1,0), and three pieces coloured color0, color1 and color3.
            Point2f cross = coefficients.second == null ? new Point2f(coefficients.first - origin.x, 0)
                    : new Point2f(-coefficients.second / coefficients.first, 0);
            List<LineRenderData.LineRenderSegment> split = createSegments(tmpSegment, cross, origin);
            segments.addAll(split);
        }

        return segments;
    }

    /**
     * The offset is relative to the origin; both halves share the cut point and keep the source
     * colour and width.
     */
    private List<LineRenderData.LineRenderSegment> createSegments(LineRenderData.LineRenderSegment segment, Point2f offset,
                                                                  Point2f origin) {
        List<LineRenderData.LineRenderSegment> result = new ArrayList<>(2);
        result.add(new LineRenderData.LineRenderSegment(segment.start, new Point2f(origin.x + offset.x, origin.y + offset.y),
                segment.color, segment.lineWidth));
        result.add(new LineRenderData.LineRenderSegment(new Point2f(origin.x + offset.x, origin.y + offset.y), segment.end,
                segment.color, segment.lineWidth));
        return result;
    }

    /**
     * Returns the slope and the intercept measured relative to origin, that is y - origin.y at x =
     * origin.x; a vertical segment instead returns its x in first and null in second.
     */
    private Pair<Float, Float> findLinearFunctionParameters(LineRenderData.LineRenderSegment segment, Point2f origin) {
        if (segment.end.x - segment.start.x == 0) {
            return new Pair<>(segment.start.x, null);
        }

        float a = (segment.end.y - segment.start.y) / (segment.end.x - segment.start.x);
        float b = segment.start.y - origin.y - (segment.start.x - origin.x) * a;

        return new Pair<>(a, b);
    }
}
