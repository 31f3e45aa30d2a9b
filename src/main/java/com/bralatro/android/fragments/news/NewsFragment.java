/*
 * Shows a news feed as a scrolling list plus a detail reader, either side by side on tablets or
 * one at a time on phones, and can be scoped to a single product whose live price sits above the
 * feed. onCreateView builds the widget tree, wires list clicks and the view model's ports, and
 * enters LIST; activate and deactivate subscribe and unsubscribe news and connect the reader's
 * pagination. Tapping an item moves to DETAIL_PENDING and dispatches a content load;
 * onNewsBodyContentLoaded then fills the reader and moves to DETAIL, while next, previous,
 * headlines and back move between items and states. The right menu button opens a watchlist picker
 * that resubscribes to that watchlist's product codes.
 */
package com.bralatro.android.fragments.news;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.base.MLString;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.controls.PriceInformationControl;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.news.LoadNewsContentEvent;
import com.bralatro.android.events.news.NewsSubscriptionEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.FragmentListener;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductModelImpl;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.model.product.NewsModel;
import com.bralatro.android.view.model.NewsViewModel;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ASimpleDataSource;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.ListItemWidget;
import com.bralatro.android.widgets.NewsContentWidget;
import com.bralatro.android.widgets.NewsFooterWidget;
import com.bralatro.android.widgets.NewsHeaderWidget;
import com.bralatro.android.widgets.NewsListItemWidget;
import com.bralatro.android.widgets.mainmenu.WidgetMenuButtonType;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewsFragment extends BaseFragment<NewsViewModel>
{

    /**
     * DETAIL_PENDING marks a body request in flight; a loaded body is only shown while this state
     * holds, so a late reply after the user has gone back to the list is dropped.
     */
    public enum State { UNITIALIZED, LIST, DETAIL_PENDING, DETAIL }

    public static final String PRESERVE_ORIGINAL_FORMATTING_BUNDLE_ARG     = "preserveOriginalFormatting";
    public static final String SHOW_PRODUCT_NEWS_BUNDLE_ARG     = "showProductNews";
    /**
     * Read from the bundle in onCreateView and passed to the detail widget; defaults to false when
     * no arguments are given.
     */
    protected boolean preserveOriginalFormatting = false;


    /**
     * Backing list for the list widget; it is handed to the data source once, then cleared and
     * refilled in place, each time followed by listView.reloadData().
     */
    protected List<NewsModel> data      = new ArrayList<NewsModel>();
    protected ListItemWidget listView   = null;
    protected LabelWidget emptyView     = null;
    protected NewsContentWidget newsContent = null;
    /**
     * Content ID of the item shown in the reader; used to highlight its row and to locate its
     * position for pagination.
     */
    protected String selectedContentId  = null;
    protected State currentState        = State.UNITIALIZED;
    protected WatchlistSettingsItemModel selectedWatchlist = null;
    /**
     * True when at least one saved watchlist holds product codes; it decides whether the filter
     * button is enabled in UNITIALIZED and LIST.
     */
    protected boolean validWatchlists   = false;
    protected ContainerWidget listContent;
    protected ContainerWidget detailContent;
    protected boolean showProductNews = false;
    /**
     * Codes passed to news subscribe and unsubscribe; set from the product in product mode,
     * otherwise from the chosen watchlist, and null for general news.
     */
    protected List<ProductCode> activeProductCodes = null;
    /**
     * True on tablets; list and reader are then shown side by side and the list stays visible in
     * every state.
     */
    protected boolean wideMode = false;
    private StyleableContainerWidget divider;
    /**
     * Ensures the first news item is opened automatically only once in wide mode, on the first
     * non-empty update.
     */
    public boolean wideModeDisplayedItem = false;
    /**
     * Created lazily by the data source's getHeader, so it stays null until the list first asks
     * for its header.
     */
    private NewsHeaderWidget newsHeader = null;
    private NewsFooterWidget newsFooter = null;
    private RelativeLayout mainview;

   
    public State getCurrentState() { return currentState; }
    private PriceInformationControl priceInformationControl;
    protected StyleableContainerWidget content;
    
    public NewsFragment()
    {
    	 // Binds to the shared view model held by the app model singleton, so every instance of
    	 // this fragment reads the same news state.
    	 model = getModel();
    }

    public static NewsViewModel getModel()
    {
    	return AppModel.instance.newsViewModel;
    }

	
	/**
	 * Lets the base class process the batch, then refreshes the price control with only the first
	 * product in the collection, since product mode subscribes to a single product.
	 */
	@Override
	public void handlePriceUpdates(Collection<ProductModel> toUpdate)
	{
		ProductModelImpl product;
		super.handlePriceUpdates(toUpdate);
		if ( priceInformationControl != null)
		{
		
			product = (ProductModelImpl) toUpdate.iterator().next();
	        priceInformationControl.updatePrice(product);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		
		Bundle args = getArguments();
        if ( args != null )
        {
        	// Missing keys default to false, which gives the general news list without a price
        	// control.
        	preserveOriginalFormatting = args.getBoolean(PRESERVE_ORIGINAL_FORMATTING_BUNDLE_ARG, false);
        	showProductNews = args.getBoolean(SHOW_PRODUCT_NEWS_BUNDLE_ARG, false);
        }
		
        wideMode = isTablet();
		
        // Product mode needs a product already set on the view model; its code becomes the only
        // active code and the view model's subscription set drives price updates.
        if ( showProductNews && model.getProduct() != null )
        {
			activeProductCodes = new ArrayList<ProductCode>( );
			activeProductCodes.add(model.getProduct().getCode());
			setPriceSubscriptionModel(((NewsViewModel) model).subscriptions);
        }
        
		mainview = new RelativeLayout(getActivity());
		{
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			mainview.setLayoutParams(params);
		}
		
		// The price control is pinned to the top of the root layout; the content container below
		// is offset to sit under it.
		if ( showProductNews )
		{
			priceInformationControl = new PriceInformationControl(getActivity(), null);
			mainview.addView(priceInformationControl);
			
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) priceInformationControl.getLayoutParams();
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			priceInformationControl.setLayoutParams(lp);
			
		}
		setContentView(mainview);
		
		
		content = new StyleableContainerWidget();
		content.setStyle(CSSStyles.instance.newsBackground);
		content.setLayout(Layout.BASIC_LAYOUT);
		// Shifts the content down by 83 system dips, converted to widget units, to leave room for
		// the price control.
		if ( showProductNews )
			content.setTop(convertSystemDipsToWidgetDips(83));
		
		content.setTargetLayoutClass(RelativeLayout.LayoutParams.class);
		addWidget(content);
		
		listContent = new ContainerWidget();
		listContent.setLayout(Layout.BASIC_LAYOUT);
		
		divider     = new StyleableContainerWidget();
		divider.setWidth(12);
		divider.setHeight(-1);
		divider.getStyle().setBackgroundImageResource(CSSStates.getDefault(), R.drawable.gap_12dp);
		
		detailContent = new ContainerWidget();
		detailContent.setLayout(Layout.BASIC_LAYOUT);
		
		// In wide mode the list gets a fixed width and the divider and reader are placed to its
		// right; for a smallest width under 800 dp the list is 280 wide, the divider starts at 280
		// and the reader at 280 + 12 = 292, otherwise 320, 320 and 332.
		if ( wideMode )
		{
			if ( getSmallestScreenWidthDp() < 800 )
				listContent.setWidth(280);
			else
				listContent.setWidth(320);
			listContent.setLeft(0);
			divider.setLeft(listContent.getWidth());
			divider.setVisible(true);
			detailContent.setLeft(listContent.getWidth() + divider.getWidth());
		}
		else
		{
			// On phones list and reader both fill the width and are toggled by setState instead,
			// so the divider stays hidden.
			listContent.setWidth(-1);
			detailContent.setWidth(-1);
			divider.setVisible(false);
		}
		
		content.addWidget(listContent);
		content.addWidget(divider);
		content.addWidget(detailContent);
		
		
		// Add the label for the empty view
		emptyView = (LabelWidget) content.addWidget(new LabelWidget(CSSStyles.instance.newsNoContentLabel));
        // Centred vertically and horizontally with side padding; it shows the loading text until
        // the first update says otherwise.
        emptyView.setVerticalCenter(0);
        emptyView.setWidth(-1);
        emptyView.setPadding(Integer.valueOf(10), Integer.valueOf(-1), Integer.valueOf(10), Integer.valueOf(-1));
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyView.setText(getLoadingContentText());


        // Add the list view
        listView = (ListItemWidget) listContent.addWidget(new ListItemWidget());
        listView.setStyle(CSSStyles.instance.newsList);
        listView.setTop(0);
        listView.setBottom(0);
        // Hidden until there is data; setState and onNewsUpdate toggle it together with the empty
        // label.
        listView.setVisible(false);

        // Set the datasource
        ASimpleDataSource<?,NewsModel> datasource = createDataSource();
        listView.setDataSource(datasource);
        datasource.setData(data);
        // Only plain clicks matter here; each one is forwarded to onClick with the row index,
        // while selection and swipe callbacks are ignored.
        listView.setDelegate(new ListItemWidget.IListDelegate(){

            @Override
            public void visibleCellUpdated(ListItemWidget listWidget) {}

            @Override
            public void destroy() {}

            @Override
            public void cellSwipeActionClicked(ListItemWidget listWidget, int index) { }

            @Override
            public void cellSelected(ListItemWidget listWidget, int index) { }

            @Override
            public void cellSwiped(ListItemWidget listWidget, int index) {  }

            @Override
            public void cellClicked(ListItemWidget listWidget, int index) {
                NewsFragment.this.onClick(index);
            }

        });


        // Add the details view
        newsContent = new NewsContentWidget(wideMode == false);
        newsContent.setWidth(-1);
        newsContent.setPreserveOriginalFormatting(preserveOriginalFormatting);
        newsContent.showPaginationControls();
        newsContent.setVisible(false);
        detailContent.addWidget(newsContent);

        
        // Runs only if the data source has already built the header; the header title reflects
        // product or general mode, and a footer is added with the list's bottom raised by its
        // height so the two do not overlap.
        if ( newsHeader != null )
        {
        	if ( showProductNews )
        		newsHeader.setTitle(StringLiterals.instance.FACTSHEET_NEWS.toString());
        		else	 
        			newsHeader.setTitle(StringLiterals.instance.NEWS_GENERAL_NEWS_TITLE.toString());
        	
        	newsFooter = new NewsFooterWidget();
        	newsFooter.setBottom(0);
        	newsFooter.setVisible(false);
        	detailContent.addWidget(newsFooter);
        	listView.setBottom(newsFooter.getHeight());
        	
            // Header and footer clicks are routed by method name to reuterButtonClicked and
            // reuterRestrictionButtonClicked, which fan out to the fragment listeners.
            connectObject(newsHeader.click, "reuterButtonClicked");
            connectObject(newsFooter.click, "reuterRestrictionButtonClicked");
        }

        
        newsContent.getStyle().setBackgroundImageResource(CSSStates.normal, R.drawable.newsbackground);
        newsContent.getStyle().setVerticalBackgroundTileMode(CSSStates.normal, Shader.TileMode.REPEAT);
        newsContent.getStyle().setHorizontalBackgroundTileMode(CSSStates.normal, Shader.TileMode.REPEAT);
        mainview.addView(content.getView());
        // currentState starts as UNITIALIZED, so this first transition always runs and sets list,
        // label and reader visibility from the current data.
        setState(State.LIST);
		
        setRightButtonTitle(com.bralatro.android.model.StringLiterals.instance.NEWS_HEADER_FILTER_TITLE);
        setRightButtonType(WidgetMenuButtonType.BLACK);
        // Disabled until activate has checked the watchlists.
        setRightButtonEnabled(false);
        
        // Connected by method name: list updates arrive in onNewsUpdate and loaded bodies in
        // onNewsBodyContentLoaded.
        connectObject(((NewsViewModel) model).newsChangedPort, "onNewsUpdate");
        connectObject(((NewsViewModel) model).newsContentLoadedChangedPort, "onNewsBodyContentLoaded");
		return getContentView();
	}

    @Override
    public void onStart()
    {
        super.onStart();
    }
    
    @Override
    protected void activate( )
    {
    	super.activate();

        // Product mode subscribes when a product change arrives in receive, so only the general or
        // watchlist feed subscribes here.
        if ( showProductNews == false )
            subscribeToContent(activeProductCodes);

        validWatchlists = false;
        // Stops at the first watchlist that has at least one product code; watchlists with null or
        // empty code lists do not count.
        for ( WatchlistSettingsItemModel watchlist : appModel.settings.getWatchlists() )
        {
            List<ProductCode> productIds = watchlist.getProductIds();
            if ( productIds != null && productIds.size() > 0 )
            {
                validWatchlists = true;
                break;
            }
        }
        // Refresh the menu items
        switch ( getCurrentState() )
        {
        case UNITIALIZED:
        case LIST:
            setRightButtonEnabled(validWatchlists);
            break;
        case DETAIL:
        case DETAIL_PENDING:
        default:
            setRightButtonEnabled(false);
            break;
        }

        
        // Reader navigation is connected on each activation and disconnected in deactivate, so
        // clicks reach this fragment only while it is active.
        newsContent.connectHeadlines(this, "headlinesClicked");
        newsContent.connectLeftClick(this, "previous");
        newsContent.connectRightClick(this, "next");
    }


    @Override
    protected void deactivate()
    {
        super.deactivate();

        // Unsubscribes in every mode, using the same active codes that were last subscribed.
        unbsubscribeToContent(activeProductCodes);

        newsContent.disconnectHeadlines(this, "headlinesClicked");
        newsContent.disConnectLeftClick(this, "previous");
        newsContent.disConnectRightClick(this, "next");
    }

    protected void subscribeToContent(List<ProductCode> productCodes)
    {
        eventDispatcher.dispatch(NewsSubscriptionEvent.subscribeForNews(100, productCodes));
    }

    protected void unbsubscribeToContent(List<ProductCode> productCodes)
    {
    	eventDispatcher.dispatch(NewsSubscriptionEvent.unsubscribeForNews(productCodes));
    }

    /**
     * Row widgets are created under the "NEWS_WIDGET" key; the list header is the lazily created
     * newsHeader, and every row is highlighted when its content ID matches selectedContentId.
     */
    protected ASimpleDataSource<?,NewsModel> createDataSource()
    {
        return new ASimpleDataSource<NewsListItemWidget, NewsModel>("NEWS_WIDGET")
        {
            @Override
            public ContainerWidget getHeader(ListItemWidget listWidget)
            {
            	Log.w("getHeader", "" + newsHeader);
            	if ( newsHeader == null )
            		newsHeader = new NewsHeaderWidget();

                return newsHeader;
            }

            @Override
            public NewsListItemWidget createObject(String key)
            {
                // Create a NewsList Item Cell
                NewsListItemWidget result = new NewsListItemWidget(key);
                return result;
            }

            @Override
            public void objectCreated(NewsListItemWidget widget, NewsModel news)
            {
                widget.setModel(news);
                widget.setCellHilighted(selectedContentId != null && selectedContentId.equals(news.getContentID()));
            }
        };
    }

    protected void onClick(int index)
    {
        getNewsDetails(index);
    }

    /**
     * Out-of-range indexes are ignored; otherwise the state moves to DETAIL_PENDING before the
     * load is dispatched, so the reply passes the check in showNewsContentWithModel.
     */
    public void getNewsDetails(int index)
    {
        NewsModel news = null;
        if ( index >= 0 && index < data.size() )
            news = data.get(index);
        if ( news != null )
        {
            setState(State.DETAIL_PENDING);
            EventDispatcher.instance.dispatch(LoadNewsContentEvent.create(news.getContentID(), null));
        }
    }

    /**
     * Only visible rows are updated here; rows built later get their highlight in objectCreated.
     */
    protected void refreshListHilightedItem()
    {

        List<Integer> selectedIndexes = listView.getVisibleRowIndexes();
        for ( Integer index : selectedIndexes  )
        {
            NewsListItemWidget widget = (NewsListItemWidget)listView.getWidgetAtIndex(index);
            if ( widget != null )
            {
                widget.setCellHilighted(selectedContentId != null  && widget.getModel() != null && selectedContentId.equals(widget.getModel().getContentID()));
            }
        }
    }

    /**
     * Visibility changes run only on a real change of state, but entering DETAIL always calls
     * newContentDisplayed, even when already in DETAIL.
     */
    protected void setState(State state)
    {
        if ( state != getCurrentState() )
        {
        	
        	// In wide mode list, reader and divider stay visible; the cases below only change them
        	// on phones.
        	if ( wideMode )
        	{
        		listView.setVisible(true);
        		newsContent.setVisible(true);
        		divider.setVisible(true);
        	}
        	else
        	{
                divider.setVisible(false);
        	}
        	
            switch ( state )
            {
            case UNITIALIZED:
                emptyView.setText(getLoadingContentText());
                emptyView.setIncludeInLayout(true);
                if ( wideMode == false )
                	listView.setVisible(false);
                if ( newsFooter != null )
                	newsFooter.setVisible(false);
                break;
            case LIST:
                setRightButtonEnabled(validWatchlists);
                // With no data the label shows "no news" once the model reports news as loaded,
                // otherwise the loading text; with data the label leaves the layout and the list
                // and footer appear.
                if ( data.size() == 0 )
                {
                	if ( wideMode == false )
                		listView.setVisible(false);
                	if ( newsFooter != null )
                		newsFooter.setVisible(false);
                    emptyView.setIncludeInLayout(true);
                    if ( model.areNewsLoaded() )
                        emptyView.setText(getNoContentText());
                    else
                        emptyView.setText(getLoadingContentText());
                }
                else
                {
                	if ( wideMode == false )
                		listView.setVisible(true);
                	if ( newsFooter != null )
                		newsFooter.setVisible(true);
                    emptyView.setIncludeInLayout(false);
                }
                
                if ( wideMode == false )
                	newsContent.setVisible(false);
                
                // Returning to the list always clears the reader and calls newContentHident, also
                // in wide mode where the reader stays visible.
                newsContent.clearView();
                newContentHident();
                break;

            case DETAIL:
                setRightButtonEnabled(false);
                // On phones the reader replaces the list; the footer is hidden in the detail view
                // in both modes.
                emptyView.setIncludeInLayout(false);                
                if ( wideMode == false )
                {
                	newsContent.setVisible(true);
                	listView.setVisible(false);
                }
               	if ( newsFooter != null )
               		newsFooter.setVisible(false);
                break;

            case DETAIL_PENDING:
            default:
                setRightButtonEnabled(false);
                break;
            }
            currentState = state;

            if ( getCurrentState() == State.DETAIL )
            {

            }
        }
        if ( state == State.DETAIL )
            newContentDisplayed();
    }

    /**
     * Empty hook called whenever DETAIL is entered and after each list update; subclasses can
     * override it.
     */
    protected void newContentDisplayed()
    {

    }

    /**
     * Empty hook called each time LIST is entered; subclasses can override it.
     */
    protected void newContentHident()
    {

    }

    /**
     * Replaces the whole list with the model's current news, treating a null list as empty, and
     * reloads the list widget.
     */
    public void onNewsUpdate(NewsViewModel.NewsChangedEvent event)
    {
        data.clear();
        if ( ((NewsViewModel) model).getNews() != null )
            data.addAll(((NewsViewModel) model).getNews());
        listView.reloadData();

        // Visibility is only adjusted while the list is the current view; in the detail states
        // only the footer counts below are refreshed.
        if (getCurrentState() == State.UNITIALIZED || getCurrentState() == State.LIST)
        {
            if (data.size() == 0)
            {
            	listView.setVisible(false);
            	if ( newsFooter != null )
            		newsFooter.setVisible(false);
                emptyView.setIncludeInLayout(true);
                if (model.areNewsLoaded())
                {
                    emptyView.setText(getNoContentText());
                }
                else
                {
                    emptyView.setText(getLoadingContentText());
                }
            } else
            {
            	listView.setVisible(true);
            	if ( newsFooter != null )
            		newsFooter.setVisible(true);
                emptyView.setIncludeInLayout(false);

                // For very big device, default to displaying the first news
                if (wideMode && wideModeDisplayedItem == false)
                {

                    wideModeDisplayedItem = true;
                    getNewsDetails(0);

                }

            }
        }
        // Called after every update so the reader's item count stays in step with the list, even
        // when nothing was opened.
        newContentDisplayed();
        updateContentInfoFooter();
    }

    protected MLString getLoadingContentText()
    {
        return StringLiterals.instance.NEWS_LOADING_NEWS;
    }

    protected MLString getNoContentText()
    {
        return StringLiterals.instance.NEWS_NO_NEWS;
    }




    /**
     * A null value carries no content and is ignored; otherwise it goes to
     * showNewsContentWithModel, which drops it unless a body is pending.
     */
    public void onNewsBodyContentLoaded(NewsViewModel.NewsContentLoadedChangedEvent event)
    {
        NewsModel model = event.value;
        if ( model != null )
        {
            showNewsContentWithModel(model);
        }
    }

	@Override
	public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters()
	{
		PriceUpdateStateMachine.PriceSubscriptionParameters psp = new PriceUpdateStateMachine.PriceSubscriptionParameters();
		psp.setFlags(2);
		return psp;
	}

	/**
	 * Handles a product change in product mode: the old codes are unsubscribed, the price control
	 * is refreshed, the list is emptied, and the new code is set as the only active code for both
	 * price and news subscriptions.
	 */
	@ModelDataBinding
    public void receive(NewsViewModel.ProductChangedEvent p)
    {
        if ( showProductNews && p.value != null && p.value.getCode() != null )
        {
        	unbsubscribeToContent(activeProductCodes);
            if ( priceInformationControl != null )
            	priceInformationControl.update(p.value, -1);
            data.clear();
            listView.reloadData();
            activeProductCodes = new ArrayList<ProductCode>( );
            activeProductCodes.add(p.value.getCode());

        	Set<ProductModel> subs = new HashSet<ProductModel>();
        	subs.add(p.value);
            ((NewsViewModel) this.model).subscriptions.setSubscriptions(	new HashSet<ProductModel>(subs));
        	subscribeToContent(activeProductCodes);
        }
    }

    /**
     * Only acts while DETAIL_PENDING; it records the shown item, refreshes row highlights, fills
     * the reader with the selected watchlist's name or null, updates the page counter and then
     * enters DETAIL.
     */
    protected void showNewsContentWithModel(NewsModel model)
    {
        if ( getCurrentState()== State.DETAIL_PENDING )
        {
            model.getContentID();
            selectedContentId = model.getContentID();
            refreshListHilightedItem();
            newsContent.setContent(model, selectedWatchlist == null ? null : selectedWatchlist.getName());
            updateContentInfoFooter();
            content.invalidateLayout();
            setState(State.DETAIL);
            
        } else
        {
            // Do nothing the content is no longer requested
        }
    }

    /**
     * The reader shows a one-based position, so the item at index 2 of 5 shows as 3 of 5.
     */
    public void updateContentInfoFooter()
    {
        newsContent.setMaxItems(data == null ? 0 : data.size());
        newsContent.setItemIndex(getCurrentItemIndex() + 1);
    }

    /**
     * Returns 0 when nothing is selected or the selected item is no longer in the list, so
     * pagination then counts from the first item.
     */
    public int getCurrentItemIndex()
    {
        if ( selectedContentId == null )
            return 0;
        int index = data.indexOf(appModel.getNewsModel(selectedContentId));
        return index == -1 ? 0 : index;
    }

    /**
     * Advances only while a later item exists: with 5 items and index 4, 4 + 1 < 5 fails and
     * nothing happens. A cached body is shown at once, otherwise it is loaded and shown when it
     * arrives.
     */
    public void next(ClickEvent click)
    {
        int max = data.size();
        int index = getCurrentItemIndex();
        if ( (index + 1) < max)
        {
            index = index + 1;
            NewsModel newsModel = data.get(index);
            setState(State.DETAIL_PENDING);
            if ( newsModel.getContentBody() == null || newsModel.getContentBody().length() == 0 )
            {
                EventDispatcher.instance.dispatch(LoadNewsContentEvent.create(newsModel.getContentID(), null));

            }
            else
            {
                showNewsContentWithModel(newsModel);
            }

            
        }

    }

    /**
     * Leaves the reader for the list, which also clears the reader.
     */
    public void headlinesClicked(ClickEvent click)
    {
        setState(State.LIST);
    }

    /**
     * Steps back only while index - 1 is at least 0; at index 0 nothing happens. As in next, a
     * cached body is shown at once, otherwise it is loaded.
     */
    public void previous(ClickEvent click)
    {
        int index = getCurrentItemIndex();
        if ( (index - 1) >= 0)
        {
            index = index - 1;
            NewsModel newsModel = data.get(index);
            setState(State.DETAIL_PENDING);
            if ( newsModel.getContentBody() == null || newsModel.getContentBody().length() == 0 )
            {
                EventDispatcher.instance.dispatch(LoadNewsContentEvent.create(newsModel.getContentID(), null));

            }
            else
            {
                showNewsContentWithModel(newsModel);
            }

        }
    }


    /**
     * Every registered listener must implement this interface, since the two click handlers below
     * cast each listener to it.
     */
    public interface NewsFragmentListener extends FragmentListener
    {
        void reuterButtonClicked();
        void reuterRestrictionButtonClicked();
    }

    public void reuterButtonClicked(ClickEvent event)
    {
        for ( FragmentListener listener : listeners )
        {
            ((NewsFragmentListener)listener).reuterButtonClicked();
        }
    }

    public void reuterRestrictionButtonClicked(ClickEvent event)
    {
        for ( FragmentListener listener : listeners )
        {
            ((NewsFragmentListener)listener).reuterRestrictionButtonClicked();
        }
    }

	/**
	 * Back is consumed only in DETAIL: the reader's own history is unwound first, then the view
	 * returns to the list; in other states false lets the caller handle it.
	 */
	@Override
	public boolean goBackInternal() 
	{
		boolean handled = false;
		if ( getCurrentState() == State.DETAIL  )
		{
            if ( newsContent != null && newsContent.canGoBack() )
            {
                newsContent.goBack();
            }
            else
            {
                setState(State.LIST);
            }

			handled = true;
		}
		return handled;
	}

    /////////////////////////////////////////////////////////
    ///
    /// Picker code
    ///
    ////////////////////////////////////////////////////////
    protected void switchWatchlistFilter(WatchlistSettingsItemModel watchlist)
    {
        // If switching the same watchlism don't do a reload
        if ( selectedWatchlist != watchlist )
        {
            unbsubscribeToContent(selectedWatchlist == null ? null : selectedWatchlist.getProductIds());
            data.clear();
            listView.reloadData();

            selectedWatchlist = watchlist;
            activeProductCodes = selectedWatchlist != null ? selectedWatchlist.getProductIds() : null;
            subscribeToContent(activeProductCodes);
            // The header title becomes the watchlist name, or the general news title when no
            // watchlist is chosen.
            newsHeader.setTitle(selectedWatchlist == null ? StringLiterals.instance.NEWS_GENERAL_NEWS_TITLE.toString() : selectedWatchlist.getName());
        }
    }

    @Override
    public void mainMenuRightButtonClicked()
    {
        List<WatchlistSettingsItemModel> availableWatchlists = new ArrayList<WatchlistSettingsItemModel>(appModel.settings.getWatchlists());
        // Drops watchlists without product codes in place; i advances only when an entry is kept,
        // so the entry that moves into slot i after a removal is checked next.
        for ( int i = 0; i < availableWatchlists.size();)
        {
            WatchlistSettingsItemModel watchlist = availableWatchlists.get(i);
            List<ProductCode> productIds = watchlist.getProductIds();
            if ( productIds == null ||  productIds.size() == 0 )
                availableWatchlists.remove(i);
            else
                i++;
        }

        // With no usable watchlists no picker is shown.
        if ( availableWatchlists.size() > 0 )
        {
            // Entry 0 is the general news feed and entry k is watchlist k - 1; for two watchlists
            // A and B with B selected, the titles are general, A, B and selectedIndex is 2.
            String[] allWatchlists = new String[availableWatchlists.size() + 1];
            final WatchlistSettingsItemModel[] allWatchlistsObjs = new WatchlistSettingsItemModel[availableWatchlists.size()];

            int i = 0;
            int selectedIndex = 0;
            allWatchlists[i++] = StringLiterals.instance.NEWS_GENERAL_NEWS_TITLE.toString();
            for ( WatchlistSettingsItemModel watchlist : availableWatchlists )
            {
                allWatchlists[i] = StringLiterals.instance.NEWS_WATCHLIST_NEWS_TITLE.format(watchlist.getName());
                allWatchlistsObjs[i - 1] = watchlist;

                if ( selectedWatchlist != null && selectedWatchlist.equals(watchlist) )
                    selectedIndex = i;
                i++;
            }

            // Create an alert builder
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
            alert.setTitle(StringLiterals.instance.NEWS_POPOVER_FILTER_TITLE.toString())
                .setSingleChoiceItems(allWatchlists, selectedIndex, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int item)
                    {
                        // Choosing entry 0 passes null for general news; entry k maps back to
                        // allWatchlistsObjs[k - 1].
                        switchWatchlistFilter(item == 0 ? null : allWatchlistsObjs[item - 1]);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(StringLiterals.instance.DIALOG_CANCEL.toString(), null)
                .setCancelable(true);
            // The dialog is not shown here; the builder is dispatched as an event so a handler
            // elsewhere displays it.
            eventDispatcher.dispatch(AlertDialogEvent.create(alert));

        }

    }


}
