/*
 * Mutable holder for where the live-price segment starts (x and y) and for its end x; the end y
 * comes from the live price itself.
 */
package com.bralatro.common.summarychart.datamappers.data;

public class LivePriceHelperData {

    private Float livePriceStartX;
    private Float livePriceStartY;
    private Float livePriceEndX;

    public LivePriceHelperData(){
        this.livePriceStartX = 0f;
        // The no-argument constructor leaves start y null, so the aggregator adds no live segment
        // until a value is set.
        this.livePriceStartY = null;
        this.livePriceEndX = 0f;
    }

    public LivePriceHelperData(Float livePriceStartX, Float livePriceStartY, Float livePriceEndX ) {
        this.livePriceStartX = livePriceStartX;
        this.livePriceStartY = livePriceStartY;
        this.livePriceEndX = livePriceEndX;
    }

    public Float getLivePriceStartX() {
        return livePriceStartX;
    }

    public void setLivePriceStartX(Float livePriceStartX) {
        this.livePriceStartX = livePriceStartX;
    }

    public Float getLivePriceStartY() {
        return livePriceStartY;
    }

    public void setLivePriceStartY(Float livePriceStartY) {
        this.livePriceStartY = livePriceStartY;
    }

    public Float getLivePriceEndX() {
        return livePriceEndX;
    }

    public void setLivePriceEndX(Float livePriceEndX) {
        this.livePriceEndX = livePriceEndX;
    }
}
