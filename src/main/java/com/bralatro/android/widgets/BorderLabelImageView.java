/*
 * A Button whose background is a BorderImageDrawable styled through applyStyle. When a background
 * alignment is set, the style's image moves from the background to a second BorderImageDrawable
 * shown as a compound drawable on that side. That drawable is sized from the view and the bitmap's
 * aspect ratio once onSizeChanged has run. With no alignment, the image returns to the background
 * and the compound drawable is destroyed. activate and deactivate reach both drawables and record
 * the state, so a compound drawable created later starts activated.
 */
package com.bralatro.android.widgets;

import android.content.Context;
import android.widget.Button;

import com.bralatro.android.base.Settings;
import com.bralatro.android.widget.AWidget;
import com.bralatro.android.widget.BorderImageDrawable;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSWrapper;

/**
 * A Button that supports border images via the BorderImageDrawable.
 */
public class BorderLabelImageView extends Button
{
    private ImageAlign backgroundAlign = null;
    private int backgroundPadding = 0;

    private BorderImageDrawable drawable = null;
    private BorderImageDrawable compoundDrawable = null;
    /**
     * Kept so a drawable created later matches the view, and so destroy deactivates before
     * destroying.
     */
    private boolean activated = false;

    /**
     * The image named by the last style, kept so it can move between the background and the
     * compound drawable.
     */
    private int imageResourceId = 0;

    private int offsetX = 0;
    private int offsetY = 0;

    public BorderLabelImageView(Context context)
    {
        super(context);

        drawable = new BorderImageDrawable(context);

        setBackgroundDrawable(drawable);
    }

    public void applyStyle(CSSWrapper style, CSSStates state)
    {
        // The style is applied first so getImageResource returns the new image before placement is
        // redone.
        drawable.applyStyle(style, state);

        imageResourceId = drawable.getImageResource();

        applyBackgroundAlign();
    }

    public void destroy()
    {
        if (drawable != null)
        {
            if (activated)
                drawable.deactivate();

            drawable.destroy();
            drawable = null;
        }

        destroyCompoundDrawable();

        destroyDrawingCache();
    }

    public void activate()
    {
        if (!activated)
        {
            activated = true;

            if (drawable != null)
                drawable.activate();

            if (compoundDrawable != null)
                compoundDrawable.activate();
        }
    }

    public void deactivate()
    {
        if (activated)
        {
            activated = false;

            if (drawable != null)
                drawable.deactivate();

            if (compoundDrawable != null)
                compoundDrawable.deactivate();
        }
    }

    /**
     * Autosize is not supported with the border image; the value is ignored
     */
    public void setAutoSize(boolean autoSize)
    {
    }

    /**
     * False until the first onSizeChanged, because bounds computed from getWidth before layout
     * would be zero.
     */
    private boolean hasSize = false;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        hasSize = true;

        applyBackgroundSize();
    }

    private void applyBackgroundSize()
    {
        // The content area is the view size minus padding, clamped at 0, and fact is the bitmap's
        // width over its height (1 when the height is unknown). Top and Bottom fill the width,
        // while Left and Right fill the height, each inset one pixel. Example: a 200-pixel width
        // and a 100x50 bitmap give fact 2 and Top bounds of 1, 1, 198, 98.
        if (backgroundAlign != null)
        {
            if (compoundDrawable != null && hasSize)
            {
                int width = getWidth() - (getPaddingLeft() + getPaddingRight());
                width = Math.max(width, 0);
                int height = getHeight() - (getPaddingTop() + getPaddingBottom());
                height = Math.max(height, 0);

                float fact;
                if (compoundDrawable.getBitmapHeight() > 0)
                    fact = compoundDrawable.getBitmapWidth() / (float) compoundDrawable.getBitmapHeight();
                else
                    fact = 1.0f;

                switch (backgroundAlign)
                {
                    case Bottom:
                    case Top:
                        compoundDrawable.setBounds(1, 1, width - 2, (int) Math.floor(width / fact) - 2);
                        break;
                    case Right:
                    case Left:
                        compoundDrawable.setBounds(1, 1, (int) Math.floor(height * fact) - 2, height - 2);
                        break;
                    default:
                        break;
                }
            }

            // setCompoundDrawables uses the drawable's existing bounds, which is why they are set
            // just above.
            switch (backgroundAlign)
            {
                case Bottom:
                    setCompoundDrawables(null, null, null, compoundDrawable);
                    break;
                case Top:
                    setCompoundDrawables(null, compoundDrawable, null, null);
                    break;
                case Right:
                    setCompoundDrawables(null, null, compoundDrawable, null);
                    break;
                case Left:
                default:
                    setCompoundDrawables(compoundDrawable, null, null, null);
                    break;
            }
        }
    }

    private void applyBackgroundAlign()
    {
        if (backgroundAlign != null)
        {
            if (compoundDrawable == null)
            {
                compoundDrawable = new BorderImageDrawable(getContext());
                if (activated)
                    compoundDrawable.activate();
            }

            // The background gives up the image so it is drawn only once, beside the text.
            drawable.setImageResource(0);
            compoundDrawable.setImageResource(imageResourceId);

            setCompoundDrawables(null, null, null, null);
            // backgroundPadding is in density-independent units; for example, 4 at density 2
            // becomes 8 pixels.
            setCompoundDrawablePadding((int) (backgroundPadding * Settings.dm.density));

            applyBackgroundSize();
        }
        else
        {
            drawable.setImageResource(imageResourceId);

            destroyCompoundDrawable();

            setCompoundDrawablePadding(0);
        }
    }

    private void destroyCompoundDrawable()
    {
        // Detaches the drawable from the view before it is destroyed.
        setCompoundDrawables(null, null, null, null);

        if (compoundDrawable != null)
        {
            if (activated)
                compoundDrawable.deactivate();

            compoundDrawable.destroy();
            compoundDrawable = null;
        }
    }

    public void setBackgroundAlign(ImageAlign backgroundAlign, int backgroundPadding)
    {
        // valuesEquals handles a null alignment, and nothing is redone or redrawn unless something
        // changed.
        if (!AWidget.valuesEquals(this.backgroundAlign, backgroundAlign) || this.backgroundPadding != backgroundPadding)
        {
            this.backgroundAlign = backgroundAlign;
            this.backgroundPadding = backgroundPadding;

            applyBackgroundAlign();

            invalidate();
        }
    }

    public int getOffsetY()
    {
        return offsetY;
    }

    public int getOffsetX()
    {
        return offsetX;
    }

    public void setOffsetX(int offsetX)
    {
        // Both offsets write the same compound drawable padding in pixels, so whichever is set
        // last decides it.
        if (this.offsetX != offsetX)
        {
            this.offsetX = offsetX;
            //compoundDrawablePadding always in pixels
            setCompoundDrawablePadding(offsetX);
        }
    }

    public void setOffsetY(int offsetY)
    {
        if (this.offsetY != offsetY)
        {
            this.offsetY = offsetY;
            //compoundDrawablePadding always in pixels
            setCompoundDrawablePadding(offsetY);
        }
    }

    public enum ImageAlign
    {
        Left, Right, Bottom, Top
    }
}
