/*
 * Shows one subscription plan as generated HTML in the web content of PaymentsWebFragment. A
 * footer holds a second web widget and a button that subscribes or unsubscribes. The plan comes
 * from the shared SubscriptionPlanDetailViewModel, and getWebContent remembers each HTML string it
 * returns. While the screen is resumed, the view model's Rx publisher drives
 * handleSettingsChangeValue. That method updates the footer, or closes the screen when the plan is
 * gone, and reloads the main content only if the generated HTML has changed. Pressing the button
 * opens a confirmation dialog whose yes choice dispatches the subscribe or unsubscribe event.
 */
package com.bralatro.android.fragments.settings;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bralatro.android.R;
import com.bralatro.android.base.Settings;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.settings.SubscriptionPlanUpdatePlanActionEvent;
import com.bralatro.android.fragments.PaymentsWebFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.helpers.HardwareAccelerationHelper;
import com.bralatro.android.util.helpers.PlanSubscriptionHelper;
import com.bralatro.android.view.model.SubscriptionPlanDetailViewModel;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelButtonWidget;
import com.bralatro.android.widgets.WebWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.iphone.api.protos.attributes.SubscriptionPlanDetailsProto;

import io.reactivex.disposables.Disposable;

public class SettingsDetailsSubscriptionPlanDetailFragment extends PaymentsWebFragment<SubscriptionPlanDetailViewModel> implements WebWidget.WebWidgetListener {

    private StyleableContainerWidget footer;
    private WebWidget textFooter;
    private LabelButtonWidget validate;
    /**
     * This flag is false until onCreateView has finished, so change events that arrive earlier do
     * nothing.
     */
    private boolean loaded = false;
    /**
     * It starts as "" so the first change event compares against it; once getWebContent returns
     * null it becomes null, and canReloadContent then always answers true.
     */
    private String previousData = "";
    private Disposable settingsChangeSubscription;

    public static SubscriptionPlanDetailViewModel getModel(){
        return AppModel.instance.subscriptionPlanDetail;
    }

    public SettingsDetailsSubscriptionPlanDetailFragment(){
        model = getModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The footer is built before super.onCreateView runs, so getFooterView already has a
        // widget to return during the base class's view creation.
        footer = new StyleableContainerWidget(CSSStyles.instance.settingsSubscriptionDetailFootherBackground);
        footer.setTargetLayoutClass(LinearLayout.LayoutParams.class);
        footer.setLayout(Layout.BASIC_LAYOUT);
        footer.setTop(4);

        {
            footer.addWidget(new ImageWidget(CSSStyles.instance.loginLines));
        }

        textFooter = footer.addWidget(new WebWidget());
        // A transparent background lets the footer's styled background show behind the footer
        // text.
        textFooter.getStyle().setBackgroundColor(CSSStates.getDefault(), Color.TRANSPARENT);
        textFooter.setTop(4);

        validate = footer.addWidget(new LabelButtonWidget(CSSStyles.instance.settingsSubscriptionDetailButton));
        // The button width is half the activity width using integer division; for example, 1080
        // becomes 540.
        validate.setWidth(Settings.activityWidth /2);

        {
            // The context is set after all children have been added to the footer.
            footer.setContext(getActivity());
        }

        HardwareAccelerationHelper.disableHardwareAcceleration(footer.getView());

        super.onCreateView(inflater, container, savedInstanceState);

        setBackgroundColor(Color.TRANSPARENT);

        BitmapDrawable bitmapDrawable = new BitmapDrawable(
                BitmapFactory.decodeResource(getResources(), R.drawable.loading_background_texture));
        // Repeating on both axes tiles the texture across the whole content area instead of
        // stretching it.
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT,Shader.TileMode.REPEAT);
        content.setBackgroundDrawable(bitmapDrawable);
        // This is set only after the view is fully built, so refreshData never touches validate or
        // textFooter before they exist.
        loaded = true;
        connectObject(validate.click,"validateClicked");

        return getContentView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view model publishes through Rx: followed while the screen shows, as the ports did.
        settingsChangeSubscription = model.updatedChangedPublisher.subscribe(this::handleSettingsChangeValue);
    }

    @Override
    public void onPause() {
        // This disposal pairs with the subscription made in onResume, so no updates reach the
        // fragment while it is paused, and each resume creates a fresh subscription.
        settingsChangeSubscription.dispose();
        super.onPause();
    }

    @Override
    public boolean goBackInternal() {
        return false;
    }

    @Override
    public View getFooterView() {
        return footer.getView();
    }

    public String getPrivateWebContent() {
        // It returns null when there is no model or no plan, and canReloadContent treats that as
        // nothing to reload.
        if(model==null) return null;
        SubscriptionPlanDetailsProto plan = model.getPlan();

        if(plan==null) return null;
        // The plan's short name becomes the title and its information text becomes the body.
        return formatHTMLData(PlanSubscriptionHelper.getPlanShortName(plan),PlanSubscriptionHelper.getInformationText(plan));
    }


    @Override
    public String getWebContent() {
        // The exact string handed to the base class is kept, so canReloadContent compares new HTML
        // against what is actually displayed.
        previousData = getPrivateWebContent();
        return previousData;

    }





    @Override
    public boolean getIsDataURL() {
        return false;
    }

    private String formatHTMLData(String title, String htmlData){
        // Produces a centred, bold, white 25px title followed by a left-aligned 12px body;
        // newlines in the body become line breaks, so "a\nb" turns into "a<br/>b", and the body
        // must not be null.
        return "<BR\\><div align='center'><p style=\"font-size:" + 25 + "px;font-family:Helvetica;font-weight:bold;color:white;\">" + title + "</p></div>" +
                    "<BR\\><div align='left'><div style=\"font-size:" + 12 + "px;font-family:Helvetica;color:white;\">"+htmlData.replace("\n", "<br/>")+"</div></div>";
    }

    private String formatHTMLData(String htmlData){
        // The footer variant has no title and uses a 10px font, with the same newline handling as
        // above.
        return "<div align='left'><div style=\"font-size:" + 10 + "px;font-family:Helvetica;color:white;\">"+htmlData.replace("\n", "<br/>")+"</div></div>";
    }

    @Override
    public void pageLoadFinished() {
    }

    @Override
    public void webPageLoadingError(int errorCode, final String description,final String failingUrl) {

        // A load failure raises a dialog titled with the failing URL, showing the error
        // description as its body, with one close button.
        AlertDialogEvent alertEvent = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM).setTitle(failingUrl).setBody(description).addButton(StringLiterals.instance.DIALOG_CLOSE);
        eventDispatcher.dispatch(alertEvent);
    }


    public void validateClicked(ClickEvent event) {
        // The plan is read once here, and the dialog listener captures it, so yes acts on the
        // plan's active state as it was when the dialog opened.
        final SubscriptionPlanDetailsProto plan = model.getPlan();

        String s = plan.isActive ? PlanSubscriptionHelper.getConfirmUnsubscribeShort(plan) : PlanSubscriptionHelper.getConfirmSubscribeShort(plan);

        AlertDialogEvent alertEvent = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM).setBody(s).addButton(StringLiterals.instance.DIALOG_NO).addButton(StringLiterals.instance.DIALOG_YES,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (plan.isActive) {
                            eventDispatcher.dispatch(SubscriptionPlanUpdatePlanActionEvent.unsubscribe(plan));
                        }
                        else {
                            eventDispatcher.dispatch(SubscriptionPlanUpdatePlanActionEvent.subscribe(plan));
                        }
                    }
                });
        eventDispatcher.dispatch(alertEvent);
    }

    public void refreshData() {
        // With no model nothing changes, and with no plan the screen finishes itself instead of
        // showing stale details.
        if (model==null) return;
        SubscriptionPlanDetailsProto plan = model.getPlan();
        if (plan==null) {
            safeFinish();
            return;
        }
        // An active plan gets the unsubscribe label and text, and an inactive plan gets the
        // subscribe versions.
        if (plan.isActive) {
            validate.setText(StringLiterals.instance.SETTINGS_PLANS_UNSUBSCRIBE);
            textFooter.setContent(formatHTMLData(PlanSubscriptionHelper.getConfirmUnsubscribe(plan)));
        }
        else {
            validate.setText(StringLiterals.instance.SETTINGS_PLANS_SUBSCRIBE);
            textFooter.setContent(formatHTMLData(PlanSubscriptionHelper.getConfirmSubscribe(plan)));
        }
    }



    private boolean canReloadContent(){
        // For example, if previousData holds the page for plan A and the model still yields the
        // same HTML, the answer is false; new HTML for a changed plan gives true.
        boolean reload = true;

        if(previousData!=null){
            String data = getPrivateWebContent();

            if(data==null){
                reload = false;
            }
            else{
                // A compareTo result of 0 means the strings are equal, so identical HTML is not
                // reloaded.
                if(previousData.compareTo(data)==0){ // Content identical, don't reload
                    reload = false;
                }
            }
        }

        return reload;
    }


    @EventHandler
    public void handleSettingsChangeValue(SubscriptionPlanDetailViewModel.UpdatedChangedEvent e){
        // Events that arrive before the view is built are ignored; after that, the footer is
        // always refreshed, and the main web content is reloaded only when its HTML has changed.
        if (loaded) {
            refreshData();
            if(canReloadContent()){
                reloadContent();
            }
        }
    }
}
