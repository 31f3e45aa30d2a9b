/*
 * RelativeLayout that hosts one SummaryLineRendererControl plus overlay views, and moves each
 * overlay to the top or bottom edge away from the drawn line. addView sets the render control
 * aside and sizes it to fill the layout; other children are tracked and get a layout-change
 * listener. When the render data or the layout size changes, the data is pushed to the render
 * control and each tracked child is judged by a fresh LineRendererViewPositionCalculator. A child
 * whose edge rule must change gets updated params and a delayed requestLayout.
 */
package com.bralatro.common.summarychart.linepricetext;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bralatro.common.summarychart.linerenderer.LineRenderData;
import com.bralatro.common.summarychart.linerenderer.SummaryLineRendererControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Layout for summary line chart view which moves extra view elements to the top or bottom, away from the line.
 */
public class LineRendererPositioningLayout extends RelativeLayout {

    public LineRendererPositioningLayout(Context context) {
        super(context);
    }

    public LineRendererPositioningLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineRendererPositioningLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Overlay children only; the render control is kept in renderView instead.
     */
    private final List<View> childViews = new ArrayList<>();

    /**
     * Rechecks a child after each of its own layout passes, so a child that changes size is placed
     * again.
     */
    private final OnLayoutChangeListener childLayoutListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            repositionChild(v);
        }
    };

    private SummaryLineRendererControl renderView = null;
    private LineRenderData renderData = null;
    /**
     * Created with the constructing thread's looper; it runs the delayed relayouts.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The render control gets the data again before the children are repositioned against the
        // new size.
        setDataToRenderView();
        repositionAllChildren();
    }

    public void setRenderData(LineRenderData data) {
        this.renderData = data;
        setDataToRenderView();
        repositionAllChildren();
    }

    private void setDataToRenderView() {
        if (renderView != null && renderData != null) {
            renderView.setRenderData(renderData);
        }
    }

    private void repositionAllChildren() {
        // Skipped until the layout is measured and data is present; repositionChild repeats these
        // checks for each child.
        if (renderData != null && getWidth() != 0 && getHeight() != 0) {
            for (View childView : childViews) {
                repositionChild(childView);
            }
        }
    }

    private void repositionChild(View childView) {
        if (renderData != null && renderView != null && getWidth() != 0 && getHeight() != 0
                && childView.getWidth() != 0 && childView.getHeight() != 0) {
            RelativeLayout.LayoutParams originalLayoutParams = (RelativeLayout.LayoutParams) childView.getLayoutParams();

            LineRendererViewPositionCalculator positionCalculator = new LineRendererViewPositionCalculator();
            // The chart size is taken from the render control, which the fill params in addView
            // make match this layout.
            positionCalculator.setLineChartData(renderData, renderView.getWidth(), renderView.getHeight());
            positionCalculator.setViewParams(childView.getWidth(), childView.getHeight(), childView.getLeft(),
                    originalLayoutParams.topMargin, originalLayoutParams.bottomMargin);
            // getRules entries are 0 when a rule is absent; skipping children already on the
            // chosen edge stops setLayoutParams from re-firing the layout listener in a loop.
            boolean topRuleNotSet = originalLayoutParams.getRules()[RelativeLayout.ALIGN_PARENT_TOP] == 0;
            boolean bottomRuleNotSet = originalLayoutParams.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] == 0;

            switch (positionCalculator.calculateViewPosition()) {
                case TOP:
                    if (topRuleNotSet) {
                        originalLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        originalLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        childView.setLayoutParams(originalLayoutParams);
                        postDelayedRequestLayout(childView);
                    }
                    break;
                case BOTTOM:
                    if (bottomRuleNotSet) {
                        originalLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                        originalLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        childView.setLayoutParams(originalLayoutParams);
                        postDelayedRequestLayout(childView);
                    }
                    break;
                // With no preference the child falls back to the top, the same as TOP.
                case NO_PREFERENCE:
                    if (topRuleNotSet) {
                        originalLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        originalLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        childView.setLayoutParams(originalLayoutParams);
                        postDelayedRequestLayout(childView);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void postDelayedRequestLayout(View childView) {
        // Posting moves the request out of the layout pass that triggered this change, 10 ms
        // later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                childView.requestLayout();
            }
        }, 10);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof SummaryLineRendererControl) {
            renderView = (SummaryLineRendererControl) child;
            // The render control always fills this layout whatever params were passed.
            super.addView(child, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            // The listener stays attached while the child is in this layout.
            child.addOnLayoutChangeListener(childLayoutListener);
            childViews.add(child);
            super.addView(child, index, params);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Only tracked overlays had the listener added, so removing the render control has nothing
        // to detach.
        if (childViews.remove(child)) {
            child.removeOnLayoutChangeListener(childLayoutListener);
        }
    }

    /**
     * Empties the render view of data.
     */
    public void clearRenderData() {
        // With an empty list the calculator counts no points, so each overlay gets NO_PREFERENCE
        // and moves to the top.
        setRenderData(new LineRenderData(Collections.emptyList(), 0, 0, 0, 0));
    }

}
