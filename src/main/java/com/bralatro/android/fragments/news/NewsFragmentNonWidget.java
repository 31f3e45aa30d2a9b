/*
 * Shows news headlines in a list and, when one is picked, the full article, moving between views
 * through the State values UNITIALIZED, LIST, DETAIL_PENDING and DETAIL. onCreateView builds the
 * views and wires the click handlers. onResume subscribes to news and connects the model ports,
 * and onPause undoes both. Picking a headline sets DETAIL_PENDING and dispatches a
 * LoadNewsContentEvent. The body comes back through onNewsBodyContentLoaded and is shown only
 * while the state is still pending, which then moves it to DETAIL. In product mode it follows a
 * single product, its news and its prices.
 */
package com.bralatro.android.fragments.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.activities.WebViewFragmentActivity;
import com.bralatro.android.adapters.NewsAdapter;
import com.bralatro.android.base.MLString;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.base.events.IEventDispatcher;
import com.bralatro.android.base.ports.ActionPortGroup;
import com.bralatro.android.behaviors.fragment.BackButtonFragmentBehavior;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.controls.IPriceInformationControl;
import com.bralatro.android.controls.NewsContentControl;
import com.bralatro.android.controls.PriceInformationControlFactory;
import com.bralatro.android.enums.ListStyle;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.news.LoadNewsContentEvent;
import com.bralatro.android.events.news.NewsSubscriptionEvent;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.fragments.WebViewFragment;
import com.bralatro.android.interfaces.NewsFragmentListener;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductPriceSubscriptionModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.model.product.NewsModel;
import com.bralatro.android.mvp.network.productpricesubscription.IPriceSubscriber;
import com.bralatro.android.mvp.network.productpricesubscription.IPriceUpdateResponder;
import com.bralatro.android.util.DPUtil;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.NewsViewModel;
import com.bralatro.android.view.model.WebViewActivityViewModel;
import com.bralatro.iphone.utils.StringUtils;
import com.fsbarata.behaviors.framework.BehaviorFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewsFragmentNonWidget extends BehaviorFragment implements IPriceUpdateResponder, NewsFragmentListener {

    /**
     * Bundle argument keys read in onCreateView; a missing key or missing arguments leaves both
     * flags false.
     */
    public static final String PRESERVE_ORIGINAL_FORMATTING_BUNDLE_ARG = "preserveOriginalFormatting";
    public static final String SHOW_PRODUCT_NEWS_BUNDLE_ARG = "showProductNews";

    protected NewsAdapter adapter;
    protected boolean preserveOriginalFormatting = false;
    /**
     * The adapter gets this exact list in onCreateView, so it is emptied and refilled in place and
     * never reassigned.
     */
    protected List<NewsModel> data = new ArrayList<>();
    /**
     * Starts as UNITIALIZED so that the first setState(LIST) call in onCreateView passes the
     * state-change check and lays out the views.
     */
    protected State currentState = State.UNITIALIZED;
    private IPriceInformationControl priceInformationControl;
    private ViewGroup spinnerView;
    private RelativeLayout newsHeaderLayout;
    private TextView newsHeaderLabel;
    private TextView newsFooter;
    private ListView listView;
    private TextView emptyView;
    protected NewsContentControl newsContent;
    protected WatchlistSettingsItemModel selectedWatchlist = null;
    protected boolean validWatchlists = false;
    protected boolean showProductNews = false;
    /**
     * Product codes for the current news subscription; null is passed on unchanged to the
     * subscribe and unsubscribe events.
     */
    protected List<ProductCode> activeProductCodes = null;
    protected boolean wideMode = false;
    /**
     * Lets wide mode open an item on its own at most once; this class sets it to true and never
     * resets it.
     */
    public boolean wideModeDisplayedItem = false;

    private AppModel appModel = AppModel.instance;
    private IEventDispatcher eventDispatcher = EventDispatcher.instance;
    private final ActionPortGroup portGroup = new ActionPortGroup();
    /**
     * Runs when the instance is constructed, so it holds whatever newsViewModel AppModel.instance
     * has at that moment.
     */
    private final NewsViewModel model = getModel();
    /**
     * Wraps model.subscriptions, the same object whose contents receive() replaces when the
     * product changes.
     */
    private IPriceSubscriber subscriptions = new ProductPriceSubscriptionModel(model.subscriptions);

    public static enum State {
        UNITIALIZED,
        LIST,
        DETAIL_PENDING,
        DETAIL
    }

    public State getCurrentState() {
        return currentState;
    }

    public NewsFragmentNonWidget() {
        // The back-button behaviour calls goBackInternal; a true result means this fragment
        // handled the press.
        addBehavior(new BackButtonFragmentBehavior(this, this::goBackInternal));
    }

    public static NewsViewModel getModel() {
        return AppModel.instance.newsViewModel;
    }

    @Override
    public void handlePriceUpdates(Collection<ProductModel> models) {
        // Only product mode creates the price control, and it is updated with the first model the
        // collection yields.
        if (priceInformationControl != null)
            priceInformationControl.updatePrice(models.iterator().next());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle props = getArguments();
        View rootView = inflater.inflate(R.layout.news_layout, container, false);

        if (props != null) {
            // The flags must be read before the views are set up, because the header text, the
            // price control and the price subscription depend on showProductNews.
            preserveOriginalFormatting = props.getBoolean(PRESERVE_ORIGINAL_FORMATTING_BUNDLE_ARG, false);
            showProductNews = props.getBoolean(SHOW_PRODUCT_NEWS_BUNDLE_ARG, false);
        }

        wideMode = BuildConfigProvider.instance.isTablet();

        // Needs showProductNews from the arguments above and a product already present in the
        // model.
        if(shouldSubscribeToPrices()) {
            activeProductCodes = new ArrayList<>();
            activeProductCodes.add(model.getProduct().getCode());
        }
        if(showProductNews) {
            FrameLayout priceInfoFrameLayout = (FrameLayout) rootView.findViewById(R.id.priceInfoFrameLayout);
            priceInformationControl = new PriceInformationControlFactory().create(getActivity());
            priceInfoFrameLayout.addView(priceInformationControl.getView());
            priceInformationControl.setViewIsInFactsheets(true);
        }

        spinnerView = (ViewGroup)rootView.findViewById(R.id.news_spinner_view);

        newsHeaderLayout = (RelativeLayout)rootView.findViewById(R.id.newsHeaderLayout);
        newsHeaderLayout.setVisibility(getHeaderVisibility() ? View.VISIBLE : View.GONE);
        newsHeaderLabel = (TextView) rootView.findViewById(R.id.newsHeaderLabel);
        ImageButton reutersButton = (ImageButton)rootView.findViewById(R.id.reutersBtn);

        listView = (ListView)rootView.findViewById(R.id.newsList);

        newsFooter = (TextView)rootView.findViewById(R.id.termsAndConditions);
        emptyView = (TextView)rootView.findViewById(android.R.id.empty);

        if (BuildConfigProvider.instance.isTablet()) {
            newsHeaderLabel.setVisibility(View.GONE);
        } else {
            // On tablets the header label stays hidden; on phones its text depends on whether
            // product news or general news is shown.
            ViewHelper.setTextValue(newsHeaderLabel, showProductNews ? StringLiterals.instance.FACTSHEET_NEWS.toString() : StringLiterals.instance.NEWS_GENERAL_NEWS_TITLE.toString());
        }
        String footerTxt = StringUtils.format(StringLiterals.instance.NEWS_COPYRIGHT_TEXT.toString(), Calendar.getInstance().get(Calendar.YEAR));
        ViewHelper.setTextValue(newsFooter, footerTxt);
        newsFooter.setOnClickListener(l -> NewsFragmentNonWidget.this.reuterRestrictionButtonClicked());
        newsFooter.setVisibility(View.VISIBLE);

        reutersButton.setOnClickListener(l -> NewsFragmentNonWidget.this.reuterButtonClicked());
        reutersButton.setVisibility(BuildConfigProvider.instance.isTablet() ? View.GONE : View.VISIBLE);

        adapter = new NewsAdapter(getActivity(), 0, data, listView);
        adapter.setStyle(ListStyle.NEWS);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection is recorded before onClick, so getCurrentItemIndex and the footer
                // already see the new item.
                adapter.setSelectedContentId(data.get(position).getContentID());
                NewsFragmentNonWidget.this.onClick(position);
            }
        });
        ViewCompat.setNestedScrollingEnabled(listView, true);

        newsContent = (NewsContentControl) rootView.findViewById(R.id.newsContentControl);
        newsContent.setIncludeNavWidget(false);
        // Going back to the headlines clears the detail view, and notifyAdapter may at once reopen
        // an item the model has marked as selected.
        newsContent.setHeadlinesClickAction(new Runnable() {
            @Override
            public void run() {
                setState(State.LIST);
                notifyAdapter();
            }
        });
        newsContent.connectLeftClick(new Runnable() {
            @Override
            public void run() {
                // Opens the previous item. getCurrentItemIndex returns 0 when nothing is selected,
                // giving -1, so nothing happens. For example, current index 3 opens position 2.
                int position = getCurrentItemIndex() - 1;
                if(position >= 0){
                    NewsModel model = data.get(position);
                    setState(State.DETAIL_PENDING);
                    // If the body is not loaded yet, a load is requested and the result arrives
                    // through onNewsBodyContentLoaded. Otherwise it is shown at once, which works
                    // because DETAIL_PENDING was set just above.
                    if (model.getContentBody() == null || model.getContentBody().length() == 0) {
                        EventDispatcher.instance.dispatch(LoadNewsContentEvent.create(model.getContentID(), null));
                    } else {
                        showNewsContentWithModel(model);
                    }
                    // Records the selection in the load branch too, where showNewsContentWithModel
                    // has not run yet.
                    adapter.setSelectedContentId(model.getContentID());
                }
            }
        });

        newsContent.connectRightClick(new Runnable() {
            @Override
            public void run() {
                // Opens the next item. For example, with 5 items and current index 4, position 5
                // is not below 5, so nothing happens.
                int size = data.size();
                int position = getCurrentItemIndex() + 1;
                if(position < size){
                    NewsModel model = data.get(position);
                    setState(State.DETAIL_PENDING);
                    if (model.getContentBody() == null || model.getContentBody().length() == 0) {
                        EventDispatcher.instance.dispatch(LoadNewsContentEvent.create(model.getContentID(), null));
                    } else {
                        showNewsContentWithModel(model);
                    }
                    adapter.setSelectedContentId(model.getContentID());
                }
            }
        });

        if (wideMode) {
            // In wide mode the list is fixed at 300 dp wide so the article pane beside it gets the
            // remaining space.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DPUtil.dpToPx(300), LinearLayout.LayoutParams.MATCH_PARENT);
            listView.setLayoutParams(params);
        }

        // The spinner stays up until onNewsUpdate first runs. With the list still empty, LIST
        // hides the list on narrow screens.
        startLoadingSpinner();
        setState(State.LIST);
        return rootView;
    }

    /**
     * Reopens the previously selected article and scrolls to it, or opens the first item when
     * nothing has been selected.
     */
    private void reselectItem() {
        if (adapter.getSelectedContentId() != null) {
            int position = adapter.indexOfContent(adapter.getSelectedContentId());
            listView.smoothScrollToPosition(position);
            onClick(position);
        } else {
            getNewsDetails(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // In product mode the news subscription starts in receive(), once a product event supplies
        // the codes.
        if (!showProductNews) {
            subscribeToContent(activeProductCodes);
        }

        // Set to true only if at least one watchlist has a non-empty product id list; it is
        // recomputed on each resume.
        validWatchlists = false;
        List<WatchlistSettingsItemModel> watchlistsList = appModel.settings.getWatchlists();
        if (watchlistsList != null) {
            for (WatchlistSettingsItemModel watchlistSettingsItemModel : watchlistsList) {
                if (watchlistSettingsItemModel.getProductIds() != null && watchlistSettingsItemModel.getProductIds().size() > 0) {
                    validWatchlists = true;
                    break;
                }
            }
        }

        // Ports are added here and removed in onPause, so model events reach this fragment only
        // while it is resumed. Each string names the handler method below and has to match it.
        portGroup.setEnabled(true);
        portGroup.add(model.newsChangedPort, this, "onNewsUpdate");
        portGroup.add(model.newsContentLoadedChangedPort, this, "onNewsBodyContentLoaded");
        portGroup.add(model.productChangedPort, this, "receive");

        if(shouldSubscribeToPrices()) {
            PriceUpdateStateMachine.instance.subscribe(subscriptions, this);
        }
    }

    private boolean shouldSubscribeToPrices(){
        return showProductNews && model.getProduct() != null;
    }

    @Override
    public void onPause() {
        super.onPause();
        portGroup.remove(model.newsChangedPort, this, "onNewsUpdate");
        portGroup.remove(model.newsContentLoadedChangedPort, this, "onNewsBodyContentLoaded");
        portGroup.remove(model.productChangedPort, this, "receive");

        // Runs in both modes and uses whatever activeProductCodes holds at this point.
        unbsubscribeToContent(activeProductCodes);

        if(shouldSubscribeToPrices()) {
            PriceUpdateStateMachine.instance.unsubscribe(subscriptions);
        }
    }

    protected void subscribeToContent(List<ProductCode> productsList) {
        eventDispatcher.dispatch(NewsSubscriptionEvent.subscribeForNews(100, productsList));
    }

    protected void unbsubscribeToContent(List<ProductCode> productsList) {
        eventDispatcher.dispatch(NewsSubscriptionEvent.unsubscribeForNews(productsList));
    }

    /**
     * Overridable hook for a tapped position; by default it requests that item's details.
     */
    protected void onClick(int position) {
        getNewsDetails(position);
    }

    /**
     * Ignores positions outside the data list, and an empty list. Unlike the arrow handlers, it
     * always dispatches a load, even when the body is already present.
     */
    public void getNewsDetails(int position) {
        NewsModel model = null;
        if(position >= 0 && position < data.size()) {
            model = data.get(position);
        }

        if (model != null) {
            setState(State.DETAIL_PENDING);
            EventDispatcher.instance.dispatch(LoadNewsContentEvent.create(model.getContentID(), null));
        }
    }

    /**
     * Changes the header only when getHeaderVisibility allows a header; otherwise the header keeps
     * the state set in onCreateView.
     */
    private void setHeaderVisibility(int visibility) {
        if (getHeaderVisibility()) {
            newsHeaderLayout.setVisibility(visibility);
        }
    }

    /**
     * The layout changes only on a real state change. The newContentDisplayed hook still runs on
     * every DETAIL request, repeats included.
     */
    protected void setState(State state) {
        if (state != getCurrentState()) {
            if (wideMode) { // Wide mode keeps the list and the content visible together
                listView.setVisibility(View.VISIBLE);
                setHeaderVisibility(View.VISIBLE);
                newsContent.setVisibility(View.VISIBLE);

            }

            switch (state) {
                case UNITIALIZED:
                    if (!wideMode) {
                        listView.setVisibility(View.GONE);
                        setHeaderVisibility(View.GONE);
                    }
                    if (newsFooter != null) {
                        newsFooter.setVisibility(View.GONE);
                    }

                    break;
                case LIST:
                    // The empty-view text is replaced only once news has loaded, so before the
                    // first load the empty view keeps its layout text.
                    if (data.size() == 0) {
                        if (!wideMode) {
                            listView.setVisibility(View.GONE);
                            setHeaderVisibility(View.GONE);
                        }
                        if (newsFooter != null) {
                            newsFooter.setVisibility(View.GONE);
                        }
                        if (model.areNewsLoaded()) {
                            ViewHelper.setTextValue(emptyView, getNoContentText().toString());
                        }
                    } else {
                        if (!wideMode) {
                            listView.setVisibility(View.VISIBLE);
                            setHeaderVisibility(View.VISIBLE);
                        }
                        if (newsFooter != null) {
                            newsFooter.setVisibility(View.VISIBLE);
                        }
                    }

                    if (!wideMode) {
                        newsContent.setIncludeNavWidget(false);
                    }
                    // Leaving the detail view clears the article and calls the hidden-content
                    // hook.
                    newsContent.clearView();
                    newContentHident();
                    break;
                case DETAIL:
                    // DETAIL is reached through showNewsContentWithModel. It stops the spinner
                    // and, on narrow screens, swaps the list for the article with its navigation
                    // widget.
                    stopLoadingSpinner();
                    if (!wideMode) {
                        newsContent.setIncludeNavWidget(true);
                        listView.setVisibility(View.GONE);
                        setHeaderVisibility(View.GONE);
                    }
                    if (newsFooter != null) {
                        newsFooter.setVisibility(View.GONE);
                    }
                    break;

                // DETAIL_PENDING falls here and leaves the views as they are until the body
                // arrives.
                default:
                    break;
            }
            // Stored only after the switch, so getCurrentState inside the cases still returns the
            // previous state.
            currentState = state;
        }
        if (state == State.DETAIL) {
            newContentDisplayed();
        }
    }

    public void onNewsUpdate(final NewsViewModel.NewsChangedEvent event) {
        // Replaces the adapter's list contents with the model's current news; a null news list
        // leaves it empty.
        data.clear();
        stopLoadingSpinner();
        if (model.getNews() != null) {
            data.addAll(model.getNews());
        }

        // The list is refreshed only while it is on show. In DETAIL the adapter is notified only
        // on tablets, below.
        if (getCurrentState() == State.UNITIALIZED || getCurrentState() == State.LIST) {
            notifyAdapter();

            // Unlike setState, these lines hide the list and header even in wide mode when there
            // is no news.
            if (data.size() == 0) {
                listView.setVisibility(View.GONE);
                setHeaderVisibility(View.GONE);
                if (newsFooter != null) {
                    newsFooter.setVisibility(View.GONE);
                }
                if (model.areNewsLoaded()) {
                    ViewHelper.setTextValue(emptyView, getNoContentText().toString());
                }
            } else {
                listView.setVisibility(View.VISIBLE);
                setHeaderVisibility(View.VISIBLE);
                if (newsFooter != null) {
                    newsFooter.setVisibility(View.VISIBLE);
                }
                // In wide mode the first non-empty update opens the selected or the first item, so
                // the article pane is not left blank.
                if (wideMode && !wideModeDisplayedItem) {
                    wideModeDisplayedItem = true;
                    reselectItem();
                }
            }
        }

        if (getCurrentState() == State.DETAIL && BuildConfigProvider.instance.isTablet()) {
            notifyAdapter();
        }
        newContentDisplayed();
        // Refreshes the position footer; for example, after an update to 8 items with index 2
        // selected, it shows item 3 of 8.
        updateContentInfoFooter();
    }

    /**
     * After the refresh, if the model holds a selected news item that is the very same object as
     * one in data, that item is opened.
     */
    private void notifyAdapter() {
        adapter.notifyDataSetChanged();
        NewsModel item = model.getSelectedNewsModel();
        if (item != null) {
            int count = 0;
            for (NewsModel entry : data) {
                if (entry == item) {
                    //reseting model
                    model.setSelectedNewsModel(null);
                    adapter.setSelectedContentId(data.get(count).getContentID());
                    onClick(count);
                    break;
                }
                count++;
            }
        }
    }

    /**
     * Overridable text shown in the empty view once news has loaded with no items.
     */
    protected MLString getNoContentText() {
        return StringLiterals.instance.NEWS_NO_NEWS;
    }

    public void onNewsBodyContentLoaded(final NewsViewModel.NewsContentLoadedChangedEvent event) {
        NewsModel news = event.value;
        if (news != null) {
            // showNewsContentWithModel drops this unless the state is still DETAIL_PENDING, so a
            // body that arrives after returning to the list is ignored.
            showNewsContentWithModel(news);
        }
    }

    @Override
    public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters() {
        // Asks the price state machine for updates with the HLOC flag set.
        PriceUpdateStateMachine.PriceSubscriptionParameters params = new PriceUpdateStateMachine.PriceSubscriptionParameters();
        params.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_HLOC);
        return params;
    }

    public void startLoadingSpinner() {
        ViewHelper.setViewToVisibility(spinnerView, View.VISIBLE);
        // Brings the spinner in front of its siblings so it draws over the list.
        spinnerView.bringToFront();
    }

    public void stopLoadingSpinner() {
        ViewHelper.setViewToVisibility(spinnerView, View.GONE);
    }

    @ModelDataBinding
    public void receive(final NewsViewModel.ProductChangedEvent event) {
        // In show product news mode, receive product data events, and then subscribe to news from the product.
        if (showProductNews && event.value != null && event.value.getCode() != null) {
            // Stops the news for the old product codes before replacing them. It also empties the
            // list, then subscribes to the new product's news and shows the spinner until the news
            // arrives.
            unbsubscribeToContent(activeProductCodes);
            if (priceInformationControl != null)
                priceInformationControl.update(event.value, -1);
            data.clear();
            notifyAdapter();
            activeProductCodes = new ArrayList<ProductCode>();
            activeProductCodes.add(event.value.getCode());
            Set<ProductModel> set = new HashSet<>();
            set.add(event.value);

            // The price subscriptions are replaced by a set holding only the new product, so the
            // shared price subscriber now follows just this product.
            this.model.subscriptions.setSubscriptions(new HashSet<>(set));

            subscribeToContent(activeProductCodes);
            startLoadingSpinner();
        }
    }

    protected void showNewsContentWithModel(NewsModel model) {
        // The guard drops bodies that arrive after the user has left DETAIL_PENDING, for example
        // by going back.
        if (getCurrentState() == State.DETAIL_PENDING) {
            String contentID = model.getContentID();
            adapter.setSelectedContentId(contentID);
            // Passes the active watchlist's name, or null when no watchlist filter is chosen.
            newsContent.setContent(model, selectedWatchlist == null ? null : selectedWatchlist.getName());
            updateContentInfoFooter();
            setState(State.DETAIL);
        }
    }


    public void updateContentInfoFooter() {
        // The item index is shown 1-based; for example, selected index 0 shows as 1.
        newsContent.setMaxItems(this.data == null ? 0 : this.data.size());
        newsContent.setItemIndex(getCurrentItemIndex() + 1);
    }

    /**
     * Looks up the selected id through appModel and finds that model in data with indexOf. No
     * selection and a missing item both give 0, the same result as the first item.
     */
    public int getCurrentItemIndex() {
        if (adapter.getSelectedContentId() == null)
            return 0;
		final int index = data.indexOf(appModel.getNewsModel(adapter.getSelectedContentId()));
		return index == -1 ? 0 : index;
    }

    /**
     * In DETAIL, the article view's own back history is used first, then the list. It returns true
     * when the press was handled; other states return false so normal back handling goes on.
     */
    public boolean goBackInternal() {
        if (getCurrentState() == State.DETAIL) {
            if (newsContent != null && newsContent.canGoBack()){
                newsContent.goBack();
            }
            else {
                setState(State.LIST);
                notifyAdapter();
            }
            return true;
        }
        return false;
    }

    protected void switchWatchlistFilter(WatchlistSettingsItemModel item) {
        // The identity check means picking the current watchlist again does nothing. A null item
        // means no watchlist filter and brings back the general news title.
        if (selectedWatchlist != item) {
            // Unsubscribes using the old watchlist's product ids, then subscribes with the new
            // ones, or with null.
            unbsubscribeToContent(selectedWatchlist == null ? null : selectedWatchlist.getProductIds());
            data.clear();
            notifyAdapter();
            selectedWatchlist = item;
            activeProductCodes = selectedWatchlist != null ? selectedWatchlist.getProductIds() : null;
            subscribeToContent(activeProductCodes);
            ViewHelper.setTextValue(newsHeaderLabel,
                                    selectedWatchlist == null ?
                                            StringLiterals.instance.NEWS_GENERAL_NEWS_TITLE.toString() :
                                            selectedWatchlist.getName());
        }
    }

    @Override
    public void reuterButtonClicked() {
        String reuters = StringLiterals.instance.MENU_NEWS.toString();
        WebViewActivityViewModel webViewViewModel = WebViewFragment.getModel();
        WebViewFragmentActivity.getModel().setTitle(reuters);
        webViewViewModel.setTitle(reuters);
        webViewViewModel.setWebPageLinkToShow(AppConfigurationUtil.instance.reutersWebSiteURL());
        webViewViewModel.setDisplayMenu(true);
        webViewViewModel.setDisplayMenuButton(true);
        startActivity(new Intent(getActivity(), WebViewFragmentActivity.class));
    }

    @Override
    public void reuterRestrictionButtonClicked() {
        String reuters = StringLiterals.instance.MENU_NEWS.toString();
        WebViewActivityViewModel webViewViewModel = WebViewFragment.getModel();
        WebViewFragmentActivity.getModel().setTitle(reuters);
        webViewViewModel.setTitle(reuters);
        webViewViewModel.setWebPageLinkToShow(AppConfigurationUtil.instance.reutersRestrictionURL());
        webViewViewModel.setDisplayMenu(true);
        webViewViewModel.setDisplayMenuButton(true);
        startActivityForResult(new Intent(getActivity(), WebViewFragmentActivity.class), 78);
    }

    /**
     * Overridable; when it returns false, the header is hidden at creation and setHeaderVisibility
     * never shows it.
     */
    protected boolean getHeaderVisibility() {
        return true;
    }

    /**
     * Empty hook, called whenever DETAIL is requested and after every news update.
     */
    protected void newContentDisplayed() {
    }

    /**
     * Empty hook, called each time the state changes to LIST.
     */
    protected void newContentHident() {
    }
}
