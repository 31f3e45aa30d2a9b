/*
 * Contract for cells that take a no-argument price update callback.
 */
package com.bralatro.android.controls;

public interface IStreamingPriceCellControl
{
    void onPriceUpdate();
}
