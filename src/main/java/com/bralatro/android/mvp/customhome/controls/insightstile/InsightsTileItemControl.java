/*
 * Renders one insight as a clickable tile with a type label, headline and publish date, and sends
 * clicks to a listener together with its current model. InsightsTileControl creates these tiles in
 * its adapter, sets the listener, calls setData on each bind and calls fadeIn for items not shown
 * before.
 */
package com.bralatro.android.mvp.customhome.controls.insightstile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.NewsModel;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class InsightsTileItemControl extends RelativeLayout {
    /**
     * Model handed to the click listener; it stays null until setData is called, and a click then
     * passes null, which InsightsTileControl ignores.
     */
    private NewsModel newsModel = null;
    private Action1<NewsModel> itemClickListener = null;

    public InsightsTileItemControl(Context context, AttributeSet attrSet) {
        super(context, attrSet);
        this.init(context);
    }

    public InsightsTileItemControl(Context context) {
        super(context);
        this.init(context);
    }

    public InsightsTileItemControl(Context context, AttributeSet attrSet, int defStyle) {
        super(context, attrSet, defStyle);
        this.init(context);
    }


    TextView description;

    TextView date;

    TextView type;

    private void init(Context context) {
        inflate(context, R.layout.news_event_tile_control_item_layout, this);
        description = (TextView) findViewById(R.id.news_event_item_description);
        date = (TextView) findViewById(R.id.news_event_item_date);
        type = (TextView) findViewById(R.id.news_event_item_type_text);
        // Clicks before a listener is set are ignored; the model sent is whatever setData last
        // stored.
        setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.call(newsModel);
                }
            }
        });

    }

    /**
     * A null model is stored, but the texts from the previous data stay on screen.
     */
    public void setData(NewsModel newsModel) {
        this.newsModel = newsModel;

        if (this.newsModel != null) {
            List<String> list = this.getTypeAndDescriptionAndSetColor(newsModel);
            ViewHelper.setTextValue(this.type, (CharSequence) list.get(0));
            ViewHelper.setTextValue(this.description, (CharSequence) list.get(1));
            // The publish date is formatted by DateTimeUtils into a short-year, 24-hour string.
            String dateToShow = DateTimeUtils.getDateShortYearTimeh24String(newsModel.getPublishDate());
            ViewHelper.setTextValue(this.date, dateToShow);

        }

    }

    /**
     * Returns a two-element list with the type label at index 0 and the headline at index 1, and
     * sets the type view's colour as a side effect. Without a subtype the label is empty and the
     * colour is left unchanged.
     */
    private List<String> getTypeAndDescriptionAndSetColor(NewsModel newsModel) {
        List<String> data = new ArrayList<>();

        if (newsModel.getSubType() == null) {
            data.add("");
            data.add(newsModel.getHeadline());
            return data;
        }

        String typeText = "";

        // Subtypes not listed keep an empty label and leave the type view's colour as it was from
        // earlier data.
        switch (newsModel.getSubType()) {
            // The three call subtypes use blue, the special bulletin uses pink, and price movers
            // and breaking news use yellow.
            case INSIGHTS_MORNING_CALL:
                typeText = StringLiterals.instance.DASHBOARD_TILE_INSIGHTS_TYPE_CALL_MORNING.toString();
                type.setTextColor(getResources().getColor(R.color.insight_blue));
                break;
            case INSIGHTS_AFTERNOON_CALL:
                typeText = StringLiterals.instance.DASHBOARD_TILE_INSIGHTS_TYPE_CALL_AFTERNOON.toString();
                type.setTextColor(getResources().getColor(R.color.insight_blue));
                break;
            case INSIGHTS_EVENING_CALL:
                typeText = StringLiterals.instance.DASHBOARD_TILE_INSIGHTS_TYPE_CALL_EVENING.toString();
                type.setTextColor(getResources().getColor(R.color.insight_blue));
                break;
            case INSIGHTS_SPECIAL_BULLETIN:
                typeText = StringLiterals.instance.DASHBOARD_TILE_INSIGHTS_TYPE_BULLETIN_SPECIAL.toString();
                type.setTextColor(getResources().getColor(R.color.insight_pink));
                break;
            case INSIGHTS_PRICE_MOVERS:
                typeText = StringLiterals.instance.MODULE_INSIGHTS_PRICE_MOVER.toString();
                type.setTextColor(getResources().getColor(R.color.insight_yellow));
                break;
            case INSIGHTS_BREAKING_NEWS:
                typeText = StringLiterals.instance.MODULE_INSIGHTS_BREAKING_NEWS.toString();
                type.setTextColor(getResources().getColor(R.color.insight_yellow));
                break;
        }

        data.add(typeText);
        data.add(newsModel.getHeadline());
        return data;
    }

    /**
     * setDuration overrides the duration loaded from the fadein resource, so the fade always lasts
     * 500 ms.
     */
    public void fadeIn() {
        Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.fadein);
        in.setDuration(500);
        startAnimation(in);
    }

    public void setItemClickListener(Action1<NewsModel> listener) {
        itemClickListener = listener;
    }
}
