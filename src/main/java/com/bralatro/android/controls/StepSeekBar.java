/*
 * A seek bar whose progress, treated as running over 100 units, is split into equal steps, one
 * fewer than the number of labels. While the thumb moves, listeners hear of each change of step
 * index. When the touch ends, the thumb snaps to the nearest step and every listener gets that
 * index and a touches-ended call. Only the size of the labels list is used.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.SeekBar;

import com.bralatro.android.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class StepSeekBar extends AppCompatSeekBar {
    private List<StepSeekBarListener> listeners = new ArrayList<>();
    private List<String> labels = new ArrayList<>();
    /**
     * Last index reported to listeners; it changes only while at least one listener is registered.
     */
    private int currentIndex = 0;

    public StepSeekBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        setProgressDrawable( getResources().getDrawable(R.drawable.progress_track));
        setThumb(getResources().getDrawable(R.drawable.slider_thumb));
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                // Listeners are told only when the rounded index differs from the last one
                // reported, so small moves within a step stay silent.
                final int currentIndex = getCurrentIndexForProgress(progress);
                if (StepSeekBar.this.listeners.size() > 0 && StepSeekBar.this.currentIndex != currentIndex) {
                    for(final StepSeekBarListener listener : listeners) {
                        listener.indexSelected(currentIndex);
                    }
                    StepSeekBar.this.currentIndex = currentIndex;
                }
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
                Log.i("", "onStartTrackingTouch");
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
                final double progress = seekBar.getProgress();
                // With 5 labels the unit is 25, so an index of 2 snaps the progress to 50.
                final double progressUnit = 100.0 / ((double)labels.size() - 1);
                final int currentIndex = getCurrentIndexForProgress(progress);
                // snap the thumb to the nearest step
                StepSeekBar.this.setProgress((int) (currentIndex * progressUnit));

                // Each listener gets indexSelected and then touchesEnded, even when the index has
                // not changed.
                if (StepSeekBar.this.listeners.size() > 0) {
                    for (final StepSeekBarListener listener : listeners) {
                        listener.indexSelected(currentIndex);
                        listener.touchesEnded();
                    }
                    StepSeekBar.this.currentIndex = currentIndex;
                }
            }
        });
    }

    /**
     * Divides progress by the step size and rounds half up: with 5 labels the step is 25, so
     * progress 62 gives 2.48 and index 2, while 63 gives 2.52 and index 3.
     */
    public int getCurrentIndexForProgress(final double progress) {
        final double stepSize = 100.0 / (double)(this.labels.size() - 1);
        final double progressValue = progress / stepSize;
        final BigDecimal bd = new BigDecimal(progressValue).setScale(0, RoundingMode.HALF_UP);

        return bd.intValue();
    }

    /**
     * The list is kept by reference, so changing its size later changes the step size.
     */
    public void setLabels(final List<String> labels) {
        this.labels = labels;
    }

    /**
     * Duplicates are ignored, so a listener is called once per event.
     */
    public void addListener(final StepSeekBarListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(final StepSeekBarListener listener) {
        if (this.listeners.contains(listener)) {
            this.listeners.remove(listener);
        }
    }

    public void clearListeners() {
        this.listeners.clear();
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public interface StepSeekBarListener {
        void indexSelected(final int index);
        void touchesEnded();
    }
}
