/*
 * Overview tab of a factsheet: it places an overview control in the base fragment's content area,
 * gives it the active product and, from price updates, its dynamic configuration, and handles the
 * research button. The button checks the login type: live users open research directly when
 * fundamentals were already activated, or first see a disclaimer whose accept stores the
 * activation date; other users get a dialog offering a sample. Opening research dispatches a
 * content load event; the loaded bytes come back through onFundamentalsBodyContentLoaded,
 * connected only while active, which saves them to a temporary PDF and opens it through a
 * FileProvider URI.
 */
package com.bralatro.android.fragments.factsheet;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.controls.factsheet.overview.FactsheetOverviewControl;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.news.LoadNewsContentEvent;
import com.bralatro.android.fragments.registerandconnect.LoginDocFrag;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.NewsModel;
import com.bralatro.android.view.model.BaseFactsheetViewModel;
import com.bralatro.android.view.model.LoginDocumentActivityViewModel;
import com.bralatro.android.view.model.NewsViewModel;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;

import java.util.Collection;
import java.util.Date;

public class FactsheetOverviewFragment extends BaseFactsheetFragment
{
  private FactsheetOverviewControl overviewControl;

  /**
   * Fixed file name used for every saved research PDF.
   */
  public final static String MORNING_STAR_TEMP_PDF = "bralatro_temp.pdf";

  /**
   * The view model and its price subscription model are bound in the constructor, before any
   * lifecycle method runs, so model is set by the time the base class uses it.
   */
  public FactsheetOverviewFragment()
  {
    super();

    this.model = getModel();
    this.setPriceSubscriptionModel(model.subscriptions);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    super.onCreateView(inflater, container, savedInstanceState);

    // Created after super.onCreateView, because that call is what builds fsview; before it fsview
    // is null.
    overviewControl = new FactsheetOverviewControl(getActivity(), null, getViewLifecycleOwner());
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    lp.addRule(RelativeLayout.BELOW, PRICE_CONTROL_ID);

    overviewControl.setLayoutParams(lp);

    fsview.addView(overviewControl);

    return getContentView();
  }

  /**
   * Needed because the base isActivateFinished is already true when connectObject runs below; this
   * flag turns true only after the connection is made.
   */
  private boolean activateComplete;

  @Override
  protected void activate()
  {
    super.activate();
    // The handler is named by a string, so renaming onFundamentalsBodyContentLoaded means updating
    // this call and the matching one in deactivate.
    connectObject(AppModel.instance.newsViewModel.fundamentalsContentLoadedChangedPort, "onFundamentalsBodyContentLoaded");
    activateComplete = true;
  }

  @Override
  protected void deactivate()
  {
    super.deactivate();
    activateComplete = false;
    disconnectObject(AppModel.instance.newsViewModel.fundamentalsContentLoadedChangedPort, "onFundamentalsBodyContentLoaded");
  }

  public static BaseFactsheetViewModel getModel()
  {
    return AppModel.instance.factsheetOverviewViewModel;
  }

  @Override
  @ModelDataBinding
  public void receive(BaseFactsheetViewModel.ProductChangedEvent event)
  {
    // The base class does the equality checks, header update and resubscription; the control here
    // receives only non-null products.
    super.receive(event);

    if (activeProduct != null)
    {
      overviewControl.setProduct(activeProduct);
    }
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
  }

  public void onShowMorningStarButtonClicked()
  {
    // Live users need a non-null activeProduct, since its instrument code is read directly below.
    if (AppModel.instance.loginModel.getLoginType().equals(UserTypeProto.Live))
    {
      String activated = AppModel.instance.getFundamentalsActivated((BaseActivity)getActivity());

      // A non-null, non-empty activation value leads straight to research; a null or empty one
      // shows the disclaimer first.
      if (activated != null && !activated.isEmpty())
      {
        showMorningStarResearch(activeProduct.getCode().getInstrumentCode());
      }
      else
      {
        showMorningStarDisclaimer(activeProduct.getCode().getInstrumentCode());
      }
    }
    else
    {
      // Other login types get a custom dialog whose cancel button has no listener and whose sample
      // button loads the fixed code "Sample".
      AlertDialogEvent dialog = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM)
          .setBody(StringLiterals.instance.MORNINGSTAR_DISCLAIMER_DEMO)
          .setTitle(StringLiterals.instance.MORNINGSTAR_DISCLAIMER_HEADER)
          .addButton(StringLiterals.instance.MORNINGSTAR_DISCLAIMER_CANCEL)
          .addButton(StringLiterals.instance.MORNINGSTAR_DISCLAIMER_SAMPLE, new DialogInterface.OnClickListener()
          {
            @Override
            public void onClick(final DialogInterface dialog, final int which)
            {
              showMorningStarResearch("Sample");
            }
          });

      EventDispatcher.instance.dispatch(dialog);
    }
  }

  public void showMorningStarResearch(String instrumentCode)
  {
    EventDispatcher.instance.dispatch(LoadNewsContentEvent.create(null, instrumentCode));
  }

  /**
   * Fills the shared document view model and navigates to it. The content is the header in bold
   * HTML, two line breaks, then the disclaimer body formatted with today's date.
   */
  private void showMorningStarDisclaimer(final String instrumentCode)
  {
    LoginDocumentActivityViewModel model = LoginDocFrag.getModel();
    model.setTitle(StringLiterals.instance.MORNINGSTAR_DISCLAIMER_HEADER.toString());

    String todayDate = DateTimeUtils.getDateyyyyString(new Date());
    String message = StringLiterals.instance.MORNINGSTAR_DISCLAIMER_BODY.format(todayDate);

    model.setContent("<b>" + StringLiterals.instance.MORNINGSTAR_DISCLAIMER_HEADER.toString() + "</b><br><br>" + message);
    model.setCancelButtonString(StringLiterals.instance.MORNINGSTAR_DISCLAIMER_DECLINE);
    model.setAcceptButtonString(StringLiterals.instance.MORNINGSTAR_DISCLAIMER_ACCEPT);
    model.setOptionButtonString(StringLiterals.instance.MORNINGSTAR_DISCLAIMER_SAMPLE);
    // The extended delegate adds optionPressed for the third button; unlike accept and cancel, it
    // does not close the document screen.
    model.setDelegate(new LoginDocumentActivityViewModel.LoginDocumentExtDelegate()
    {
      @Override
      public void acceptPressed(Activity activity)
      {
        // The activation date is stored against this fragment's activity, not against the document
        // activity passed in.
        AppModel.instance.setFundamentalsActivated((BaseActivity)FactsheetOverviewFragment.this.getActivity(), new Date());
        showMorningStarResearch(instrumentCode); // and not show sample
        ((BaseFragmentActivity)activity).safeFinish();
      }

      @Override
      public void cancelPressed(Activity activity)
      {
        ((BaseFragmentActivity)activity).safeFinish();
      }

      @Override
      public void optionPressed(Activity activity)
      {
        showMorningStarResearch("Sample");
      }
    });
    EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.FUNDAMENTALS_DISCLAIMER));
  }

  public void onFundamentalsBodyContentLoaded(NewsViewModel.FundamentalsContentLoadedChangedEvent event)
  {
    NewsModel news = event.value;

    // when fragment is in the middle of activation, do NOT open the PDF.
    if ((news != null) && (activateComplete))
    {
      // The callback receives the written file; the URI authority is the package name, so it has
      // to match the FileProvider authority the app declares.
      savePDFData(MORNING_STAR_TEMP_PDF, news.getContentBodyBytes(),
          pdfFile -> openPDF(FileProvider.getUriForFile(getContext(), getContext().getPackageName(), pdfFile)));
    }
  }

  @Override
  public void handlePriceUpdates(Collection<ProductModel> updateList)
  {
    // The base class updates the header first; here matching products also push their dynamic
    // financial configuration into the overview control.
    super.handlePriceUpdates(updateList);

    //update the price update for the active products
    if (activeProduct != null)
    {
      for (ProductModel source : updateList)
      {
        // Just update our activeProduct (we are filtering on other products we do not care about)
        if (source.equals(activeProduct))
        {
          overviewControl.updateDynamicProductData(source.getPrice().getDynamicProductfinancialConfiguration());
        }
      }
    }

  }
}
