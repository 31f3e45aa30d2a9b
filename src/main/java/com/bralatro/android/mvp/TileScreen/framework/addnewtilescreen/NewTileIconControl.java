/*
 * One tile-type cell in the add-new-tile grid. It shows an icon image, a highlighted copy of that
 * image, a text label and a counter label. setInformation binds an ITileIcon to the cell. setState
 * switches between the plain image and the highlighted copy, which carries a highlight or
 * selection background. The counter keeps an int and shows it as text.
 */
package com.bralatro.android.mvp.TileScreen.framework.addnewtilescreen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITileIcon;
import com.bralatro.android.util.ViewHelper;

public class NewTileIconControl extends LinearLayout {
    ImageView image;
    TextView text;
    ImageView imageHighlighted;
    TextView counterLabel;

    /**
     * Kept apart from the label so getCounter returns the number without parsing text. It starts
     * at 0, but the label keeps its inflated text until setCounter runs.
     */
    private int counter = 0;

    private ITileIcon iconInfo;

    public NewTileIconControl(Context context)
    {
        super(context);
        init(context);
    }

    public NewTileIconControl(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public NewTileIconControl(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    private void init(Context context)
    {
        inflate(context, R.layout.tile_screen_new_tile_icon_layout, this);
        image = (ImageView) findViewById(R.id.tile_screen_new_tile_icon_image);
        text = (TextView) findViewById(R.id.tile_screen_new_tile_icon_text);
        imageHighlighted = (ImageView) findViewById(R.id.tile_screen_new_tile_icon_image_highlighted);
        counterLabel = (TextView) findViewById(R.id.tile_screen_new_tile_icon_counter);
    }

    public int getCounter() {
        return counter;
    }

    /**
     * Stores the value and writes its decimal text; for example, 3 becomes "3". Visibility is
     * controlled separately by setCounterLabelVisible.
     */
    public void setCounter(int counter) {
        this.counter = counter;
        ViewHelper.setTextValue(counterLabel, String.valueOf(counter));
    }

    /**
     * Hidden means INVISIBLE, so the label keeps its space and the cell does not shift.
     */
    public void setCounterLabelVisible(boolean visible) {
        ViewHelper.setViewToVisibility(counterLabel, visible ? VISIBLE : INVISIBLE);
    }

    /**
     * A null state is ignored and the current look stays. Highlighted and Selected both show the
     * highlighted copy and differ only in its background drawable.
     */
    public void setState(TileIconState state) {
        if (state == null) {
            return;
        }

        switch (state) {
            case GrayedOut:
                ViewHelper.setViewToVisibility(image, VISIBLE);
                ViewHelper.setViewToVisibility(imageHighlighted, INVISIBLE);
                break;

            case Highlighted:
                ViewHelper.setViewToVisibility(image, INVISIBLE);
                ViewHelper.setViewToVisibility(imageHighlighted, VISIBLE);
                imageHighlighted.setBackgroundResource(R.drawable.tile_screen_add_new_tile_icon_background_highlighted);
                break;

            case Selected:
                ViewHelper.setViewToVisibility(image, INVISIBLE);
                ViewHelper.setViewToVisibility(imageHighlighted, VISIBLE);
                imageHighlighted.setBackgroundResource(R.drawable.tile_screen_add_new_tile_icon_background_selected);
                break;

            default:
                break;
        }
    }

    public ITileIcon getIconInfo() {
        return iconInfo;
    }

    /**
     * Needs a non-null icon. Both images get the same drawable, so the states differ only in which
     * image is visible and which background it has.
     */
    public void setInformation(ITileIcon tileIconInfo)
    {
        image.setImageResource(tileIconInfo.getIconDrawableId());
        imageHighlighted.setImageResource(tileIconInfo.getIconDrawableId());
        text.setText(tileIconInfo.getIconText());
        this.iconInfo = tileIconInfo;
    }

    public enum TileIconState {
        GrayedOut,
        Highlighted,
        Selected
    };
}
