/*
 * Shows client sentiment for up to ten products of one chosen watchlist as swipeable pages, with
 * page dots and a closing "more items" page when the watchlist holds more. setupWatchlistView sets
 * the no-items message for the current state and, when a watchlist is set and sentiment terms are
 * accepted, setupData asks ProductDetailsStateMachine for product details. The responder's reply
 * goes to createProducts, which fills productsToDisplay and sentimentDataMap, and then opens a
 * live subscription whose updates updateProducts merges into the same map. The adapter reads both
 * collections, and a null key in the map adds the overflow page. onRemoved disposes the product
 * and disclaimer subscriptions that init and the responder open.
 */
package com.bralatro.android.mvp.customhome.controls.watchlistsentimenttile;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Px;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.bralatro.android.ProductDetailsStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.content.ProductCacheClearedEvent;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.navigate.SearchResponseListDetailInfoClickEvent;
import com.bralatro.android.events.settings.SettingsSaveQueryEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.FactsheetViews;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.mvp.common.ClientDisclaimerDialog;
import com.bralatro.android.mvp.common.DotsPageIndicator.DotsPageIndicator;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.android.mvp.common.HorizontalPageSwipeView.HorizontalPageRecyclerSwipeView;
import com.bralatro.android.mvp.common.HorizontalPageSwipeView.HorizontalPageSwipeViewRecycleAdapter;
import com.bralatro.android.mvp.customhome.controls.ListAdditionalItemsControl;
import com.bralatro.android.mvp.customhome.controls.ListNoItemsControl;
import com.bralatro.android.mvp.customhome.controls.watchlistsentimenttile.item.WatchlistSentimentTileItemControl;
import com.bralatro.android.mvp.customhome.controls.watchlistsentimenttile.item.WatchlistSentimentTileItemControl.SentimentGraphType;
import com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.ClientSentimentMainProductData;
import com.bralatro.android.mvp.network.productpricesubscription.ProductPriceSubscriptionFactory;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WatchlistSentimentTileControl extends RelativeLayout {
    /**
     * Keys for the map that getSerializedProperties writes and setSerializedProperties reads, so
     * changing either string stops saved tiles from restoring their settings.
     */
    private static final String WATCHLIST_SENTIMENT_KEY = "WATCHLIST_KEY";
    private static final String SENTIMENT_GRAPH_TYPE_KEY = "SENTIMENT_GRAPH_TYPE_KEY";

    /**
     * Caps both the product ids requested in setupData and the pages built in createProducts. Any
     * ids beyond it are only counted, for the overflow page and the last dot's text.
     */
    private static final int MAX_ITEMS_TO_DISPLAY = 10;
    
	HorizontalPageRecyclerSwipeView pageView;
	DotsPageIndicator pageDots;
	private HorizontalPageSwipeViewRecycleAdapter pageViewAdapter;
    private ListNoItemsControl noItemsControl;

	/**
	 * Read when each ClientSentimentMainProductData is built, so pages keep the type they were
	 * created with until the data is built again.
	 */
	private int sentimentGraphType = SentimentGraphType.ALL_CLIENTS;
	/**
	 * The sorted, capped product order that the adapter indexes into, and the only source of item
	 * order, because the map has none.
	 */
	private List<ProductModel> productsToDisplay = new ArrayList<>();
	/**
	 * Holds one entry per displayed product, plus a null-to-null entry when the watchlist exceeds
	 * the cap. HashMap accepts that null key, and the adapter's getCount uses this map's size, so
	 * clearing it alone empties the pager.
	 */
	private HashMap<ProductModel, ClientSentimentMainProductData> sentimentDataMap = new HashMap<>();

	/**
	 * Run when the "select a watchlist" message is tapped. Its owner supplies it through
	 * setPickWatchlistAction, and a null value makes the tap do nothing.
	 */
	private Runnable configSettingsAction = null;
    private Action1<String> setTitleAction = null;
	private WatchlistSettingsItemModel watchlist;
	private Disposable productSubscription = null;
    private Disposable disclaimerSubscription = null;

	public WatchlistSentimentTileControl(Context context) {
		super(context);
		init(context);
	}

	public WatchlistSentimentTileControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WatchlistSentimentTileControl(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Builds the views and adapter, then sets the first state. The adapter and noItemsControl must
	 * exist before setupWatchlistView runs, because setupData notifies the adapter and every state
	 * configures noItemsControl.
	 */
	private void init(@NonNull Context context) {
		inflate(context, R.layout.watchlist_sentiment_tile_control_layout, this);
		pageView = findViewById(R.id.watchlist_sentiment_tile_page_view);
		pageDots = findViewById(R.id.watchlist_sentiment_tile_page_dots);

        // Several pages can be visible at once, so the whole set of visible page indices is passed
        // on for the dots to highlight.
        pageView.addOnPageChangeListener(new Action1<Set<Integer>>() {
            @Override
            public void call(Set<Integer> pages) {
                pageDots.setCurrentPage(pages);
            }
        });
        pageView.addNumberOfPagesChangedListener(new Action1<Integer>() {
            @Override
            public void call(Integer pages) {
                pageDots.setMaxNumberOfPages(pages);
            }
        });
        // A tap on the dot of the first visible page is ignored, which avoids resetting the pager
        // to the page it already shows.
        pageDots.setOnDotTouchedListener(new Action1<Integer>() {
            @Override
            public void call(Integer page) {
                if (page != pageView.getFirstCurrentPage()) {
                    pageView.setCurrentPage(page);
                }
            }
        });
		pageViewAdapter = new HorizontalPageSwipeViewRecycleAdapter() {

			private final int VIEW_TYPE_ADDITIONAL_ITEMS = 0;
			private final int VIEW_TYPE_SENTIMENT_TILE = 1;
			
			@Override
			public int getCount() {
				// Counts map entries, not productsToDisplay, so the null overflow entry adds one
				// extra page. For example, 13 watchlist ids give 10 product pages plus 1 overflow
				// page, 11 in all.
				return sentimentDataMap.size();
			}

			@Override
			public int getViewType(int index) {
				// Any index without data gets the overflow type. This covers indices past
				// productsToDisplay and any product missing from the map.
				if(getDataAtIndex(index) == null) return VIEW_TYPE_ADDITIONAL_ITEMS;
				return VIEW_TYPE_SENTIMENT_TILE;
			}

			@Override
			public View createView(Integer viewType, Context context) {
				if (viewType == VIEW_TYPE_SENTIMENT_TILE) {
					WatchlistSentimentTileItemControl itemControl = new WatchlistSentimentTileItemControl(context);
					// Every sentiment page shares one listener, which gets the page's data object
					// back when it is tapped.
					itemControl.setItemOnClickListener(onItemClickListener);
					return itemControl;
				}
				else {
					ListAdditionalItemsControl itemControl = new ListAdditionalItemsControl(context);
					itemControl.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							// The overflow page opens the full watchlist screen, with the current
							// watchlist passed in the event.
							EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.WATCHLIST_ITEMS, watchlist));
						}
					});
					return itemControl;
				}
			}

			@Override
			public void bindView(int index, View view, Context context) {
				if (getViewType(index) == VIEW_TYPE_SENTIMENT_TILE) {
					((WatchlistSentimentTileItemControl)view).setData(getDataAtIndex(index));
				}
				else {
					// For example, 13 ids minus the cap of 10 shows "3" more items.
					int numberOfAdditionalItems = watchlist.getProductIds().size() - MAX_ITEMS_TO_DISPLAY;
					((ListAdditionalItemsControl)view).setText(StringLiterals.instance.DASHBOARD_TILE_WLSENTIMENT_CLIPMESSAGE_MORE.toString(), String.valueOf(numberOfAdditionalItems), StringLiterals.instance.DASHBOARD_TILE_WLSENTIMENT_CLIPMESSAGE_MORE_CTA.toString());
				}
			}

			private ClientSentimentMainProductData getDataAtIndex(int index) {
				// Returns null for positions at or after the end of the product list, which marks
				// the overflow slot.
				if(index >= productsToDisplay.size()) return null;
				ProductModel product = productsToDisplay.get(index);
				return sentimentDataMap.get(product);
			}
			
		};
		pageView.setAdapter(pageViewAdapter);

        noItemsControl = new ListNoItemsControl(context);
        // Sets the starting message only. While the watchlist is still null at this point, data is
        // loaded later, when setWatchlist or the disclaimer event call setupWatchlistView again.
        setupWatchlistView();
		pageView.setNoItemsView(noItemsControl);
        // Listens for acceptance of the sentiment terms from any source, so the tile can leave the
        // activation state without being rebuilt.
        subscribeToDisclaimer();
	}
	
	public int getSentimentGraphType() {
		return sentimentGraphType;
	}
	
	public void setSentimentGraphType(int sentimentGraphType, boolean updateGUI) {
		// Setting the same type again does nothing. With updateGUI false only the stored value
		// changes, and existing pages keep their old type until the next setupWatchlistView.
		if(this.sentimentGraphType == sentimentGraphType) return;
		this.sentimentGraphType = sentimentGraphType;
		if(updateGUI) {
		    setupWatchlistView();
		}
	}

	private void setupWatchlistView() {
        // Acceptance is checked first, so a tile with a watchlist still shows the activation
        // prompt until the terms are accepted.
        if (!isCSAccepted()) {
            requiresActivation();
        } else if (watchlist == null) {
            noWatchlistSet();
        } else {
            setupData();
            // A load is started first. The no-items message is then set to either "no products" or
            // the error text ahead of the reply, so it is ready if no pages arrive.
            if (watchlist.getProductIds().isEmpty()) {
                noWatchlistProducts();
            } else {
                unableToLoadData();
            }
        }
    }

    private void requiresActivation() {
        noItemsControl.setup(StringLiterals.instance.DASHBOARD_TILE_WLSENTIMENT_CLIPMESSAGE_TAC.toString(), StringLiterals.instance.DASHBOARD_TILE_WLSENTIMENT_CLIPMESSAGE_TAC_CTA.toString());
        noItemsControl.setImage(R.drawable.dashboard_warn_icon);
        noItemsControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog needs a fragment manager. When the context does not resolve to an
                // AppCompatActivity, the tap does nothing.
                AppCompatActivity activity = ViewHelper.getActivityFromContext(getContext());
                if (activity != null) {
                    ClientDisclaimerDialog.showDialog(activity.getSupportFragmentManager(),
                            StringLiterals.instance.SENTIMENT_DISCLAIMER_HEADER.toString(), StringLiterals.instance.SENTIMENT_TITLE.toString(), StringLiterals.instance.SENTIMENT_DISCLAIMER_BODY.toString(),
                            null, StringLiterals.instance.TERMS_AND_CONDITION_ACCEPT.toString(), sentimentActivationAcceptedAction, StringLiterals.instance.TERMS_AND_CONDITION_DECLINE.toString(), null);
                }
            }
        });
    }

    /**
     * Shown when no watchlist is set or the saved id no longer matches a watchlist.
     */
    private void noWatchlistSet() {
        noItemsControl.setup(StringLiterals.instance.DASHBOARD_TILE_WLSENTIMENT_CLIPMESSAGE_SELECT.toString(), StringLiterals.instance.DASHBOARD_TILE_WLSENTIMENT_CLIPMESSAGE_SELECT_CTA.toString());
        noItemsControl.setImage(R.drawable.dashboard_edit_icon);
        noItemsControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (configSettingsAction != null) {
                    configSettingsAction.run();
                }
            }
        });
    }

    /**
     * An empty watchlist sends the user to library search to add products.
     */
    private void noWatchlistProducts() {
        noItemsControl.setup(StringLiterals.instance.DASHBOARD_TILE_WLSENTIMENT_CLIPMESSAGE_NOPRODUCTS.toString(), StringLiterals.instance.DASHBOARD_TILE_WLSENTIMENT_CLIPMESSAGE_NOPRODUCTS_CTA.toString());
        noItemsControl.setImage(R.drawable.dashboard_more_items);
        noItemsControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.LIBRARY_SEARCH));
            }
        });
    }

    /**
     * An empty second string is passed, so this state has no call-to-action text, though a tap
     * still opens library search.
     */
    private void unableToLoadData() {
        noItemsControl.setup(StringLiterals.instance.DASHBOARD_TILE_WLSENTIMENT_CLIPMESSAGE_ERROR.toString(), "");
        noItemsControl.setImage(R.drawable.dashboard_warn_icon);
        noItemsControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.LIBRARY_SEARCH));
            }
        });
    }

    private void setupData() {
        if (watchlist == null) return;
        if (setTitleAction != null) {
            setTitleAction.call(watchlist.getName());
        }
		// Drops live updates and old entries before the new request, so a late update from the
		// previous subscription cannot put old products back into the map.
		unsubscribeFromProducts();
        sentimentDataMap.clear();
        pageViewAdapter.notifyDataSetChanged(true);
        // subList gives the first ten ids only. For example, 25 ids request ids 0 through 9, and
        // the other 15 are only counted.
        if (watchlist.getProductIds().size() > MAX_ITEMS_TO_DISPLAY) {
            ProductDetailsStateMachine.instance.getProductDetailsFromProductCode(responder, watchlist.getProductIds().subList(0, MAX_ITEMS_TO_DISPLAY), true, false, true);
        } else {
            ProductDetailsStateMachine.instance.getProductDetailsFromProductCode(responder, watchlist.getProductIds(), true, false, true);
        }
    }
	
	private boolean isShowAllData() {
		return getSentimentGraphType() == SentimentGraphType.ALL_CLIENTS;
	}

	private boolean isShowTopData() {
		return getSentimentGraphType() == SentimentGraphType.TOP_CLIENTS;
	}

    private void createProducts(List<ProductModel> products) {
        productsToDisplay.clear();
        sentimentDataMap.clear();
        // Sorts the reply list in place, by display name with String.compareTo, which is
        // case-sensitive. Products with no name go last.
        Collections.sort(products, new Comparator<ProductModel>() {
            @Override
            public int compare(ProductModel lhs, ProductModel rhs) {
                String lName = lhs.getProductDisplayName();
                String rName = rhs.getProductDisplayName();

                if (lName == null && rName == null) return 0;
                else if (lName == null) return 1;
                else if (rName == null) return -1;

                return lName.compareTo(rName);
            }
        });

        // Takes at most ten products, and fewer if the reply returned fewer than requested.
        for (int i = 0; i < MAX_ITEMS_TO_DISPLAY && i < products.size(); i++) {
            productsToDisplay.add(products.get(i));
        }
        for (ProductModel p : productsToDisplay) {
            // Each entry captures the graph type at this moment through isShowAllData and
            // isShowTopData.
            sentimentDataMap.put(p, new ClientSentimentMainProductData(p, p.getClientSentiment(), isShowAllData(), isShowTopData()));
        }

        // The extra count comes from the watchlist's id list, not the reply. For example, 12 ids
        // give "+2" and 150 ids give ">99", so the dot text stays at most three characters.
        if (watchlist.getProductIds().size() > MAX_ITEMS_TO_DISPLAY) {
            sentimentDataMap.put(null, null);
            int numberExtraProductItems = watchlist.getProductIds().size() - MAX_ITEMS_TO_DISPLAY;
            String dotText;
            if (numberExtraProductItems > 99) {
                dotText = ">99";
            } else {
                dotText = "+" + numberExtraProductItems;
            }
            pageDots.setLastDotText(dotText);
        } else {
            pageDots.setLastDotText(null);
        }

        pageViewAdapter.notifyDataSetChanged(true);
    }

    private void updateProducts(List<ProductModel> products) {
        // Entries whose key equals an existing product are replaced and leave the size unchanged.
        // A product not seen before adds an entry.
        int previousSize = sentimentDataMap.size();
        for (ProductModel p : products) {
            sentimentDataMap.put(p, new ClientSentimentMainProductData(p, p.getClientSentiment(), isShowAllData(), isShowTopData()));
        }
        // Passes true only when the entry count changed. When only values were replaced, it passes
        // false.
        pageViewAdapter.notifyDataSetChanged(previousSize != sentimentDataMap.size());
    }
	
	private void onItemClicked(@Nullable ClientSentimentMainProductData clickedPosition) {
		// A null data object, which is what an overflow slot would pass, is ignored.
		if(clickedPosition == null) return;
		goToProductSentiment(clickedPosition.getActiveProduct().getCode());
	}

    private boolean isCSAccepted() {
        // Any non-empty stored string counts as accepted. The value written on acceptance is a
        // formatted date.
        String clientSentimentAccepted = AppModel.instance.settings.order.getClientSentimentAccepted();
        return clientSentimentAccepted != null && !clientSentimentAccepted.isEmpty();
    }

    private void goToProductSentiment(ProductCode productCode) {
        // The factsheet view is set to SENTIMENT before the selection and navigation events are
        // sent, so the factsheet screen finds it already set when it opens.
        AppModel.instance.setCurrentFactsheetView(FactsheetViews.SENTIMENT);
        EventDispatcher.instance.dispatch(SearchResponseListDetailInfoClickEvent.create(productCode, watchlist.getWatchlistId()));
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.FACTSHEET_SENTIMENT));
    }
	
	public Map<String, String> getSerializedProperties() {
		// The watchlist key is left out when no watchlist is selected, while the graph type is
		// always stored as a decimal string.
		Map<String, String> properties = new HashMap<>();
		String watchlistId = getSelectedWatchlistId();
		if(watchlistId != null) {
			properties.put(WATCHLIST_SENTIMENT_KEY, watchlistId);
		}
		properties.put(SENTIMENT_GRAPH_TYPE_KEY, String.valueOf(this.sentimentGraphType));
		
		return properties;
	}
	
	public void setSerializedProperties(Map<String, String> properties) {
		// The watchlist is restored first and loads straight away. The graph type that follows is
		// applied with updateGUI false, so the pages already requested keep the type in place when
		// they are built.
		if(properties != null && properties.get(WATCHLIST_SENTIMENT_KEY) != null) {
			setWatchlist(properties.get(WATCHLIST_SENTIMENT_KEY));
		}
		if(properties != null && properties.get(SENTIMENT_GRAPH_TYPE_KEY) != null) {
			// Integer.parseInt throws NumberFormatException for a stored value that is not an
			// integer.
			setSentimentGraphType(Integer.parseInt(properties.get(SENTIMENT_GRAPH_TYPE_KEY)), false);
		}
	}

	public void refresh() {
		// Only moves back to the first page. No data is reloaded.
		this.pageView.setCurrentPage(0);
	}

	public void setPageWidth(@Px int width) {
		this.pageView.setPageWidthExplictly(width);
	}

	@Nullable
	public String getSelectedWatchlistId() {
		if (watchlist == null) return null;
		return watchlist.getWatchlistId();
	}

    @Nullable
    public WatchlistSettingsItemModel getSelectedWatchlist() {
        return watchlist;
    }
	
	public void setWatchlist(String watchlistId) {
		// Old subscriptions and pages are cleared only when a watchlist was already set. On the
		// first call there is nothing to clear.
		if(this.watchlist != null) {
			unsubscribeFromProducts();
			productsToDisplay.clear();
			sentimentDataMap.clear();
			pageViewAdapter.notifyDataSetChanged(true);
		}
		// An unknown id gives null here, which leads setupWatchlistView into the "select a
		// watchlist" state.
		this.watchlist = findWatchlist(watchlistId);
        setupWatchlistView();
	}
	
	private WatchlistSettingsItemModel findWatchlist(@Nullable String watchlistId) {
		List<WatchlistSettingsItemModel> watchlists = AppModel.instance.settings.getWatchlists();
		// Returns null when there is no id or the settings hold no watchlist list, and the lookup
		// is an exact string match.
		if(watchlistId == null || watchlists == null) return null;
		for(WatchlistSettingsItemModel watchlist : watchlists) {
			if(watchlistId.equals(watchlist.getWatchlistId())) return watchlist;
		}
		return null;
	}

	public void setPickWatchlistAction(Runnable configSettingsAction) {
		this.configSettingsAction = configSettingsAction;
	}

    public void setTitleAction(Action1<String> setTitleAction) {
        this.setTitleAction = setTitleAction;
    }

	/**
	 * Must be called when the tile is discarded. Otherwise both subscriptions stay open and keep
	 * calling into this view.
	 */
	public void onRemoved() {
		unsubscribeFromProducts();
        unsubscribeFromDisclaimer();
	}

	private void subscribeToProducts(Set<ProductModel> products) {
        // Does not subscribe when the watchlist is unset or nothing came back, and leaves any
        // existing subscription as it is.
        if (watchlist == null || products == null || products.isEmpty()) return;

        if (productSubscription != null) {
            productSubscription.dispose();
        }
        // Only client sentiment is requested, with no HLOC and no dynamic config. Updates go to
        // productSubscriptionAction.
        productSubscription = ProductPriceSubscriptionFactory.getInstance().newCfdSubscription()
                .setProductModels(products)
                .setHLOCFlag(false)
                .setDynamicConfigFlag(false)
                .setClientSentimentFlag(true)
                .setObserveOnBackgroundThread(false)
                .subscribe(productSubscriptionAction);
	}

	private void unsubscribeFromProducts() {
		if(productSubscription != null) {
			productSubscription.dispose();
			productSubscription = null;
		}
	}

    /**
     * Timeouts and cache-clear events are ignored, so after a timeout the tile keeps whatever
     * no-items message setupWatchlistView set.
     */
    private ProductDetailsStateMachine.ProductDetailsResponder responder = new ProductDetailsStateMachine.ProductDetailsResponder() {
		@Override
		public void productDetailsDidTimeout() {
		}

		@Override
		public void productDetailsResponse(List<ProductModel> product) {
			// Pages are built before subscribing, so the first live update is merged into a map
			// that is already filled.
			createProducts(product);
            subscribeToProducts(new HashSet<>(product));
		}

        @Override
        public void onProductCacheCleared(ProductCacheClearedEvent productCacheClearedEvent) {

        }
    };

    private Action1<ClientSentimentMainProductData> onItemClickListener = new Action1<ClientSentimentMainProductData>() {
        @Override
        public void call(ClientSentimentMainProductData mainProductData) {
            onItemClicked(mainProductData);
        }
    };

	private Consumer<Collection<ProductModel>> productSubscriptionAction = new Consumer<Collection<ProductModel>>() {
		@Override
		public void accept(Collection<ProductModel> products) {
			// Copies the collection into a list, because that is the type updateProducts takes.
			updateProducts(new ArrayList<>(products));
		}
	};

    private void subscribeToDisclaimer() {
        // The subscription is kept so that onRemoved can dispose it.
        disclaimerSubscription = GlobalEventBus.instance.subscribe(disclaimerSubscriptionAction,
                new GlobalEventType[]{GlobalEventType.ClientSentimentDisclaimerAccepted});
    }

    private void unsubscribeFromDisclaimer() {
        if (disclaimerSubscription != null) {
            disclaimerSubscription.dispose();
            disclaimerSubscription = null;
        }
    }

    private Consumer<GlobalEvent> disclaimerSubscriptionAction = new Consumer<GlobalEvent>() {
        @Override
        public void accept(GlobalEvent globalEvent) {
            // Runs the full state choice again, so a tile that was waiting on acceptance now loads
            // its watchlist.
            setupWatchlistView();
        }
    };

    private Runnable sentimentActivationAcceptedAction = new Runnable() {
        @Override
        public void run() {
            // Saves the acceptance time, asks for a forced server save of the settings, and
            // broadcasts the event, which every subscribed tile, this one included, handles
            // through disclaimerSubscriptionAction.
            AppModel.instance.settings.order.setClientSentimentAccepted(DateTimeUtils.getDateddMMMyyyTimeh24MinutesAMPMString(new Date()));
            EventDispatcher.instance.dispatch(SettingsSaveQueryEvent.createForForceServerSave());
            GlobalEventBus.instance.send(new GlobalEvent(GlobalEventType.ClientSentimentDisclaimerAccepted));
        }
    };
}
