/*
 * Immutable 2D float point used as a chart coordinate, with equality on the x and y values.
 */
package com.bralatro.common.summarychart;

public class Point2f {

    public final float x;
    public final float y;

    public Point2f(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object != null && object instanceof Point2f){
            Point2f that = (Point2f) object;
            if (that == this) result = true;
            else result = this.x==that.x && this.y==that.y;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Adding 0.0f turns -0.0f into +0.0f, so the two zeros, which equals treats as equal, also
        // hash alike.
        return Float.floatToIntBits(x + 0.0f) ^ (Float.floatToIntBits(y + 0.0f) >> 15);
    }

    @Override
    public String toString() {
        return Point2f.class.getSimpleName() + ": " + x + ", " + y;
    }
}
