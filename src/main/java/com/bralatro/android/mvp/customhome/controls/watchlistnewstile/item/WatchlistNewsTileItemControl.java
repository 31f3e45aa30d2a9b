/*
 * Inflates one news item layout and acts as its own view model. The presenter built in init pushes
 * title, description and date text back into the three setters. A tap asks that same presenter for
 * its current news item and hands it to the registered click listener. The listener and the data
 * are set separately, so a tap does nothing until a listener is set and the presenter holds a news
 * item.
 */
package com.bralatro.android.mvp.customhome.controls.watchlistnewstile.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.product.NewsModel;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.util.ViewHelper;

public class WatchlistNewsTileItemControl extends RelativeLayout implements IWatchlistNewsTileItemViewModel {
    TextView newsTitle;
    TextView newsDescription;
    TextView newsDate;
    private WatchlistNewsTileItemPresenter presenter;
    private Action1<NewsModel> itemClickListener;

    public WatchlistNewsTileItemControl(Context context) {
        super(context);
        init(context);
    }

    public WatchlistNewsTileItemControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WatchlistNewsTileItemControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each constructor calls this once. The three text views are looked up before the presenter is
     * built, so the setters have targets by the time the presenter is given data.
     */
    private void init(Context context) {
        inflate(context, R.layout.watchlist_news_tile_control_item_layout, this);
        newsTitle = (TextView) findViewById(R.id.watchlist_news_item_title);
        newsDescription = (TextView) findViewById(R.id.watchlist_news_item_description);
        newsDate = (TextView) findViewById(R.id.watchlist_news_item_date);

        presenter = new WatchlistNewsTileItemPresenter(this);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks are needed: a listener may not be set yet, and getNewsModel returns
                // null until setData has received a WatchlistNewsTileItemData.
                if (itemClickListener != null) {
                    NewsModel newsModel = presenter.getNewsModel();

                    if (newsModel != null) {
                        itemClickListener.call(newsModel);
                    }
                }
            }
        });
    }

    @Override
    public void setTitle(String value) {
        ViewHelper.setTextValue(newsTitle, value);
    }

    @Override
    public void setDescription(String value) {
        ViewHelper.setTextValue(newsDescription, value);
    }

    @Override
    public void setDate(String value) {
        ViewHelper.setTextValue(newsDate, value);
    }

    @Override
    public void setItemOnClickListener(Action1<NewsModel> action1) {
        this.itemClickListener = action1;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    /**
     * The 500 ms duration replaces whatever duration the loaded fade-in resource defines, and the
     * animation then starts on this whole item view.
     */
    public void fadeIn() {
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fadein);
        fadeInAnimation.setDuration(500);
        this.startAnimation(fadeInAnimation);
    }
}
