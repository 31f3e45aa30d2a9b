/*
 * Shows one news item as a page of the news tile. init inflates the layout and keeps its three
 * text views, and setData fills them from a NewsModel through NewsAndInsightsHelper. A click
 * anywhere on the control hands the bound model to the registered listener. setData can be called
 * again to rebind the same view.
 */
package com.bralatro.android.mvp.customhome.controls.newstile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.product.NewsModel;
import com.bralatro.android.mvp.customhome.controls.NewsAndInsightsHelper;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.util.ViewHelper;

public class NewsEventTileItemControl extends RelativeLayout {
    TextView description;
    TextView date;
    TextView type;

    /**
     * Last model passed to setData, and null until then, so a click before any binding hands null
     * to the listener.
     */
    private NewsModel newsModel = null;
    private Action1<NewsModel> itemClickListener = null;
    private NewsAndInsightsHelper helper = new NewsAndInsightsHelper();

    public NewsEventTileItemControl(Context context) {
        super(context);
        init(context);
    }

    public NewsEventTileItemControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewsEventTileItemControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.news_event_tile_control_item_layout, this);
        description = (TextView) findViewById(R.id.news_event_item_description);
        date = (TextView) findViewById(R.id.news_event_item_date);
        type = (TextView) findViewById(R.id.news_event_item_type_text);

        // The model is read when the click happens, not when the listener is set, so after a
        // rebind a click reports the newly bound item.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.call(newsModel);
            }
        });
    }

    public void setData(NewsModel news) {
        this.newsModel = news;

        // With a null model the three texts are left as they were and only the stored reference is
        // cleared.
        if (newsModel != null) {
            NewsAndInsightsHelper.NewsTitleAndDescription newsTitleAndDescription = helper.getTitleAndDescription(newsModel);
            // The helper's title goes into the view found under the type id.
            ViewHelper.setTextValue(type, newsTitleAndDescription.getTitle());
            ViewHelper.setTextValue(description, newsTitleAndDescription.getDescription());
            // The publish date is passed through the helper's display formatting rather than shown
            // raw.
            ViewHelper.setTextValue(date, helper.getNewsDisplayDate(newsModel.getPublishDate()));
        }
    }

    public void fadeIn() {
        Animation animFadein = AnimationUtils.loadAnimation(getContext(), R.anim.fadein);
        // This call replaces whatever duration the fadein resource declares.
        animFadein.setDuration(500);// Setting the duration value as 500ms
        startAnimation(animFadein);
    }

    /**
     * Replaces any earlier listener, and null makes clicks do nothing.
     */
    public void setItemClickListener(Action1<NewsModel> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
