/*
 * Base fragment for product factsheet screens: it builds a vertical layout with an optional price
 * header above a dark content area that subclasses fill, tracks the product being shown, and keeps
 * one live price subscription for it. A ProductChangedEvent from the bound view model sets
 * activeProduct, refreshes the header and calls subscribe, which replaces any earlier
 * subscription. activate subscribes again if needed and deactivate disposes the subscription. Each
 * batch the subscription delivers goes to handlePriceUpdates, which subclasses extend to refresh
 * their own views. The right menu button opens a chooser that leads to adding the product to a
 * watchlist or creating a price alert.
 */
package com.bralatro.android.fragments.factsheet;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.controls.IPriceInformationControl;
import com.bralatro.android.controls.PriceInformationControlFactory;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.pricealerts.CreatePriceAlertsActionEvent;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.events.settings.SettingsSaveQueryEvent;
import com.bralatro.android.events.watchlists.SelectWatchlistForProductsActionEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.CMCAlertDialogInfo;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductModelImpl;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.network.productpricesubscription.ProductPriceSubscriptionFactory;
import com.bralatro.android.util.helpers.PriceAlertsAndCalendarHelper;
import com.bralatro.android.util.helpers.PriceAlertsMaximumSettings;
import com.bralatro.android.view.model.BaseFactsheetViewModel;
import com.bralatro.android.view.model.LoginDocumentActivityViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

public abstract class BaseFactsheetFragment
        extends BaseFragment<BaseFactsheetViewModel>
{
  /**
   * Bundle key read in onCreateView; when it is false no price header or bevel is built and
   * priceInformationControl stays null, which turns off header updates and
   * swapNonChartComponentsVisibility.
   */
  public static final String SHOW_TOP_BUNDLE_ARG = "showTop";
  /**
   * Static, so one value is shared by every factsheet fragment; activate overwrites it with the
   * system accelerometer rotation setting, and it is reset to 1 before each read.
   */
  protected static       int    sysAutoRotate    = 1;
  /**
   * View id given to the price header so subclasses can refer to it in layout rules.
   */
  protected static final int PRICE_CONTROL_ID       = 99999;
  protected static final boolean DISPLAY_LOGS = false;

  /**
   * Product currently shown; null until the first ProductChangedEvent with a value, and a later
   * event can set it back to null.
   */
  protected ProductModel activeProduct;
  /**
   * Root vertical layout used as the content view; it holds the optional header, its bevel and
   * fsview, in that order.
   */
  protected LinearLayout mainContentView;
  /**
   * Container that subclasses add their content to; it is assigned in onCreateView and set to null
   * again in onDestroy.
   */
  protected RelativeLayout fsview;
  /**
   * Null when showTop is false, so every use checks it first.
   */
  protected IPriceInformationControl priceInformationControl;

  protected boolean showTop = true;
  /**
   * True only from the end of activate until the next deactivate.
   */
  protected boolean isActivateFinished = false;

  /**
   * The single live price subscription; subscribe disposes the previous one before replacing it,
   * and unsubscribe disposes and clears it.
   */
  private Disposable productSubscription = null;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    super.onCreateView(inflater, container, savedInstanceState);

    Bundle args = getArguments();
    // Missing arguments or a missing key both leave showTop at its default of true.
    if (args != null)
    {
      showTop = args.getBoolean(SHOW_TOP_BUNDLE_ARG, true);
    }

    mainContentView = new LinearLayout(getActivity());
    ViewGroup.LayoutParams mainContentViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    mainContentView.setOrientation(LinearLayout.VERTICAL);
    mainContentView.setLayoutParams(mainContentViewParams);

    // onSizeChanged is overridden so that subclasses can react to size changes of the content area
    // through onFactsheetContentSizeChanged.
    fsview = new RelativeLayout(getActivity()){
      @Override
      protected void onSizeChanged(int w, int h, int oldw, int oldh)
      {
        super.onSizeChanged(w, h, oldw, oldh);

        onFactsheetContentSizeChanged();
      }
    };
    ViewGroup.LayoutParams fsviewlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    fsview.setLayoutParams(fsviewlp);
    // Animates children as they are added to, removed from or hidden inside fsview.
    fsview.setLayoutTransition(new LayoutTransition());
    fsview.setBackgroundColor(0xff141414);

    if (showTop)
    {
      // The header is built only when showTop is true; the bevel below it is sized from the
      // bevel_height dimension.
      priceInformationControl = new PriceInformationControlFactory().create(getActivity());
      priceInformationControl.setViewIsInFactsheets(true);
      priceInformationControl.setTopDividerVisible(false);
      priceInformationControl.setId(PRICE_CONTROL_ID);

      mainContentView.addView(priceInformationControl.getView());

      View bevel = new View(getContext());
      bevel.setBackgroundResource(R.drawable.bevel_down_horizontal_2dp);
      mainContentView.addView(bevel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.bevel_height)));
    }

    mainContentView.addView(fsview);

    // The view returned below is the root set here, so callers and subclasses receive
    // mainContentView.
    setContentView(mainContentView);

    return getContentView();
  }

  @Override
  public void swipeViewHidden()
  {

  }

  /**
   * Toggles full-screen mode: a visible header is hidden along with the action bar and system UI,
   * and a hidden header brings all three back. Does nothing when no header was built.
   */
  protected void swapNonChartComponentsVisibility()
  {
    if (priceInformationControl == null)
    {
      return;
    }

    if (priceInformationControl.getVisibility() == View.VISIBLE)
    {
      priceInformationControl.setVisibility(View.GONE);
      hideActionBar();
      hideSystemUI();
    }
    else
    {
      priceInformationControl.setVisibility(View.VISIBLE);
      showActionBar();
      showSystemUI();
    }
  }

  /**
   * Hook called from fsview's onSizeChanged; empty here, for subclasses to override.
   */
  protected void onFactsheetContentSizeChanged()
  {

  }

  @Override
  public boolean supportsSwipeNavigation()
  {
    return false;
  }

  /**
   * Bound handler for product changes. An event equal to the current product, or a change from
   * null to null, returns early so repeated events do not rebuild the subscription. Example: the
   * current product is A and the event carries A again, so nothing happens; the event carries B,
   * so the header shows B and subscribe disposes the subscription for A.
   */
  @ModelDataBinding
  public void receive(BaseFactsheetViewModel.ProductChangedEvent event)
  {
    if ((activeProduct != null) && (event.value != null) && (activeProduct.equals(event.value)))
    {
      return;
    }
    else if ((activeProduct == null) && (event.value == null))
    {
      return;
    }

    // A null value is stored as well; the header is then updated with null and subscribe returns
    // without building anything.
    activeProduct = event.value;
    if (BuildConfigProvider.instance.isTablet() && activeProduct != null)
    {
      ((BaseActivity)getActivity()).getSupportActionBar().setTitle(activeProduct.getProductDisplayName());
    }
    if (priceInformationControl != null)
    {
      priceInformationControl.update(activeProduct, 0);
    }

    subscribe();
  }

  @Override
  protected void activate()
  {
    super.activate();
    // reads the system auto-rotate setting, falling back to enabled
    {
      int originalVal = BaseFactsheetFragment.sysAutoRotate;
      BaseFactsheetFragment.sysAutoRotate = 1;

      try
      {
        BaseFactsheetFragment.sysAutoRotate = Settings.System.getInt(getActivity().getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    // isSubscribed reads the view model's subscription list, not productSubscription, to decide
    // whether to subscribe again after a deactivate.
    if (activeProduct != null && !isSubscribed())
    {
      subscribe();
    }

    isActivateFinished = true;
  }

  @Override
  protected void deactivate()
  {
    super.deactivate();

    isActivateFinished = false;
    // Every deactivate disposes the product subscription; activate is what builds it again.
    unsubscribe();
  }

  public ProductModel getActiveProduct()
  {
    return activeProduct;
  }

  /**
   * Receives every batch delivered to productSubscriptionAction. Only entries equal to
   * activeProduct update the header, and each is cast to ProductModelImpl, so the updates must
   * carry that type.
   */
  @Override
  public void handlePriceUpdates(Collection<ProductModel> updateList)
  {
    super.handlePriceUpdates(updateList);
    
    if (priceInformationControl != null && activeProduct != null)
    {
      for (ProductModel productModel : updateList)
      {
        if (productModel.equals(activeProduct))
        {
          priceInformationControl.updatePrice((ProductModelImpl) productModel);
        }
      }
    }
  }

  @Override
  public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters()
  {
    PriceUpdateStateMachine.PriceSubscriptionParameters priceSubscriptionParameters = new PriceUpdateStateMachine.PriceSubscriptionParameters();
    // The three request flags are combined with bitwise OR into one mask.
    priceSubscriptionParameters.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_HLOC | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_CS | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_DC);
    return priceSubscriptionParameters;
  }

  protected boolean isSubscribed()
  {
    // A null list counts as not subscribed, the same as an empty one.
    return model.subscriptions.getSubscriptions() != null && model.subscriptions.getSubscriptions().size() > 0;
  }

  /**
   * Builds a price subscription for the active product alone. With no product it returns without
   * touching the existing subscription; otherwise the old one is disposed first so that at most
   * one is live, and the new one sets the HLOC, dynamic config and client sentiment flags and
   * sends its results to productSubscriptionAction.
   */
  protected void subscribe()
  {
    if (activeProduct == null)
    {
      return;
    }

    HashSet<ProductModel> products = new HashSet<>();
    products.add(activeProduct);

    if (productSubscription != null)
    {
      productSubscription.dispose();
    }

    productSubscription = ProductPriceSubscriptionFactory.getInstance().newCfdSubscription()
        .setProductModels(products)
        .setHLOCFlag(true)
        .setDynamicConfigFlag(true)
        .setClientSentimentFlag(true)
        .setObserveOnBackgroundThread(false)
        .subscribe(productSubscriptionAction);
  }

  /**
   * Forwards every delivered batch to handlePriceUpdates, so subclass overrides receive it as
   * well.
   */
  private Consumer<Collection<ProductModel>> productSubscriptionAction = new Consumer<Collection<ProductModel>>()
  {
    @Override
    public void accept(final Collection<ProductModel> products) throws Exception
    {
      handlePriceUpdates(products);
    }
  };

  /**
   * Repeated calls do nothing, because the field is set to null after disposal.
   */
  protected void unsubscribe()
  {
    if(productSubscription != null)
    {
      productSubscription.dispose();
      productSubscription = null;
    }
  }

  protected void setupWatchlistAdd()
  {
    // Dispatches a watchlist selection event for activeProduct; the choice of watchlist happens in
    // whatever handles that event.
    eventDispatcher.dispatch(SelectWatchlistForProductsActionEvent.createForFactsheet(activeProduct));
  }

  /**
   * When the helper returns a document model, price alert creation goes through a disclaimer.
   * Accepting records the acknowledgement, forces a local settings save, closes the document
   * screen and then creates the alert if the maximum check passes; cancelling only closes the
   * screen. A null model skips the disclaimer and runs the maximum check at once.
   */
  protected void setupPriceAlertAdd()
  {
    LoginDocumentActivityViewModel model = PriceAlertsAndCalendarHelper.setupLoginDocumentActivityForPriceAlertsAndCalendar();
    if (model != null)
    {
      model.setDelegate(new LoginDocumentActivityViewModel.LoginDocumentDelegate()
      {
        @Override
        public void acceptPressed(Activity activity)
        {
          AppConfigurationUtil.instance.setAcknowledgedPriceAlertAndEconomicCalendar();
          eventDispatcher.dispatch(SettingsSaveQueryEvent.createForForceLocalSave());
          ((BaseFragmentActivity)activity).safeFinish();
          if (! PriceAlertsAndCalendarHelper.isPricemaximumReached(PriceAlertsMaximumSettings.create().setValue(1)))
          {
            eventDispatcher.dispatch(CreatePriceAlertsActionEvent.createForPoducts(Arrays.asList(activeProduct), CreatePriceAlertsActionEvent.SourceAction.FACTSHEET));
          }
        }

        @Override
        public void cancelPressed(Activity activity)
        {
          ((BaseFragmentActivity)activity).safeFinish();
        }
      });
      // The delegate is attached before navigating, so the opened document screen has it when its
      // buttons are pressed.
      eventDispatcher.dispatch(NavigateEvent.create(Activities.DOCUMENT_DISCLAIMER));
    }
    else
    {
      if (!PriceAlertsAndCalendarHelper.isPricemaximumReached(PriceAlertsMaximumSettings.create().setValue(1)))
      {
        eventDispatcher.dispatch(CreatePriceAlertsActionEvent.createForPoducts(Arrays.asList(activeProduct), CreatePriceAlertsActionEvent.SourceAction.FACTSHEET));
      }
    }
  }
  
  /**
   * Shows a single-choice dialog with two destinations and nothing preselected (-1). Picking one
   * dismisses the dialog and posts the action to handler, so it runs in a later message, after the
   * dismissal.
   */
  @Override
  public void mainMenuRightButtonClicked()
  {
    final String[] strChoiceValues = {StringLiterals.instance.WATCHLISTS.toString(), StringLiterals.instance.PRICE_ALERTS.toString()};

    CMCAlertDialogInfo dialogInfo = new CMCAlertDialogInfo();
    dialogInfo.setTitle(StringLiterals.instance.PRODUCTS_DESTINATION.toString())
        .setSingleChoiceItems(strChoiceValues, -1, new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface dialog, final int which)
          {
            // which indexes strChoiceValues: 0 is the watchlists label and 1 is the price alerts
            // label.
            final String choice = strChoiceValues[which];

            dialog.dismiss();
            handler.post(new Runnable()
            {
              @Override
              public void run()
              {
                // Any pick whose label is not the price alerts label goes to the watchlist path.
                if (choice.equals(StringLiterals.instance.PRICE_ALERTS.toString()))
                {
                  setupPriceAlertAdd();
                }
                else
                {
                  setupWatchlistAdd();
                }
              }
            });
          }
        })
        .setNegativeButton(StringLiterals.instance.DIALOG_CANCEL.toString(), null)
        .setCancelable(true);

    eventDispatcher.dispatch(AlertDialogEvent.create(dialogInfo));
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();

    // Children are removed and the reference dropped, so code that runs after super.onDestroy in a
    // subclass sees fsview as null.
    if (fsview != null)
    {
      fsview.removeAllViews();
    }
    fsview = null;
  }

  @Override
  public boolean goBackInternal()
  {
    return false;
  }
}
