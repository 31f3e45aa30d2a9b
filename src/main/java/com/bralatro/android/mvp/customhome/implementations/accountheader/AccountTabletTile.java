/*
 * Builds a dashboard header tile that shows the account number and type, plus a panel of margin,
 * cash, account value and profit figures that slides open and shut. createView inflates the
 * layout, looks up the views, wires the click targets and creates an AccountTilePresenter. The
 * presenter then pushes text, colours and warning state back through the IAccountTileViewModel
 * setters. The expanded flag is held here: before createView it is only stored, and afterwards
 * each real change goes through toggleExpanded. getSerializedProperties and setSerailzedProperties
 * round-trip that flag as a string map, and onRemoved detaches the presenter from account updates.
 */
package com.bralatro.android.mvp.customhome.implementations.accountheader;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.account.AccountWarningState;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITile;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITileConfigView;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.TileSpec;
import com.bralatro.android.mvp.TileScreen.framework.utils.TileHeightType;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.util.AnimationUtils;
import com.bralatro.android.util.ViewHelper;

import java.util.HashMap;
import java.util.Map;

public class AccountTabletTile extends ITile implements IAccountTileViewModel {

    ImageView expandCollapseImage;
    ImageView accountIcon;
    View accountBackground;
    RelativeLayout accountWrapper;
    TextView accountTypeLabel;
    TextView accountNumberText;
    ViewGroup infoWrapper;
    TextView totalMarginLabel;
    TextView totalMarginText;
    TextView availableLabel;
    TextView availableText;
    TextView accountValueLabel;
    TextView accountValueText;
    TextView profitLabel;
    TextView profitText;
    TextView cashLabel;
    TextView cashText;
    /**
     * True while the info panel is meant to be open. Before init runs it is only the requested
     * starting state, which init applies.
     */
    private boolean isExpanded;

    /**
     * Single optional listener that receives the new expanded state after every toggle. When it is
     * null, toggles notify no one.
     */
    private Action1<Boolean> stateChangedListener = null;

    private View rootView;
    private AccountTilePresenter presenter;

    /**
     * Set as the last step of init. setIsExpanded reads it to decide between storing the flag and
     * animating a change.
     */
    private boolean viewInitialized = false;

    public AccountTabletTile(boolean isExpanded){
        this.isExpanded = isExpanded;
    }

    /**
     * After init, only a value that differs from the current one toggles. Passing the current
     * value does nothing: no animation, no icon swap and no listener call. Before init, the value
     * is just stored for init to use.
     */
    public void setIsExpanded(boolean isExpanded){
        if (viewInitialized) {
            if (isExpanded != this.isExpanded){
                toggleExpanded();
            }
        } else {
            this.isExpanded = isExpanded;
        }
    }

    /**
     * Every view field is null until this runs, so all setters depend on createView being called
     * first. The presenter is built after the lookups because its constructor immediately calls
     * the label and account-type setters on this tile.
     */
    private void init(Context context){
        rootView = View.inflate(context, R.layout.dashboard_account_tablet_header_layout, null);
        accountIcon = rootView.findViewById(R.id.account_tile_account_icon);
        accountBackground = rootView.findViewById(R.id.account_tile_account_background);
        accountWrapper = rootView.findViewById(R.id.account_tile_account_wrapper);
        accountTypeLabel = rootView.findViewById(R.id.account_tile_account_type_label);
        accountNumberText = rootView.findViewById(R.id.account_tile_account_number_text);
        infoWrapper = rootView.findViewById(R.id.account_tile_info_wrapper);
        totalMarginLabel = rootView.findViewById(R.id.account_tile_total_margin_label);
        totalMarginText = rootView.findViewById(R.id.account_tile_total_margin_text);
        availableLabel = rootView.findViewById(R.id.account_tile_available_label);
        availableText = rootView.findViewById(R.id.account_tile_available_text);
        accountValueLabel = rootView.findViewById(R.id.account_tile_account_value_label);
        accountValueText = rootView.findViewById(R.id.account_tile_account_value_text);
        profitLabel = rootView.findViewById(R.id.account_tile_profit_label);
        profitText = rootView.findViewById(R.id.account_tile_profit_text);
        cashLabel = rootView.findViewById(R.id.account_tile_cash_label);
        cashText = rootView.findViewById(R.id.account_tile_cash_text);
        expandCollapseImage = rootView.findViewById(R.id.account_tile_expand_collapse_image);

        // Two separate areas toggle the panel. The values area and the account icon both navigate
        // to the margin-information screen instead.
        rootView.findViewById(R.id.account_tile_tablet_expand_click_area_1).setOnClickListener(view -> onExpandCollapseClick());
        rootView.findViewById(R.id.account_tile_tablet_expand_click_area_2).setOnClickListener(view -> onExpandCollapseClick());
        rootView.findViewById(R.id.account_tile_tablet_values_click_area).setOnClickListener(view -> onAccountValuesClick());
        rootView.findViewById(R.id.account_tile_account_icon).setOnClickListener(view -> onAccountValuesClick());
        accountTypeLabel.setOnClickListener(view -> onAccountNumberClick());
        accountNumberText.setOnClickListener(view -> onAccountNumberClick());

        // The presenter receives the app-wide AppModel and BuildConfigProvider singletons and
        // subscribes to account updates as it is constructed.
        presenter = new AccountTilePresenter(this, AppModel.instance, BuildConfigProvider.instance);

        // Only a collapsed starting state runs updateViewVisibility here. An expanded start leaves
        // infoWrapper as it was inflated, so no width needs to be measured.
        updateExpandCollapseImage();
        if (!isExpanded){
            updateViewVisibility();
        }

        // Until this point, setIsExpanded only stores the value; from here on, each change
        // animates.
        viewInitialized = true;
    }

    private void onAccountValuesClick() {
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_MARGIN_INFORMATION));
    }

    /**
     * Opens the initial loading screen with ACCOUNT_SWITCH_BUNDLE_KEY set to true, using the root
     * view's context.
     */
    private void onAccountNumberClick() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ACCOUNT_SWITCH_BUNDLE_KEY", true);
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.INITIAL_LOADING, rootView.getContext(), bundle));
    }

    /**
     * The TriggerDashboardSave event is sent after the toggle, so any handler sees the already
     * flipped flag. Programmatic changes through setIsExpanded do not send it.
     */
    private void onExpandCollapseClick() {
        toggleExpanded();
        GlobalEventBus.instance.send(new GlobalEvent(GlobalEventType.TriggerDashboardSave));
    }

    /**
     * The flag is flipped first because updateViewVisibility, updateExpandCollapseImage and the
     * listener all read the new value.
     */
    private void toggleExpanded() {
        isExpanded = !isExpanded;
        updateViewVisibility();
        updateExpandCollapseImage();
        notifyStateChangeListener();
    }

    /**
     * Expanding animates infoWrapper's width up to its parent's current width. That width is read
     * at call time, so a parent that has not been laid out yet gives a target of zero. Both
     * directions pass a duration of 200.
     */
    private void updateViewVisibility() {
        if (isExpanded){
            AnimationUtils.ViewAnimator expandAnimator = new AnimationUtils.ViewAnimator(infoWrapper);
            expandAnimator.expandHorizontally(200,  ((View)infoWrapper.getParent()).getWidth());
        } else {
            AnimationUtils.ViewAnimator collapseAnimator = new AnimationUtils.ViewAnimator(infoWrapper);
            collapseAnimator.collapseHorizontally(200);
        }

    }

    /**
     * A down arrow marks the expanded state and an up arrow the collapsed one.
     */
    private void updateExpandCollapseImage() {
        if (isExpanded){
            expandCollapseImage.setImageResource(R.drawable.ic_cmc_toggle_down_white_24dp);
        } else {
            expandCollapseImage.setImageResource(R.drawable.ic_cmc_toggle_up_white_24dp);
        }
    }

    @Override
    public void initializeView() {

    }

    @Override
    public TileSpec getTileSpecifications() {
        return new TileSpec(4, 4, false, TileHeightType.Short, false, 1);
    }

    @Override
    public void onTileWidthChanged(int width) {

    }

    @Override
    public void onHeightTypeChanged(TileHeightType tileHeightType) {

    }

    @Override
    public void createView(Context context) {
        init(context);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * The account wrapper takes one and a half columns and each label or value takes one. For
     * example, width 201 gives the wrapper (int) 301.5 = 301 and every other listed view 201.
     */
    @Override
    public void setSingleColumnWidth(int width) {
        setWidth(accountWrapper, (int) (width * 1.5f));
        setWidth(totalMarginLabel, width);
        setWidth(totalMarginText, width);
        setWidth(availableLabel, width);
        setWidth(availableText, width);
        setWidth(accountValueLabel, width);
        setWidth(accountValueText, width);
        setWidth(cashLabel, width);
        setWidth(cashText, width);
        setWidth(profitLabel, width);
        setWidth(profitText, width);
    }

    /**
     * Mutates the view's existing LayoutParams, so the view must already have them, as views
     * inflated inside a parent do. requestLayout makes the new width take effect.
     */
    private void setWidth(View view, int width){
        view.getLayoutParams().width = width;
        view.requestLayout();
    }

    @Override
    public void onRemoved() {
        // Without this call, the presenter stays connected to the account port and keeps writing
        // to the removed views.
        presenter.onRemoved();
    }

    @Override
    public ITileConfigView getSettingsView() {
        return null;
    }

    public AccountTilePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setAccountNumber(String text) {
        ViewHelper.setTextValue(accountNumberText, text);
    }

    @Override
    public void setAccountValueLabel(String text) {
        ViewHelper.setTextValue(accountValueLabel, text);
    }

    @Override
    public void setProfitLossLabel(String text) {
        ViewHelper.setTextValue(profitLabel, text);
    }

    @Override
    public void setTotalMarginLabel(String text) {
        ViewHelper.setTextValue(totalMarginLabel, text);
    }

    @Override
    public void setAvailableMarginLabel(String text) {
        ViewHelper.setTextValue(availableLabel, text);
    }

    @Override
    public void setCashLabel(String text) {
        ViewHelper.setTextValue(cashLabel, text);
    }

    @Override
    public void setTotalMarginValue(String text) {
        ViewHelper.setTextValue(totalMarginText, text);
    }

    @Override
    public void setAccountValue(String text) {
        ViewHelper.setTextValue(accountValueText, text);
    }

    @Override
    public void setAccountValueColor(int color) {
        // The colour argument is a colour resource id, resolved to a colour value through the root
        // view's resources.
        ViewHelper.setTextViewToColour(accountValueText, rootView.getResources().getColor(color));
    }

    @Override
    public void setProfitLossValue(String text) {
        ViewHelper.setTextValue(profitText, text);
    }

    @Override
    public void setAvailableMarginValue(String text) {
        ViewHelper.setTextValue(availableText, text);
    }

    @Override
    public void setCash(String text) {
        ViewHelper.setTextValue(cashText, text);
    }

    @Override
    public void setTotalMarginValueColor(int color) {
        ViewHelper.setTextViewToColour(totalMarginText,rootView.getResources().getColor(color));
    }

    @Override
    public void setAvailableMarginValueColor(int color) {
        ViewHelper.setTextViewToColour(availableText,rootView.getResources().getColor(color));
    }

    @Override
    public void setCashColor(int color) {
        ViewHelper.setTextViewToColour(cashText, rootView.getResources().getColor(color));
    }

    @Override
    public void setProfitLossValueColor(int color) {
        profitText.setTextColor(rootView.getResources().getColor(color));
    }

    @Override
    public void setAccountType(String text, String shortTitle) {
        ViewHelper.setTextValue(accountTypeLabel, text);
    }

    @Override
    public void setAccountTypeColor(int accountColorId, Integer character) {
        accountTypeLabel.setTextColor(rootView.getResources().getColor(accountColorId));
    }

    /**
     * Close uses the breach drawables, Warning uses the warning drawables, and EndWarning and None
     * share the default drawables and account-value icon. A state not listed leaves the previous
     * drawables in place, and a null state throws in the switch.
     */
    @Override
    public void setAccountState(AccountWarningState accountWarningState) {
        switch (accountWarningState){
            case Close:
                accountBackground.setBackgroundResource(R.drawable.account_tile_background_breach);
                accountIcon.setBackgroundResource(R.drawable.account_tile_icon_background_breach);
                accountIcon.setImageResource(R.drawable.ic_report_white_24dp);
                break;
            case Warning:
                accountBackground.setBackgroundResource(R.drawable.account_tile_background_warning);
                accountIcon.setBackgroundResource(R.drawable.account_tile_icon_background_warning);
                accountIcon.setImageResource(R.drawable.ic_warning_white_24dp);
                break;
            case EndWarning:
            case None:
                accountBackground.setBackgroundResource(R.drawable.account_tile_background);
                accountIcon.setBackgroundResource(R.drawable.account_tile_icon_background);
                accountIcon.setImageResource(R.drawable.ic_cmc_account_value_white_24dp);
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnStateChangedListener(Action1<Boolean> listener) {
        this.stateChangedListener = listener;
    }

    private void notifyStateChangeListener(){
        if (stateChangedListener != null){
            stateChangedListener.call(isExpanded);
        }
    }

    /**
     * Returns a map with one entry whose value is the string "true" or "false", matching what
     * setSerailzedProperties reads.
     */
    @Override
    public Map<String, String> getSerializedProperties() {
        Map<String, String> returnMap = new HashMap<>();
        returnMap.put(AccountTileConsts.IS_EXPANDED_KEY, isExpanded ? AccountTileConsts.IS_EXPANDED_VALUE_TRUE : AccountTileConsts.IS_EXPANDED_VALUE_FALSE);
        return returnMap;
    }

    /**
     * Only an exact, case-sensitive "true" under IS_EXPANDED_KEY expands the tile. A missing key,
     * a null value or any other string, such as "TRUE", collapses it. Both branches go through
     * setIsExpanded, so the same rules apply before and after init.
     */
    @Override
    public void setSerailzedProperties(Map<String, String> serializedProperties) {
        if (serializedProperties.get(AccountTileConsts.IS_EXPANDED_KEY) != null && serializedProperties.get(AccountTileConsts.IS_EXPANDED_KEY).equals(AccountTileConsts.IS_EXPANDED_VALUE_TRUE)){
            setIsExpanded(true);
        } else {
            setIsExpanded(false);
        }
    }
}
