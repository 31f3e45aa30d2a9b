/*
 * Draws a horizontal row of page-indicator dots inside this LinearLayout. An optional text item
 * can take the last position. Changing the page count, toggling the last-dot text or a size change
 * works out a per-dot width limit. It then posts a full rebuild of the child views to the main
 * thread. Selection, shared drawables and per-index custom drawables are kept in fields. They are
 * re-applied to the existing children and read again on each rebuild. Touches are mapped to a
 * child index and reported to an optional listener.
 */
package com.bralatro.android.mvp.common.DotsPageIndicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DotsPageIndicator extends LinearLayout
{
    /**
     * Fallback resource ids, used whenever setDotsDrawables receives a non-positive id.
     */
    private final int currentPageDefaultDrawable = R.drawable.tile_screen_dot_small_on;
    private final int otherPageDefaultDrawable   = R.drawable.tile_screen_dot_small_off;

    /**
     * Child views in page order, so a view's list index is its page index; it is emptied and
     * refilled only by initPageItems.
     */
    List<View> pageDots             = new ArrayList<>();
    private int totalNumberOfPages  = 0;

    /**
     * Several pages can be marked selected at once; later rebuilds read this set, so selection
     * survives recreating the views.
     */
    private       Set<Integer>  currentPages             = new HashSet<>();
    private       boolean       showIndicatorIfOnlyOnePage = true;
    private       Drawable      currentPageDrawable        = null;
    private       Drawable      otherPageDrawable          = null;
    private       int           currentPageDrawableResId;
    private       int           otherPageDrawableResId;
    LinearLayout  dotsHolder;
    private       int           dotsHorizontalPadding  = 0;
    private       int           dotsVerticalPadding    = 0;
    private       Action1<Integer> dotTouchedListener = null;

    /**
     * Keyed by dot index; the pair holds the selected and unselected drawables, and a null member
     * falls back to the shared drawable for that state.
     */
    private SparseArray<Pair<Drawable,Drawable>> customDotDrawables = new SparseArray<>();

    private int lastDotTextColorOn;
    private int lastDotTextColorOff;
    private int lastDotTextSize;
    private int lastDotTextWidth;
    private String lastDotText = null;

    Handler       handler;

    public DotsPageIndicator(Context context)
    {
        super(context);

        init(context, null);
    }

    public DotsPageIndicator(Context context, AttributeSet attrs)
    {
        super(context, attrs);


        init(context, attrs);
    }

    public DotsPageIndicator(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        init(context,attrs);
    }

    /**
     * Set while initPageItems runs so a nested call returns at once instead of rebuilding the
     * half-built row.
     */
    private boolean settingPageItems = false;
    /**
     * Width allowed for one image dot plus its side padding; -1 means no limit is applied.
     */
    private int dotAvailableWidth = -1;
    private int maxExtent = 1;
    /**
     * The view's own width from the last onSizeChanged; it stays 0 until the first size change,
     * which disables the width limit.
     */
    private int parentWidth;

    private void init(Context context, AttributeSet attrs)
    {
        dotsHolder = this;
        // Posted rebuilds use this handler, so they run on the main thread.
        handler = new Handler(context.getMainLooper());

        dotsHolder.setOrientation(LinearLayout.HORIZONTAL);

        // Both ids are 0, so the defaults load; pageDots is still empty, so nothing is redrawn
        // yet.
        setDotsDrawables(0,0);

        lastDotTextColorOn = getResources().getColor(R.color.page_dots_text_on);
        lastDotTextColorOff = getResources().getColor(R.color.page_dots_text_off);
        lastDotTextSize = getResources().getDimensionPixelSize(R.dimen.dots_page_default_font_size);
        lastDotTextWidth = getResources().getDimensionPixelSize(R.dimen.dots_page_last_text_width);

        // The text defaults above are used when an attribute is absent.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DotsPageIndicator, 0, 0);

        try
        {
            dotsHorizontalPadding = a.getDimensionPixelSize(R.styleable.DotsPageIndicator_dotsHorizontalPadding, 0);
            dotsVerticalPadding= a.getDimensionPixelSize(R.styleable.DotsPageIndicator_dotsVerticalPadding, 0);

            lastDotTextSize = a.getDimensionPixelSize(R.styleable.DotsPageIndicator_lastDotTextSize, lastDotTextSize);
            lastDotTextWidth = a.getDimensionPixelSize(R.styleable.DotsPageIndicator_lastDotTextWidth, lastDotTextWidth);

        }
        finally
        {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            a.recycle();
        }
    }

    private void loadDrawables()
    {
        currentPageDrawable = getResources().getDrawable(currentPageDrawableResId);
        otherPageDrawable   = getResources().getDrawable(otherPageDrawableResId);
        updateDotDrawables();
    }

    /**
     * Refreshes every existing child in place: each ImageView gets the drawable for its index and
     * selection state, and the text item gets lastDotText again; text colour is left unchanged
     * here.
     */
    private void updateDotDrawables() {
        int dotPos = 0;
        for (View dot : pageDots) {
            if (dot instanceof ImageView) {
                ((ImageView) dot).setImageDrawable(getDrawable(dotPos, currentPages.contains(dotPos)));
            } else {
                ((TextView) dot).setText(lastDotText);
            }
            dotPos++;
        }
    }

    public void setMaxNumberOfPages(int numPages)
    {
        // An unchanged count returns before any recalculation or rebuild is scheduled.
        if(numPages == totalNumberOfPages)
        {
            return;
        }

        totalNumberOfPages = numPages;

        // The changed flag is ignored here because a new count always needs new views; visibility
        // below updates at once, while the views arrive about 10 ms later.
        recalcDotAvailableWidthAndCheckIfChanged();
        postInitPageItems();
        setupDotVisiblity();
    }


    /**
     * Duplicates collapse into the set and null clears the selection; for example
     * setCurrentPage(2, 2, 4) selects pages 2 and 4.
     */
    public void setCurrentPage(int... pageNums)
    {
        if(pageNums == null)
        {
            setCurrentPage(new HashSet<Integer>());
        }
        else
        {
            Set<Integer> newPartialSet = new HashSet<>();
            for(int aPageNum : pageNums)
            {
                newPartialSet.add(aPageNum);
            }
            setCurrentPage(newPartialSet);
        }
    }

    public void setCurrentPage(Set<Integer> pageSet)
    {
        // The entries are copied into the field, so later changes to the caller's set do not
        // affect the indicator.
        currentPages.clear();
        currentPages.addAll(pageSet);

        setSelectedItems(currentPages);
    }

    public void setShowIndicatorIfOnlyOnePage(boolean showIfOnePage)
    {
        showIndicatorIfOnlyOnePage = showIfOnePage;

        setupDotVisiblity();
    }

    /**
     * A non-positive id selects the matching default; for example setDotsDrawables(0, id) keeps
     * the default selected dot and uses id for the others.
     */
    public void setDotsDrawables(int currentPageDrawable, int otherPageDrawable)
    {
        if(currentPageDrawable > 0)
        {
            this.currentPageDrawableResId = currentPageDrawable;
        }
        else
        {
            this.currentPageDrawableResId = currentPageDefaultDrawable;
        }

        if(otherPageDrawable > 0)
        {
            this.otherPageDrawableResId = otherPageDrawable;
        }
        else
        {
            this.otherPageDrawableResId = otherPageDefaultDrawable;
        }

        loadDrawables();
    }


    /**
     * dotIndex acts as a count: 3 gives custom drawables to dots 0, 1 and 2 and clears every other
     * custom entry; 0 or less removes them all.
     */
    public void setCustomDotsDrawables(int dotIndex, int currentPage, int otherPage)
    {
        if(dotIndex > 0)
        {
            customDotDrawables.clear();

            Set<Integer> dotIndices = new HashSet<>();
            for(int i=0; i < dotIndex; i++)
            {
                dotIndices.add(i);
            }

            addCustomDotsDrawables(dotIndices, currentPage, otherPage);
        }
        else
        {
            removeAllCustomDotsDrawables();
        }
    }

    public void removeAllCustomDotsDrawables()
    {
        customDotDrawables.clear();
        updateDotDrawables();
    }

    public void addCustomDotsDrawables(Set<Integer> dotIndices, int currentPage, int otherPage)
    {
        if(dotIndices == null || dotIndices.size() == 0)
        {
            return;
        }

        // With both ids non-positive, the listed indices lose their custom pair and go back to the
        // shared drawables.
        if(currentPage <=0  && otherPage <= 0)
        {
            for(Integer aDot : dotIndices)
            {
                customDotDrawables.remove(aDot);
            }
        }
        else
        {
            for(Integer aDot : dotIndices)
            {
                // A non-positive id stores null for that state, so getDrawable uses the shared
                // drawable for it; the resources are resolved again for each index.
                Drawable onDrawable = currentPage > 0 ? getResources().getDrawable(currentPage) : null;
                Drawable offDrawable = otherPage > 0 ? getResources().getDrawable(otherPage) : null;

                customDotDrawables.put(aDot, new Pair<>(onDrawable, offDrawable));
            }
        }

        updateDotDrawables();
    }

    public void setLastDotText(@Nullable String text)
    {
        // When areEqual reports a match, nothing is rebuilt or redrawn.
        if(StringUtils.areEqual(text, lastDotText))
        {
            return;
        }
        else if(((lastDotText == null && text != null) || (lastDotText != null && text == null)))
        {
            lastDotText = text;

            recalcDotAvailableWidthAndCheckIfChanged();
            postInitPageItems();
        }
        else
        {
            lastDotText = text;

            updateDotDrawables();
        }
    }

    private void setupDotVisiblity()
    {
        // INVISIBLE keeps the view's space in the layout. Zero or negative counts hide it, and a
        // single page hides it only when the flag is off.
        if(totalNumberOfPages <= 0 || (totalNumberOfPages == 1 && !showIndicatorIfOnlyOnePage))
        {
            dotsHolder.setVisibility(View.INVISIBLE);
        }
        else
        {
            dotsHolder.setVisibility(View.VISIBLE);
        }
    }

    private void setSelectedItems(Set<Integer> itemsToSelect)
    {

        int cnt = 0;
        for (View dot : pageDots)
        {
            if (dot instanceof ImageView)
            {
                ((ImageView) dot).setImageDrawable(getDrawable(cnt, itemsToSelect.contains(cnt)));
            }
            else
            {
                // The text item shows selection through its colour, while image dots swap
                // drawables.
                ViewHelper.setTextViewToColour((TextView)dot, getTextColor(itemsToSelect.contains(cnt)));
            }
            cnt++;
        }
    }

    private int getTextColor(boolean selected)
    {
        return selected ? lastDotTextColorOn : lastDotTextColorOff;
    }

    private void postInitPageItems()
    {
        // Each call posts its own rebuild about 10 ms later on the main thread; initPageItems
        // reads getHeight(), so running after layout lets it see the current height.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                initPageItems();
            }
        }, 10);
    }

    private void initPageItems()
    {
        if (settingPageItems) return;
        settingPageItems = true;

        dotsHolder.removeAllViews();
        pageDots.clear();

        final boolean addTextOnLastDot = lastDotText != null;

        // Each image dot is as wide as the view's content height, before any shrinking below.
        int dotWidth = getHeight() - getPaddingTop() - getPaddingBottom();
        int horPadding = dotsHorizontalPadding;

        // Example: limit 20, dotWidth 30, padding 4 gives 38 > 20; padding becomes max(1, (20 -
        // 30) / 2) = 1, and 32 > 20 shrinks dotWidth to 18.
        if (dotAvailableWidth > 0 && (dotWidth + horPadding * 2) > dotAvailableWidth)
        {
            horPadding = Math.max(1, (dotAvailableWidth - dotWidth) / 2);
            if (dotWidth + horPadding * 2 > dotAvailableWidth)
            {
                dotWidth = dotAvailableWidth - horPadding * 2;
            }
        }
        // Total row width; for example 4 pages with text, padding 2, dot 10 and text width 60
        // gives 14 * 3 + 60 = 102.
        maxExtent = (horPadding * 2 + dotWidth) * (addTextOnLastDot ? (totalNumberOfPages - 1) : totalNumberOfPages) + (addTextOnLastDot ? lastDotTextWidth : 0);
        for (int pos = 0; pos < totalNumberOfPages; pos++)
        {
            // The text item has a fixed width and only a left margin taken from the unshrunk
            // dotsHorizontalPadding; it gets no vertical padding.
            if(addTextOnLastDot && pos == totalNumberOfPages - 1){
                TextView lastDot = new TextView(getContext());
                lastDot.setText(lastDotText);
                lastDot.setTextSize(TypedValue.COMPLEX_UNIT_PX,lastDotTextSize);
                lastDot.setTextColor(getTextColor(currentPages.contains(pos)));
                lastDot.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                lastDot.setIncludeFontPadding(false);
                LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(lastDotTextWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                buttonLp.setMargins(dotsHorizontalPadding, 0, 0, 0);
                dotsHolder.addView(lastDot, buttonLp);
                pageDots.add(lastDot);
            }
            else {
                ImageView aDot = new ImageView(getContext());
                aDot.setScaleType(ImageView.ScaleType.FIT_CENTER);
                aDot.setImageDrawable(getDrawable(pos, currentPages.contains(pos)));
                LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(dotWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                buttonLp.setMargins(horPadding, dotsVerticalPadding, horPadding, dotsVerticalPadding);
                dotsHolder.addView(aDot, buttonLp);
                pageDots.add(aDot);
            }
        }

        settingPageItems = false;
    }
    /**
     *  the visible width for the dot + adjacent spacing
     */
    private boolean recalcDotAvailableWidthAndCheckIfChanged()
    {
        boolean widthChanged = false;

        // Without layout params yet, the view is not treated as wrap content.
        final boolean isWrapContent = getLayoutParams() != null && getLayoutParams().width == LayoutParams.WRAP_CONTENT;
        final int oldAvailableWidth = dotAvailableWidth;
        // This uses totalNumberOfPages, not the dot views already built, because the rebuild is
        // only posted.
        final int pageCount = totalNumberOfPages;

        // Wrap-content width, an unknown width or no pages leave the dots unconstrained.
        if(parentWidth<=0 || pageCount == 0 || isWrapContent)
        {
            dotAvailableWidth = -1;
        }
        else
        {
            int leftPadding = getPaddingLeft();
            int rightPadding = getPaddingRight();

            final boolean isTextOnLastDot = lastDotText != null;
            int lastDotTextWidth = isTextOnLastDot ? this.lastDotTextWidth : 0;
            int totalNumberOfPages = isTextOnLastDot ? pageCount - 1 : pageCount;

            // Example: width 300, paddings 10 and 10, text width 60, 5 pages with text leaves 4
            // image dots, so (300 - 20 - 60) / 4 = 55; if the text item is the only page, no limit
            // is set.
            int availableWidth = parentWidth - leftPadding - rightPadding - lastDotTextWidth;
            if(totalNumberOfPages > 0)
            {
                dotAvailableWidth = availableWidth / totalNumberOfPages;
            }
            else
            {
                dotAvailableWidth = -1;
            }
        }

        if(oldAvailableWidth != dotAvailableWidth)
        {
            widthChanged = true;
        }

        return widthChanged;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.parentWidth = w;
        // A height change also forces a rebuild even when the width limit holds, because dot width
        // is derived from height.
        if(recalcDotAvailableWidthAndCheckIfChanged() ||  oldh != h)
        {
            postInitPageItems();
        }
    }

    private Drawable getDrawable(int dotPos, boolean selected)
    {
        // A custom entry overrides only the state whose drawable is non-null; a dot with no entry
        // uses the shared drawable.
        Drawable toDraw = selected ? currentPageDrawable : otherPageDrawable ;

        Pair<Drawable,Drawable> customDrawable = customDotDrawables.get(dotPos);

        if(customDrawable != null)
        {
            if(selected)
            {
                if(customDrawable.first != null)
                {
                    toDraw = customDrawable.first;
                }
            }
            else
            {
                if(customDrawable.second != null)
                {
                    toDraw = customDrawable.second;
                }
            }
        }

        return toDraw;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        boolean handled = super.onTouchEvent(event);

        // With a listener set, DOWN and MOVE events are always consumed, so dragging across the
        // row keeps reporting dots; other actions, or no listener, return whatever the superclass
        // returned.
        if(dotTouchedListener != null && (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) )
        {
            int cnt = 0;
            for(View aDot : pageDots)
            {
                // The raw screen coordinates are checked against each child in order; the first
                // hit reports its index, and a touch in a gap reports nothing but is still
                // consumed.
                if(ViewHelper.areScreenCoordsInView((int)event.getRawX(), (int)event.getRawY(), aDot))
                {
                    dotTouchedListener.call(cnt);
                    return true;
                }
                ++cnt;
            }
            return true;

        }

        return handled;
    }

    /**
     * Passing null turns off touch reporting, and touches go back to the superclass handling.
     */
    public void setOnDotTouchedListener(Action1<Integer> dotTouchedListener)
    {
        this.dotTouchedListener = dotTouchedListener;
    }
}
