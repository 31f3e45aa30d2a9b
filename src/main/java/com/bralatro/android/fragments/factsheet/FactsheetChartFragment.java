/*
 * Shows a live chart for a factsheet's active product and keeps it in step with the shared chart
 * menu view model, the account and the current order ticket. activate and setActiveProduct start
 * preset loading on the compound chart control, whose onChartPresetLoaded callback leads to
 * attemptChartInitialLoad; that builds a per-product ChartDataSourceManager, and onChartDataLoaded
 * then reveals the menu and resumes rendering. Menu ports, bound by method name in onCreateView,
 * forward each setting to the control. Prices, positions and ticket changes feed the manager and
 * the order markers. deactivate saves or restores the preset and tears down the manager and
 * markers.
 */
package com.bralatro.android.fragments.factsheet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.bralatro.android.AccountStateMachine;
import com.bralatro.android.OrderTicketStateMachine;
import com.bralatro.android.SecurityStateMachine;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.base.Settings;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.chart.ChartDataRequest;
import com.bralatro.android.chart.ChartDataSourceManager;
import com.bralatro.android.chart.ChartLabelFormatter;
import com.bralatro.android.chart.ChartPresetManager;
import com.bralatro.android.chart.IChartActivity;
import com.bralatro.android.chart.OrderValueMarker;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.controls.CompoundChartControl;
import com.bralatro.android.controls.chartmenu.ChartMenuControl;
import com.bralatro.android.controls.chartmenu.ChartMenuListener;
import com.bralatro.android.controls.chartmenu.PerformanceAndVolatility;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.chart.ChartDataRequestEvent;
import com.bralatro.android.events.chart.ChartMenuTechnicalEditDeleteEvent;
import com.bralatro.android.events.navigate.FactsheetRelatedProductClickEvent;
import com.bralatro.android.listeners.BestPriceListener;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ChartPresetModel;
import com.bralatro.android.model.ChartPresetType;
import com.bralatro.android.model.ChartRenderSetupType;
import com.bralatro.android.model.ChartSettingsModel;
import com.bralatro.android.model.ChartTechnicalsParams;
import com.bralatro.android.model.ForwardsConfigurationDetails;
import com.bralatro.android.model.ForwardsDateSummary;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.model.account.OpenTrade;
import com.bralatro.android.model.account.Position;
import com.bralatro.android.model.account.PositionsAndOpenOrders;
import com.bralatro.android.ui.actionbar.ActionTabEventListener;
import com.bralatro.android.view.model.BaseFactsheetViewModel;
import com.bralatro.android.view.model.ChartMenuViewModel;
import com.bralatro.android.view.model.OrderTicketViewModel;
import com.bralatro.common.charting._ChartPreset;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;
import com.bralatro.ticket.common.listeners.OrderTicketModelListener;
import com.bralatro.ticket.common.model.BaseOrderModel;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.standard.model.IAdvancedOrderTicketModel;
import com.bralatro.ticket.standard.model.enums.ParentOrderState;
import com.bralatro.ticket.standard.providers.StandardOrderProvider;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acting as chart host, menu listener, best-price listener and ticket listener lets a single
 * object receive every chart, menu, price and order callback, so these handlers share the fields
 * below without any extra wiring.
 */
public class FactsheetChartFragment extends BaseFactsheetFragment implements ActionTabEventListener, IChartActivity, ChartMenuListener, BestPriceListener, OrderTicketModelListener
{
	/**
	 * Bundle keys read in onCreateView; when absent the defaults are rotation on, order markers
	 * off, interactivity on and no fixed product code.
	 */
	public static final String ENABLE_ROTATION_BUNDLE_ARG               = "enableRotation";
	public static final String ENABLE_ORDER_MARKERS_BUNDLE_ARG          = "enableOrderMarkers";
	public static final String ENABLE_CHART_INTERACTIVITY_BUNDLE_ARG    = "enableChartInteractivity";
	public static final String ACTIVE_PRODUCT_CODE_BUNDLE_ARG           = "activeProductCode";
	/**
	 * Recomputed by updateChartMenuWidth as half the fsview width in landscape or the full width
	 * in portrait, and used as the horizontal offset of the overview chart.
	 */
	public        int chartMenuWidth                                    = 0;
	/**
	 * Passed to the control when it is created and toggled by hideChart and unhideChart; the
	 * control's own hidden flag stops onChartDataLoaded from resuming rendering.
	 */
	private       boolean isHiddenMode;
	/**
	 * Built lazily for the active product by checkCreateChartDataSourceManager and set back to
	 * null by clearDataSourceManager, so most price and order handlers return early while it is
	 * null.
	 */
	private       ChartDataSourceManager      dataSourceManager;
	private       CompoundChartControl        compoundChartControl;
	private       ChartMenuControl            chartMenuControl;
	/**
	 * Ticket whose listener this fragment holds; onOrderTicketChanged swaps it and onDestroy
	 * detaches it.
	 */
	private       IAdvancedOrderTicketModel   ticketModel;
	/**
	 * The chart control obtains this port through getRequestActionPort; the slot connected in
	 * onCreateView forwards requests as events only while this tab is selected.
	 */
	private final IActionPort<ChartDataRequest> chartDataRequestPort        = new ActionPort<>(ChartDataRequest.class);
	/**
	 * One of the three flags combined in chartActive; set by showChart and cleared by
	 * forceChartInactive.
	 */
	private       boolean                       isChartActive               = false;
	/**
	 * Becomes true at the end of the first activate and is not cleared anywhere in this class;
	 * until then tab changes and ticket updates are only recorded or ignored.
	 */
	private       boolean                       isActivateFinished          = false;
	private       RelativeLayout                gestureView                 = null;
	/**
	 * Index into the forwards dialog list, where -1 means nothing is chosen; when a cash entry
	 * heads the list, every forward sits one position further down.
	 */
	private       int                           relatedForwardSelectedIndex = -1;
	private       List<ForwardsDateSummary>     relatedForwards;
	private       AlertDialog                   relatedForwardAlert         = null;
	private       boolean                       enableRotation              = true;
	private       boolean                       enableOrderMarkers          = false;
	/**
	 * Prevents attemptChartInitialLoad from starting a second load; cleared by setActiveProduct,
	 * onChartPresetLoaded and deactivate so the next preset load can start again.
	 */
	private       boolean                       chartInitialLoadStarted     = false;
	private       boolean                       isChartInteractive          = true;
	/**
	 * On the first activate, an existing product is not reloaded here because setActiveProduct
	 * performs the load; later activations reload the presets that deactivate discarded.
	 */
	private       boolean                       isFirstActivate	           = true;
	/**
	 * Last read system auto-rotate setting
	 */
	private static int                          sysAutoRotate               = 1;
	/**
	 * Static flag, shared across instances, that limits the rotation prompt to once until the
	 * system auto-rotate setting changes.
	 */
	private static boolean                       chartMessageDisplayed       = false;
	/**
	 * When set, activate loads this product itself instead of waiting for a product-change event.
	 */
	private        String bundlePoductCodeStr;
	/**
	 * Updated by tabSelected and tabUnSelected; it gates data requests, orientation changes,
	 * visibility updates and rendering.
	 */
	private boolean isActiveTab = true;
	private boolean chartMenuVisible = false;
	/**
	 * Drawing-mode offset recorded by onDrawingModeEnabled, or 0 when drawing mode is off.
	 */
	private int     lastChartBottomMarginPixels                             = 0;

	/**
	 * Last configuration passed to updateChartPresentation
	 */
	private       Configuration            lastConfig       = null;
	/**
	 * Records which ticket markers are on the chart; for each marker, the presence of its key
	 * decides between update, add and remove in handleOrderTicketChanged, and
	 * removeAllChartMarkers empties it.
	 */
	private Map<OrderValueMarker,        BigDecimal> activeOrderMarkers = new HashMap<>();

	/**
	 * Binds the shared factsheet chart view model and its price subscriptions before any lifecycle
	 * method runs.
	 */
	public FactsheetChartFragment()
	{
		model = getModel();
		setPriceSubscriptionModel(model.subscriptions);
	}

	/**
	 * Reads the bundle options, then creates the chart and menu controls, adds them to fsview and
	 * connects every view-model port this fragment reacts to.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		
		// Without arguments the field defaults stay in place.
		Bundle args = getArguments();
		if (args != null)
		{
			enableRotation = args.getBoolean(ENABLE_ROTATION_BUNDLE_ARG, true);
			enableOrderMarkers = args.getBoolean(ENABLE_ORDER_MARKERS_BUNDLE_ARG, false);
			isChartInteractive = args.getBoolean(ENABLE_CHART_INTERACTIVITY_BUNDLE_ARG, true);
			bundlePoductCodeStr = args.getString(ACTIVE_PRODUCT_CODE_BUNDLE_ARG, null);
		}

		// Requests raised while the tab is unselected are dropped, not queued, so nothing loads
		// for a hidden tab.
		chartDataRequestPort.connect(new ISlot<ChartDataRequest>()
		{
			@Override
			public void receive(ChartDataRequest item)
			{
				if (isActiveTab)
				{
					eventDispatcher.dispatch(ChartDataRequestEvent.create(activeProduct, item));
				}
			}
		});

		// Static formatter setting, so the value set here applies to every chart that uses
		// ChartLabelFormatter.
		ChartLabelFormatter.forceToNumberOfDP = -1;
		
		compoundChartControl = new CompoundChartControl(this);

		// Only phones need the spinner while the chart loads
		compoundChartControl.setChartRequiresSpinner(!BuildConfigProvider.instance.isTablet());
		
		fsview.addView(compoundChartControl);
		// The menu uses the activity returned by getChartContext and reports back through this
		// fragment's ChartMenuListener methods.
		chartMenuControl = new ChartMenuControl(getChartContext(), null);
		chartMenuControl.setListener(this);
		
		// The initial state carries the interactivity option from the bundle and the current
		// hidden flag.
		compoundChartControl.setChartInitialState(true, isChartInteractive, isHiddenMode, Settings.scaleDensity);

		compoundChartControl.updateTextScaleOnChart(AppModel.instance.chartMenuViewModel.getChartTextScale());

		// build menu on first entry
		if (!isOverrideChartPresets())
		{
			fsview.addView(chartMenuControl);
		}

		// Besides laying out the chart, this call records lastConfig, which later menu callbacks
		// depend on.
		if (isActiveTab)
		{
			updateChartPresentation(getResources().getConfiguration());
		}

		// Each string names a public handler method further down in this class that takes the
		// port's event type, so a renamed handler must also be renamed here.
		connectObject(appModel.chartMenuViewModel.intervalTimeCodeChangedPort, "onIntervalTimeCodeChanged");
		connectObject(appModel.chartMenuViewModel.rangeTimeCodeChangedPort,    "onRangeTimeCodeChanged");
		connectObject(appModel.chartMenuViewModel.fromDateChangedPort,         "onFromDateChanged");
		connectObject(appModel.chartMenuViewModel.toDateChangedPort,           "onToDateChanged");
		connectObject(appModel.chartMenuViewModel.dataLoadedChangedPort,       "onChartDataLoaded");
		connectObject(appModel.chartMenuViewModel.displayIntervalTimeCodeChangedPort, "onChartDisplayIntervalChanged");
		connectObject(appModel.chartMenuViewModel.chartTypeChangedPort,        "onChartTypeChanged");

		connectObject(appModel.chartMenuViewModel.drawingToolChangedPort,                          "onDrawingToolChanged");
		connectObject(appModel.chartMenuViewModel.settingsCrosshairEnabledChangedPort,             "onCrosshairEnabledChanged");
		connectObject(appModel.chartMenuViewModel.settingsDynamicLineEnabledChangedPort,           "onDynamicLineEnabledChanged");
		connectObject(appModel.chartMenuViewModel.settingsMagnificationGlassEnabledChangedEvent,   "onMagnificationGlassEnabledChanged");
		connectObject(appModel.chartMenuViewModel.settingsActivePointersEnabledChangedEvent,       "onActivePointersEnabledChanged");
		connectObject(appModel.chartMenuViewModel.settingsTradePlotEnabledChangedPort,             "onTradePlotEnabledChanged");
		connectObject(appModel.chartMenuViewModel.settingsDrawingToolsEnabledChangedPort,          "onDrawingToolsEnabledChanged");
		connectObject(appModel.chartMenuViewModel.selectedChartPresetChangedEvent,                 "onSelectedChartPresetChanged");
		connectObject(appModel.chartMenuViewModel.settingsChartThemeChangedEvent,                  "onChartThemeChanged");
		connectObject(appModel.chartMenuViewModel.settingsChartExtensionsChangedEvent,             "onChartExtensionsChanged");
		connectObject(appModel.chartMenuViewModel.settingsChartTextScaleChangedEvent,              "onChartTextScaleChanged");
		connectObject(appModel.chartMenuViewModel.intervalLockEnabledChangedPort,                  "onIntervalLockEnabledChanged");
		
		// Order markers are opt-in; without this flag no ticket or active-order events reach this
		// fragment through these ports.
		if (enableOrderMarkers)
		{
			connectObject(appModel.account.activeOrdersChangedPort,               "onActiveOrdersChanged");
			connectObject(appModel.orderTicketViewModel.orderTicketChangedPort,   "onOrderTicketChanged");
		}

		return getContentView();
	}

	/**
	 * Clears the time selection before the base activation, shows the chart, loads the product,
	 * registers for best prices, applies orientation rules when the system rotate setting has
	 * changed, and finally refreshes visibility.
	 */
	@Override
	protected void activate()
	{
		// reset the chart time selection
		appModel.chartMenuViewModel.setIntervalTimeCode(null);
		// Cleared before super.activate so a new activation starts from the default interval and
		// range instead of the previous product's.
		appModel.chartMenuViewModel.setRangeTimeCode(null);
		appModel.chartMenuViewModel.setFromDate(null);
		appModel.chartMenuViewModel.setToDate(null);

		// standard stuff
		super.activate();

		// showChart flips isChartActive, but chartActive only turns true once isActivateFinished
		// is also set further down.
		if (isActiveTab)
		{
			showChart(true);
		}

		// A fixed product code rebuilds the preset models from scratch by passing true for
		// initialiseModels.
		if (bundlePoductCodeStr != null)
		{
			setActiveProduct(AppModel.instance.getProductModel(bundlePoductCodeStr), true);
		}
		else
		{
			// deactivate discarded the preset and data source, so a returning fragment with a
			// product must reload them.
			if (!isFirstActivate && activeProduct != null)
			{
				initialiseChartAndLoadPresets();
			}
		}
			// Paired with the removal in deactivate; bestPriceUpdatedForProduct then keeps
			// trailing stops current.
			AccountStateMachine.instance.addBestPriceUpdateListener(this);

			chartMenuControl.update(appModel.chartMenuViewModel);

			// check fragment rotation
			long previousSysAutoRotate = sysAutoRotate;
			// Example: the previous value is 1; when the setting reads 0 the values differ and the
			// block below runs, and when the read throws the value stays 1 and nothing changes.
			sysAutoRotate = 1;
			try
			{
				// try and get the settings
				sysAutoRotate = android.provider.Settings.System.getInt(getActivity().getContentResolver(), android.provider.Settings.System.ACCELEROMETER_ROTATION);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// The orientation and prompt logic only runs when the system setting differs from the
			// last reading, which on the first activate means a value other than 1.
			if (previousSysAutoRotate != sysAutoRotate)
			{
				// if sysAutoRotate has changed, we need to redisplay chart messages
				chartMessageDisplayed = false;

				if (chartActive())
				{
					// With auto-rotate off only a landscape screen is forced back to portrait;
					// with it on the activity is always set to portrait, and updateChartVisibility
					// below then unlocks it again.
					if (enableRotation && isActiveTab)
					{
						// first check for autorotation for rotation
						if (sysAutoRotate == 0)
						{
							// check current
							if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
							{
								getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
							}
						}
						else
						{
							// always force to portrait
							getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						}
					}
					// try and display chart rotation prompt here
					if (!SecurityStateMachine.instance.isSwipeEnabled())
					{
						// The prompt is skipped for restricted products and for products that need
						// a subscription plan, because their chart is replaced by a message.
						if (activeProduct != null && !activeProduct.getRestricted() && !activeProduct.getRequiresSubscriptionPlan())
						{
							displayChartMessage();
						}
					}
				}
			}
		
		// From here on chartActive can return true, so visibility, ticket handling and tab changes
		// take full effect.
		isActivateFinished = true;

		// Visibility also sets the requested orientation, which would override the rotation
		// handling above for an unselected tab.
		if (isActiveTab)
		{
		updateChartVisibility(appModel.chartMenuViewModel.getWasSucessfull(), appModel.chartMenuViewModel.getDataLoaded());
		}

		isFirstActivate = false;
	}

	/*
	 * OVERRIDE - If this is different when switching then we can override here
	 */
	public boolean isOverrideChartPresets()
	{
		return false;
	}

	/**
	 * Static so the constructor can obtain the model before the instance is fully set up.
	 */
	public static BaseFactsheetViewModel getModel()
	{
		return AppModel.instance.factsheetChartViewModel;
	}

	/**
	 * After the base handling, pushes buy, mid and sell to the data source and then reruns the
	 * ticket markers, which are redrawn on every tick while markers are enabled.
	 */
	@Override
	public void handlePriceUpdates(Collection<ProductModel> items)
	{
		super.handlePriceUpdates(items);

		if (dataSourceManager != null)
		{
			if (activeProduct != null)
			{
				if (activeProduct.hasPrice())
				{
					// The best mid price is preferred, with the plain mid price used when it is
					// null; buy and sell prices are read unchecked once hasPrice is true.
					BigDecimal bigDM = activeProduct.getPrice().getBestMidPrice() != null ? activeProduct.getPrice().getBestMidPrice() : activeProduct.getPrice().getMidPrice();
					dataSourceManager.onLivePriceUpdate(activeProduct.getPrice().getBuyPrice().doubleValue(),
													   bigDM.doubleValue(),
													   activeProduct.getPrice().getSellPrice().doubleValue());
					
					// Runs on every price tick and returns immediately unless markers are enabled
					// and activation has finished.
					handleOrderTicketChanged(AppModel.instance.orderTicketViewModel.getNewOrderTicket());
				}
			}
		}
	}

	/**
	 * An event naming the current product is ignored; any other value, including null, replaces
	 * the product without rebuilding the preset models.
	 */
	@Override
	@ModelDataBinding
	public void receive(BaseFactsheetViewModel.ProductChangedEvent productChangedEvent)
	{
		if (activeProduct != null && productChangedEvent.value != null && activeProduct.equals(productChangedEvent.value))
		{
			// no further action required
			return;
		}

		// do update
		setActiveProduct(productChangedEvent.value, false);

		// update title
		if (BuildConfigProvider.instance.isTablet() && activeProduct != null)
		{
			((BaseActivity) getActivity()).getSupportActionBar().setTitle(activeProduct.getProductDisplayName());
		}

		// The price panel shows the new product, or nothing when it is null.
		if (priceInformationControl != null)
		{
			priceInformationControl.update(activeProduct, 0);
		}
		if (activeProduct != null)
		{
			activeProduct.getForwardsConfiguration();
		}
	}

	/**
	 * A null product stops rendering and drops the data source only when a product was set before;
	 * otherwise the product is handed to the menu, control and formatter, its presets are loaded,
	 * visibility is refreshed, its forwards are captured and prices are subscribed.
	 */
	private void setActiveProduct(ProductModel active, boolean initialiseModels)
	{
		if (active == null)
		{
			if (this.activeProduct != null)
			{
				compoundChartControl.stopRendering();
				clearDataSourceManager();
			}
			this.activeProduct = null;
			return;
		}

		// Cleared so the preset load started below can begin a fresh initial load for the new
		// product.
		chartInitialLoadStarted = false;

		if (initialiseModels)
		{
			String watchlistId = null;
			// With no watchlist the key stays null, so initialiseModelsForChart adds no watchlist
			// preset.
			if (getModel().getWatchList() != null)
			{
				watchlistId = getModel().getWatchList().getWatchlistId();
			}
			initialiseModelsForChart(watchlistId);
		}

		this.activeProduct = active;

		ChartMenuViewModel chartMenuViewModel = appModel.chartMenuViewModel;

		// The menu shows the related-products entry only when the product reports related
		// products.
		chartMenuViewModel.setHasRelatedProducts(this.activeProduct != null ? this.activeProduct.getHasRelatedProducts() : false);

		// Point the watchlist preset at this model's preset key
		ChartPresetModel watchlistChartPreset = chartMenuViewModel.getPresetForType(ChartPresetType.WATCHLIST);
		if (watchlistChartPreset != null)
		{
			// The watchlist preset loads and saves under the view model's preset key, so each
			// watchlist keeps its own drawings.
			watchlistChartPreset.setKey(model.getPresetKey());
		}

		chartMenuControl.update(chartMenuViewModel);

		compoundChartControl.setActiveProduct(this.activeProduct);

		if (isOverrideChartPresets())
		{
			// Static, so this extra decimal also applies to every other chart using the formatter.
			ChartLabelFormatter.priceDPExtension = 1;
		}
		ChartLabelFormatter.activeProduct = this.activeProduct;

		// Starts an asynchronous preset load; the data itself loads later through
		// onChartPresetLoaded.
		initialiseChartAndLoadPresets();

		updateChartVisibility(appModel.chartMenuViewModel.getWasSucessfull(), appModel.chartMenuViewModel.getDataLoaded());

		if (this.activeProduct != null)
		{
			ForwardsConfigurationDetails forwardsConfig = this.activeProduct.getForwardsConfiguration();
			if (forwardsConfig != null)
			{
				// The forwards dialog uses this list; with no forwards configuration it is null
				// and the dialog does not open.
				relatedForwards = forwardsConfig.getDateSummaries();
			}
			else
			{
				relatedForwards = null;
			}
		}
		subscribe();
	}
	
	/**
	 * Resets load flags, rebuilds one preset model per type from ChartPresetManager, and restores
	 * the menu defaults.
	 */
	public void initialiseModelsForChart(String watchlistKey)
	{
		ChartMenuViewModel chartMenuViewModel = appModel.chartMenuViewModel;
		ChartSettingsModel settings = appModel.settings.chart;
		
		chartMenuViewModel.setWasSucessfull(false);
		chartMenuViewModel.setDataLoaded(false);
		
		chartMenuViewModel.clearPresetModels();
		
		// WATCHLIST is skipped here because it is only added when a watchlist key exists.
		for (ChartPresetType pType : ChartPresetType.values())
		{
			if (!pType.equals(ChartPresetType.WATCHLIST))
			{
				ChartPresetModel chartPresetModel = new ChartPresetModel(pType,
																			   StringLiterals.instance.CHART_MENU_PRESET_LABEL_EMPTY.toString(),
																			   StringLiterals.instance.CHART_MENU_PRESET_LABEL_DEFAULT.toString(),
																			   StringLiterals.instance.CHART_MENU_PRESET_LABEL_WATCHLIST.toString(),
																			   StringLiterals.instance.CHART_MENU_PRESET_LABEL_PRESET.toString());
				chartMenuViewModel.addPresetModel(chartPresetModel);
				chartPresetModel.updateFromChartPreset(ChartPresetManager.instance.getPresetForKey(pType.getPresetKey()));
				// DEFAULT is selected first; a watchlist preset added below replaces that
				// selection.
				if (pType.equals(ChartPresetType.DEFAULT))
				{
					chartMenuViewModel.setSelectedChartPreset(chartPresetModel, false);
				}
			}
		}
		// with a watchlist, add a watchlist preset and select it
		if (watchlistKey != null)
		{
			ChartPresetModel chartPresetModel = new ChartPresetModel(ChartPresetType.WATCHLIST,
																			   StringLiterals.instance.CHART_MENU_PRESET_LABEL_EMPTY.toString(),
																			   StringLiterals.instance.CHART_MENU_PRESET_LABEL_DEFAULT.toString(),
																			   StringLiterals.instance.CHART_MENU_PRESET_LABEL_WATCHLIST.toString(),
																			   StringLiterals.instance.CHART_MENU_PRESET_LABEL_PRESET.toString());
			chartMenuViewModel.addPresetModel(chartPresetModel);
			chartMenuViewModel.setSelectedChartPreset(chartPresetModel, false);
		}

		// The display interval is copied from the current interval, which activate has just
		// cleared to null.
		chartMenuViewModel.setDisplayIntervalTimeCode(chartMenuViewModel.getIntervalTimeCode());
		chartMenuViewModel.setDisplayRangeTimeCode(null);
		chartMenuViewModel.setDisplayFromDate(null);
		chartMenuViewModel.setDisplayToDate(null);
		// Defaults for a new product: crosshair, dynamic line and trade plots off, magnification
		// glass and drawing tools on.
		chartMenuViewModel.setSettingsCrosshairEnabled(false);
		chartMenuViewModel.setSettingsDynamicLineEnabled(false);
		chartMenuViewModel.setMagnificationGlassEnabled(true);
		chartMenuViewModel.setSettingsTradePlotEnabled(false);
		chartMenuViewModel.setSettingsDrawingToolsEnabled(true);
	}

	@Override
	public IActionPort<ChartDataRequest> getRequestActionPort()
	{
		return chartDataRequestPort;
	}

	/**
	 * True only when the chart was shown, the first activate has finished and the base class
	 * reports the fragment as activated; any one of them false hides the chart and blocks loading.
	 */
	private boolean chartActive()
	{
		boolean ret = (isChartActive && isActivateFinished && activated);
		return ret;
	}

	/**
	 * The control receives the current view-model selection, which can be null until
	 * initialiseModelsForChart has run.
	 */
	private void updateChartPresetKey()
	{
		ChartPresetModel chartModel = appModel.chartMenuViewModel.getSelectedChartPreset();
		compoundChartControl.setSelectedPreset(chartModel);
	}

	/**
	 * Called by the control after loadChartPreset. A watchlist key with no stored preset is seeded
	 * from DEFAULT, saved, and loaded again; the loading is deferred because that reload calls
	 * back here, finds the preset and proceeds.
	 */
	@Override
	public void onChartPresetLoaded( boolean rebuild)
	{
		// Guards callbacks that arrive without an app model.
		if (appModel == null)
		{
			return;
		}
		boolean result = true;
		chartInitialLoadStarted = false;
		// Assumes a preset is selected; initialiseModelsForChart always selects one.
		ChartPresetModel chartModel = appModel.chartMenuViewModel.getSelectedChartPreset();
		// Simple check if it is a watchlist to change the key
		if (chartModel.getChartPresetType().equals(ChartPresetType.WATCHLIST))
		{
			_ChartPreset defaultPreset = ChartPresetManager.instance.getPresetForKey(chartModel.getKey());
			if (defaultPreset == null)
			{
				// churn a new setup based on the default
				_ChartPreset newPreset =  ChartPresetManager.instance.getPresetForKey(ChartPresetType.DEFAULT.getPresetKey());
				ChartPresetManager.instance.setPresetForKey(chartModel.getKey(), newPreset);
				ChartPresetManager.instance.saveCachedPreset(chartModel.getKey());
				chartModel.updateFromChartPreset(newPreset);
				compoundChartControl.loadChartPreset();
				result = false;
			}
			else
			{
				chartModel.updateFromChartPreset(defaultPreset);
			}
		}
		
		// After a rebuild the view model takes the control's chart type, and the labels and menu
		// are refreshed from the chart.
		if (rebuild)
		{
			ChartRenderSetupType newRenderType = compoundChartControl.getChartType();
			appModel.chartMenuViewModel.setChartType(newRenderType);
			updateRenderSetupLabels();
			refreshModelFromChart();
		}

		if (result)
		{
			// Compound presets are loaded only when the subclass does not override them.
			boolean loadCompoundPresets = !isOverrideChartPresets();
			attemptChartInitialLoad(loadCompoundPresets);
		}
	}

	public void setChartType(ChartRenderSetupType chartType)
	{
		ChartMenuViewModel model = appModel.chartMenuViewModel;
		model.setChartType(chartType);
	}

	/**
	 * Pushes the selected preset to the control and requests a load, which answers through
	 * onChartPresetLoaded; the crosshair overlay is hidden meanwhile.
	 */
	private void initialiseChartAndLoadPresets()
	{
		updateChartPresetKey();
		compoundChartControl.loadChartPreset();
		compoundChartControl.setCrosshairVisibility(false);
	}

	/**
	 * Keeps an existing manager when its product code resolves to the active product; otherwise
	 * disposes it and builds a new one with the current orders and, when the dynamic line is on,
	 * the current price.
	 */
	private void checkCreateChartDataSourceManager()
	{
		boolean destroy = dataSourceManager != null;

		if (destroy)
		{
			// keep the manager if it is already for the active product
			ProductModel product = AppModel.instance.getProductModel(dataSourceManager.getProduct());
			// Example: switching between two products finds the old product unequal, so the old
			// manager is disposed; reloading the same product reuses it.
			if (product != null && activeProduct != null && product.equals(activeProduct))
			{
				destroy = false;
			}
		}

		if (destroy)
		{
			clearDataSourceManager();
		}

		if (dataSourceManager == null)
		{
			// A null product gives a manager built from an encoded null code.
			dataSourceManager = new ChartDataSourceManager(this, ProductCodeUtil.encodeProductCode(activeProduct != null ? activeProduct.getCode() : null));
			populateDataSourceManagerOrders(appModel.account.getPositionsAndOpenOrders());

			// Sort the dynamic line stuff
			if (appModel.chartMenuViewModel.getSettingsDynamicLineEnabled())
			{
				if (activeProduct != null)
				{
					if (activeProduct.hasPrice())
					{
						BigDecimal bigDM = activeProduct.getPrice().getBestMidPrice() != null ? activeProduct.getPrice().getBestMidPrice() : activeProduct.getPrice().getMidPrice();
						dataSourceManager.onLivePriceUpdate(activeProduct.getPrice().getBuyPrice().doubleValue(),
														   bigDM.doubleValue(),
														   activeProduct.getPrice().getSellPrice().doubleValue());
					}
				}
			}
		}
	}

	/**
	 * Detaches the manager from the control before disposing it and clears the load flags, so
	 * visibility and messages treat the chart as not loaded.
	 */
	private void clearDataSourceManager()
	{
		// nothing to clear
		if (dataSourceManager == null)
		{
			return;
		}

		compoundChartControl.clearDataSourceManager();

		dataSourceManager.dispose();
		dataSourceManager = null;

		ChartMenuViewModel chartMenuViewModel = appModel.chartMenuViewModel;
		chartMenuViewModel.setWasSucessfull(false);
		chartMenuViewModel.setDataLoaded(false);
	}

	// show/hide chart display
	private void showChart(boolean show)
	{
		if (chartActive() != show)
		{
			isChartActive = show;
			updateChartVisibility(appModel.chartMenuViewModel.getWasSucessfull(), appModel.chartMenuViewModel.getDataLoaded());
		}
	}

	/**
	 * Marks the prompt as shown only when it has not been shown, no swipe view is up, auto-rotate
	 * is on, presets are not overridden and the screen is not landscape.
	 */
	private void displayChartMessage()
	{
		if (!chartMessageDisplayed && !isSwipeDisplayed() && sysAutoRotate == 1 && !isOverrideChartPresets() && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
		{
			chartMessageDisplayed = true;
		}
	}

	private void destroyChartMessage()
	{
	}

	private void refreshChartGestureView()
	{
	}

	/**
	 * Adds a full-size touch overlay to fsview on its first call; further calls reuse it.
	 */
	private void createChartGestureView()
	{
		if (gestureView == null)
		{
			gestureView = new RelativeLayout(getActivity());
			gestureView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			fsview.addView(gestureView);
			gestureView.setOnTouchListener(new View.OnTouchListener()
			{
				// -1 ensures the first tap can never count as the second half of a double tap.
				private long lastTouchTime = -1;

				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					// a double tap toggles between landscape and portrait
					if (event.getAction() == MotionEvent.ACTION_DOWN)
					{
						long thisTime = System.currentTimeMillis();
						// Example: taps at 1000 ms and 1200 ms are 200 ms apart, below 250, so the
						// orientation toggles and the timer resets, meaning a third tap starts a
						// new pair.
						if (thisTime - lastTouchTime < 250)
						{
							if (enableRotation && isActiveTab)
							{
								Configuration config = getResources().getConfiguration();
								getActivity().setRequestedOrientation(config.orientation != Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
							}
							lastTouchTime = -1;
						}
						else
						{
							lastTouchTime = thisTime;
						}
					}

					// The event is passed on to the view's own handling, and the result of that
					// call is returned.
					return v.onTouchEvent(event);
				}
			});
		}
	}

	/**
	 * Hides the overlay, detaches it from its parent if it has one, and drops the reference so
	 * createChartGestureView can build a new one.
	 */
	private void destroyChartGestureView()
	{
		if (gestureView != null)
		{
			gestureView.setVisibility(View.GONE);
			if (gestureView.getParent() != null)
			{
				ViewGroup e = (ViewGroup) gestureView.getParent();
				e.removeView(gestureView);
			}

			gestureView = null;
		}
	}

	/**
	 * REMOVE disables the technical's render mode and EDIT opens its settings popup; any other
	 * type is ignored.
	 */
	@EventHandler
	public void handleTechnicalsUpdateEvent(ChartMenuTechnicalEditDeleteEvent event)
	{
		switch (event.getEventType())
		{
			case REMOVE:
			{
				compoundChartControl.disableChartRenderMode(event.getChartTechnicalsParams().getType());
				break;
			}
			case EDIT:
			{
				compoundChartControl.showTechnicalsPopup(event.getChartTechnicalsParams());
				break;
			}
			default:
			{
				break;
			}
		}
	}

	/**
	 * Labels are only refreshed while the control shows them.
	 */
	public void updateRenderSetupLabels()
	{
		if (compoundChartControl.isRenderSetupLabelsVisible())
		{
			compoundChartControl.updateRenderSetupLabels();
		}
	}

	/**
	 * Sets the orientation lock, chart visibility and message from the load flags; rotation is
	 * free only while the chart is active, and otherwise the screen stays in portrait.
	 */
	private void updateChartVisibility(boolean wasSuccess, boolean dataLoaded)
	{
		if (wasSuccess && dataLoaded)
		{
			updateRenderSetupLabels();
		}

		// allow rotation only while the chart is active
		if (enableRotation && isActiveTab)
		{
			if (chartActive())
			{
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			}
			else
			{
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}

		// && binds tighter than ||, so this reads as: restricted, or (needs a subscription and not
		// subscribed); either case hides the chart after a successful load.
		if (activeProduct != null && wasSuccess && isActiveTab && (activeProduct.getRestricted() || activeProduct.getRequiresSubscriptionPlan() && !activeProduct.isSubscribed()))
		{
			compoundChartControl.setChartVisibility(false);
		}
		else
		{
			if (true == chartActive())
			{
				// An active chart is visible only after a successful load.
				compoundChartControl.setChartVisibility(true == wasSuccess);
			}
			else
			{
				destroyChartMessage();
				compoundChartControl.setChartVisibility(false);
			}
		}

		// update message
		updateNoChartMessage(wasSuccess, dataLoaded);
	}

	/**
	 * Returns early when the chart is inactive, a load is already running or there is no product;
	 * otherwise prepares the data source, hands it to the control and starts rendering with a
	 * spinner.
	 */
	private void attemptChartInitialLoad(boolean loadPresets)
	{
		if (!chartActive() || chartInitialLoadStarted)
		{
			return;
		}

		if (activeProduct == null)
		{
			return;
		}

		// Assumes a selected preset; non-watchlist presets start with cleared drawings, while
		// watchlist presets keep theirs.
		ChartPresetModel chartModel = appModel.chartMenuViewModel.getSelectedChartPreset();
		// Watchlist presets keep their drawings
		if (!chartModel.getChartPresetType().equals(ChartPresetType.WATCHLIST))
		{
			compoundChartControl.clearAllChartDrawings();
		}

		checkCreateChartDataSourceManager();

		// Set before the hand-off, so later preset callbacks return early until the flag is
		// cleared again.
		chartInitialLoadStarted = true;
		compoundChartControl.setDataSourceManager(dataSourceManager, loadPresets);
		
		compoundChartControl.startLoadingSpinner();
		compoundChartControl.requestRender();
	}

	// the global versions of updating chart controls
	@Override
	public void onRenderSetupChanged()
	{
		refreshModelFromChart();
		updateRenderSetupLabels();
	}

	@Override
	public void onChartRectChanged()
	{
		updateRenderSetupLabels();
	}

	/**
	 * Returns getActivity, which is null while the fragment is detached.
	 */
	@Override
	public Context getChartContext()
	{
		return getActivity();
	}

	@Override
	public float getDataOverlayWidth()
	{
		return compoundChartControl.getCrosshairBoxWidthPx();
	}

	/**
	 * Message priority: restricted products get the live-only text; products needing a plan get
	 * the subscribed-users text for live logins and the live-only text otherwise; a failed load
	 * gets the not-available text.
	 */
	private void updateNoChartMessage(boolean success, boolean dataLoaded)
	{
		String drawMessage = "";
		boolean drawMessageVisible = false;

		if (activeProduct != null)
		{
			if (activeProduct.getRestricted())
			{
				drawMessage = StringLiterals.instance.CHART_ONLY_IN_LIVE_AVAILABLE.toString();
				drawMessageVisible = true;
			}
			else if (activeProduct.getRequiresSubscriptionPlan())
			{
				boolean liveUser = appModel.loginModel.getLoginType()== UserTypeProto.Live;
				drawMessage = liveUser ? StringLiterals.instance.CHART_ONLY_FOR_SUBSCRIBED_USERS.toString() : StringLiterals.instance.CHART_ONLY_IN_LIVE_AVAILABLE.toString();
				drawMessageVisible = true;
			}
			else if (!success)
			{
				drawMessage = StringLiterals.instance.CHART_NOT_AVALIABLE.toString();
				drawMessageVisible = true;
			}
		}

		// The non-short-circuit & evaluates all three operands and gives the same result as &&;
		// the message shows only for an active chart whose data has loaded.
		compoundChartControl.showChartMessage(drawMessageVisible & chartActive() & dataLoaded);
		compoundChartControl.setChartMessage(drawMessage);
	}

	/**
	 * Port handler for the load flag. When the chart is active it shows the menu on success, stops
	 * the spinner, selects the ticket's main order, seeds the dynamic line and resumes rendering;
	 * visibility is refreshed in every case.
	 */
	public void onChartDataLoaded(ChartMenuViewModel.DataLoadedChangedEvent value)
	{
		ChartMenuViewModel model = appModel.chartMenuViewModel;
		if (model == null || compoundChartControl == null)
		{
			return;
		}

		// Success comes from the view model's success flag, while value.value is the loaded flag.
		final boolean ready = model.getWasSucessfull();

		if (chartActive())
		{
			// chart menu control on/off
			chartMenuControl.setVisibility(ready ? View.VISIBLE : View.INVISIBLE);

			// post the render setup label update to the handler
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					compoundChartControl.setRenderSetupLabelVisibility(ready);
				}
			});

				ChartRenderSetupType renderSetup = model.getChartType();
				compoundChartControl.enableChartRenderMode(renderSetup);

			// loading finished
			compoundChartControl.stopLoadingSpinner();

			// Select the order of the current ticket
			IAdvancedOrderTicketModel newOrderTicket = appModel.orderTicketViewModel.getNewOrderTicket();
			// Only the first order of a non-empty ticket is selected on the chart.
			if (newOrderTicket != null)
			{
				if (!newOrderTicket.getOrders().isEmpty())
				{
					// Select the main order
					StandardOrderProvider orderProvider = newOrderTicket.getOrders().get(0);
					compoundChartControl.selectOrderId(orderProvider.getOrderId());
				}
			}

			if (value.value)
			{
				displayChartMessage();
			}

			if (compoundChartControl.isDynamicLineEnabled())
			{
				if (activeProduct != null)
				{
					if (activeProduct.hasPrice())
					{
						BigDecimal bigDM = activeProduct.getPrice().getBestMidPrice() != null ? activeProduct.getPrice().getBestMidPrice() : activeProduct.getPrice().getMidPrice();
						if (dataSourceManager != null)
						{
							dataSourceManager.onLivePriceUpdate(activeProduct.getPrice().getBuyPrice().doubleValue(),
															   bigDM.doubleValue(),
															   activeProduct.getPrice().getSellPrice().doubleValue());
						}
					}
				}
			}

			if (ready)
			{
				// A hidden chart stays paused until unhideChart resumes it.
				if (!compoundChartControl.isHiddenMode())
				{
					compoundChartControl.resumeRendering();
					compoundChartControl.setRenderBurst(15);
				}
			}

			// hide the menu onload
			chartMenuControl.hideAllToolbars();
		}
		updateChartVisibility(ready, value.value);
	}

	@Override
	public void onRenderStart()
	{
		if (appModel.chartMenuViewModel != null && compoundChartControl != null)
		{
			refreshModelFromChart();
		}
	}

	/**
	 * Looks up the open trade of the active product's position whose order id matches; with no
	 * match the selection becomes null, and with no position the selection is left as it was.
	 */
	@Override
	public void onSelectedOrderIdChanged(String orderId)
	{
		Position position = appModel.account.getPositionsAndOpenOrders().getPositionForProduct(activeProduct);
		if (position == null)
		{
			return;
		}
		OpenTrade openTrade = null;

		List<OpenTrade> openTradeList = position.getOpenTrades();
		for (OpenTrade trade : openTradeList)
		{
			// The loop does not stop at a match, so the last matching trade wins.
			if (trade.getOrderId().equals(orderId))
			{
				openTrade = trade;
			}
		}
		final OpenTrade openTradeFinal = openTrade;
		// The view-model update is posted to the handler, so listeners run outside the chart
		// callback.
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				appModel.chartMenuViewModel.setSelectedOrderTrade(openTradeFinal);
			}
		});
	}

	/**
	 * Writes a dragged marker's value back to the ticket on the UI thread, rounded to 8 decimal
	 * places half up; for example 1.5 becomes 1.50000000.
	 */
	@Override
	public void onOrderMarkerValueUpdate(final double value, final OrderValueMarker id)
	{
		Runnable run = new Runnable()
		{
			@Override
			public void run()
			{
				IAdvancedOrderTicketModel orderTicketModel = OrderTicketStateMachine.instance.getNewTicket();
				try
				{
					// Only these four marker types map to ticket fields; any other marker is
					// ignored.
					switch (id)
					{
						case LIMIT_BUY_MARKER:
						case LIMIT_SELL_MARKER:
						{
							// round to 8 decimal places, half up
							orderTicketModel.setTicketPrice(new BigDecimal(value).setScale(8, BigDecimal.ROUND_HALF_UP));
							break;
						}
						case TAKE_PROFIT_MARKER:
						{
							orderTicketModel.getTakeProfit().setPrice(new BigDecimal(value).setScale(8, BigDecimal.ROUND_HALF_UP));
							break;
						}
						case STOP_LOSS_MARKER:
						{
							orderTicketModel.getStopLoss().setPrice(new BigDecimal(value).setScale(8, BigDecimal.ROUND_HALF_UP));
							break;
						}
					}
				}
				catch (NumberFormatException ex)
				{
					Log.e("Error", ex.getLocalizedMessage(), ex);
				}
			}
		};
		getActivity().runOnUiThread(run);
	}

	/**
	 * A double tap on the chart toggles the price panel and every other non-chart component.
	 */
	@Override
	public void onChartDoubleClick()
	{
		if (priceInformationControl != null)
		{
			priceInformationControl.swapVisibility();
		}
		swapNonChartComponentsVisibility();
	}

	/**
	 * Reloads the active product's trades into the data source and removes the ticket markers,
	 * which the next ticket change draws again.
	 */
	public void onActiveOrdersChanged(AccountModel.ActiveOrdersChangedEvent value)
	{
		// need to have a manager to have orders/trade positions etc
		if (dataSourceManager == null)
		{
			return;
		}

		if (activeProduct == null)
		{
			return;
		}

		populateDataSourceManagerOrders(value.value);
		dataSourceManager.onPositionsAndOpenOrdersDidChangeSynch();
		removeAllChartMarkers();
	}

	/**
	 * Ignored for other products; trades are reloaded because trailing stops are derived from the
	 * best price, and a shown stop-loss marker is redrawn.
	 */
	@Override
	public void bestPriceUpdatedForProduct(ProductModel productModel)
	{
		if (dataSourceManager == null)
		{
			return;
		}

		if (activeProduct == null)
		{
			return;
		}

		if (!activeProduct.equals(productModel))
		{
			return;
		}

		populateDataSourceManagerOrders(AppModel.instance.account.getPositionsAndOpenOrders());
		dataSourceManager.onPositionsAndOpenOrdersDidChangeSynch();

		// Handle best price change for stoploss
		if (activeOrderMarkers.containsKey(OrderValueMarker.STOP_LOSS_MARKER))
		{
			handleOrderTicketChanged(AppModel.instance.orderTicketViewModel.getNewOrderTicket());
		}
	}

	/**
	 * Syncs the four ticket markers with the ticket on the UI thread. Returns when markers are
	 * disabled, the ticket is null, CLOSE or ROLL, or activation has not finished.
	 */
	public void handleOrderTicketChanged(final IAdvancedOrderTicketModel newValue)
	{
		if (!enableOrderMarkers)
		{
			return;
		}

		// We don't deal with null, close or roll. Anything else we add to the chart
		if (newValue == null || newValue.getOrderType().equals(OrderType.CLOSE) || newValue.getOrderType().equals(OrderType.ROLL))
		{
			return;
		}

		// not yet activated
		if (!isActivateFinished)
		{
			return;
		}

		Runnable runnableUI = new Runnable()
		{
			@Override
			public void run()
			{
				// If the ticket has been completed
				if (newValue.getOrderTicketResult()!=null)
				{
					removeAllChartMarkers();
					// stop execution here
					return;
				}

				// Select the main order
				if (newValue.getOrderType().equals(OrderType.MODIFY))
				{
					StandardOrderProvider orderProvider = newValue.getOrders().get(0);
					compoundChartControl.selectOrderId(orderProvider.getOrderId());
				}

				// limit buy
				boolean hasLimitBuy = (newValue.getParentOrderState().equals(ParentOrderState.LIMIT) || newValue.getParentOrderState().equals(ParentOrderState.STOP_ENTRY)) &&
						newValue.getDirection().name().equals(DirectionProto.BUY.name()) && newValue.getTicketPrice() != null;

				// limit sell
				boolean hasLimitSell = (newValue.getParentOrderState().equals(ParentOrderState.LIMIT) || newValue.getParentOrderState().equals(ParentOrderState.STOP_ENTRY)) &&
						newValue.getDirection().name().equals(DirectionProto.SELL.name()) && newValue.getTicketPrice() != null;

				// stop loss and take profit
				boolean hasStopLoss = newValue.hasStopLoss() && newValue.getStopLoss().getPrice() != null;
				boolean hasTakeProfit = newValue.hasTakeProfit() && newValue.getTakeProfit().getPrice() != null;

				// Per marker: present in the ticket and on the chart, update; present only in the
				// ticket, add and record; on the chart only, remove and forget. Example: buy at
				// 1.10 adds the marker, a change to 1.12 moves it, and switching to SELL removes
				// it and adds the sell marker.
				if (hasLimitBuy && activeOrderMarkers.containsKey(OrderValueMarker.LIMIT_BUY_MARKER))
				{
					compoundChartControl.setOrderMarkerValueSynch(newValue.getTicketPrice().doubleValue(), OrderValueMarker.LIMIT_BUY_MARKER.getValue(), true);
				}
				else if (hasLimitBuy && !activeOrderMarkers.containsKey(OrderValueMarker.LIMIT_BUY_MARKER))
				{
					compoundChartControl.addOrderMarkerSynch(31326207, newValue.getTicketPrice().doubleValue(), OrderValueMarker.LIMIT_BUY_MARKER.getValue(), true, true);
					activeOrderMarkers.put(OrderValueMarker.LIMIT_BUY_MARKER, newValue.getTicketPrice());
				}
				else if (!hasLimitBuy && activeOrderMarkers.containsKey(OrderValueMarker.LIMIT_BUY_MARKER))
				{
					compoundChartControl.removeOrderMarkerSynch(OrderValueMarker.LIMIT_BUY_MARKER.getValue());
					activeOrderMarkers.remove(OrderValueMarker.LIMIT_BUY_MARKER);
				}

				if (hasLimitSell && activeOrderMarkers.containsKey(OrderValueMarker.LIMIT_SELL_MARKER))
				{
					compoundChartControl.setOrderMarkerValueSynch(newValue.getTicketPrice().doubleValue(), OrderValueMarker.LIMIT_SELL_MARKER.getValue(), true);
				}
				else if (hasLimitSell && !activeOrderMarkers.containsKey(OrderValueMarker.LIMIT_SELL_MARKER))
				{
					compoundChartControl.addOrderMarkerSynch(-6749953, newValue.getTicketPrice().doubleValue(), OrderValueMarker.LIMIT_SELL_MARKER.getValue(), true, true);
					activeOrderMarkers.put(OrderValueMarker.LIMIT_SELL_MARKER, newValue.getTicketPrice());
				}
				else if (!hasLimitSell && activeOrderMarkers.containsKey(OrderValueMarker.LIMIT_SELL_MARKER))
				{
					compoundChartControl.removeOrderMarkerSynch(OrderValueMarker.LIMIT_SELL_MARKER.getValue());
					activeOrderMarkers.remove(OrderValueMarker.LIMIT_SELL_MARKER);
				}

				// routine stoploss calculation
				BigDecimal stopLossPrice = null;
				if (hasStopLoss)
				{
					stopLossPrice = newValue.getStopLoss().getPrice();
				}
				if (hasStopLoss && activeOrderMarkers.containsKey(OrderValueMarker.STOP_LOSS_MARKER))
				{
					compoundChartControl.setOrderMarkerValueSynch(stopLossPrice.doubleValue(), OrderValueMarker.STOP_LOSS_MARKER.getValue(), true);
				}
				else if (hasStopLoss && !activeOrderMarkers.containsKey(OrderValueMarker.STOP_LOSS_MARKER))
				{
					compoundChartControl.addOrderMarkerSynch(-16776961, stopLossPrice.doubleValue(), OrderValueMarker.STOP_LOSS_MARKER.getValue(), false, true);
					activeOrderMarkers.put(OrderValueMarker.STOP_LOSS_MARKER, newValue.getTicketPrice());
				}
				else if (!hasStopLoss && activeOrderMarkers.containsKey(OrderValueMarker.STOP_LOSS_MARKER))
				{
					compoundChartControl.removeOrderMarkerSynch(OrderValueMarker.STOP_LOSS_MARKER.getValue());
					activeOrderMarkers.remove(OrderValueMarker.STOP_LOSS_MARKER);
				}

				if (hasTakeProfit && activeOrderMarkers.containsKey(OrderValueMarker.TAKE_PROFIT_MARKER))
				{
					compoundChartControl.setOrderMarkerValueSynch(newValue.getTakeProfit().getPrice().doubleValue(), OrderValueMarker.TAKE_PROFIT_MARKER.getValue(), true);
				}
				else if (hasTakeProfit && !activeOrderMarkers.containsKey(OrderValueMarker.TAKE_PROFIT_MARKER))
				{
					compoundChartControl.addOrderMarkerSynch(14685695, newValue.getTakeProfit().getPrice().doubleValue(), OrderValueMarker.TAKE_PROFIT_MARKER.getValue(), false, true);
					activeOrderMarkers.put(OrderValueMarker.TAKE_PROFIT_MARKER, newValue.getTakeProfit().getPrice());
				}
				else if (!hasTakeProfit && activeOrderMarkers.containsKey(OrderValueMarker.TAKE_PROFIT_MARKER))
				{
					compoundChartControl.removeOrderMarkerSynch(OrderValueMarker.TAKE_PROFIT_MARKER.getValue());
					activeOrderMarkers.remove(OrderValueMarker.TAKE_PROFIT_MARKER);
				}
			}
		};

		// Without an attached activity the update is dropped.
		if (getActivity() != null)
		{
			getActivity().runOnUiThread(runnableUI);
		}
	}
	
	/**
	 * Clears the markers for a null, CLOSE or completed ticket; otherwise switches the listener to
	 * the new ticket and draws its markers.
	 */
	public void onOrderTicketChanged(OrderTicketViewModel.OrderTicketChangedEvent value)
	{
		// The lock covers the listener swap and the direct removal; the marker edits in
		// handleOrderTicketChanged run later on the UI thread.
		synchronized (activeOrderMarkers)
		{
			if (value.newValue == null || value.newValue.getOrderType().equals(OrderType.CLOSE) || value.newValue.getOrderTicketResult()!=null)
			{
				removeAllChartMarkers();
			}
			else
			{
				if (enableOrderMarkers)
				{
					// Comparing by reference means the same ticket keeps a single listener across
					// repeated events.
					boolean replace = ticketModel == null || ticketModel != value.newValue;
					if (replace && ticketModel != null)
					{
						ticketModel.removeOrderTicketModelListener(this);
					}
					ticketModel = value.newValue;
					handleOrderTicketChanged(ticketModel);
					// Add the listener only once per ticket
					if (replace && ticketModel != null)
					{
						ticketModel.addOrderTicketModelListener(this);
					}
				}
			}
		}
	}

	/**
	 * Removes every recorded marker from the chart and then empties the record, so the next ticket
	 * update adds them all again.
	 */
	private void removeAllChartMarkers()
	{
		for (OrderValueMarker orderMarker : activeOrderMarkers.keySet())
		{
			compoundChartControl.removeOrderMarkerSynch(orderMarker.getValue());
		}
		activeOrderMarkers.clear();
	}

	/**
	 * Requires a non-null dataSourceManager, which every caller either checks or has just created.
	 * The manager's orders are cleared before the lookup, so a product with no position ends up
	 * with no orders.
	 */
	private void populateDataSourceManagerOrders(PositionsAndOpenOrders positions)
	{
		// null check
		if (positions == null)
		{
			return;
		}

		dataSourceManager.clearOrdersSynch();

		Position position = positions.getPositionForProduct(activeProduct);

		if (position == null || position.getOpenTrades() == null)
		{
			return;
		}

		for (OpenTrade trade : position.getOpenTrades())
		{
			// Missing price, stop, take profit or order time are passed as 0.
			double price = trade.getPrice() != null ? trade.getPrice().doubleValue() : 0.0;

			double stopLoss = 0;
			if (trade.getIsTrailingStopLoss())
			{
				// trailing stop loss is a distance from the best price
				BigDecimal modifier = trade.getDirection() == DirectionProto.BUY ? BigDecimal.ONE : new BigDecimal(-1);
				// Example: a BUY trade with best price 1.2000 and trailing distance 0.0050 gives
				// 1.1950; a SELL trade gives 1.2050, because the modifier is -1.
				stopLoss = trade.getBestPrice().subtract(trade.getStopLoss().multiply(modifier)).doubleValue();
			}
			else
			{
				stopLoss = trade.getStopLoss() != null ? trade.getStopLoss().doubleValue() : 0.0;
			}

			double takeProfit = trade.getTakeProfit() != null ? trade.getTakeProfit().doubleValue() : 0.0;
			long orderTime = trade.getOrderTime() != null ? trade.getOrderTime().getTime() : 0;

			dataSourceManager.addOrderSynch(trade.getOrderId(), trade.getDirection().equals(DirectionProto.BUY), price, stopLoss, 0.0, takeProfit, orderTime);
		}
	}

	/*
	 * ChartMenuControl callbacks
	 */

	private void refreshModelFromChart()
	{
		compoundChartControl.refreshModelFromChart();
		chartMenuControl.update(appModel.chartMenuViewModel);
	}

	public void onChartTypeChanged(ChartMenuViewModel.ChartTypeChangedEvent value)
	{
		compoundChartControl.onChartTypeChanged(value.value);
	}

	public void onDrawingToolChanged(ChartMenuViewModel.DrawingToolChangedEvent event)
	{
		compoundChartControl.onDrawingToolChanged();
		chartMenuControl.update(appModel.chartMenuViewModel);
	}

	/**
	 * A to-date is forwarded only once a from-date is set, so a custom range needs both ends.
	 */
	public void onToDateChanged(ChartMenuViewModel.ToDateChangedEvent value)
	{
		if (value.value != null && appModel.chartMenuViewModel.getDisplayFromDate() != null)
		{
			compoundChartControl.onToDateChanged(value.value);
		}
	}

	/**
	 * The mirror case: a from-date waits for the to-date.
	 */
	public void onFromDateChanged(ChartMenuViewModel.FromDateChangedEvent value)
	{
		if (value.value != null && appModel.chartMenuViewModel.getDisplayToDate() != null)
		{
			compoundChartControl.onFromDateChanged(value.value);
		}
	}

	/**
	 * Both the event value and the view model's current range code must be non-null.
	 */
	public void onRangeTimeCodeChanged(ChartMenuViewModel.RangeTimeCodeChangedEvent value)
	{
		if (value.value != null && appModel.chartMenuViewModel.getRangeTimeCode() != null)
		{
			compoundChartControl.setRangeTimeCode(value.value);
		}
	}

	/**
	 * Null intervals, such as the reset in activate, are ignored; the crosshair is reapplied after
	 * each interval change.
	 */
	public void onIntervalTimeCodeChanged(ChartMenuViewModel.IntervalTimeCodeChangedEvent value)
	{
		if (value.value != null)
		{
			compoundChartControl.setIntervalTimeCode(value.value);
			compoundChartControl.setCrosshairEnabled(appModel.chartMenuViewModel.getSettingsCrosshairEnabled());
		}
	}

	public void onCrosshairEnabledChanged(ChartMenuViewModel.SettingsCrosshairEnabledChangedEvent event)
	{
		compoundChartControl.setCrosshairEnabled(appModel.chartMenuViewModel.getSettingsCrosshairEnabled());
	}

	/**
	 * When the line is switched on or off, the current price is pushed immediately instead of
	 * waiting for the next tick.
	 */
	public void onDynamicLineEnabledChanged(ChartMenuViewModel.SettingsDynamicLineEnabledChangedEvent event)
	{
		compoundChartControl.setDynamicLineEnabled(appModel.chartMenuViewModel.getSettingsDynamicLineEnabled());
		if (activeProduct != null)
		{
			if (activeProduct.hasPrice())
			{
				if (dataSourceManager != null)
				{
					BigDecimal bigDM = activeProduct.getPrice().getBestMidPrice() != null ? activeProduct.getPrice().getBestMidPrice() : activeProduct.getPrice().getMidPrice();
					dataSourceManager.onLivePriceUpdate(activeProduct.getPrice().getBuyPrice().doubleValue(),
													   bigDM.doubleValue(),
													   activeProduct.getPrice().getSellPrice().doubleValue());
				}
			}
		}
	}

	public void onMagnificationGlassEnabledChanged(ChartMenuViewModel.SettingsMagnificationGlassEnabledChangedEvent event)
	{
		compoundChartControl.setMagnificationGlassEnabled(appModel.chartMenuViewModel.getMagnificationGlassEnabled());
	}

	public void onActivePointersEnabledChanged(ChartMenuViewModel.SettingsActivePointersEnabledChangedEvent event)
	{
		compoundChartControl.setActivePointersEnabled(appModel.chartMenuViewModel.getActivePointersEnabled());
	}

	public void onChartThemeChanged(ChartMenuViewModel.SettingsChartThemeChangedEvent event)
	{
		compoundChartControl.setChartTheme(appModel.chartMenuViewModel.getChartTheme());
	}

	public void onChartTextScaleChanged(ChartMenuViewModel.SettingsChartTextScaleChangedEvent event)
	{
		if(compoundChartControl != null)
		{
			compoundChartControl.updateTextScaleOnChart(event.value);
		}
	}
	
	public void onChartExtensionsChanged(ChartMenuViewModel.SettingsChartExtensionsChangedEvent event)
	{
		compoundChartControl.setChartExtensionIntervals(appModel.chartMenuViewModel.getChartExtensionIntervals());
	}

	public void onIntervalLockEnabledChanged(ChartMenuViewModel.IntervalLockEnabledChangedEvent event)
	{
		compoundChartControl.setDetailSampleLODLocked(appModel.chartMenuViewModel.getIntervalLockEnabled());
	}

	public void onTradePlotEnabledChanged(ChartMenuViewModel.SettingsTradePlotEnabledChangedEvent event)
	{
		compoundChartControl.showTradePlots(appModel.chartMenuViewModel.getSettingsTradePlotEnabled());
	}

	public void onDrawingToolsEnabledChanged(ChartMenuViewModel.SettingsDrawingToolsEnabledChangedEvent event)
	{
		compoundChartControl.showDrawingTools(appModel.chartMenuViewModel.getSettingsDrawingToolsEnabled());
	}

	/**
	 * Stops rendering, persists the old preset (a watchlist preset is saved, any other has unsaved
	 * edits restored), clears the control's preset and tools, then reloads through
	 * initialiseChartAndLoadPresets.
	 */
	public void onSelectedChartPresetChanged(ChartMenuViewModel.SelectedChartPresetChangedEvent event)
	{
		// early out if no product or chart not active
		if (!chartActive() || activeProduct == null)
		{
			return;
		}

		compoundChartControl.stopRendering();
		
		chartMenuControl.update(appModel.chartMenuViewModel);
		
		if (event.oldValue != null)
		{
			// save a watchlist preset, restore any other
			if (event.oldValue.getChartPresetType().equals(ChartPresetType.WATCHLIST))
			{
				ChartPresetManager.instance.saveCachedPreset(event.oldValue.getKey());
			}
			else
			{
				ChartPresetManager.instance.restoreUnsavedPreset(event.oldValue.getKey());
			}
		}

		// kill the presets object so it knows to reload
		compoundChartControl.setSelectedPreset(null);
			compoundChartControl.clearAllChartTools();
		
		updateChartPresetKey();

		initialiseChartAndLoadPresets();
	}

	/**
	 * The menu update is posted to the handler, so it runs outside the chart's callback.
	 */
	@Override
	public void onChartDisplayRangeChanged()
	{
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				compoundChartControl.updateChartMenuModel();
				ChartMenuViewModel model = appModel.chartMenuViewModel;
				chartMenuControl.updateDynamic(model);
			}
		});
	}

	@Override
	public void onPerformanceVolatilityValuesChanged(final double performance, final double volatility)
	{
		PerformanceAndVolatility perfvol = new PerformanceAndVolatility(performance, volatility);
		chartMenuControl.updatePerformance(perfvol);
	}

	/**
	 * The render-setup labels are hidden while the magnifying glass shows and refreshed once it
	 * closes.
	 */
	@Override
	public void onMagnifyingGlassStateChanged(final boolean visible)
	{
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				// hide the render setup labels while the glass is visible
				compoundChartControl.setRenderSetupLabelVisibility(!visible);
				if (!visible)
				{
					updateRenderSetupLabels();
				}
			}
		});
	}

	@Override
	public void onChartTouchBegin()
	{
		chartMenuControl.chartWasTouched();
		compoundChartControl.chartWasTouched();
	}

	/**
	 * A chosen drawing tool lasts for one touch; it is cleared when the touch ends.
	 */
	@Override
	public void onChartTouchEnd()
	{
		if (AppModel.instance.chartMenuViewModel.getDrawingTool() != null)
		{
			AppModel.instance.chartMenuViewModel.setDrawingTool(null);
		}
	}

	/**
	 * All values are captured as finals and applied later on the handler's thread.
	 */
	@Override
	public void setDataOverlayData(final boolean isRange, final boolean seconds, final boolean extpl, final int interval, final double performance, final long startTime, final long endTime, final long prevEndTime, final double open, final double high, final double low, final double close)
	{
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				compoundChartControl.setDataOverlayData(isRange, seconds, extpl, interval, performance, startTime, endTime, prevEndTime, open, high, low, close);
			}
		});
	}

	/**
	 * Applied directly, not posted; the coordinate is cast to int, dropping the fraction.
	 */
	@Override
	public void setDataOverlayLeftCoord(float xCoord)
	{
		if (compoundChartControl != null)
		{
			compoundChartControl.setCrosshairXPos((int) xCoord);
		}
	}

	@Override
	public void setDataOverlayVisible(final boolean overlayVisible)
	{
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				compoundChartControl.setCrosshairVisibility(overlayVisible);
			}
		});
	}

	/**
	 * Updates the chart layout for the given configuration
	 */
	public void updateChartPresentation(Configuration config)
	{
		// hide the toolbars unless drawing mode is on
		if (chartMenuControl != null && !chartMenuControl.isDrawingModeEnabled())
		{
			chartMenuControl.hideAllToolbars();
		}

		lastConfig = config;

		boolean isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;

		RelativeLayout.LayoutParams sca_vga_layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		if (isLandscape)
		{
			if (!BuildConfigProvider.instance.isTablet())
			{
				hideActionBar();
			}

			if (priceInformationControl != null)
			{
				if (BuildConfigProvider.instance.isTablet())
				{
					priceInformationControl.setVisibility(View.VISIBLE);
				}
				else
				{
					priceInformationControl.setVisibility(View.GONE);
				}
			}

			sca_vga_layoutParams.topMargin = 0;

			destroyChartMessage();
		}
		else
		{
			if (!BuildConfigProvider.instance.isTablet())
			{
				showActionBar();
			}
			computeActivitySize();

			if (priceInformationControl != null)
			{
				priceInformationControl.setVisibility(View.VISIBLE);
			}

			sca_vga_layoutParams.topMargin = showTop ? convertSystemDipsToPixels(83) : 0;
		}

		if (!isOverrideChartPresets())
		{
			// Sizes are only known after layout, so the listener removes itself first and runs
			// once per call.
			fsview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
			{
				@Override
				public void onGlobalLayout()
				{
					fsview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					updateChartMenuWidth();
					handleOverviewChartLayout(isLandscape);
				}
			});
		}

		updateRenderSetupLabels();
	}

	@Override
	protected void onFactsheetContentSizeChanged()
	{
		updateChartMenuWidth();
	}

	/**
	 * Example: an fsview 1920 px wide in landscape gives a menu width of 960; a portrait width of
	 * 1080 gives 1080. The width is applied only when the menu already has layout params.
	 */
	private void updateChartMenuWidth()
	{
		// set chartMenuWidth
		boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		chartMenuWidth = isLandscape ? fsview.getWidth() / 2 : fsview.getWidth();

		ViewGroup.LayoutParams params = chartMenuControl.getLayoutParams();
		if (params != null)
		{
			params.width = chartMenuWidth;
			chartMenuControl.setLayoutParams(params);
		}
	}

	/**
	 * In landscape with the menu or drawing mode showing, the overview moves right of the menu by
	 * chartMenuWidth plus getScaleRatio(), for example 960 plus 2 gives 962; otherwise it uses 0
	 * and 1.0.
	 */
	private void handleOverviewChartLayout(boolean isLandscape)
	{
		if (isLandscape && (chartMenuControl.isChartMenuVisible() || chartMenuControl.isDrawingModeEnabled()))
		{
			compoundChartControl.setOverviewChartPosition(chartMenuWidth + 1.0f * getScaleRatio(), convertSystemDipsToPixels(50));
		}
		else
		{
			compoundChartControl.setOverviewChartPosition(0.0f, 1.0f);
		}
	}

	/**
	 * Lists the forwards, with a cash entry first when the parent product is visible, preselects
	 * the current product and dispatches the chosen product when OK is pressed; it does nothing
	 * without forwards.
	 */
	@Override
	public void onChartRelatedForwardsClicked()
	{
		if (relatedForwards == null)
		{
			return;
		}

		List<String> forwardNames = new ArrayList<>();

		// check parent
		boolean hasParent = activeProduct.getForwardsConfiguration().getParentProductIsVisible();
		if (hasParent)
		{
			forwardNames.add(StringLiterals.instance.FORWARDS_CASH.toString());
		}

		relatedForwardSelectedIndex = -1;
		int index = 0;
		for (ForwardsDateSummary summary : relatedForwards)
		{
			String forwardName = summary.getName();

			// Names with a hyphen after the first character show the text after it, trimmed; for
			// example "ABC - Spot B" shows "Spot B". Only the second piece is kept, and a hyphen
			// at index 0 keeps the whole name.
			int firstHyphen = forwardName.indexOf("-");

			if (firstHyphen > 0)
			{
				String[] pieces = forwardName.split("-");
				forwardNames.add(pieces[1].trim());
			}
			else
			{
				forwardNames.add(forwardName);
			}

			if (summary.getProductCode().getInstrumentCode().equals(activeProduct.getCode().getInstrumentCode()))
			{
				// Example: with a cash entry and forwards F0 and F1, a current product of F1 gives
				// index 2.
				relatedForwardSelectedIndex = hasParent ? index + 1 : index;
			}
			index++;
		}

		// items for the single choice dialog
		final CharSequence[] forwards = forwardNames.toArray(new CharSequence[forwardNames.size()]);

		String watchlistId = null;
		if (model.getWatchList() != null)
		{
			watchlistId = model.getWatchList().getWatchlistId();
		}
		final String watchlistKey = watchlistId;

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(StringLiterals.instance.FORWARDS.toString()).setSingleChoiceItems(forwards, relatedForwardSelectedIndex, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				relatedForwardSelectedIndex = which;

				if (relatedForwardAlert != null)
				{
					relatedForwardAlert.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
				}
			}
		}).setPositiveButton(StringLiterals.instance.DIALOG_OK.toString(), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int whichButton)
			{
				// Index 0 with a cash entry dispatches the parent product; any other index, minus
				// one for the cash entry, picks from relatedForwards, so index 2 selects F1.
				if (relatedForwardSelectedIndex != -1)
				{
					// check cash
					if (relatedForwardSelectedIndex == 0 && true == hasParent)
					{
						// dispatch cash now
						EventDispatcher.instance.dispatch(FactsheetRelatedProductClickEvent.create(activeProduct.getForwardsConfiguration().getParentProduct(), watchlistKey));
					}
					else
					{
						ForwardsDateSummary summary = relatedForwards.get(hasParent ? relatedForwardSelectedIndex - 1 : relatedForwardSelectedIndex);
						EventDispatcher.instance.dispatch(FactsheetRelatedProductClickEvent.create(summary.getProductCode(), watchlistKey));
					}
				}
			}
		})

				// Set the Negative button with a null listener Just to show the button
				// on the AlertDialog
				.setNegativeButton(StringLiterals.instance.DIALOG_CANCEL.toString(), null);

		relatedForwardAlert = builder.create();
		relatedForwardAlert.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				// Clearing the reference stops the item listener from touching a closed dialog.
				relatedForwardAlert = null;
			}
		});
		relatedForwardAlert.show();
		// Buttons exist only after show; OK stays disabled until an item is chosen.
		relatedForwardAlert.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);

		resizeDialog(relatedForwardAlert);
	}

	@Override
	public void resetChart()
	{
		compoundChartControl.clearAllChartTools();
	}

	@Override
	public void clearAllDrawings()
	{
		compoundChartControl.setRenderBurst(15);
		compoundChartControl.clearAllChartDrawings();
	}

	@Override
	public void onChartTechnicalClicked(ChartTechnicalsParams params)
	{
		compoundChartControl.onTechnicalSelectedHandler(params);
		chartMenuControl.hideAllToolbars();
	}
	
		/**
		 * Records the drawing-mode offset, opens the menu when drawing mode starts, and reapplies
		 * the layout using lastConfig, which must already be set.
		 */
		@Override
	public void onDrawingModeEnabled(boolean enabled)
	{
		// chart bottom margin
		lastChartBottomMarginPixels = enabled ? (int) chartMenuControl.getDrawingModeOffset() : 0;

		if (enabled)
		{
			chartMenuControl.toggleVisibility();
		}
			
		updateChartPresentation(lastConfig);
	}
	
	/**
	 * Only the overview position is updated, using the orientation from lastConfig.
	 */
	@Override
	public void onChartMenuToggledVisibility(boolean visible)
	{
		// all changes need to also change the chart
		int orientation = lastConfig.orientation;
		handleOverviewChartLayout(orientation == Configuration.ORIENTATION_LANDSCAPE);
		
	}

	
	/**
	 * The cleanup in finally runs even if the base deactivation throws, so rendering stops, the
	 * listener is removed, the preset is saved or restored and the data source and markers are
	 * cleared in every case.
	 */
	@Override
	protected void deactivate()
	{
		try
		{
			super.deactivate();
		}
		catch(Throwable ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			chartInitialLoadStarted = false;
			compoundChartControl.stopRendering();
			AccountStateMachine.instance.removeBestPriceUpdateListener(this);

			if (appModel.chartMenuViewModel.getSelectedChartPreset() != null)
			{
				ChartPresetModel saveModel = appModel.chartMenuViewModel.getSelectedChartPreset();
				if (saveModel.getChartPresetType().equals(ChartPresetType.WATCHLIST))
				{
					ChartPresetManager.instance.saveCachedPreset(saveModel.getKey());
				}
				else
				{
					ChartPresetManager.instance.restoreUnsavedPreset(appModel.chartMenuViewModel.getSelectedChartPreset().getKey());
				}
			}

			// The control lets go of the manager before clearDataSourceManager disposes it.
			compoundChartControl.setDataSourceManager(null, false);
			clearDataSourceManager();

			compoundChartControl.setSelectedPreset(null);

			compoundChartControl.resetChart();

			// cleanup any additional stuff
			removeAllChartMarkers();
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		compoundChartControl.onResume();

		chartMenuControl.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		compoundChartControl.onPause();

		chartMenuControl.onPause();
	}

	/**
	 * Destroys the control, drops the data source, detaches the ticket listener and destroys the
	 * request port; fsview is nulled last.
	 */
	@Override public void onDestroy()
	{
		super.onDestroy();
		if (compoundChartControl != null)
		{
			compoundChartControl.onDestroy();
		}
		
		clearDataSourceManager();
		if (ticketModel != null)
		{
			ticketModel.removeOrderTicketModelListener(this);
			ticketModel = null;
		}
		fsview = null;
		if (chartDataRequestPort != null)
		{
			chartDataRequestPort.destroy();
		}
	}

	/**
	 * The rotation prompt is attempted once the swipe view closes, under the same product rules as
	 * in activate.
	 */
	@Override
	public void swipeViewHidden()
	{
		super.swipeViewHidden();
		if (activeProduct != null && true == chartActive())
		{
			if (!activeProduct.getRestricted() && !activeProduct.getRequiresSubscriptionPlan())
			{
				displayChartMessage();
			}
		}
	}

	/**
	 * Before the first activate finishes only isActiveTab is recorded, and activate reads it.
	 * Selecting the tab shows the chart and resumes rendering; unselecting only stops rendering
	 * and leaves isChartActive set.
	 */
	private void handleActiveTabChanged()
	{
		if (isActivateFinished)
		{
			if (isActiveTab)
			{
				showChart(true);
				compoundChartControl.resumeRendering();
			}
			else
			{
				compoundChartControl.stopRendering();
			}
		}
	}

	@Override
	public void tabSelected(int position)
	{
		isActiveTab = true;
		handleActiveTabChanged();
	}

	@Override
	public void tabUnSelected(int position)
	{
		isActiveTab = false;
		handleActiveTabChanged();
	}

	/**
	 * chartActive stays false until showChart(true) runs again, from activate or from a tab
	 * selection.
	 */
	public void forceChartInactive()
	{
		if (compoundChartControl != null)
		{
			compoundChartControl.stopRendering();
		}
		isChartActive = false;
	}

	public void selectOrderId(String orderId)
	{
		compoundChartControl.selectOrderId(orderId);
	}

	/**
	 * Ticket listener callback; the argument is ignored and markers are redrawn from the held
	 * ticket.
	 */
	@Override
	public void orderTicketChangedEvent(BaseOrderModel orderModel)
	{
		handleOrderTicketChanged(ticketModel);
	}

	public void stopChartRendering()
	{
		compoundChartControl.stopRendering();
	}

	public void resumeChartRendering()
	{
		compoundChartControl.resumeRendering();
	}
	
	/**
	 * Clears the hidden state on the control, then requests a frame and resumes rendering.
	 */
	public void unhideChart()
	{
		isHiddenMode = false;
		if(compoundChartControl != null)
		{
			compoundChartControl.setIsHiddenMode(false);
			compoundChartControl.requestRender();
			compoundChartControl.resumeRendering();
		}
	}
	
	/**
	 * While hidden, onChartDataLoaded does not resume rendering.
	 */
	public void hideChart()
	{
		isHiddenMode = true;
		if(compoundChartControl != null)
		{
			compoundChartControl.setIsHiddenMode(true);
			compoundChartControl.stopRendering();
		}
	}

	/**
	 * Bound by name in onCreateView; the event is accepted and ignored here.
	 */
	public void onChartDisplayIntervalChanged(ChartMenuViewModel.DisplayIntervalTimeCodeChangedEvent event)
	{
	}

	@Override
	public void noToolbarsSelected()
	{

	}

}
