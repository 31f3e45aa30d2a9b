/*
 * Builds a scrolling settings page with two parts: a legal documents section with a link, and a
 * periodic declaration section. The declaration header and body texts are looked up by keys built
 * from the account's declaration state. The declaration section is hidden when that state is null,
 * empty or NOTAPPLICABLE. An alert badge appears when the account flags an alert, and a
 * complete-declaration button is added only when the account asks for it. Clicking the link opens
 * the sales-trader or retail legal document URL in an internal web page, and the button dispatches
 * navigation to the complete-declaration screen. On a streaming account data update, only the
 * badge and section visibility are re-evaluated and the content relaid out; the texts and the
 * button are not rebuilt.
 */
package com.bralatro.android.fragments.settings;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.events.settings.StreamingAccountDataUpdatedEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AccountSettingsModel;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.TermsOfUseSettingsViewModel;
import com.bralatro.android.widget.AWidget;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.ScrollDirection;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.BadgeWidget;
import com.bralatro.android.widgets.LabelButtonWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.StringUtils;

public class SettingsDetailsTermsOfUseFragment extends BaseFragment<TermsOfUseSettingsViewModel> {

    /**
     * These three widgets are assigned only in onCreateView and are read by
     * handleStreamingAccountDataUpdatedEvent, so that handler depends on the view having been
     * created first.
     */
    protected StyleableContainerWidget content;
    private ContainerWidget periodicDeclarationContainerWidget;
    private BadgeWidget badge;

    /**********************************************************************************************
     * MODEL
     *********************************************************************************************/

    public static TermsOfUseSettingsViewModel getModel() {
        return AppModel.instance.termsOfUseSettingsViewModel;
    }

    /**********************************************************************************************
     * CONSTRUCTOR
     *********************************************************************************************/
    public SettingsDetailsTermsOfUseFragment() {
        model = getModel();
    }

    /**********************************************************************************************
     * WIDGETS
     *********************************************************************************************/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        content = new StyleableContainerWidget(CSSStyles.instance.settingsBackground);
        content.setLayout(Layout.VERTICAL_LAYOUT);
        content.setScrollDirection(ScrollDirection.VERTICAL);

        // get declaration
        final AccountSettingsModel accountSettingsModel = AppModel.instance.settings.account;

        // The upper-cased state is placed into the text keys. For example, the state "pending"
        // looks up "DECLARATION_PENDING_HEADER" and "DECLARATION_PENDING_BODY".
        String stateString = "";
        if (accountSettingsModel.getPeriodicDeclarationState() != null) {
            stateString = accountSettingsModel.getPeriodicDeclarationState().toUpperCase();
        }


        String periodicDeclarationHeaderStr = StringLiterals.instance.getStringForKey(String.format("DECLARATION_%s_HEADER", stateString));
        String periodicDeclarationStr = StringLiterals.instance.getStringForKey(String.format("DECLARATION_%s_BODY", stateString));
        // The body text is formatted with the next remediation date, as a long-year date string,
        // only when that date exists; otherwise the looked-up text is used as it is.
        if (accountSettingsModel.getNextRemediationDate() != null) {
            periodicDeclarationStr = StringUtils.format(periodicDeclarationStr, DateTimeUtils.getDateLongYearString(accountSettingsModel.getNextRemediationDate()));
        }

        // Legal documents
        LabelWidget legalDocTitleLabel = content.addWidget(new LabelWidget(CSSStyles.instance.termsOfUseTitle));
        legalDocTitleLabel.setText(StringLiterals.instance.LEGAL_DOCS_HEADER);

        LabelWidget legalDocBodyLabel = content.addWidget(new LabelWidget(CSSStyles.instance.termsOfUseContent));
        legalDocBodyLabel.setText(StringLiterals.instance.LEGAL_DOCS_BODY);
        legalDocBodyLabel.setLineSpacing(1.0f, 1.2f);

        LabelButtonWidget legalDocLinkLabel = content.addWidget(new LabelButtonWidget(CSSStyles.instance.termsOfUseLink));
        legalDocLinkLabel.setGravity(Gravity.LEFT);
        // The link label shows the URL itself. The account-type choice here is repeated in
        // onLegalDocLinkClicked, and the two must stay the same so the label matches the page that
        // opens.
        legalDocLinkLabel.setText(appModel.settings.account.isSalesTraderAccount() ? AppConfigurationUtil.instance.salesTraderLegalDocumentUrl() : AppConfigurationUtil.instance.retailLegalDocumentUrl());
        // The click handler is bound by its method name as a string, so renaming
        // onLegalDocLinkClicked requires changing this literal.
        connectObject(legalDocLinkLabel.click, "onLegalDocLinkClicked");

        periodicDeclarationContainerWidget = content.addWidget(new ContainerWidget());
        periodicDeclarationContainerWidget.setLayout(Layout.VERTICAL_LAYOUT);
        periodicDeclarationContainerWidget.setWidth(AWidget.MATCH_PARENT);
        periodicDeclarationContainerWidget.setHeight(AWidget.WRAP_CONTENT);
        // The declaration section is always built and only kept out of layout when hidden, so the
        // update handler can show it later without rebuilding.
        periodicDeclarationContainerWidget.setIncludeInLayout(displayPeriodicDeclarationSection());
        // Periodic Declaration
        ContainerWidget headerContainer = periodicDeclarationContainerWidget.addWidget(new ContainerWidget());
        headerContainer.setLayout(Layout.BASIC_LAYOUT);
        headerContainer.setWidth(AWidget.MATCH_PARENT);

        LabelWidget periodicDeclarationTitle = headerContainer.addWidget(new LabelWidget(CSSStyles.instance.termsOfUseTitle));
        periodicDeclarationTitle.setVerticalCenter(0);
        periodicDeclarationTitle.setText(periodicDeclarationHeaderStr);

        //Badge
        badge = new BadgeWidget("!");
        // The badge sits 20 units from the right edge at the top of the basic-layout header, over
        // the title, and is laid out only while the account flags an alert.
        badge.setRight(20);
        badge.setTop(0);
        headerContainer.addWidget(badge);
        badge.setIncludeInLayout(accountSettingsModel.getPeriodicDeclarationAlert());

        LabelWidget periodicDeclarationBody = periodicDeclarationContainerWidget.addWidget(new LabelWidget(CSSStyles.instance.termsOfUseContent));
        periodicDeclarationBody.setText(periodicDeclarationStr);
        periodicDeclarationBody.setLineSpacing(1.0f, 1.2f);

        // This flag is checked only at creation, so the button does not appear or disappear when
        // account data changes later.
        if (accountSettingsModel.isShowPeriodicDeclarationButton()) {
            StyleableContainerWidget completeDeclarationContainer = periodicDeclarationContainerWidget.addWidget(new StyleableContainerWidget());
            completeDeclarationContainer.setLayout(Layout.BASIC_LAYOUT);
            completeDeclarationContainer.setWidth(AWidget.MATCH_PARENT);
            completeDeclarationContainer.setHeight(50);
            LabelButtonWidget completeDeclarationButton = completeDeclarationContainer.addWidget(new LabelButtonWidget(CSSStyles.instance.completeDeclarationButton));
            completeDeclarationButton.setLeft(10);
            completeDeclarationButton.setRight(10);
            completeDeclarationButton.setVerticalCenter(0);
            completeDeclarationButton.setGravity(Gravity.CENTER);
            completeDeclarationButton.setText(StringLiterals.instance.SETTINGS_TERMS_OF_USE_COMPLETE_DECLARATION);
            completeDeclarationButton.setMaxTextWidth(completeDeclarationButton.getWidth());
            connectObject(completeDeclarationButton.click, "onCompleteDeclarationClicked");
        }

        setContentWidget(content);

        return getContentView();
    }

    public void onLegalDocLinkClicked(ClickEvent event) {
        String url = appModel.settings.account.isSalesTraderAccount() ? AppConfigurationUtil.instance.salesTraderLegalDocumentUrl() : AppConfigurationUtil.instance.retailLegalDocumentUrl();
        // The internal web page gets the settings menu text as its title.
        eventDispatcher.dispatch(OpenInternalWebPageEvent.create(url, StringLiterals.instance.MENU_SETTINGS.toString()));
    }

    public void onCompleteDeclarationClicked(ClickEvent event) {
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.TERMS_OF_USE_COMPLETE_DECLARATION));
    }

    /**********************************************************************************************
     * EVENT HANDLERS
     *********************************************************************************************/
    @EventHandler
    public void handleStreamingAccountDataUpdatedEvent(StreamingAccountDataUpdatedEvent event) {
        final AccountSettingsModel accountSettings = AppModel.instance.settings.account;
        //show alert
        badge.setIncludeInLayout(accountSettings.getPeriodicDeclarationAlert());
        periodicDeclarationContainerWidget.setIncludeInLayout(displayPeriodicDeclarationSection());

        // Changing includeInLayout alone does not move the other widgets; invalidating the content
        // lays the page out again.
        content.invalidateLayout(true);
    }

    private boolean displayPeriodicDeclarationSection() {
        final AccountSettingsModel accountSettingsModel = AppModel.instance.settings.account;
        String stateString = accountSettingsModel.getPeriodicDeclarationState();
        // Because the comparison ignores case, "notapplicable" also hides the section, as do a
        // null or empty state.
        return !(stateString == null || stateString.length() <= 0 || stateString.equalsIgnoreCase("NOTAPPLICABLE"));
    }

}
