package com.bralatro.common.summarychart.datamappers.data;

/**
 * Mutable x/y range of a summary chart, with the y value the chart is centred on.
 */
public class Bounds {
    private float xmin;
    private float xmax;
    private float ymin;
    private float ymax;
    private float ycenter;

    public Bounds(float xmin, float xmax, float ymin, float ymax) {
        this.xmin = xmin;
        this.xmax = xmax;
        this.ymin = ymin;
        this.ymax = ymax;
        this.ycenter = (ymin + ymax) / 2;
    }

    public float getXmin() {
        return xmin;
    }

    public float getXmax() {
        return xmax;
    }

    public float getHalfwayX() {
        return (xmin + xmax) / 2;
    }

    public float getYmin() {
        return ymin;
    }

    public void setYmin(float ymin) {
        this.ymin = ymin;
    }

    public float getYmax() {
        return ymax;
    }

    public void setYmax(float ymax) {
        this.ymax = ymax;
    }

    public float getYcenter() {
        return ycenter;
    }

    public void setYcenter(float ycenter) {
        this.ycenter = ycenter;
    }

    /**
     * Puts the centre halfway between ymin and ymax.
     */
    public void updateYcenter() {
        ycenter = (ymin + ymax) / 2;
    }

    /**
     * Widens the y range so that it is symmetric about the centre. A range that nothing has widened
     * yet (ymin above ymax) is left as it is.
     */
    public void updateYMinMaxFromCenter() {
        if (ymin > ymax) return;
        float half = Math.max(ymax - ycenter, ycenter - ymin);
        ymin = ycenter - half;
        ymax = ycenter + half;
    }
}
