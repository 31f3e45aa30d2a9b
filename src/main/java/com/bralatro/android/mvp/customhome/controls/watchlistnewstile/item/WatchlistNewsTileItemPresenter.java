/*
 * Turns a WatchlistNewsTileItemData into display text. setData stores the data and then setupView
 * asks a NewsAndInsightsHelper for the title, the description and a formatted publish date, and
 * pushes them into the view model. getNewsModel is also what the control reads when it is tapped.
 */
package com.bralatro.android.mvp.customhome.controls.watchlistnewstile.item;

import com.bralatro.android.model.product.NewsModel;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.customhome.controls.NewsAndInsightsHelper;

public class WatchlistNewsTileItemPresenter extends BasePresenter<IWatchlistNewsTileItemViewModel> {
    private WatchlistNewsTileItemData data;
    private final NewsAndInsightsHelper helper = new NewsAndInsightsHelper();

    public WatchlistNewsTileItemPresenter(IWatchlistNewsTileItemViewModel viewModel) {
        super(viewModel);
    }

    @Override
    public void setData(BaseData baseData) {
        // Any other BaseData subtype, or null, clears the stored data. getNewsModel then returns
        // null, and setupView leaves the previously shown text as it was.
        if (baseData instanceof WatchlistNewsTileItemData) {
            data = (WatchlistNewsTileItemData) baseData;
        } else {
            data = null;
        }

        setupView();
    }

    private void setupView() {
        NewsModel newsModel = getNewsModel();

        if (newsModel == null) { // nothing to show without a news item
            return;
        }

        NewsAndInsightsHelper.NewsTitleAndDescription titleAndDescription = helper.getTitleAndDescription(newsModel);
        viewModel.setTitle(titleAndDescription.getTitle());
        viewModel.setDescription(titleAndDescription.getDescription());
        viewModel.setDate(helper.getNewsDisplayDate(newsModel.getPublishDate()));
    }

    public NewsModel getNewsModel() {
        if (data == null) {
            return null;
        }

        return data.getNewsModel();
    }
}
