/*
 * Shows the account summary header as a dashboard tile: createView inflates the layout, binds its
 * views, wires clicks and builds an AccountTilePresenter that receives this tile as its view
 * model. The setter methods then write labels, values, colours and warning styling into those
 * views. The tile is either expanded to show the full figures or collapsed to a compact strip.
 * That flag is stored before the view exists, applied once init runs, toggled with a short
 * animation afterwards, and saved through the IS_EXPANDED serialized property. Toggling notifies
 * an optional listener, and a user tap also asks the dashboard to save.
 */
package com.bralatro.android.mvp.customhome.implementations.accountheader;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Every setter, onRemoved and setSingleColumnWidth reads views or the presenter created in init,
 * so createView must run before any of them; initializeView, onRefresh and the other empty
 * overrides do nothing for this tile.
 */
public class AccountPhoneTile extends ITile implements IAccountTileViewModel {

    private TextView cashLabel;
    private TextView cashText;
    private TextView profitLabel;
    private TextView profitText;
    private TextView accountTypeLabel;
    private TextView accountNumberLabel;

    private LinearLayout collapsedView;
    private ImageView collapsedIcon;
    private ImageView expandedImage;
    private RelativeLayout expandedContentWrapper;
    private LinearLayout fullView;
    private ImageView expandCollapseImage;
    private TextView accountTypeLabel2;
    private TextView accountNumberLabel2;
    private RelativeLayout iconWrapper;
    /**
     * Defaults to true, but the constructor always overwrites it; before init it is only a pending
     * value, after init it mirrors what is on screen.
     */
    private boolean isExpanded = true;

    /**
     * Drives the animated show and hide of the full view when the expanded state is toggled after
     * init.
     */
    private AnimationUtils.ViewAnimator fullSizeAnimator;
    private AnimationUtils.ViewAnimator collapsedSizeAnimator;
    /**
     * Pixel size of the tile padding resource, read once in init and subtracted on both sides of
     * the column width in setSingleColumnWidth.
     */
    private int tileScreenTilePadding;
    private TextView accountValueLabel;
    private TextView accountValueText;

    private TextView availableLabel;
    private TextView availableText;
    private TextView marginLabel;
    private TextView marginText;

    private AccountTilePresenter presenter;

    /**
     * Receives the new expanded flag after each toggle; while null, nobody is told.
     */
    private Action1<Boolean> stateChangeListener = null;
    /**
     * Set as the last step of init, so setIsExpanded only toggles once the views and animators
     * exist.
     */
    private boolean viewInitialized = false;
    private View rootView;

    public AccountPhoneTile(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    // region Public Methods

    public void setIsExpanded(boolean isExpanded) {
        // Before the view exists the flag is just stored and init applies it without animation.
        // Afterwards it toggles only when the value differs, so passing the current value changes
        // nothing and fires no listener. A toggle from here notifies the listener but, unlike a
        // tap, sends no save event.
        if (viewInitialized) {
            if (isExpanded != this.isExpanded) {
                toggleExpanded();
            }
        }
        else {
            // Will update the view as soon as it is inflated
            this.isExpanded = isExpanded;
        }
    }

    // endregion

    // region Private Methods

    private void init(Context context) {
        // Inflated with no parent, so getView returns a root that has not been attached to any
        // container.
        rootView = View.inflate(context, R.layout.dashboard_account_phone_header_layout, null);

        cashLabel = (TextView) rootView.findViewById(R.id.account_tile_cash_label);
        cashText = (TextView) rootView.findViewById(R.id.account_tile_cash_text);
        profitLabel = (TextView) rootView.findViewById(R.id.account_tile_profit_label);
        profitText = (TextView) rootView.findViewById(R.id.account_tile_profit_text);
        accountTypeLabel = (TextView) rootView.findViewById(R.id.account_tile_account_type_label);
        accountNumberLabel = (TextView) rootView.findViewById(R.id.account_tile_account_number_text);
        expandedContentWrapper = (RelativeLayout) rootView.findViewById(R.id.account_tile_expanded_content_wrapper);
        fullView = (LinearLayout)rootView.findViewById(R.id.account_tile_full_view);
        expandCollapseImage = (ImageView) rootView.findViewById(R.id.account_tile_expand_collapse_image);
        accountTypeLabel2 = (TextView) rootView.findViewById(R.id.account_tile_account_type_label_2);
        accountNumberLabel2 = (TextView) rootView.findViewById(R.id.account_tile_account_number_text_2);
        collapsedView = (LinearLayout)rootView.findViewById(R.id.account_tile_collapsed_view);
        collapsedIcon = (ImageView) rootView.findViewById(R.id.account_tile_collapsed_icon);
        expandedImage = (ImageView) rootView.findViewById(R.id.account_tile_expanded_icon_image);
        iconWrapper = (RelativeLayout) rootView.findViewById(R.id.account_tile_icon_wrapper);

        accountValueLabel = (TextView) rootView.findViewById(R.id.account_tile_account_value_label);
        accountValueText = (TextView) rootView.findViewById(R.id.account_tile_account_value_text);

        availableLabel = (TextView) rootView.findViewById(R.id.account_tile_available_label);
        availableText = (TextView) rootView.findViewById(R.id.account_tile_available_text);
        marginLabel = (TextView) rootView.findViewById(R.id.account_tile_total_margin_label);
        marginText = (TextView) rootView.findViewById(R.id.account_tile_total_margin_text);

        tileScreenTilePadding = rootView.getResources().getDimensionPixelSize(R.dimen.tile_screen_tile_padding);

        this.fullSizeAnimator = new AnimationUtils.ViewAnimator(fullView);
        this.collapsedSizeAnimator = new AnimationUtils.ViewAnimator(collapsedView);

        // The toggle image and the collapsed strip both expand or collapse the tile, while the
        // collapsed icon and the full view open the margin information page instead.
        expandCollapseImage.setOnClickListener(v -> onExpandCollapseClick());
        collapsedView.setOnClickListener(v-> onExpandCollapseClick());

        collapsedIcon.setOnClickListener(v -> onAccountSectionClick());
        fullView.setOnClickListener(v -> onAccountSectionClick());

        // Setup presenter
        this.presenter = new AccountTilePresenter(this, AppModel.instance, BuildConfigProvider.instance);

        // Applies the stored flag at once: a duration of 0 makes updateViewVisibility set
        // visibility directly instead of animating, so a tile restored as collapsed starts
        // collapsed with no visible motion.
        updateExpandCollapseImage();
        updateViewVisibility(0);

        viewInitialized = true;
    }

    /**
     * Only user taps go through here, so only they send the TriggerDashboardSave event that
     * persists the new state; the toggle itself still updates the listener.
     */
    private void onExpandCollapseClick() {
        toggleExpanded();

        // Ask the dashboard to save the expanded state
        GlobalEventBus.instance.send(new GlobalEvent(GlobalEventType.TriggerDashboardSave));
    }

    private void toggleExpanded() {
        // Flips the flag first so that the visibility update, the arrow icon and the listener all
        // see the new value; a duration of 100 is passed so the change animates.
        isExpanded = !isExpanded;

        updateViewVisibility(100);
        updateExpandCollapseImage();

        notifyStateChangeListner();
    }

    private void onAccountSectionClick() {
        // Navigate the user to the margin information page
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_MARGIN_INFORMATION));
    }

    /**
     * A duration of 0 changes the full view at once, and any other value animates it with
     * fullSizeAnimator. The immediate expand path also resets the height to WRAP_CONTENT, so the
     * view sizes to its content rather than to a height left on its layout params. The immediate
     * collapse path only hides the view.
     */
    private void updateViewVisibility(int duration) {

        if (isExpanded) {
            // Show the fullView and display the full icon
            if (duration == 0) {
                fullView.setVisibility(View.VISIBLE);
                fullView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            else {
                fullSizeAnimator.expandVertically(duration);
            }
        }
        else {
            // Hide the fullView and display the collapsed icon
            if (duration == 0) {
                fullView.setVisibility(View.GONE);
            }
            else {
                fullSizeAnimator.collapseVertically(duration);
            }
        }
    }

    /**
     * Up arrow while expanded, down arrow while collapsed; called after every change of the flag
     * so the arrow always matches the state.
     */
    private void updateExpandCollapseImage() {
        if (isExpanded) {
            expandCollapseImage.setImageResource(R.drawable.ic_cmc_toggle_up_white_24dp);
        }
        else {
            expandCollapseImage.setImageResource(R.drawable.ic_cmc_toggle_down_white_24dp);
        }
    }

    // endregion

    // region Overriden View Methods

    @Override
    public TileSpec getTileSpecifications() {
        // Asks for all four of four columns, so the tile spans a full row, using the short height
        // type.
        int maxColumns = 4;
        int requestedWidth = 4; // Default, always fill row
        return new TileSpec(requestedWidth, maxColumns, false, TileHeightType.Short, false, 1);
    }

    @Override
    public void initializeView() {

    }

    @Override
    public void createView(Context context) {
        // All view setup happens here, since initializeView is empty; calling it again would
        // inflate a fresh root and build a second presenter.
        init(context);
    }

    @Override
    public void onHeightTypeChanged(TileHeightType heightType) {

    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * On phones only, the icon wrapper becomes one column wide minus padding on both sides. For
     * example, a 300 px column with 16 px padding gives 300 - 32 = 268 px. Tablets keep the
     * layout's own width.
     */
    @Override
    public void setSingleColumnWidth(int singleColumnWidth) {

        // We need to update the icon wrapper width to something sensible
        if (!BuildConfigProvider.instance.isTablet()) {
            ViewGroup.LayoutParams lp = iconWrapper.getLayoutParams();
            lp.width = singleColumnWidth - (tileScreenTilePadding * 2);
            iconWrapper.setLayoutParams(lp);
        }
    }

    @Override
    public void onTileWidthChanged(int newWidth) {

    }

    @Override
    public void onRemoved() {
        // Passes removal on to the presenter; this throws if createView never ran, because the
        // presenter is built in init.
        presenter.onRemoved();
    }

    @Override
    public ITileConfigView getSettingsView() {
        return null;
    }

    @Override
    public AccountTilePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void setAccountNumber(String accountNumber) {
        // The same number is written to both account number labels, so the two copies in the
        // layout never disagree.
        ViewHelper.setTextValue(accountNumberLabel, accountNumber);
        ViewHelper.setTextValue(accountNumberLabel2, accountNumber);
    }

    @Override
    public void setAccountValueLabel(String accountValueLabelText) {
        ViewHelper.setTextValue(accountValueLabel, accountValueLabelText);
    }

    @Override
    public void setProfitLossLabel(String profitLossLabelText) {
        ViewHelper.setTextValue(profitLabel, profitLossLabelText);
    }

    @Override
    public void setTotalMarginLabel(String totalMarginLabelText) {
        ViewHelper.setTextValue(marginLabel, totalMarginLabelText);
    }

    @Override
    public void setAvailableMarginLabel(String availableMarginLabelText) {
        ViewHelper.setTextValue(availableLabel, availableMarginLabelText);
    }

    @Override
    public void setCashLabel(String cashLabelText) {
        ViewHelper.setTextValue(cashLabel, cashLabelText);
    }

    @Override
    public void setTotalMarginValue(String totalMarginValue) {
        ViewHelper.setTextValue(marginText, totalMarginValue);
    }

    @Override
    public void setAccountValue(String accountValueText) {

        // Shrinks the last two characters to 75% size when the text is longer than two characters.
        // For example, "1,234.56" (8 characters) gets the span over indices 6 to 8, so "56"
        // renders smaller. Text of two characters or fewer is shown unstyled.
        SpannableStringBuilder spannedText = new SpannableStringBuilder(accountValueText);
        if (spannedText.length() > 2)
        {
            spannedText.setSpan(new RelativeSizeSpan(0.75f), spannedText.length() - 2, spannedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ViewHelper.setTextValue(this.accountValueText, spannedText);
    }

    @Override
    public void setAccountValueColor(int colorResId) {
        // Takes a colour resource id, not a colour value, and resolves it through the root view's
        // resources; the other colour setters follow the same rule.
        ViewHelper.setTextViewToColour(accountValueText, rootView.getResources().getColor(colorResId));
    }

    @Override
    public void setProfitLossValue(String profitLossValueText) {
        ViewHelper.setTextValue(profitText, profitLossValueText);
    }

    @Override
    public void setAvailableMarginValue(String availableMarginValue) {
        ViewHelper.setTextValue(availableText, availableMarginValue);
    }

    @Override
    public void setCash(String cashValueText) {
        ViewHelper.setTextValue(cashText, cashValueText);
    }

    @Override
    public void setTotalMarginValueColor(int colorResId) {
        ViewHelper.setTextViewToColour(marginText, rootView.getResources().getColor(colorResId));
    }

    @Override
    public void setAvailableMarginValueColor(int AccountValueColResId) {
        ViewHelper.setTextViewToColour(availableText, rootView.getResources().getColor(AccountValueColResId));
    }

    @Override
    public void setCashColor(int colorResId) {
        ViewHelper.setTextViewToColour(cashText, rootView.getResources().getColor(colorResId));
    }

    @Override
    public void setProfitLossValueColor(int colorResId) {
        ViewHelper.setTextViewToColour(profitText, rootView.getResources().getColor(colorResId));
    }

    @Override
    public void setAccountType(String accountTypeLabelText, String accountTypeValueText) {
        // The value text goes to accountTypeLabel and the label text to accountTypeLabel2;
        // setAccountTypeColor colours them along the same split.
        ViewHelper.setTextValue(accountTypeLabel, accountTypeValueText);
        ViewHelper.setTextValue(accountTypeLabel2, accountTypeLabelText);
    }

    @Override
    public void setAccountTypeColor(int labelResId, Integer valueResId) {
        accountTypeLabel2.setTextColor(rootView.getResources().getColor(labelResId));

        // Without a separate value colour, the value falls back to the label colour, so both texts
        // match.
        if (valueResId != null) {
            accountTypeLabel.setTextColor(rootView.getResources().getColor(valueResId));
        }
        else {
            accountTypeLabel.setTextColor(rootView.getResources().getColor(labelResId));
        }
    }

    @Override
    public void setAccountState(AccountWarningState state) {
        // None and EndWarning share the normal look, while Warning and Close switch every
        // background and icon to their warning and breach sets. A state with no case here leaves
        // the previous styling in place. A null state throws, as any switch on a null enum does.
        switch (state) {
            case None:
            case EndWarning:
                collapsedView.setBackgroundResource(R.drawable.account_tile_background);
                fullView.setBackgroundResource(R.drawable.account_tile_background);
                collapsedIcon.setBackgroundResource(R.drawable.account_tile_icon_background);
                iconWrapper.setBackgroundResource(R.drawable.account_tile_icon_background);
                collapsedIcon.setImageResource(R.drawable.ic_cmc_account_value_white_24dp);
                expandedImage.setImageResource(R.drawable.ic_cmc_account_value_white_48dp);
                break;

            case Warning:
                collapsedView.setBackgroundResource(R.drawable.account_tile_background_warning);
                fullView.setBackgroundResource(R.drawable.account_tile_background_warning);
                collapsedIcon.setBackgroundResource(R.drawable.account_tile_icon_background_warning);
                iconWrapper.setBackgroundResource(R.drawable.account_tile_icon_background_warning);
                collapsedIcon.setImageResource(R.drawable.ic_warning_white_24dp);
                // Warning reuses the 24dp warning icon for the expanded image too, whereas the
                // other states use a 48dp image there.
                expandedImage.setImageResource(R.drawable.ic_warning_white_24dp);
                break;

            case Close:
                collapsedView.setBackgroundResource(R.drawable.account_tile_background_breach);
                fullView.setBackgroundResource(R.drawable.account_tile_background_breach);
                collapsedIcon.setBackgroundResource(R.drawable.account_tile_icon_background_breach);
                iconWrapper.setBackgroundResource(R.drawable.account_tile_icon_background_breach);
                collapsedIcon.setImageResource(R.drawable.ic_report_white_24dp);
                expandedImage.setImageResource(R.drawable.ic_cmc_report_white_48dp);
                break;
        }
    }

    /**
     * Holds a single listener; a later call replaces the earlier one, and passing null removes it.
     */
    public void setOnStateChangedListener(Action1<Boolean> expandStateCallback) {
        this.stateChangeListener = expandStateCallback;
    }

    private void notifyStateChangeListner() {
        if (stateChangeListener != null) {
            stateChangeListener.call(isExpanded);
        }
    }

    @Override
    public Map<String, String> getSerializedProperties() {

        Map<String, String> properties = new HashMap<String, String>();
        // Stored as the string "true" or "false" under IS_EXPANDED, the only key that
        // setSerailzedProperties reads back.
        properties.put("IS_EXPANDED", isExpanded ? "true" : "false");

        return properties;
    }

    @Override
    public void setSerailzedProperties(Map<String, String> properties) {
        // Anything but the exact string "true" collapses the tile: a missing key, "false" or
        // "TRUE" all give false, since equals is case-sensitive. The map itself must not be null.
        // When the view already exists, the new value goes through setIsExpanded and may animate.
        final boolean isExpanded = (properties.get("IS_EXPANDED") != null && properties.get("IS_EXPANDED").equals("true"));
        setIsExpanded(isExpanded);
    }

    // endregion
}
