/*
 * Builds a screen listing the second-factor credential types a user can verify with, and sends the
 * user on to verification when one is picked. onCreateView builds a widget tree on a black
 * background with three parts: a fixed-height title block, a list area stretched between the
 * titles and the footer, and a footer button pinned to the bottom. The list reads from an
 * ASimpleDataSource filled with the model's available types plus OTC. Tapping a row looks up the
 * type at that row index and dispatches an event to open verification for it. The footer returns a
 * logged-in user to their last home screen; otherwise it clears the 2FA attempt data and goes to
 * login.
 */
package com.bralatro.android.fragments.registerandconnect.twofactor;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.signin.OpenTwoFactorVerificationViewEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.TwoFactorSelectionViewModel;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ASimpleDataSource;
import com.bralatro.android.widgets.BlackBackgroundWidget;
import com.bralatro.android.widgets.LabelButtonWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.ListItemWidget;
import com.bralatro.android.widgets.mainmenu.MainMenuBlackHeaderHelper;
import com.bralatro.android.widgets.signin.TwoFactorSelectionListItemWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * Provides the layout for selecting a different multi factor authentication type when asked to verify a 2FA code.
 */
public class TwoFactorSelectionFragment extends BaseFragment<TwoFactorSelectionViewModel> {
    private BlackBackgroundWidget background;
    /**
     * The row delegate reads from this by index, so its data order is the on-screen row order.
     */
    private ASimpleDataSource<TwoFactorSelectionListItemWidget, MultifactorAuthCredentialTypeProto> datasource;
    private ListItemWidget listView;
    private LabelButtonWidget footerButton;

    public TwoFactorSelectionFragment() {
        // The model comes from the AppModel singleton, so every instance of this fragment shares
        // one view model.
        model = getModel();
    }

    public static TwoFactorSelectionViewModel getModel() {
        return AppModel.instance.twoFactorSelectionViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        background = new BlackBackgroundWidget();

        StyleableContainerWidget titlesContainer = background.addWidget(new StyleableContainerWidget());
        titlesContainer.getStyle().setBackgroundColor(CSSStates.getDefault(), 0xFF2B2D32);
        titlesContainer.getStyle().setPadding(CSSStates.normal,
                new Rect(MainMenuBlackHeaderHelper.getHeadingLeft(), 10,
                        MainMenuBlackHeaderHelper.getHeadingRight(), 15));
        titlesContainer.setLayout(Layout.VERTICAL_LAYOUT);
        titlesContainer.setHeight(60);
        titlesContainer.setWidth(-1);

        LabelWidget mainTitle = titlesContainer.addWidget(new LabelWidget());
        mainTitle.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        mainTitle.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        mainTitle.getStyle().setTextSize(CSSStates.normal, 18);
        mainTitle.setText(StringLiterals.instance.TFA_2_STEP_VERIFICATION);

        LabelWidget messageLabel = titlesContainer.addWidget(new LabelWidget());
        messageLabel.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        messageLabel.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        messageLabel.getStyle().setTextSize(CSSStates.normal, 14);
        messageLabel.setText(StringLiterals.instance.TFA_TRY_ONE_OF_THESE);

        ContainerWidget tableContainer = background.addWidget(new StyleableContainerWidget());
        // Places the list just under the titles: with the 60-high title block this gives a top of
        // 61, leaving a 1-unit gap.
        tableContainer.setTop(titlesContainer.getHeight() + 1);
        tableContainer.setLayout(Layout.BASIC_LAYOUT);
        // Insets the list's bottom by the footer style's default height so the last rows are not
        // hidden under the footer button.
        tableContainer.setBottom(CSSStyles.instance.tfaFooterButton.getHeight(CSSStates.getDefault()));
        listView = tableContainer.addWidget(new ListItemWidget());
        listView.setHeight(-1);
        listView.setDelegate(new ListItemWidget.IListDelegate() {
            public void cellClicked(ListItemWidget listItemWidget, int index) {
                // The row index maps straight into the data source's list, e.g. the third row is
                // the third entry returned by getData.
                MultifactorAuthCredentialTypeProto type = datasource.getData().get(index);
                eventDispatcher.dispatch(OpenTwoFactorVerificationViewEvent.create(type));
            }

            public void cellSelected(ListItemWidget listItemWidget, int i) {
            }

            public void cellSwiped(ListItemWidget listItemWidget, int i) {
            }

            public void cellSwipeActionClicked(ListItemWidget listItemWidget, int i) {
            }

            public void visibleCellUpdated(ListItemWidget listItemWidget) {
            }

            public void destroy() {
            }
        });

        // The data source is built and filled before it is attached to the list.
        datasource = createDataSource();
        datasource.setData(getData());
        listView.setDataSource(datasource);

        footerButton = background.addWidget(new LabelButtonWidget(CSSStyles.instance.tfaFooterButton));
        footerButton.setLeft(0);
        footerButton.setBottom(0);
        // The label reflects the login state when the view is built; footerButtonClicked checks
        // the state again at click time.
        footerButton.setText(AppModel.instance.isLoggedIn() ? StringLiterals.instance.BACK : StringLiterals.instance.SIGNIN_BACK_TO_LOGIN);
        footerButton.setAutoSize(false);

        setContentWidget(background);
        // Binds the click to a handler named by a string, so the string must stay in step with the
        // handler's method name.
        connectObject(footerButton.click, "footerButtonClicked");
        return getContentView();
    }

    public void footerButtonClicked(ClickEvent event) {
        // A logged-in user is sent back to their last home screen and keeps any 2FA data.
        if (AppModel.instance.isLoggedIn()) {
            EventDispatcher.instance.dispatch(NavigateEvent.create(AppModel.instance.getLastVisitedHomescreen((BaseActivity) getActivity())));
        } else {
            // clear data ready for new attempt
            AppModel.instance.clearTwoFactorLoginAttempts();
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.LOGIN));
        }
    }

    private ASimpleDataSource<TwoFactorSelectionListItemWidget, MultifactorAuthCredentialTypeProto> createDataSource() {
        // The reuse identifier is passed to createObject for new rows, and objectCreated binds
        // each row widget to its credential type.
        return new ASimpleDataSource<TwoFactorSelectionListItemWidget, MultifactorAuthCredentialTypeProto>("TwoFactorSelectionListItemWidget") {
            @Override
            public TwoFactorSelectionListItemWidget createObject(String reuseIdentifier) {
                return new TwoFactorSelectionListItemWidget(reuseIdentifier);
            }

            @Override
            public void objectCreated(TwoFactorSelectionListItemWidget widget, MultifactorAuthCredentialTypeProto type) {
                widget.setType(type);
            }
        };
    }

    private List<MultifactorAuthCredentialTypeProto> getData() {
        // Copies the model's list so that adding OTC never changes it; a null list would make the
        // ArrayList constructor throw.
        ArrayList<MultifactorAuthCredentialTypeProto> types = new ArrayList<MultifactorAuthCredentialTypeProto>(AppModel.instance.getAvailable2FACredentialTypes());
        // Always offers OTC, without a duplicate: [SMS, TOTP] becomes [SMS, TOTP, OTC], [OTC, SMS]
        // is left unchanged, and an empty list becomes [OTC].
        if (!types.contains(MultifactorAuthCredentialTypeProto.OTC)) {
            types.add(MultifactorAuthCredentialTypeProto.OTC);
        }
        return types;
    }
}
