/*
 * Lays out four horizontal panes (left, right, factsheet, ticket) in a RelativeLayout and slides
 * them between fixed pairings on a tablet screen. setInitialViewState must run first: it fixes
 * each pane's width and margins for a starting ViewState. After that, doViewStateTransition pushes
 * the current state on a stack and animates to a new one, and doBackViewStateTransition pops that
 * stack to animate back. Fragments are placed into panes through add, push and replace helpers
 * over the support FragmentManager, whose back stack also decides what fragmentFinished does. An
 * action-bar list spinner selects which factsheet fragment fills the factsheet pane, keeping the
 * choice in AppModel, and buy and sell buttons dispatch an order-ticket event for the product
 * tagged on the clicked view.
 */
package com.bralatro.android.activities;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.bralatro.android.R;
import com.bralatro.android.base.Settings;
import com.bralatro.android.events.orderticket.EnterOpenOrderTicketEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.factsheet.FactsheetChartFragment;
import com.bralatro.android.fragments.factsheet.FactsheetOverviewFragment;
import com.bralatro.android.fragments.factsheet.FactsheetSentimentFragment;
import com.bralatro.android.fragments.news.NewsFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.FactsheetViews;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.FactsheetOverviewViewModel;
import com.bralatro.android.view.model.NewsViewModel;
import com.bralatro.trading.api3.protos.DirectionProto;

import java.util.Stack;
import java.util.concurrent.CountDownLatch;

/**
 * Receives callbacks from every fragment it places, because each helper registers the activity as
 * a listener, and receives spinner selections as the ActionBar navigation listener.
 */
public class BaseFragmentActivityTabletBak extends BaseFragmentActivity implements BaseActivity.IBaseFragmentActivity, ActionBar.OnNavigationListener {

	/**
	 * Called when a state change's last slide animation ends, or at once when the requested state
	 * is already current.
	 */
	public interface ViewStateChangeListener {
		void stateChangeComplete();
	}

	/**
	 * Names which panes are on screen. Only the first three have animated transitions between
	 * them; the two fullscreen states can only be entered through setInitialViewState.
	 */
	protected enum ViewState {		
		LEFT_AND_RIGHT, RIGHT_AND_FACTSHEET, FACTSHEET_AND_TICKET, LEFT_FULLSCREEN, FACTSHEET_FULLSCREEN;
	}

	/**
	 * Pixel widths fixed by setInitialViewState; the transitions later reuse them as slide
	 * distances.
	 */
	protected int leftPaneWidth, rightPaneWidth, factsheetPaneWidth, ticketPaneWidth;
	protected int paneDivWidth;
	/**
	 * Stays null until setInitialViewState runs, so any transition called before that fails on
	 * currentState.equals.
	 */
	protected ViewState currentState = null;
	/**
	 * Holds the states left behind by doViewStateTransition, so back steps replay them in reverse
	 * order.
	 */
	protected Stack<ViewState> viewStateStack = new Stack<>();
	protected View leftPaneView;
	protected RelativeLayout rightPaneView, factsheetPaneView, ticketPaneView;
	/**
	 * narrow + wide always equals Settings.dm.heightPixels, because wide is derived as
	 * heightPixels minus narrow. For example, narrow 600 and height 1600 give wide 1000 and full
	 * 1600.
	 */
	protected int narrowViewWidth = 0, wideViewWidth = 0, fullScreenViewWidth = 0;

	// Enum to Navigation Index
	private int getCurrNavigationItemPosition() {
		// Relies on the spinner adapter order in setUpFactsheetSpinner matching the FactsheetViews
		// declaration order, since the ordinal is used directly as the list position.
		return AppModel.instance.getCurrentFactsheetView().ordinal();
	}

	// Currently selected factsheet view
	protected FactsheetViews getCurrNavigationItem() {
		return AppModel.instance.getCurrentFactsheetView();
	}

	@Override
	public void rightButtonClicked() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 325 is first scaled by scaleDensity and then passed through the base conversion, so the
		// narrow pane's pixel size depends on both.
		narrowViewWidth = convertSystemDipsToCustomDips(
				(int) (325 * Settings.scaleDensity));
		wideViewWidth = Settings.dm.heightPixels - narrowViewWidth;
		fullScreenViewWidth = narrowViewWidth + wideViewWidth;

		// 3 is width of paneDiv
		paneDivWidth = (int) (3 * Settings.scaleDensity);

		// These four views are kept for all later layout and animation work; setInitialViewState
		// casts the layout params of three of them to RelativeLayout.LayoutParams.
		leftPaneView = (View) findViewById(R.id.left_pane);
		rightPaneView = (RelativeLayout) findViewById(R.id.right_pane);
		factsheetPaneView = (RelativeLayout) findViewById(R.id.factsheet_pane);
		ticketPaneView = (RelativeLayout) findViewById(R.id.ticket_pane);
	}

	@Override
	protected int getMainContentResId() {
		return R.layout.main_tablet_content;
	}

	protected void setUpFactsheetSpinner() {
		// List mode turns the action bar title area into a drop-down that replaces the title,
		// which is why the title is cleared below.
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

		// The four entries are added in the order overview, sentiment, news, chart.
		// onNavigationItemSelected maps the picked position back through FactsheetViews.valueOf,
		// so this order must stay aligned with that enum.
		ArrayAdapter<CharSequence> spinnerAdapter = new ArrayAdapter<CharSequence>(this, R.layout.spinner_item_cell,
				R.id.spinner_item_label);
		spinnerAdapter.add(StringLiterals.instance.OVERFLOW_ITEM_PRODUCT_OVERVIEW.toString());
		spinnerAdapter.add(StringLiterals.instance.OVERFLOW_ITEM_PRODUCT_SENTIMENT.toString());
		spinnerAdapter.add(StringLiterals.instance.OVERFLOW_ITEM_PRODUCT_NEWS.toString());
		spinnerAdapter.add(StringLiterals.instance.OVERFLOW_ITEM_PRODUCT_CHART.toString());
		getSupportActionBar().setListNavigationCallbacks(spinnerAdapter, this);
		// Preselects the stored view. If this raises onNavigationItemSelected, the equality check
		// there stops the fragment from being replaced.
		getSupportActionBar().setSelectedNavigationItem(getCurrNavigationItemPosition());

		getSupportActionBar().setTitle("");
	}

	protected void removeFactsheetSpinner() {
		// Standard mode hides the spinner but keeps its adapter; setUpFactsheetSpinner builds a
		// new one each time it runs.
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
	}

	@Override
	public void sellClicked(View v) {
		// The view's tag must hold a ProductModel. A tag of another type raises
		// ClassCastException. A null tag casts without error but then throws NullPointerException
		// at getCode(). Both are logged and swallowed, so no event is sent and no progress is
		// shown.
		try {
			ProductModel productModel = (ProductModel) v.getTag();
			// The order ticket event goes out first; the info click event and the progress
			// indicator follow only if that dispatch returns normally.
			eventDispatcher.dispatch(EnterOpenOrderTicketEvent.create(DirectionProto.SELL, productModel.getCode(), isTablet()));
			dispatchInfoClickEvent(productModel);
			showProgress();
		} catch (ClassCastException cce) {
			Log.i("", "Wrong object type set on adapter: " + cce.toString());
		} catch (NullPointerException npe) {
			Log.i("", "No product set on adapter: " + npe.toString());
		}
	}

	@Override
	public void buyClicked(View v) {
		// Same flow as sellClicked with the BUY direction, including the same logging of a wrong
		// or missing tag.
		try {
			ProductModel productModel = (ProductModel) v.getTag();
			eventDispatcher.dispatch(EnterOpenOrderTicketEvent.create(DirectionProto.BUY, productModel.getCode(), isTablet()));
			dispatchInfoClickEvent(productModel);
			showProgress();
		} catch (ClassCastException cce) {
			Log.i("", "Wrong object type set on adapter: " + cce.toString());
		} catch (NullPointerException npe) {
			Log.i("", "No product set on adapter: " + npe.toString());
		}
	}

	protected boolean isLeftPaneNarrow() {
		// Always true here, so setInitialViewState gives the left pane the narrow width and the
		// transitions resize the right pane. A subclass can return false to reverse this.
		return true;
	}

	protected void addRootLeftFragment(final BaseFragment<?> fragment, String tag) {
		addFragment(fragment, R.id.left_pane, tag);
	}

	protected void addRootRightFragment(final BaseFragment<?> fragment, String tag) {
		addFragment(fragment, R.id.right_pane, tag);
	}

	protected void addRootFactsheetFragment(final BaseFragment<?> fragment, String tag) {
		addFragment(fragment, R.id.factsheet_pane, tag);
	}

	protected void addRootTicketFragment(final BaseFragment<?> fragment, String tag) {
		addFragment(fragment, R.id.ticket_pane, tag);
	}

	/**
	 * Adds the fragment without animation and without a back stack entry, so fragmentFinished
	 * never pops a root fragment; with nothing stacked, the activity finishes instead.
	 */
	protected void addFragment(final BaseFragment<?> fragment, int viewId, String tag) {
		if (!fragment.getListeners().contains(fragment)) {
			fragment.addListener(this);
		}

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(viewId, fragment, tag);
		fragmentTransaction.commit();
	}

	protected void pushLeftFragment(final BaseFragment<?> fragment, String tag) {
		pushFragment(fragment, R.id.left_pane, tag);
	}

	protected void replaceLeftFragment(final BaseFragment<?> fragment, String tag, final boolean skipBackStack, final boolean reverseAnimation) {
		replaceFragment(fragment, R.id.left_pane, tag, skipBackStack, reverseAnimation);
	}

	protected void replaceLeftFragment(final BaseFragment<?> fragment, String tag) {
		replaceFragment(fragment, R.id.left_pane, tag);
	}

	protected void pushRightFragment(final BaseFragment<?> fragment, String tag) {
		pushFragment(fragment, R.id.right_pane, tag);
	}

	protected void replaceRightFragment(final BaseFragment<?> fragment, String tag, final boolean skipBackStack, final boolean reverseAnimation) {
		replaceFragment(fragment, R.id.right_pane, tag, skipBackStack, reverseAnimation);
	}

	protected void replaceRightFragment(final BaseFragment<?> fragment, String tag) {
		replaceFragment(fragment, R.id.right_pane, tag);
	}

	protected void pushFactsheetFragment(final BaseFragment<?> fragment, String tag) {
		pushFragment(fragment, R.id.factsheet_pane, tag);
	}

	protected void replaceFactsheetFragment(final BaseFragment<?> fragment, String tag) {
		replaceFragment(fragment, R.id.factsheet_pane, tag);
	}

	protected void pushTicketFragment(final BaseFragment<?> fragment, String tag) {
		pushFragment(fragment, R.id.ticket_pane, tag);
	}

	protected void replaceTicketFragment(final BaseFragment<?> fragment, String tag) {
		replaceFragment(fragment, R.id.ticket_pane, tag);
	}

	/**
	 * Adds on top of whatever the pane already holds rather than replacing it. The back stack
	 * entry lets popBackStack remove it again with the reverse slide given as the pop animations.
	 */
	protected void pushFragment(final BaseFragment<?> fragment, int viewId, String tag) {
		if (!fragment.getListeners().contains(fragment)) {
			fragment.addListener(this);
		}

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
		fragmentTransaction.add(viewId, fragment, tag);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	/**
	 * The four animation ids are enter, exit, pop-enter and pop-exit. reverseAnimation swaps the
	 * two pairs, so the new fragment comes in from the left and a later pop goes the other way.
	 */
	protected void replaceFragment(final BaseFragment<?> fragment, int viewId, String tag, final boolean skipBackStack, final boolean reverseAnimation) {
		if (!fragment.getListeners().contains(fragment)) {
			fragment.addListener(this);
		}

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		if (reverseAnimation) {
			fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
		}
		else {
			fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);	
		}
		fragmentTransaction.replace(viewId, fragment, tag);
		// With skipBackStack set, the replace cannot be popped, so fragmentFinished either pops an
		// earlier entry or finishes the activity.
		if (!skipBackStack) {
			fragmentTransaction.addToBackStack(null);
		}
		fragmentTransaction.commit();
	}

	protected void replaceFragment(final BaseFragment<?> fragment, int viewId, String tag) {
		// The default is a forward slide that can be undone with back.
		replaceFragment(fragment, viewId, tag, false, false);
	}

	/**
	 * Compares the count of back stack entries, not fragments held by the manager. With none
	 * left, the activity finishes.
	 */
	@Override
	public void fragmentFinished(@SuppressWarnings("rawtypes") BaseFragment fragment) {
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		// Any one finishing fragment pops the most recent entry across all panes, not necessarily
		// its own.
		if (fragmentManager.getBackStackEntryCount() > 0) {
			fragmentManager.popBackStack();
		} else {
			finish();
		}
	}

	@Override
	public void fragmentFinished(@SuppressWarnings("rawtypes") BaseFragment fragment, String originalState) {
		// originalState is ignored; the behavior is the same as the one-argument form.
		fragmentFinished(fragment);
	}

	protected void setInitialViewState(ViewState initialViewState) {

		currentState = initialViewState;
		// Only states that show the factsheet pane get the spinner, matching the check in
		// enableActionBar.
		if (initialViewState.equals(ViewState.RIGHT_AND_FACTSHEET) || initialViewState.equals(ViewState.FACTSHEET_AND_TICKET) || initialViewState.equals(ViewState.FACTSHEET_FULLSCREEN)) {
			setUpFactsheetSpinner();
		}

		// In LEFT_FULLSCREEN the left pane spans the full width, and the right pane keeps the
		// width it would have beside a narrow or wide left pane.
		if (initialViewState.equals(ViewState.LEFT_FULLSCREEN)) {
			leftPaneWidth = fullScreenViewWidth; 
			rightPaneWidth = isLeftPaneNarrow() ? wideViewWidth : narrowViewWidth;
		}
		else {
			if (isLeftPaneNarrow()) {
				leftPaneWidth = narrowViewWidth; 
				rightPaneWidth = wideViewWidth;
			}
			else {
				leftPaneWidth = wideViewWidth;
				rightPaneWidth = narrowViewWidth;
			}
		}
		// Only FACTSHEET_FULLSCREEN widens the factsheet pane. Every other state gives it the wide
		// width that the transitions slide by.
		factsheetPaneWidth = initialViewState.equals(ViewState.FACTSHEET_FULLSCREEN) ? fullScreenViewWidth : wideViewWidth;
		ticketPaneWidth = narrowViewWidth;

		RelativeLayout.LayoutParams leftParams =
				(RelativeLayout.LayoutParams) leftPaneView.getLayoutParams();
		// The left and factsheet panes are shortened by paneDivWidth, which leaves room for the
		// divider on their right. The right and ticket panes keep their full width.
		leftParams.width = leftPaneWidth - paneDivWidth;
		RelativeLayout.LayoutParams rightParams =
				(RelativeLayout.LayoutParams) rightPaneView.getLayoutParams();
		rightParams.width = rightPaneWidth;
		RelativeLayout.LayoutParams factsheetParams =
				(RelativeLayout.LayoutParams) factsheetPaneView.getLayoutParams();
		factsheetParams.width = factsheetPaneWidth - paneDivWidth;
		RelativeLayout.LayoutParams ticketParams =
				(RelativeLayout.LayoutParams) ticketPaneView.getLayoutParams();
		ticketParams.width = ticketPaneWidth;

		// Hidden panes are moved off screen with margins, so later slides start from known
		// positions. Example with narrow 600, wide 1000 and full 1600: the right pane sits at 600,
		// the factsheet pane at 1600 (with rightMargin -1600 so it is not squeezed), and the
		// ticket pane at 2600.
		if (currentState.equals(ViewState.LEFT_AND_RIGHT)) {
			factsheetPaneView.setVisibility(View.GONE);
			ticketPaneView.setVisibility(View.GONE);
			leftPaneView.bringToFront();
			rightPaneView.bringToFront();
			// bringToFront reorders children, so the pane named last is drawn on top where panes
			// overlap during a slide.
			rightParams.leftMargin = leftPaneWidth; 
			factsheetParams.leftMargin = fullScreenViewWidth;
			factsheetParams.rightMargin = factsheetParams.leftMargin * -1;
			ticketParams.leftMargin = wideViewWidth + fullScreenViewWidth;
			ticketParams.rightMargin = ticketParams.leftMargin * -1;
		}
		else if (currentState.equals(ViewState.RIGHT_AND_FACTSHEET)) {
			leftPaneView.setVisibility(View.GONE);
			ticketPaneView.setVisibility(View.GONE);
			rightPaneView.bringToFront();
			factsheetPaneView.bringToFront();
			// The factsheet pane starts just right of the narrow right pane. The left pane is
			// parked a full screen width to the left, ready to slide back in by leftPaneWidth.
			factsheetParams.leftMargin = narrowViewWidth;
			leftParams.leftMargin = fullScreenViewWidth * -1;
			ticketParams.leftMargin = wideViewWidth + fullScreenViewWidth;
			ticketParams.rightMargin = ticketParams.leftMargin * -1;
		}
		else if (currentState.equals(ViewState.FACTSHEET_AND_TICKET)) {
			leftPaneView.setVisibility(View.GONE);
			rightPaneView.setVisibility(View.GONE);
			factsheetPaneView.bringToFront();
			ticketPaneView.bringToFront();
			// The ticket pane sits after the wide factsheet pane, for example at 1000 when wide is
			// 1000, so together they fill the full width.
			ticketParams.leftMargin = wideViewWidth;
			leftParams.leftMargin = fullScreenViewWidth * -1;
			rightParams.leftMargin = rightPaneWidth * -1;
		}
		else if (currentState.equals(ViewState.LEFT_FULLSCREEN)) {
			rightPaneView.setVisibility(View.GONE);
			factsheetPaneView.setVisibility(View.GONE);
			ticketPaneView.setVisibility(View.GONE);
			leftPaneView.bringToFront();
			// The left pane's margin is pushed a full width to the left even though
			// LEFT_FULLSCREEN keeps it on screen.
			leftParams.leftMargin = fullScreenViewWidth * -1;
			rightParams.leftMargin = rightPaneWidth * -1;
			ticketParams.leftMargin = fullScreenViewWidth;
			ticketParams.rightMargin = narrowViewWidth * -1;
		}
		else if (currentState.equals(ViewState.FACTSHEET_FULLSCREEN)) {
			leftPaneView.setVisibility(View.GONE);
			rightPaneView.setVisibility(View.GONE);
			ticketPaneView.setVisibility(View.GONE);
			factsheetPaneView.bringToFront();
			leftParams.leftMargin = fullScreenViewWidth * -1;
			rightParams.leftMargin = rightPaneWidth * -1;
			ticketParams.leftMargin = fullScreenViewWidth;
			ticketParams.rightMargin = narrowViewWidth * -1;
		}

		// The params are reapplied so that the width and margin changes take effect in the next
		// layout pass.
		leftPaneView.setLayoutParams(leftParams);
		rightPaneView.setLayoutParams(rightParams);
		factsheetPaneView.setLayoutParams(factsheetParams);
		ticketPaneView.setLayoutParams(ticketParams);
	}

	private void doViewStateTransitionInternal(ViewState toState, ViewStateChangeListener listener) {
		// Asking for the current state only calls the listener. The ifs below are not chained with
		// else, but currentState changes only at the end, so at most one source block runs.
		if (currentState.equals(toState)) {
			if (listener != null) listener.stateChangeComplete();
		}
		else {
			if (currentState.equals(ViewState.LEFT_AND_RIGHT)) {
				// Example with narrow 600, wide 1000, full 1600 and a narrow left pane: the left
				// pane slides 600 off to the left and is hidden. The right pane shrinks to 600 and
				// slides 600 to x 0. The factsheet pane at 1600 slides 1000 to land at 600.
				if (toState.equals(ViewState.RIGHT_AND_FACTSHEET)) {
					setUpFactsheetSpinner();
					factsheetPaneView.setVisibility(View.VISIBLE);
					factsheetPaneView.bringToFront();
					if (isLeftPaneNarrow()) {
						resizePane(rightPaneView, narrowViewWidth);
					}
					slideToLeft(leftPaneView,leftPaneView,null, leftPaneWidth, null, null);
					slideToLeft(null,rightPaneView,null, narrowViewWidth, null, null);
					// Only the last slide carries the listener, so stateChangeComplete fires once,
					// when that pane's animation ends.
					slideToLeft(null,factsheetPaneView,null, factsheetPaneWidth, listener, null);
				}
				else if (toState.equals(ViewState.FACTSHEET_AND_TICKET)) {
					setUpFactsheetSpinner();
					factsheetPaneView.setVisibility(View.VISIBLE);
					ticketPaneView.setVisibility(View.VISIBLE);
					// Every pane moves by a full screen width, which takes both left-side panes
					// out of view and brings the parked factsheet and ticket panes into place.
					slideToLeft(leftPaneView,leftPaneView,null, fullScreenViewWidth, null, null);
					slideToLeft(rightPaneView,rightPaneView,factsheetPaneView, fullScreenViewWidth, null, null);
					slideToLeft(null,factsheetPaneView,null, fullScreenViewWidth, null, null);
					slideToLeft(null,ticketPaneView,null, fullScreenViewWidth, listener, null);
				}
				else if (toState.equals(ViewState.LEFT_FULLSCREEN)) {
				}
			}
			if (currentState.equals(ViewState.RIGHT_AND_FACTSHEET)) {
				if (toState.equals(ViewState.LEFT_AND_RIGHT)) {
					removeFactsheetSpinner();
					leftPaneView.setVisibility(View.VISIBLE);
					if (isLeftPaneNarrow()) {
						resizePane(rightPaneView, wideViewWidth);
					}
					// A negative distance slides right. This undoes the LEFT_AND_RIGHT to
					// RIGHT_AND_FACTSHEET move, and the right pane widens back before it moves.
					slideToLeft(null,leftPaneView,leftPaneView, leftPaneWidth * -1, null, null);
					slideToLeft(null,rightPaneView,null, leftPaneWidth * -1, null, null);
					slideToLeft(factsheetPaneView,factsheetPaneView,null, factsheetPaneWidth * -1, listener, null);
				}
				else if (toState.equals(ViewState.FACTSHEET_AND_TICKET)) {
					ticketPaneView.setVisibility(View.VISIBLE);
					// The right pane leaves by its narrow width while the factsheet pane follows
					// it; the ticket pane, parked a full width further out, travels the whole
					// width.
					slideToLeft(rightPaneView,rightPaneView,null, narrowViewWidth, null, null);
					slideToLeft(null,factsheetPaneView,ticketPaneView, narrowViewWidth, null, null);
					slideToLeft(null,ticketPaneView,ticketPaneView, fullScreenViewWidth, listener, null);
				}
			}
			if (currentState.equals(ViewState.FACTSHEET_AND_TICKET)) {
				if (toState.equals(ViewState.LEFT_AND_RIGHT)) {
					removeFactsheetSpinner();
					leftPaneView.setVisibility(View.VISIBLE);
					rightPaneView.setVisibility(View.VISIBLE);
					// Reverses the full-width move from LEFT_AND_RIGHT, hiding the factsheet pane
					// once its slide ends.
					slideToLeft(null, leftPaneView, null, fullScreenViewWidth * -1, null, null);
					slideToLeft(ticketPaneView, rightPaneView, null, fullScreenViewWidth * -1, null, null);
					slideToLeft(factsheetPaneView, factsheetPaneView, null, fullScreenViewWidth * -1, null, null);
					slideToLeft(null, ticketPaneView, null, fullScreenViewWidth * -1, listener, null);
				}
				else if (toState.equals(ViewState.RIGHT_AND_FACTSHEET)) {
					rightPaneView.setVisibility(View.VISIBLE);
					slideToLeft(null, rightPaneView, null, narrowViewWidth * -1, null, null);
					slideToLeft(null, factsheetPaneView, ticketPaneView, narrowViewWidth * -1, null, null);
					slideToLeft(ticketPaneView, ticketPaneView, null, fullScreenViewWidth * -1, listener, null);
				}
			}	
			// For any pair not handled above, no pane moves and the listener is never called, yet
			// currentState still becomes toState.
			currentState = toState;
		}
	}

	protected void doBackViewStateTransition(ViewStateChangeListener listener) {
		ViewState prevState = null;
		// With an empty stack nothing happens, not even the listener callback.
		if (!viewStateStack.isEmpty()) {
			prevState = viewStateStack.pop();
		}
		if (prevState != null) {
			doViewStateTransitionInternal(prevState, listener);
		}
	}

	protected void doViewStateTransition(ViewState toState, ViewStateChangeListener listener) {
		// The current state is pushed even when toState equals it, so a later back step can be a
		// no-op transition.
		viewStateStack.push(currentState);
		doViewStateTransitionInternal(toState, listener);
	}

	/**
	 * Moves paneToMove left by moveBy pixels, relative to its present translation. When the
	 * animation ends, it hides paneToHide, raises paneBeingRevealed, then signals the listener and
	 * counts down the latch, skipping any that are null.
	 */
	private void slideToLeft(final View paneToHide, final View paneToMove, final View paneBeingRevealed, final int moveBy, final ViewStateChangeListener listener, final CountDownLatch latch) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			slideToLeftJB(paneToHide, paneToMove, paneBeingRevealed, moveBy, listener, latch);
		}
		else {
			slideToLeftHC(paneToHide, paneToMove, paneBeingRevealed, moveBy, listener, latch);
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void slideToLeftJB(final View paneToHide, final View paneToMove, final View paneBeingRevealed, final int moveBy, final ViewStateChangeListener listener, final CountDownLatch latch) {		
		// translationXBy adds to the existing translation, so a pane's position is its layout
		// margin plus every slide applied so far. withLayer renders it on a hardware layer while
		// it moves.
		paneToMove.animate().translationXBy(moveBy*-1).withEndAction(new Runnable() {
			public void run() {
				if (paneToHide != null) {
					paneToHide.setVisibility(View.GONE);
				}
				if (paneBeingRevealed != null) {
					paneBeingRevealed.bringToFront();
				}
				if (listener != null) listener.stateChangeComplete();
				if (latch != null) latch.countDown();
			}
		}).withLayer();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	private void slideToLeftHC(final View paneToHide, final View paneToMove, final View paneBeingRevealed, final int moveBy, final ViewStateChangeListener listener, final CountDownLatch latch) {
		// Before Jelly Bean, withEndAction is unavailable, so the same end work is done in
		// onAnimationEnd of a listener set on the pane's animator.
		paneToMove.animate().translationXBy(moveBy * -1).setListener(new Animator.AnimatorListener() {
			public void onAnimationStart(Animator animation) {}
			public void onAnimationEnd(Animator animation) {
				if (paneToHide != null) {
					paneToHide.setVisibility(View.GONE);
				}
				if (paneBeingRevealed != null) {
					paneBeingRevealed.bringToFront();
				}
				if (listener != null) listener.stateChangeComplete();
				if (latch != null) latch.countDown();
			}
			public void onAnimationCancel(Animator animation) {}
			public void onAnimationRepeat(Animator animation) {}
		});
	}

	protected BaseFragment getFragmentBySelectedFactsheetView() {
		BaseFragment frag;
		// Reads the selection from AppModel, so callers set it there before calling; any unlisted
		// value falls back to the overview fragment.
		switch (AppModel.instance.getCurrentFactsheetView()) {
		case OVERVIEW:
			frag = new FactsheetOverviewFragment(); 
			break;
		case SENTIMENT:
			frag = new FactsheetSentimentFragment(); 
			break;
		case NEWS:
			NewsViewModel newsViewModel = AppModel.instance.newsViewModel;
			FactsheetOverviewViewModel factsheetOverviewViewModel = AppModel.instance.factsheetOverviewViewModel;
			// Copies the product currently shown in the overview model into the news model before
			// the news fragment is created, and marks the fragment through its arguments to show
			// news for that product.
			newsViewModel.setProduct(factsheetOverviewViewModel.getProduct());
			frag = new  NewsFragment();
			Bundle args = new Bundle();
			args.putBoolean("showProductNews", true);
			frag.setArguments(args);
			break;
		case CHART:
			frag = new  FactsheetChartFragment();
			args = new Bundle();
			// The chart fragment is created with rotation disabled through its arguments.
			args.putBoolean("enableRotation", false);
			frag.setArguments(args);
			break;
		default: 
			frag = new FactsheetOverviewFragment(); 
			break;
		}
		return frag;
	}

	/**
	 * Changes only the width; the pane's margins and translation stay as they were.
	 */
	private void resizePane(RelativeLayout pane, int newWidth) {
		RelativeLayout.LayoutParams params =
				(RelativeLayout.LayoutParams) pane.getLayoutParams();
		params.width = newWidth;
		pane.setLayoutParams(params);
	}

	/**
	 * Changes only the left margin and reapplies the params for the next layout.
	 */
	private void setPaneLeftMargin(RelativeLayout view, int newLeftMargin) {
		RelativeLayout.LayoutParams params =
				(RelativeLayout.LayoutParams) view.getLayoutParams();
		params.leftMargin = newLeftMargin;
		view.setLayoutParams(params);
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		FactsheetViews newFactsheetView = FactsheetViews.valueOf(itemPosition);
		FactsheetViews currFactsheetView = AppModel.instance.getCurrentFactsheetView();
		// Picking the already-current view does nothing. Otherwise the choice is stored first,
		// because getFragmentBySelectedFactsheetView and the tag both read it back from AppModel.
		if (!currFactsheetView.equals(newFactsheetView)) {
			AppModel.instance.setCurrentFactsheetView(newFactsheetView);

			BaseFragment fragment = getFragmentBySelectedFactsheetView();
			BaseFragmentActivityTabletBak.this.replaceFactsheetFragment(fragment, getCurrNavigationItem().name());
		}
		// Returning true reports the selection as handled in every case.
		return true;
	}

	@Override
	public void disableActionBar() {
		super.disableActionBar();
		// Standard mode removes the factsheet spinner while the action bar is disabled.
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
	}

	@Override
	public void enableActionBar() {
		super.enableActionBar();
		// The spinner is set up again only in states that show the factsheet pane.
		if (ViewState.RIGHT_AND_FACTSHEET.equals(currentState) || ViewState.FACTSHEET_AND_TICKET.equals(currentState) || ViewState.FACTSHEET_FULLSCREEN.equals(currentState)) {
			setUpFactsheetSpinner();
		}
	}
}
