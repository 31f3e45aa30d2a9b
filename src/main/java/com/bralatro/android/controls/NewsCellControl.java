/*
 * A list cell for news and insight items that inflates its layout once. setStyle switches between
 * a plain news look and an insight look with a title and an arrow. updateCell fills the headline,
 * the date and the selected-state colors from a NewsModel. updateCell reads the style field again
 * and fills the title only for insight cells, so setStyle should come first for a cell to show its
 * insight title.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.enums.ListStyle;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.NewsModel;
import com.bralatro.android.util.ViewHelper;

public class NewsCellControl extends LinearLayout {
    private RelativeLayout layout;
    private TextView newsHeadline;
    private TextView title;
    private TextView newsDate;
    private ImageView arrowIcon;
    /**
     * Defaults to NEWS for updateCell's check, but the child views keep their layout-file state
     * until setStyle is called.
     */
    private ListStyle style = ListStyle.NEWS;

    public NewsCellControl(Context context) {
        super(context);
        init();
    }

    public NewsCellControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewsCellControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressWarnings("deprecation")
	public void setStyle(ListStyle style) {
        this.style = style;

        // News cells use the warning background color for the date and hide the title and arrow,
        // and insight cells show both; any other style is stored but changes no views.
        switch (style) {
            case NEWS:
                newsDate.setTextColor(getResources().getColor(R.color.warning_color_background));
                title.setVisibility(GONE);
                arrowIcon.setVisibility(GONE);
                break;

            case INSIGHT:
                newsDate.setTextColor(getResources().getColor(R.color.C21));
                title.setVisibility(VISIBLE);
                arrowIcon.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.news_cell, this);
        title = (TextView) findViewById(R.id.title);
        layout = (RelativeLayout) findViewById(R.id.newsCellLayout);
        newsHeadline = (TextView) findViewById(R.id.newsHeadline);
        newsDate = (TextView) findViewById(R.id.newsDate);
        arrowIcon = (ImageView) findViewById(R.id.rightArrow);
    }

    @SuppressWarnings("deprecation")
	public void updateCell(NewsModel newsModel, boolean isChecked) {
        // The headline must be non-null, since it is trimmed before display.
        ViewHelper.setTextValue(newsHeadline, newsModel.getHeadline().trim());
        ViewHelper.setTextValue(newsDate, newsModel.getDisplayDate());

        // Checked cells get the C7 background with C21 headline text, and unchecked ones get C6
        // with white text. Both are set on every call, so a recycled cell never keeps its old
        // selection colors.
        layout.setBackgroundColor((isChecked) ? getResources().getColor(R.color.C7) : getResources().getColor(R.color.C6));

        newsHeadline.setTextColor((isChecked) ? getResources().getColor(R.color.C21) : getResources().getColor(R.color.white_text));

        if (style == ListStyle.INSIGHT) {
            setTitleView(newsModel);
        }
    }

    @SuppressWarnings("deprecation")
    private void setTitleView(NewsModel newsModel) {
        // A missing subtype is shown as a morning call. The three call subtypes use the blue
        // color, while bulletins, price movers and breaking news get a leading circle character
        // and a pink or yellow color.
        if (newsModel.getSubType() == null) {
            ViewHelper.setTextValue(title, StringLiterals.instance.MODULE_INSIGHTS_MORNING_CALL.toString());
            title.setTextColor(getResources().getColor(R.color.insight_blue));
        } else {
            switch (newsModel.getSubType()) {
                case INSIGHTS_MORNING_CALL:
                    ViewHelper.setTextValue(title, StringLiterals.instance.MODULE_INSIGHTS_MORNING_CALL.toString());
                    title.setTextColor(getResources().getColor(R.color.insight_blue));
                    break;
                case INSIGHTS_AFTERNOON_CALL:
                    ViewHelper.setTextValue(title, StringLiterals.instance.MODULE_INSIGHTS_AFTERNOON_CALL.toString());
                    title.setTextColor(getResources().getColor(R.color.insight_blue));
                    break;
                case INSIGHTS_EVENING_CALL:
                    ViewHelper.setTextValue(title, StringLiterals.instance.MODULE_INSIGHTS_EVENING_CALL.toString());
                    title.setTextColor(getResources().getColor(R.color.insight_blue));
                    break;
                case INSIGHTS_SPECIAL_BULLETIN:
                    ViewHelper.setTextValue(title, "\u25CF " + StringLiterals.instance.MODULE_INSIGHTS_SPECIAL_BULLETIN.toString());
                    title.setTextColor(getResources().getColor(R.color.insight_pink));
                    break;
                case INSIGHTS_PRICE_MOVERS:
                    ViewHelper.setTextValue(title, "\u25CF " + StringLiterals.instance.MODULE_INSIGHTS_PRICE_MOVER.toString());
                    title.setTextColor(getResources().getColor(R.color.insight_yellow));
                    break;
                case INSIGHTS_BREAKING_NEWS:
                    ViewHelper.setTextValue(title, "\u25CF " + StringLiterals.instance.MODULE_INSIGHTS_BREAKING_NEWS.toString());
                    title.setTextColor(getResources().getColor(R.color.insight_yellow));
                    break;
                // Other subtypes leave the title text and color as they were, so a reused cell
                // keeps whatever title it showed before.
                default:
                    break;
            }
        }
    }
}
