/*
 * Runs a tablet screen that shows a product list on the far left, a factsheet in the left pane and
 * an order ticket fragment in the right pane. onCreate reads and clears the calling activity from
 * the shared tablet ticket model, adds the matching list fragment and starts a
 * TabletTicketPaneControlManager. That manager drives the pane icons and gets every product change
 * from the factsheet. Buy, sell and chart trade selections go through
 * handleTicketModificationConfirmOnNav, which asks before leaving a ticket whose isValid() is
 * true. NavigateEvents build the right-pane ticket fragment through OrderTicketFragmentFactory,
 * and fragmentFinished pops the back stack or finishes the activity.
 */
package com.bralatro.android.activities.ticket.tablet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;

import com.bralatro.android.LibraryStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivityTablet;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.controls.orderticket.AbstractOrderTicketRollTradeStakeControl;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.navigate.FactsheetRelatedProductClickEvent;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.orderticket.ClearOrderTicketEvent;
import com.bralatro.android.events.orderticket.EnterModifyOrderTicketEvent;
import com.bralatro.android.events.orderticket.EnterOpenOrderTicketEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.library.SearchResultFragment;
import com.bralatro.android.fragments.ticket.OrderBaseFragmentNative;
import com.bralatro.android.fragments.ticket.OrderTicketFragmentFactory;
import com.bralatro.android.fragments.ticket.OrderTicketRollFragmentNative;
import com.bralatro.android.fragments.watchlists.WatchlistItemsForFactsheetViewFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.actiondrawer.ActionBarPosition;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.mvp.utils.WeakActionPortSubscription;
import com.bralatro.android.util.ProductModelUtilKt;
import com.bralatro.android.view.model.ActivityModel;
import com.bralatro.android.view.model.BaseFactsheetViewModel;
import com.bralatro.android.view.model.ChartMenuViewModel;
import com.bralatro.android.view.model.OrderTicketViewModel;
import com.bralatro.android.view.model.TabletTicketActivityModel;
import com.bralatro.common.model.Direction;
import com.bralatro.products.info.view.ProductActionsPopupMenu;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.standard.model.IAdvancedOrderTicketModel;
import com.bralatro.trading.api3.protos.DirectionProto;

public abstract class OrderBaseActivityTabletFragment extends BaseFragmentActivityTablet
{
    /**
     * Back stack name and fragment tag for a ticket that replaces the right pane; fragmentFinished
     * pops to this entry and reads ticketFragment back by this tag.
     */
    protected static final String INITIAL_TICKET_FRAGMENT_STATE = "INITIAL_TICKET_FRAGMENT_STATE";
    /**
     * Back stack name for ticket fragments pushed on top of an existing ticket rather than
     * replacing it.
     */
    public static final String PUSHED_TICKET_FRAGMENT_STATE = "PUSHED_TICKET_FRAGMENT_STATE";
    /**
     * Latest ticket fragment shown in the right pane, set by takeEvent and re-read in
     * fragmentFinished; it is null until the first ticket navigation, and most click handlers
     * check for that.
     */
    protected OrderBaseFragmentNative ticketFragment;
    /**
     * True while the last OrderTicketChangedEvent carried a ticket, so only a change from no
     * ticket to a ticket forces the split view.
     */
    private boolean hasTicketModel = false;

    /**
     * Found in showMenuItems and toggled only after a fullscreen transition completes; null until
     * the options menu is built.
     */
    private MenuItem showFullScreenMenuItem = null;
    private MenuItem hideFullScreenMenuItem = null;
    /**
     * True only between the end of activate and the start of deactivate; chart selection events
     * are ignored outside that window.
     */
    private boolean isActivationComplete = false;

    private MenuItem buyMenuItem = null;
    private MenuItem sellMenuItem = null;

    /**
     * onCreate already installs the left factsheet fragment, so the first activate skips the
     * replace and later ones redo it.
     */
    private boolean isFirstActivation = true;

    /**
     * Created in onCreate and disposed in onDestroy; every pane click and view state change is
     * forwarded to it.
     */
    private TabletTicketPaneControlManager paneManager;

    /**
     * At most one of these two list fragments is created, chosen by the calling activity; both
     * stay null when there is none.
     */
    private SearchResultFragment searchResultFragment = null;
    WatchlistItemsForFactsheetViewFragment watchlistItemsFragment = null;



    /**
     * Binds the shared tablet ticket model, so every instance of this screen works on the same
     * model object.
     */
    public OrderBaseActivityTabletFragment()
    {
        model = getModel();
    }

    /**
     * Held in a field so the handler lives as long as the activity; the subscription made in
     * onCreate is not kept anywhere.
     */
    private Action1<BaseFactsheetViewModel.ProductChangedEvent> productSubscriptionAction = new Action1<BaseFactsheetViewModel.ProductChangedEvent>()
    {
        @Override
        public void call(BaseFactsheetViewModel.ProductChangedEvent productChangedEvent)
        {
            // The pane manager gets the event even when it is null, but the list highlight is only
            // updated for a non-null event.
            paneManager.onReceiveProductChangedEvent(productChangedEvent);

            if (productChangedEvent != null)
            {
                applyProductListFragmentHighlight(productChangedEvent.value);
            }
        }
    };

    /**
     * Static so the constructor and other code can reach the tablet ticket model without an
     * instance.
     */
    public static ActivityModel getModel()
    {
        return AppModel.instance.ticketModelTablet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Read once and cleared at once, so a later launch that does not set a calling activity
        // does not reuse the old one.
        TabletTicketActivityModel.CallingActivity callingActivity = appModel.ticketModelTablet.getCallingActivity();
        appModel.ticketModelTablet.setCallingActivity(null);

        // With no calling activity no list fragment is added, and the later highlight calls do
        // nothing.
        if (callingActivity != null)
        {
            if (callingActivity == TabletTicketActivityModel.CallingActivity.WatchlistActivity)
            {
                watchlistItemsFragment = new WatchlistItemsForFactsheetViewFragment();
                addRootLeftLeftFragment(watchlistItemsFragment, "watchlist_fragment");
            }
            else if (callingActivity == TabletTicketActivityModel.CallingActivity.SearchResultsActivity || callingActivity == TabletTicketActivityModel.CallingActivity.InsightsActivity)
            {
                searchResultFragment = new SearchResultFragment();
                searchResultFragment.forceNarrowLayout(true);
                searchResultFragment.setSortAddButtonsVisible(false);
                addRootLeftLeftFragment(searchResultFragment, "search_res_activity");
                if (callingActivity == TabletTicketActivityModel.CallingActivity.InsightsActivity)
                {
                    searchResultFragment.setTitle(StringLiterals.instance.MODULE_INSIGHTS_RELATED_PRODUCTS.toString());
                }
            }

            // The highlight product is applied once and then cleared in the shared model, like the
            // calling activity.
            applyProductListFragmentHighlight(appModel.ticketModelTablet.getHighlightProduct());
            appModel.ticketModelTablet.setHighlightProduct(null);

        }

        // Adapter that lets the pane manager set this activity's initial view state and its pane
        // control images and visibility.
        paneManager = new TabletTicketPaneControlManager(new TabletTicketPaneControlManager.IPaneControllable()
        {
            @Override
            public void setInitialViewState(ViewState viewState)
            {
                OrderBaseActivityTabletFragment.this.setInitialViewState(viewState);
            }
            @Override
            public void setRightPaneControlImageResource(int iconResourceId)
            {
                rightPaneControlImage.setImageResource(iconResourceId);
            }
            @Override
            public void setLeftPaneControlImageResource(int iconResourceId)
            {
                leftPaneControlImage.setImageResource(iconResourceId);
            }
            @Override
            public void setLeftPaneControlVisibility(int visibility)
            {
                leftPaneControl.setVisibility(visibility);
            }
        });
        // The manager starts from the calling activity, the current new ticket, which may be null,
        // and the product in the factsheet overview.
        paneManager.init(callingActivity, appModel.orderTicketViewModel.getNewOrderTicket(), AppModel.instance.factsheetOverviewViewModel.getProduct());

        // Subscribe to ProductChangedPort
        new WeakActionPortSubscription<>(appModel.factsheetOverviewViewModel.productChangedPort, productSubscriptionAction);
        // Select the correct left pane factsheet
        replaceLeftFragment(getFragmentBySelectedFactsheetView(), getCurrNavigationItem().name());

    }


    /**
     * Passes a null code when the product is null, which hands the list fragments null as the
     * highlight; fragments that were never created are skipped.
     */
    private void applyProductListFragmentHighlight(ProductModel product)
    {
        ProductCode productCode = product != null ? product.getCode() : null;

        if (watchlistItemsFragment != null)
        {
            watchlistItemsFragment.setHighlightedProduct(productCode);
        }

        if (searchResultFragment != null)
        {
            searchResultFragment.setHighlightedProduct(productCode, true);
        }

    }

    /**
     * Handlers are connected by method name; each string matches the public handler method below,
     * so renaming one means renaming the other.
     */
    @Override
    protected void activate()
    {
        super.activate();

        connectObject(appModel.chartMenuViewModel.selectedOrderTradeChangedEvent, "onSelectedOrderTradeChanged");
        connectObject(appModel.orderTicketViewModel.orderTicketChangedPort, "onOrderTicketChanged");

        if (!isFirstActivation)
        {
            replaceLeftFragment(getFragmentBySelectedFactsheetView(), getCurrNavigationItem().name());
        }

        // Set last, so chart selection events are acted on only once the handlers are connected
        // and the left fragment is in place.
        isActivationComplete = true;
        isFirstActivation = false;
    }


    @Override
    protected void deactivate()
    {
        // Cleared before anything else, so chart selection events that arrive during teardown are
        // ignored.
        isActivationComplete = false;

        super.deactivate();

        disconnectObject(appModel.chartMenuViewModel.selectedOrderTradeChangedEvent, "onSelectedOrderTradeChanged");
        disconnectObject(appModel.orderTicketViewModel.orderTicketChangedPort, "onOrderTicketChanged");
    }

    @Override
    protected void onDestroy()
    {
        // The pane manager's price subscription lives as long as this activity.
        paneManager.dispose();
        super.onDestroy();
    }

    @Override
    public ActionBarPosition getActionBarPosition()
    {
        return ActionBarPosition.AB_NOT_IN_ACTION_BAR;
    }

    /**
     * The menu resource must contain these four ids, since each findItem result is used directly;
     * all four start hidden.
     */
    @Override
    protected void showMenuItems(Menu menu)
    {
        super.showMenuItems(menu);

        showFullScreenMenuItem = menu.findItem(R.id.action_show_fullscreen);
        hideFullScreenMenuItem = menu.findItem(R.id.action_hide_fullscreen);
        showFullScreenMenuItem.setVisible(false);
        hideFullScreenMenuItem.setVisible(false);


        buyMenuItem = menu.findItem(R.id.action_buy);
        sellMenuItem = menu.findItem(R.id.action_sell);

        buyMenuItem.setVisible(false);
        sellMenuItem.setVisible(false);
    }

    @Override
    protected void showFullScreen()
    {
        // The menu items swap only when the transition completes, so during the animation the menu
        // still shows the old choice.
        ViewStateChangeListener viewStateChangeListener = new ViewStateChangeListener()
        {
            @Override
            public void stateChangeComplete()
            {
                showFullScreenMenuItem.setVisible(false);
                hideFullScreenMenuItem.setVisible(true);
            }
        };
        doViewStateTransitionInternal(ViewState.L_FULLSCREEN_FACTSHEET, viewStateChangeListener);
    }

    @Override
    protected void hideFullScreen()
    {
        ViewStateChangeListener viewStateChangeListener = new ViewStateChangeListener()
        {
            @Override
            public void stateChangeComplete()
            {
                showFullScreenMenuItem.setVisible(true);
                hideFullScreenMenuItem.setVisible(false);
            }
        };
        // Returns to the split view with a big left pane and a small right ticket pane, then
        // offers fullscreen again.
        doViewStateTransitionInternal(ViewState.L_BIG_R_SMALL_FACTSHEET, viewStateChangeListener);
    }

    /**
     * Runs right away when there is no valid ticket and after a Yes in the confirm dialog
     * otherwise; the action leaves fullscreen, shows right-pane loading, then runs the base buy.
     */
    @Override
    public void buyClicked(final View view)
    {
        handleTicketModificationConfirmOnNav(new Runnable()
        {
            @Override
            public void run()
            {
                hideFullScreen();
                startRightLoading();
                OrderBaseActivityTabletFragment.super.buyClicked(view);
            }
        }, null);

    }

    /**
     * After the base sends the open ticket event, the factsheet follows the ticket's product if it
     * differs from the chart's. For example, with the chart on product A and a ticket opened for
     * B, a related product click for B is sent; if either product is null, nothing more is sent.
     */
    @Override
    protected void sendOpenTicketEvent(ProductModel product, DirectionProto selection)
    {
        super.sendOpenTicketEvent(product, selection);

        ProductModel chartProduct = AppModel.instance.factsheetChartViewModel.getProduct();
        if (chartProduct != null && product != null && !chartProduct.getCode().equals(product.getCode()))
        {
            EventDispatcher.instance.dispatch(FactsheetRelatedProductClickEvent.create(product.getCode(), null));
        }
    }

    /**
     * Every transition, including those started by the base class, ends with the pane icons
     * refreshed from the new current state.
     */
    @Override
    protected void doViewStateTransitionInternal(ViewState viewState, ViewStateChangeListener viewStateChangeListener)
    {
        super.doViewStateTransitionInternal(viewState, viewStateChangeListener);

        paneManager.updatePaneControlImagesBasedOnCurrentState(currentState);
    }

    /**
     * Toggles between the small list with a big factsheet and the fullscreen factsheet.
     */
    @Override
    protected void onLeftPaneClicked()
    {
        if (currentState != ViewState.LL_SMALL_L_BIG_FACTSHEET)
        {
            doViewStateTransitionInternal(ViewState.LL_SMALL_L_BIG_FACTSHEET, null);
        }
        else
        {
            doViewStateTransitionInternal(ViewState.L_FULLSCREEN_FACTSHEET, null);
        }
        paneManager.updatePaneControlImagesBasedOnCurrentState(currentState);
    }

    /**
     * Does nothing until the pane manager reports a product. It toggles between the split view and
     * fullscreen, and opens a buy ticket for the factsheet product when no ticket exists yet.
     */
    @Override
    protected void onRightPaneClicked()
    {
        if(!paneManager.isProductAvailable())return;
        if (currentState != ViewState.L_BIG_R_SMALL_FACTSHEET)
        {
            doViewStateTransitionInternal(ViewState.L_BIG_R_SMALL_FACTSHEET, null);
        }
        else
        {
            doViewStateTransitionInternal(ViewState.L_FULLSCREEN_FACTSHEET, null);
        }

        paneManager.onRightPaneClicked();

        if (AppModel.instance.orderTicketViewModel.getNewOrderTicket() == null)
        {
            ProductModel product = AppModel.instance.factsheetOverviewViewModel.getProduct();

            // Errors from a wrong or missing product are only logged, so the pane still toggles
            // even when no ticket can be opened.
            try
            {
                sendOpenTicketEvent(product, DirectionProto.BUY);
            }
            catch (ClassCastException cce)
            {
                Log.i("", "Wrong object type set on adapter: " + cce.toString());
            }
            catch (NullPointerException e)
            {
                Log.i("", "No product set on adapter: " + e.toString());
            }
        }

        paneManager.updatePaneControlImagesBasedOnCurrentState(currentState);
    }

    @Override
    public void sellClicked(final View view)
    {
        handleTicketModificationConfirmOnNav(new Runnable()
        {
            @Override
            public void run()
            {
                hideFullScreen();

                startRightLoading();
                OrderBaseActivityTabletFragment.super.sellClicked(view);
            }
        }, null);

    }

    /**
     * The direction changes only for a ticket of order type NEW; other tickets keep their
     * direction. The state machine must already hold a new ticket.
     */
    public void ticketSellClicked(View view)
    {
        IAdvancedOrderTicketModel orderTicket = LibraryStateMachine.instance.orderTicketStateMachine.getNewTicket();
        if (orderTicket.getOrderType().equals(OrderType.NEW))
        {
            orderTicket.setDirection(Direction.SELL);
        }
    }

    public void ticketBuyClicked(View view)
    {
        IAdvancedOrderTicketModel orderTicket = LibraryStateMachine.instance.orderTicketStateMachine.getNewTicket();
        if (orderTicket.getOrderType().equals(OrderType.NEW))
        {
            orderTicket.setDirection(Direction.BUY);
        }
    }

    /**
     * Assumes a ticket fragment is already shown, as there is no null check here.
     */
    public void cancelOrderClicked(View view)
    {
        ticketFragment.cancelOrderClicked();
    }

    /**
     * Ticket updates stop before the base navigation runs, and the ticket is cleared only after
     * it.
     */
    @Override
    protected void onUpPressed()
    {
        if (ticketFragment != null)
        {
            ticketFragment.disableUpdates();
        }
        super.onUpPressed();
        eventDispatcher.dispatch(new ClearOrderTicketEvent());
    }

    /**
     * For back or search with a valid ticket, a confirm dialog is shown and false is returned. Yes
     * clears the ticket and runs the default key action, while No does nothing. Every other case,
     * including other keys, clears the ticket and defers to the base class.
     */
    @Override
    protected boolean validateKeyDown(final int keyCode)
    {
        boolean handled = false;
        // Only these two keys can trigger the dialog; a missing or invalid ticket counts as not
        // handled, and updates of the shown ticket are stopped.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH)
        {
            IAdvancedOrderTicketModel orderTicket = AppModel.instance.orderTicketViewModel.getNewOrderTicket();
            handled = (orderTicket != null && orderTicket.isValid());

            if (!handled)
            {
                if (ticketFragment != null)
                {
                    ticketFragment.disableUpdates();
                }
            }
        }

        if (handled)
        {
            AlertDialogEvent dialogEvent = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM)
                                                           .setBody(StringLiterals.instance.ORDER_ALERT_CONFIRM_CLOSE_WINDOW)
                                                           .addButton(StringLiterals.instance.NO)
                                                           .addButton(StringLiterals.instance.YES, new DialogInterface.OnClickListener()
                                                           {
                                                               @Override
                                                               public void onClick(final DialogInterface dialog, final int which)
                                                               {
                                                                   eventDispatcher.dispatch(new ClearOrderTicketEvent());
                                                                   executeDefaultKeyDownAction(keyCode);
                                                               }
                                                           });
            eventDispatcher.dispatch(dialogEvent);

            return false;
        }

        eventDispatcher.dispatch(new ClearOrderTicketEvent());
        return super.validateKeyDown(keyCode);
    }

    /**
     * Posts nextAction on the handler, so it runs later and never inline. With no ticket or an
     * invalid one it is posted at once. With a valid ticket a dialog asks first: Yes posts
     * nextAction and No posts cancelAction. Either runnable may be null and is then skipped.
     */
    protected void handleTicketModificationConfirmOnNav(final Runnable nextAction, final Runnable cancelAction)
    {
        boolean handled = false;
        IAdvancedOrderTicketModel orderTicket = AppModel.instance.orderTicketViewModel.getNewOrderTicket();
        if (orderTicket != null)
        {
            handled = orderTicket.isValid();

            if (!handled && nextAction != null)
            {
                handler.post(nextAction);
            }
        }
        else if (nextAction != null)
        {
            handler.post(nextAction);
        }

        if (handled)
        {
            AlertDialogEvent dialogEvent = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM)
                                                           .setBody(StringLiterals.instance.ORDER_ALERT_CONFIRM_CLOSE_WINDOW)
                                                           .addButton(StringLiterals.instance.NO, new DialogInterface.OnClickListener()
                                                           {
                                                               @Override
                                                               public void onClick(final DialogInterface dialog, final int which)
                                                               {
                                                                   if (cancelAction != null)
                                                                   {
                                                                       handler.post(cancelAction);
                                                                   }
                                                               }
                                                           })
                                                           .addButton(StringLiterals.instance.YES, new DialogInterface.OnClickListener()
                                                           {
                                                               @Override
                                                               public void onClick(final DialogInterface dialog, final int which)
                                                               {
                                                                   if (nextAction != null)
                                                                   {
                                                                       handler.post(nextAction);
                                                                   }
                                                               }
                                                           });
            eventDispatcher.dispatch(dialogEvent);
        }
    }

    /**
     * The product comes from the clicked view; a view without one is ignored, and a wrong object
     * type is only printed.
     */
    @Override
    public void productClicked(View view)
    {

        try
        {
            ProductModel product = ProductModelUtilKt.getProductModel(view);
            if (product != null)
            {
                EventDispatcher.instance.dispatch(FactsheetRelatedProductClickEvent.create(product.getCode(), null));
            }
        }
        catch (ClassCastException cce)
        {
            cce.printStackTrace();
        }
    }

    @Override
    protected ProductActionsPopupMenu createProductActionsPopupMenu(View anchorView)
    {
        ProductActionsPopupMenu productActionsPopupMenu = super.createProductActionsPopupMenu(anchorView);
        // Don't show the "View factsheet" option since we already show the factsheet in this ticket active view
        productActionsPopupMenu.getMenu().setGroupVisible(R.id.group_factsheet_actions, false);

        return productActionsPopupMenu;
    }

    /**
     * Returns true only when the factory builds a fragment for the destination; the event is then
     * taken and the new fragment becomes ticketFragment.
     */
    @Override
    public boolean takeEvent(NavigateEvent event)
    {
        boolean bRetVal = false;

        OrderTicketFragmentFactory.OrderTicketFragmentInfo orderTicketInfo = OrderTicketFragmentFactory.instance.createFragment(event.to);
        if (orderTicketInfo.fragment() != null)
        {
            OrderBaseFragmentNative newOrderFragment = orderTicketInfo.fragment();

            boolean bReplaceFragment = orderTicketInfo.shouldReplacePreviousFragment();

            // The right-pane loading started by the buy, sell and trade actions ends when the new
            // fragment's creation animation ends.
            Animation.AnimationListener animListener = new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {
                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    stopRightLoading();
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {
                }
            };

            newOrderFragment.setCreateAnimationListener(animListener);

            // A replacing ticket is stored under the initial tag, so fragmentFinished can pop back
            // to it; other tickets are pushed on top.
            if (bReplaceFragment)
            {
                replaceRightFragment(newOrderFragment, INITIAL_TICKET_FRAGMENT_STATE, true, false);
            }
            else
            {
                pushRightFragment(newOrderFragment, PUSHED_TICKET_FRAGMENT_STATE);
            }
            ticketFragment = newOrderFragment;
        }

        if (orderTicketInfo.fragment() != null)
        {
            bRetVal = true;
        }

        return bRetVal;
    }

    /**
     * With entries on the back stack, everything down to and including the initial ticket entry is
     * popped and ticketFragment is re-read by tag, which may give null. With an empty back stack
     * the activity finishes.
     */
    @Override
    public void fragmentFinished(BaseFragment baseFragment)
    {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0)
        {
            fm.popBackStack(INITIAL_TICKET_FRAGMENT_STATE, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            ticketFragment = (OrderBaseFragmentNative) fm.findFragmentByTag(INITIAL_TICKET_FRAGMENT_STATE);
        }
        else
        {
            finish();
        }
    }

    /**
     * Same as the one-argument form, but pops down to the given tag; ticketFragment is still
     * looked up by the initial tag.
     */
    @Override
    public void fragmentFinished(BaseFragment baseFragment, String requestedTag)
    {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0)
        {
            fm.popBackStack(requestedTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            ticketFragment = (OrderBaseFragmentNative) fm.findFragmentByTag(INITIAL_TICKET_FRAGMENT_STATE);
        }
        else
        {
            finish();
        }

    }

    /**
     * A view with no tag or the CURRENT roll data type toggles level 2 for the current side. Any
     * other tag toggles the roll-to side, and only when the fragment's class is exactly the roll
     * ticket class, so subclasses do not match.
     */
    public void level2Clicked(View view)
    {
        if (view.getTag() == null || view.getTag().equals(AbstractOrderTicketRollTradeStakeControl.RollDataViewType.CURRENT))
        {
            Log.i("", "Level 2 Clicked");
            if (ticketFragment != null)
            {
                ticketFragment.toggleLevel2();
            }
        }
        else
        {
            Log.i("", "Level 2 Roll to Clicked");

            // Only the roll ticket handles level 2 for the roll-to side
            if (ticketFragment != null && ticketFragment.getClass().equals(OrderTicketRollFragmentNative.class))
            {
                ticketFragment.toggleLevel2RollTo();
            }
        }

    }

    /**
     * Unlike level2Clicked, this toggles the roll-to side on any ticket fragment without checking
     * its type.
     */
    public void level2RollToClicked(View view)
    {
        Log.i("", "Level 2 Roll To Clicked");
        if (ticketFragment != null)
        {
            ticketFragment.toggleLevel2RollTo();
        }
    }

    /**
     * The fragment handles the footer before the activity navigates up, which also clears the
     * order ticket.
     */
    public void leftFooterClicked(View view)
    {
        if (ticketFragment != null)
        {
            ticketFragment.leftFooterClicked();
        }
        onUpPressed();
    }

    /**
     * The footer view takes focus from touch before the fragment handles the click.
     */
    public void rightFooterClicked(View view)
    {
        Log.i("", "Right Tablet Footer clicked");
        view.requestFocusFromTouch();

        if (ticketFragment != null)
        {
            ticketFragment.rightFooterClicked();
        }
    }

    public void rollNowClicked(View view)
    {
        if (ticketFragment != null)
        {
            ticketFragment.rollNowClicked();
        }
    }

    /**
     * Loading starts first, which also stops ticket updates, and the fragment's close call is
     * passed false.
     */
    public void closeButtonClicked(View view)
    {
        if (ticketFragment != null)
        {
            startRightLoading();
            ticketFragment.closeButtonClicked(false);
        }
    }

    public void calendarButtonClicked(View view)
    {
        ticketFragment.showDatePicker();
    }


    /**
     * Behind the confirm flow, opens a BUY ticket for the chart's product, with the factsheet step
     * from shouldForceFactsheetOnTicketNavigate.
     */
    @Override
    protected void actionBuyClicked()
    {
        handleTicketModificationConfirmOnNav(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    startRightLoading();
                    // Uses the chart's product. If it is null, the NullPointerException is logged,
                    // no ticket event is sent and the loading state is ended again.
                    ProductModel product = AppModel.instance.factsheetChartViewModel.getProduct();
                    eventDispatcher.dispatch(EnterOpenOrderTicketEvent.create(DirectionProto.BUY,
                                                                              product.getCode(), shouldForceFactsheetOnTicketNavigate()));
                }
                catch (ClassCastException cce)
                {
                    Log.i("", "Wrong object type set on adapter: " + cce.toString());
                }
                catch (NullPointerException e)
                {
                    Log.i("", "No product set on adapter: " + e.toString());
                    stopRightLoading();
                }
            }
        }, null);
    }


    /**
     * Same flow as actionBuyClicked with SELL: a missing chart product is logged and the loading
     * state ends again.
     */
    @Override
    protected void actionSellClicked()
    {
        handleTicketModificationConfirmOnNav(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    startRightLoading();
                    ProductModel product = AppModel.instance.factsheetChartViewModel.getProduct();
                    eventDispatcher.dispatch(EnterOpenOrderTicketEvent.create(DirectionProto.SELL,
                                                                              product.getCode(), shouldForceFactsheetOnTicketNavigate()));
                }
                catch (ClassCastException cce)
                {
                    Log.i("", "Wrong object type set on adapter: " + cce.toString());
                }
                catch (NullPointerException e)
                {
                    Log.i("", "No product set on adapter: " + e.toString());
                    stopRightLoading();
                }
            }
        }, null);
    }

    /**
     * Ticket updates stop while the right pane loads; the next ticket fragment's creation
     * animation ends the loading again.
     */
    @Override
    protected void startRightLoading()
    {
        if (ticketFragment != null)
        {
            ticketFragment.disableUpdates();
        }
        super.startRightLoading();
    }

    /**
     * The options menu is rebuilt after each navigation item selection.
     */
    @Override
    protected void postNavigationItemSelected()
    {
        invalidateOptionsMenu();
    }

    @Override
    protected boolean shouldForceFactsheetOnTicketNavigate()
    {
        // whether to show factsheet before attempting to navigate to open and close ticket pages.
        return false;
    }

    /**
     * Ignored when the selection was cleared or before activation completes. If the user declines
     * to leave a valid ticket, the chart selection returns to the previous order, or to none.
     */
    public void onSelectedOrderTradeChanged(final ChartMenuViewModel.SelectedOrderTradeChangedEvent event)
    {
        // If the selected trade has changed via the chart, then go to that trade
        if (event.value != null && isActivationComplete)
        {
            handleTicketModificationConfirmOnNav(new Runnable()
            {
                @Override
                public void run()
                {
                    startRightLoading();
                    eventDispatcher.dispatch(EnterModifyOrderTicketEvent.create(event.value, false));
                }
            }, new Runnable()
            {
                @Override
                public void run()
                {
                    // restore the previous chart selection
                    if (event.oldValue != null)
                    {
                        chart.selectOrderId(event.oldValue.getOrderId());
                    }
                    else
                    {
                        chart.selectOrderId(null);
                    }
                }
            });
        }
    }

    /**
     * hasTicketModel makes the view react to ticket changes. A null ticket clears the flag and
     * keeps the state, and the first non-null ticket moves to the split view. For tickets null,
     * T1, T2 the state stays, becomes L_BIG_R_SMALL_FACTSHEET, then stays. A transition always
     * runs and the menu is rebuilt when it completes.
     */
    @ModelDataBinding
    public void onOrderTicketChanged(final OrderTicketViewModel.OrderTicketChangedEvent event)
    {
        IAdvancedOrderTicketModel newValue = event.newValue;

        ViewState nextState = currentState;
        if (newValue == null)
        {
            hasTicketModel = false;
        }
        else if (!hasTicketModel)
        {
            nextState = ViewState.L_BIG_R_SMALL_FACTSHEET;
            hasTicketModel = true;
        }

        doViewStateTransitionInternal(nextState, new ViewStateChangeListener()
        {
            @Override
            public void stateChangeComplete()
            {
                invalidateOptionsMenu();
            }
        });
    }
}
