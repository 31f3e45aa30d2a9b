/*
 * Shows the user's open speed-bet orders as a horizontal, scrollable row of countdown tickers,
 * with an image selector that slides over the ticker of the chosen order. initializeCurrentBets
 * loads orders through getData, builds one ticker per order (or a placeholder when there are none)
 * and slides them in one by one. When that animation ends, currentBetsInitialized is set and the
 * account's selected order is re-selected. After that, update adds, refreshes or removes single
 * tickers and calls layoutBets. The bets list and countDownArray are kept in step by order id, and
 * selecting a ticker moves the selector, notifies the listener and scrolls the ticker into view.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.base.Settings;
import com.bralatro.android.enums.CountDownControlBetState;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.view.model.SpeedBetTicketViewModel;
import com.bralatro.orders.speedbet.model.ISpeedBetOrder;
import com.bralatro.orders.speedbet.model.ISpeedBetOrderModel;
import com.bralatro.orders.speedbet.model.filters.OpenOrderModelFilter;
import com.bralatro.orders.speedbet.model.filters.ProductOrderModelFilter;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpeedBetScrollerControl extends LinearLayout {

    /**
     * Duration in ms of each ticker's slide to its slot in layoutBets.
     */
    public static final int ADD_BET_ANIMATION_DURATION = 300;

    /**
     * Callback given the order whose ticker was selected, by a tap or by code.
     */
    public interface SelectedTimerObject {
        public void onSelection(ISpeedBetOrder order);
    }

    /**
     * Delay in ms before retrying removal of a ticker that is currently selected, so the selected
     * ticker is not pulled out from under the selector.
     */
    private static final long REMOVE_BET_TIME_FRAME = 5000;

    /**
     * Side length in dp of both the selector and each ticker; init converts it to pixels.
     */
    private static final int SELECTOR_SIZE_DP = 65;
    private static final int CONTROL_MARGIN_DP = 5;

    private BaseActivity context;
    private HorizontalScrollView scroller;
    private RelativeLayout timerLayout;
    private SpeedBetCountDownControl placeHolder;
    /**
     * No-op default, so selectBet can call onSelection before setListener has been called.
     */
    private SelectedTimerObject mListener = new SelectedTimerObject() {
        @Override
        public void onSelection(ISpeedBetOrder order) {}
    };
    private SpeedBetTicketViewModel model;
    /**
     * Orders on show; each entry is matched to a ticker in countDownArray by order id.
     */
    private List<ISpeedBetOrder> bets = new ArrayList<ISpeedBetOrder>();
    /**
     * Tickers in slot order, kept sorted; holds the placeholder ticker only while there are no
     * orders.
     */
    private List<SpeedBetCountDownControl> countDownArray = new ArrayList<>();
    /**
     * Screen width in px, the lower bound for the scroll content width.
     */
    private int layoutWidth;
    private ImageView selector;
    private View.OnClickListener listener;
    private int selectorSizePX;
    private int controlMarginPX;
    /**
     * Ticker under the selector; cleared when the selector is hidden or the view is detached.
     */
    private SpeedBetCountDownControl currentSelectedOrder;
    final Handler handler = new Handler();
    /**
     * Set when the first entry animation ends; until then update changes the data but does not
     * relayout or auto-select.
     */
    private boolean currentBetsInitialized = false;

    public SpeedBetScrollerControl(Context context) {
        super(context);
        init(context);
    }

    public SpeedBetScrollerControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setModel(SpeedBetTicketViewModel model) {
        this.model = model;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        currentSelectedOrder = null;
    }

    public void activate() {
    }

    public void setListener(SelectedTimerObject _mListener) {
        this.mListener = _mListener;
    }

    @SuppressWarnings("deprecation")
    private void init(Context _context) {
        // The hosting Context must be a BaseActivity; its window manager supplies the screen width
        // below.
        context = (BaseActivity)_context;

        LayoutInflater.from(context).inflate(R.layout.speedbet_scroller_control, this);
        scroller = (HorizontalScrollView) findViewById(R.id.speedbet_horizontal_scroller);
        scroller.setSmoothScrollingEnabled(true);

        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        layoutWidth = metrics.widthPixels;
        // Example: with scaleDensity 2.0, selectorSizePX is 130 and controlMarginPX is 10.
        selectorSizePX = (int)(SELECTOR_SIZE_DP * Settings.scaleDensity);
        controlMarginPX = (int)(CONTROL_MARGIN_DP * Settings.scaleDensity);

        timerLayout = (RelativeLayout) findViewById(R.id.timerLayout);

        selector = new ImageView(context);
        selector.setBackgroundResource(R.drawable.speedbet_timer_selector_drawable);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(selectorSizePX, selectorSizePX);
        params.setMargins(controlMarginPX / 2, 0, 0, 0);
        selector.setLayoutParams(params);

        // The selector starts invisible and parked at the far right, at getCountDownWidth(), until
        // a ticker is selected.
        ViewHelper.setAlpha(selector, 0);
        ViewHelper.setX(selector, getCountDownWidth());
        timerLayout.addView(selector);

        // listener is still null at this point, so the placeholder gets no click handler.
        placeHolder = getCountDownView("");
        placeHolder.setBetState(CountDownControlBetState.PLACEHOLDER);

        // Shared by every ticker that getCountDownView creates afterwards.
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TPF-10756", "setSelectedSpeedBetOrderId 2.1.3");
                selectBet(v);
            }
        };
    }

    // Move the selector to the bet ticker and notify the listener of its order
    private void selectBet(final View selectedViewToSelect) {
        SpeedBetCountDownControl selectedCountdownToSelect = (SpeedBetCountDownControl) selectedViewToSelect;
        moveSelectorIntoPlace(selectedViewToSelect);

        // The selector moves even when no order in bets has this id; then the listener is not
        // called and currentSelectedOrder keeps its old value.
        for (ISpeedBetOrder selectedSpeedBetOrder : bets) {
            if (selectedSpeedBetOrder.getOrderId().equals(selectedCountdownToSelect.getOrderId())) {
                Log.i("TPF-10756", "setSelectedSpeedBetOrderId 2.1");
                mListener.onSelection(selectedSpeedBetOrder);
                currentSelectedOrder = selectedCountdownToSelect;
                break;
            }
        }
    }

    private void moveSelectorIntoPlace(final View v) {
        // Move Selector into place
        int xOffSet = controlMarginPX / 2;
        // Subtracting half the margin cancels the selector's left layout margin, so it lines up
        // with the ticker. Example: a ticker at x 150 with a 10 px margin gives translationX 145,
        // plus the 5 px margin puts it at 150.
        float xPos = ViewHelper.getX(v) - xOffSet;
        setSelectorHidden(false);
        ObjectAnimator anim = ObjectAnimator.ofFloat(selector, "translationX", xPos);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Scrolling waits until the selector has finished its slide.
                scrollToNewBetPosition(v);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.start();
    }

    /**
     * Builds a square ticker of selectorSizePX, wired to the shared click listener and parked at
     * the right edge, from which layoutBets or initializeCurrentBets slides it in; it is not added
     * to any parent here.
     */
    public SpeedBetCountDownControl getCountDownView(final String orderId) {
        SpeedBetCountDownControl countDownView = new SpeedBetCountDownControl(getContext(), null);
        countDownView.setOrderId(orderId);
        countDownView.setSize(SpeedBetCountDownControl.SpeedBetCountDownControlSize.LARGE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        // These override the FILL_PARENT values passed to the constructor.
        params.width  = selectorSizePX;
        params.height = selectorSizePX;
        countDownView.setLayoutParams(params);
        countDownView.setOnClickListener(listener);

        int width = getCountDownWidth();
        ViewHelper.setX(countDownView, width);
        return countDownView;
    }

    private int getCountDownWidth() {
        // Content width is the larger of the screen width and one slot (size plus margin) per
        // ticker. Example: 130 px size, 10 px margin and 10 tickers give 1400 px, beating a 1080
        // px screen; 5 tickers give 700, so 1080 is used.
        return Math.max(layoutWidth, (selectorSizePX + controlMarginPX) * (countDownArray.size()));
    }

    /**
     * Rebuilds timerLayout's children in countDownArray order and slides every ticker to its slot
     * at once; viewToSelect, if not null, is selected only after all slides end.
     */
    public void layoutBets(final View viewToSelect) {
        refreshScrollWidth();

        timerLayout.removeAllViews();
        // The selector is added first so the tickers are drawn above it.
        timerLayout.addView(selector);

        int xPos = controlMarginPX;
        for (int i = 0; i < countDownArray.size(); i++) {
            timerLayout.addView(countDownArray.get(i));
            xPos += selectorSizePX + controlMarginPX;
        }

        xPos = controlMarginPX;

        AnimatorSet set = new AnimatorSet();
        ArrayList<Animator> animations = new ArrayList<Animator>();

        // Slot i starts at controlMarginPX + i * (selectorSizePX + controlMarginPX); with 130 and
        // 10 that is 10, 150, 290.
        for (int i = 0; i < countDownArray.size(); i++) {
            SpeedBetCountDownControl view = countDownArray.get(i);
            ValueAnimator animate = ObjectAnimator.ofFloat(view, "translationX", xPos);
            animate.setDuration(ADD_BET_ANIMATION_DURATION);
            animations.add(animate);

            // The selector is animated with its ticker so it stays over it when slots shift.
            if (currentSelectedOrder != null && currentSelectedOrder.equals(view)) {
                int xOffSet = controlMarginPX / 2;
                float xPosSelector = xPos - xOffSet;
                setSelectorHidden(false);
                animate = ObjectAnimator.ofFloat(selector, "translationX", xPosSelector);
                animations.add(animate);
            }
            xPos += selectorSizePX + controlMarginPX;
        }
        set.playTogether(animations);

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (viewToSelect != null) {
                    Log.i("TPF-10756", "setSelectedSpeedBetOrderId 2.1.2");
                    selectBet(viewToSelect);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    public void layoutBets() {
        layoutBets(null);
    }

    /**
     * Makes a fresh ticker for every order in bets; the new views are not added to timerLayout
     * here.
     */
    private void refreshCountDownArray() {
        countDownArray.clear();
        for (ISpeedBetOrder speedBetOrder : bets) {
            SpeedBetCountDownControl countDownView = getCountDownView(speedBetOrder.getOrderId());
            countDownView.updateWithOrder(speedBetOrder);
            countDownArray.add(countDownView);
        }
    }

    private boolean countDownArrayContainsId(String orderId) {
        for (SpeedBetCountDownControl speedBetCountDownControl : countDownArray) {
            if (speedBetCountDownControl.getOrderId().equals(orderId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the ticker and order with this id and relayouts; if that ticker is selected, the
     * whole call is retried after REMOVE_BET_TIME_FRAME, again and again while it stays selected.
     */
    private void removeSpeedBetFromCountDownArray(final String id) {
        SpeedBetCountDownControl target = null;
        // No break: if ids repeat, the last match is the one removed.
        for (SpeedBetCountDownControl countDownControl : countDownArray) {
            if (countDownControl.getOrderId().equals(id)) {
                target = countDownControl;
            }
        }

        ISpeedBetOrder order = null;
        for (ISpeedBetOrder speedBetOrder : bets) {
            if (speedBetOrder.getOrderId().equals(id)) {
                order = speedBetOrder;
            }
        }

        if (target != null) {
            if (target == currentSelectedOrder) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        removeSpeedBetFromCountDownArray(id);
                    }
                }, REMOVE_BET_TIME_FRAME);
            } else {
                countDownArray.remove(target);
                bets.remove(order);
                layoutBets();

                // Once the last order is gone, initializeCurrentBets reloads orders and shows the
                // placeholder if there are still none.
                if (bets.isEmpty() && !countDownArray.contains(placeHolder)) {
                    initializeCurrentBets();
                }
            }
        }
    }

    /**
     * Merges one order's state: a new displayable order gets a ticker (and is selected once
     * initialization is done), a known one is refreshed, or removed when it is no longer
     * displayable; the array is then resorted and, after initialization, relaid out.
     */
    public void update(ISpeedBetOrder order) {
        boolean selectNewlyAddedOrder = false;
        SpeedBetCountDownControl finalViewForOrder = null;

        // is order visible in array?
        for (SpeedBetCountDownControl countDownControl : countDownArray) {
            if (countDownControl.getOrderId() != null && countDownControl.getOrderId().equals(order.getOrderId())) {
                finalViewForOrder = countDownControl;
                break;
            }
        }

        // Membership here uses the order's equals, while tickers are matched by order id.
        if (bets.contains(order) ) {
            if (order.isDisplayInPositions()) {
                if (finalViewForOrder == null) {
                    finalViewForOrder = getCountDownView(order.getOrderId());
                    countDownArray.add(finalViewForOrder);
                    timerLayout.addView(finalViewForOrder);
                }
                finalViewForOrder.updateWithOrder(order);
            }
            else {
                // May be deferred if this order's ticker is selected.
                removeSpeedBetFromCountDownArray(order.getOrderId());
            }
        } else {
            // An unknown order that is not displayable is ignored.
            if (order.isDisplayInPositions() && finalViewForOrder == null) {
                finalViewForOrder = getCountDownView(order.getOrderId());
                countDownArray.add(finalViewForOrder);
                bets.add(order);
                timerLayout.addView(finalViewForOrder);

                // Animate the selector into place -> when a new order is added by the user
                if (currentBetsInitialized) {
                    selectNewlyAddedOrder = true;
                }
                finalViewForOrder.updateWithOrder(order);
            }
        }

        if (!bets.isEmpty()) {
            if (countDownArray.contains(placeHolder)) {
                countDownArray.remove(placeHolder);
            }
        }
        // Sort order decides each ticker's slot; SpeedBetCountDownControl must be Comparable.
        Collections.sort(countDownArray);

        if (currentBetsInitialized) {
            layoutBets(selectNewlyAddedOrder ? finalViewForOrder : null);
        }
    }

    private void scrollToNewBetPosition(final View finalViewForOrder) {
        refreshScrollWidth();
        Rect scrollBounds = new Rect();
        scroller.getHitRect(scrollBounds);
        // delta is how much of the ticker lies left of the scroller's right edge, both taken from
        // getHitRect. Example: right edge 1080, ticker left 1000, width 130 gives 80 < 130, so it
        // scrolls; the target is the ticker's offset in the scroller plus the current scroll.
        if (finalViewForOrder != null) {
            Rect viewBounds = new Rect();
            finalViewForOrder.getHitRect(viewBounds);
            int delta = scrollBounds.right - viewBounds.left;
            if (delta < viewBounds.width()) {

                final int[] relativePosition = getRelativePosition(finalViewForOrder, scroller);
                relativePosition[0] += scroller.getScrollX();
                Handler handler = new Handler();
                // Posting runs the scroll on a later message-loop turn, after this call returns.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scroller.smoothScrollTo(relativePosition[0], 0);
                    }
                });
            }
        }
    }

    /**
     * Offset of viewToCheck from viewParent in window coordinates; example: x 1200 and 40 give
     * 1160.
     */
    private int[] getRelativePosition(View viewToCheck, View viewParent) {
        int[] viewLocation = new int[2];
        viewToCheck.getLocationInWindow(viewLocation);
        int[] rootLocation = new int[2];
        viewParent.getLocationInWindow(rootLocation);
        int relativeLeft = viewLocation[0] - rootLocation[0];
        int relativeTop  = viewLocation[1] - rootLocation[1];
        return new int[] {relativeLeft, relativeTop};
    }

    public void cancelTimers() {
        for (SpeedBetCountDownControl countDownControl : countDownArray) {
            countDownControl.cancelTimers();
        }
    }

    public void resumeTimers() {
        if (model != null) {
            // Iterates a copy because update can remove entries from bets.
            for (ISpeedBetOrder speedBetOrder : new ArrayList<ISpeedBetOrder>(bets)) {
            	update(speedBetOrder);
            }
        }
    }

    /**
     * Clears tickers and child views but leaves bets and currentBetsInitialized as they are.
     */
    public void reset() {
        if (countDownArray != null) {
            countDownArray.clear();
        }
        if (timerLayout != null) {
            timerLayout.removeAllViews();
            timerLayout.addView(selector);
        }
    }

    /**
     * Replaces bets with fresh data, appends tickers to countDownArray without clearing it, then
     * slides them in one after another with a 50 ms delay each; at the end marks the control
     * initialized and re-selects the account's order.
     */
    public void initializeCurrentBets() {
        bets = getData();
        if (bets.isEmpty() && !countDownArray.contains(placeHolder)) {
            countDownArray.add(placeHolder);
        }

        for (ISpeedBetOrder speedBetOrder : bets) {
            SpeedBetCountDownControl countDownView = getCountDownView(speedBetOrder.getOrderId());
            countDownView.updateWithOrder(speedBetOrder);
            countDownArray.add(countDownView);
            Collections.sort(countDownArray);
        }

        refreshScrollWidth();

        int xPos = controlMarginPX;

        AnimatorSet set = new AnimatorSet();
        ArrayList<Animator> animations = new ArrayList<Animator>();

        for (int i = 0; i < countDownArray.size(); i++) {

            // Only tickers with no parent are added, since addView throws for a view that already
            // has one.
            if (countDownArray.get(i).getParent() == null) {
                timerLayout.addView(countDownArray.get(i));
            }

            ValueAnimator animate = ObjectAnimator.ofFloat(countDownArray.get(i), "translationX", xPos);
            animate.setStartDelay(50);
            animations.add(animate);

            xPos += selectorSizePX + controlMarginPX;
        }
        set.playSequentially(animations);
        set.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Set only at the end, so updates during the entry animation do not trigger
                // layoutBets.
                currentBetsInitialized = true;

                refreshSelectedOrder();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.start();
    }

    public boolean areCurrentBetsInitialized() {
        return currentBetsInitialized;
    }

    private void refreshScrollWidth() {
        int width = getCountDownWidth();
        // Widening timerLayout lets the scroller reach every slot.
        timerLayout.getLayoutParams().width = width;
        timerLayout.requestLayout();
    }

    // Select the bet ticker of the order currently selected in the account
    public void refreshSelectedOrder() {
        String selectedOrderId = AppModel.instance.account.getSelectedSpeedBetOrderId();
        // No matching ticker leaves the selector where it is.
        if (selectedOrderId != null) {
            for (SpeedBetCountDownControl countDownControl : countDownArray) {
                if (countDownControl.getOrderId().equals(selectedOrderId)) {
                    Log.i("TPF-10756", "setSelectedSpeedBetOrderId 2.1.1");
                    selectBet(countDownControl);
                    break;
                }
            }
        }
    }

    public void setSelectorHidden(boolean isHidden) {
        // Fades over 250 ms only when the alpha differs; hiding also clears the current selection.
        float desiredAlpha = isHidden ? 0 : 1;
        if (ViewHelper.getAlpha(selector) != desiredAlpha) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(selector, "alpha", desiredAlpha);
            anim.setDuration(250);
            anim.start();
        }

        if (isHidden) {
            currentSelectedOrder = null;
        }
    }

    /**
     * Returns open orders for the ticket's product within the lookback window, keeping only those
     * marked for display in positions; setModel must have been called first.
     */
    public List<ISpeedBetOrder> getData() {
        AccountModel accountModel = AppModel.instance.account;
        ISpeedBetOrderModel orderModel = accountModel.getSpeedBetOrderModel();
        ProductOrderModelFilter<ISpeedBetOrder> productFilter = new ProductOrderModelFilter<ISpeedBetOrder>(model.getOrderTicket().getProductKey());

        // Config lookback in seconds minus the server time difference, cast to int. Example: 300
        // and 12.7 give 288.
        int lookBack = AppConfigurationUtil.instance.speedBetPositionsLookbackInSec() - (int) AppModel.instance.getServerTimeDifference();

        OpenOrderModelFilter filter = new OpenOrderModelFilter(lookBack, productFilter);
        List<ISpeedBetOrder> positions = orderModel.getOrders(filter);

        List<ISpeedBetOrder> positionsToDisplay = new ArrayList<ISpeedBetOrder>();

        for (ISpeedBetOrder order : positions) {
            if (order.isDisplayInPositions()) {
                positionsToDisplay.add(order);
            }
        }

        return positionsToDisplay;
    }
}
