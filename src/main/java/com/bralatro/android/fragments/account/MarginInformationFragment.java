/*
 * Builds a full-screen margin information panel out of widgets: a vertically scrolling page with
 * four sections stacked in a fixed order, and a footer pinned below it holding a divider, a toggle
 * and the toggle's label. The last section gets whatever height the activity has left after the
 * first three sections and the footer. After onCreateView has run, the closeout section is
 * refreshed when the account warning state changes or when streaming account data arrives, so both
 * handlers depend on the view having been built first. Each change of the toggle is forwarded to
 * every registered listener, and each listener must implement the nested listener interface.
 */
package com.bralatro.android.fragments.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.settings.StreamingAccountDataUpdatedEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.FragmentListener;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.view.model.MarginInformationViewModel;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.ScrollDirection;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.SelectEvent;
import com.bralatro.android.widgets.ToggleButtonWidget;
import com.bralatro.android.widgets.account.margininfo.AbstractMarginInfoSection;
import com.bralatro.android.widgets.account.margininfo.MarginInfoAccountSection;
import com.bralatro.android.widgets.account.margininfo.MarginInfoCashSection;
import com.bralatro.android.widgets.account.margininfo.MarginInfoCloseoutSection;
import com.bralatro.android.widgets.account.margininfo.MarginInfoMarginSection;
import com.bralatro.android.widgets.styles.CMCGradients;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class MarginInformationFragment extends BaseFragment<MarginInformationViewModel> implements View.OnTouchListener
{
    /**
     * Height of the footer. The scrolling page keeps this much clear at its bottom, and it is
     * subtracted when sizing the closeout section.
     */
    public static final int FOOTER_HEIGHT = 40;
    protected AccountModel accountModel;
    private ToggleButtonWidget checkBoxButton;
    /**
     * Declared with the abstract type but only ever assigned a MarginInfoCloseoutSection, which
     * onAccountWarningStateChanged relies on when it casts. Null until onCreateView runs.
     */
    private AbstractMarginInfoSection closeoutAccountSection;

    public MarginInformationFragment ()
    {
        super();
        // Takes the view model from the shared AppModel instance, so every instance of this
        // fragment works on the same view model.
        this.model = getModel();
    }

    public static MarginInformationViewModel getModel ()
    {
        return AppModel.instance.marginInformationViewModel;
    }

    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        accountModel = AppModel.instance.account;

        StyleableContainerWidget content = new StyleableContainerWidget();
        content.setLayout(Layout.BASIC_LAYOUT);
        content.setWidth(-1);
        content.setHeight(-1);

        content.getStyle().setGradientDrawable(CSSStates.getDefault(), CMCGradients.ACCOUNT_DETAILS_BACKGROUND);

        StyleableContainerWidget page = new StyleableContainerWidget();
        page.setLayout(Layout.VERTICAL_LAYOUT);
        page.setWidth(-1);
        page.setTop(0);
        // The bottom offset equal to the footer height keeps the scrolling page from running under
        // the footer, which is anchored at bottom 0.
        page.setBottom(FOOTER_HEIGHT);

        page.setScrollDirection(ScrollDirection.VERTICAL);
        content.addWidget(page);

        AbstractMarginInfoSection accountSection = new MarginInfoAccountSection();
        page.addWidget(accountSection);

        AbstractMarginInfoSection cashSection = new MarginInfoCashSection();
        page.addWidget(cashSection);

        AbstractMarginInfoSection marginSection = new MarginInfoMarginSection();
        page.addWidget(marginSection);

        // Section heights are read right after construction, so each section must know its height
        // when it is created. Example: an activity height of 800, section heights of 200, 150 and
        // 250, and a footer of 40 leave 160 for the closeout section. The result is passed on as
        // is, even if it is zero or negative.
        int remainingHeight = getActivityHeight() - accountSection.getHeight() - cashSection.getHeight() - marginSection.getHeight() - FOOTER_HEIGHT;
        closeoutAccountSection = new MarginInfoCloseoutSection(remainingHeight);
        page.addWidget(closeoutAccountSection);

        //Footer
        StyleableContainerWidget toggleContainer = new StyleableContainerWidget();
        toggleContainer.setLayout(Layout.BASIC_LAYOUT);
        toggleContainer.setWidth(-1);
        toggleContainer.setHeight(FOOTER_HEIGHT);
        toggleContainer.setBottom(0);
        toggleContainer.getStyle().setBackgroundColor(CSSStates.getDefault(), -16763569);
        content.addWidget(toggleContainer);

        ImageWidget divider = (ImageWidget) toggleContainer.addWidget(new ImageWidget());
        divider.setHeight(2);
        divider.setWidth(-1);
        divider.setTop(0);
        divider.getStyle().setBackgroundImageResource(CSSStates.getDefault(), R.drawable.account_info_divider);

        checkBoxButton = (ToggleButtonWidget) toggleContainer.addWidget(new ToggleButtonWidget(CSSStyles.instance.marginInfoSettingsCheckbox));
        // The toggle starts from the stored display-account-values setting, which is read through
        // AppModel for the hosting activity.
        checkBoxButton.setSelected(AppModel.instance.getDisplayAccountValues((BaseActivity) getActivity()));
        checkBoxButton.setLeft(10);
        checkBoxButton.setTop(10);

        // The handler is bound by its method name, so renaming checkBoxSelected means changing
        // this string as well.
        connectObject(checkBoxButton.selected, "checkBoxSelected");

        LabelWidget checkboxDesc = (LabelWidget) toggleContainer.addWidget(new LabelWidget(CSSStyles.instance.accountLabel));
        checkboxDesc.setText(StringLiterals.instance.MENU_DISPLAY_ACCOUNT_VALUE);
        checkboxDesc.getStyle().setTextSize(CSSStates.normal, 14);
        // Places the label 10 units past the toggle's right edge. For example, a toggle at left 10
        // with width 30 puts the label at left 50.
        checkboxDesc.setLeft(checkBoxButton.getWidth() + checkBoxButton.getLeft() + 10);
        checkboxDesc.setGravity(16);
        checkboxDesc.setWidth(-2);
        checkboxDesc.setHeight(-1);

        setContentWidget(content);

        // Connected after closeoutAccountSection has been assigned, because the bound handler uses
        // that field. The binding is again by method name.
        connectObject(accountModel.accountWarningStateChangedPort, "onAccountWarningStateChanged");

        return getContentView();
    }

    /**
     * The cast holds only because onCreateView always stores a MarginInfoCloseoutSection in the
     * field.
     */
    public void onAccountWarningStateChanged (AccountModel.AccountWarningStateChangedEvent event)
    {
        ((MarginInfoCloseoutSection) closeoutAccountSection).refreshBreachDisplayStatus();
    }

    @EventHandler
    public void handleStreamingAccountDataUpdatedEvent (StreamingAccountDataUpdatedEvent event)
    {
        // Only the closeout section is updated on streaming data; the other three sections are not
        // touched here.
        closeoutAccountSection.update();
    }

    public void checkBoxSelected (SelectEvent clickEvent)
    {
        // Each listener is cast to MarginInformationFragmentListener, so registering one that does
        // not implement it throws ClassCastException. The value sent is read from the button
        // itself, not from the event.
        for (FragmentListener listener : listeners)
        {
            ((MarginInformationFragmentListener) listener).onCheckBoxValueChanged(checkBoxButton.isSelected());
        }
    }

    /**
     * Callback that hosts implement to learn the toggle's new state.
     */
    public static interface MarginInformationFragmentListener extends FragmentListener
    {
        public void onCheckBoxValueChanged (boolean selected);
    }
}
