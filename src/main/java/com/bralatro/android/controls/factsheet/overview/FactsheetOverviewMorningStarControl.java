/*
 * Shows a research card on the product factsheet that can fetch and open a PDF for the active
 * product. The card stays hidden until a product with an available report is set. Tapping it
 * branches on login type. A live user with a stored acceptance requests the product's document
 * directly. A live user without one is sent to a disclaimer screen whose accept and sample buttons
 * make the request. Any other user gets a dialog offering only the sample. Each request is pushed
 * onto the subject returned by getBinaryInformationDocument, and results arrive through
 * showDocument or showDocumentError. The injected presenter is attached on ON_START and detached
 * on ON_STOP when the control is registered as a lifecycle observer.
 */
package com.bralatro.android.controls.factsheet.overview;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.controls.factsheet.FactsheetControl;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.fragments.registerandconnect.LoginDocFrag;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.extensions.view.AlertDialogExtensionsKt;
import com.bralatro.android.util.helpers.DialogActivityHelper;
import com.bralatro.android.view.model.LoginDocumentActivityViewModel;
import com.bralatro.content.data.BinaryDocumentKeyType;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.Date;

import javax.inject.Inject;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FactsheetOverviewMorningStarControl extends RelativeLayout implements FactsheetControl, IBinaryDocumentView, LifecycleObserver {

    /**
     * Every download is written under this one fixed name, so each new PDF replaces the previous
     * temporary file.
     */
    private static final String MORNING_STAR_TEMP_PDF = "bralatro_temp.pdf";

    /**
     * Package-private so the members injector can assign it during the inject call in the
     * constructor.
     */
    @Inject
    BinaryDocumentPresenter presenter;

    private final Button backgroundClick;
    private ProductModel activeProduct;
    /**
     * A PublishSubject only reaches observers subscribed at emission time, so a tap made while
     * nothing is subscribed is not replayed later.
     */
    private PublishSubject<Pair<String, BinaryDocumentKeyType>> keyInformationDocumentSubject = PublishSubject.create();

    public FactsheetOverviewMorningStarControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Injection runs first in the constructor, so presenter is already set before any
        // lifecycle callback can call attach.
        InjectorProviderKt.getAccountComponent().inject(this);

        LayoutInflater.from(context).inflate(R.layout.factsheet_overview_morningstar_view, this);

        ViewHelper.setTextValue((TextView) findViewById(R.id.factsheet_overview_icon_view_title), StringLiterals.instance.FACTSHEET_MORNINGSTAR_RESEARCH.toString());

        backgroundClick = findViewById(R.id.factsheet_overview_icon_view_click);
        backgroundClick.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                onShowMorningStarButtonClicked();
            }
        });
        // Starts hidden; only setProduct can make the card visible.
        setVisibility(View.GONE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        this.presenter.attach(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        this.presenter.detach();
    }

    @Override
    public void setProduct(ProductModel product) {
        // Only the first product is taken; later calls leave activeProduct and the visibility
        // unchanged.
        if (activeProduct == null) {
            activeProduct = product;

            // The card is visible only when fundamentals exist and report a report as available;
            // both other cases hide it.
            if (activeProduct.getFundamentalsModel() != null) {
                if (activeProduct.getFundamentalsModel().isReportAvailable()) {
                    setVisibility(View.VISIBLE);
                } else {
                    setVisibility(View.GONE);
                }
            } else {
                setVisibility(View.GONE);
            }
        }
    }

    public void onShowMorningStarButtonClicked() {
        // Live logins go through the stored-acceptance check; every other login type gets the
        // sample-only dialog below.
        if (AppModel.instance.loginModel.getLoginType().equals(UserTypeProto.Live)) {
            // A non-empty stored value means the disclaimer was accepted before; acceptPressed
            // stores it. The cast requires the control to live inside a BaseActivity.
            String fundamentalsActivated = AppModel.instance.getFundamentalsActivated((BaseActivity) getContext());
            if (fundamentalsActivated != null && !fundamentalsActivated.isEmpty()) {
                showMorningStarResearch(activeProduct.getCode().getInstrumentCode());
            } else {
                showMorningStarDisclaimer(activeProduct.getCode().getInstrumentCode());
            }
        } else {
            // The dialog has a cancel button and a sample button, and the sample requests the
            // literal code "Sample" instead of the product's instrument code.
            AlertDialogEvent event = (AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM)
                    .setBody(StringLiterals.instance.MORNINGSTAR_DISCLAIMER_DEMO)
                    .setTitle(StringLiterals.instance.MORNINGSTAR_DISCLAIMER_HEADER)
                    .addButton(StringLiterals.instance.MORNINGSTAR_DISCLAIMER_CANCEL)
                    .addButton(StringLiterals.instance.MORNINGSTAR_DISCLAIMER_SAMPLE, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showMorningStarResearch("Sample");
                        }
                    }));
            EventDispatcher.instance.dispatch(event);
        }
    }

    public void showMorningStarResearch(String instrumentCode) {
        // Real and sample requests use the same document type and differ only in the code string.
        keyInformationDocumentSubject.onNext(new Pair<>(instrumentCode, BinaryDocumentKeyType.MORNING_STAR_PDF_DOC));
    }

    private void showMorningStarDisclaimer(final String fundamentalsId) {
        // The model is obtained through a static call and filled in here, and only afterwards is
        // the navigation at the end dispatched.
        LoginDocumentActivityViewModel model = LoginDocFrag.getModel();
        model.setTitle(StringLiterals.instance.MORNINGSTAR_DISCLAIMER_HEADER.toString());
        // The current date is formatted and substituted into the disclaimer body text.
        String dateStr = DateTimeUtils.getDateyyyyString(new Date());
        String body = StringLiterals.instance.MORNINGSTAR_DISCLAIMER_BODY.format(dateStr);
        model.setContent("<b>" + StringLiterals.instance.MORNINGSTAR_DISCLAIMER_HEADER.toString() + "</b><br><br>" + body);
        model.setCancelButtonString(StringLiterals.instance.MORNINGSTAR_DISCLAIMER_DECLINE);
        model.setAcceptButtonString(StringLiterals.instance.MORNINGSTAR_DISCLAIMER_ACCEPT);
        model.setOptionButtonString(StringLiterals.instance.MORNINGSTAR_DISCLAIMER_SAMPLE);
        model.setDelegate(new LoginDocumentActivityViewModel.LoginDocumentExtDelegate() {
            // Debounce state for the sample button. lastPress starts at 0, so the first press
            // always passes. Example: presses at 10000 ms and 12500 ms are 2500 apart, which is
            // under 4000, so the second is ignored. A press at 14500 ms is 4500 after the last
            // accepted one and goes through.
            private long lastPress = 0;
            private long loadMorningStarTimeout = 4000;

            @Override
            public void cancelPressed(Activity activity) {
                ((BaseFragmentActivity) activity).safeFinish();
            }

            @Override
            public void acceptPressed(Activity activity) {
                // The acceptance date is saved against the control's own activity, so the next tap
                // goes straight to showMorningStarResearch.
                AppModel.instance.setFundamentalsActivated((BaseActivity) FactsheetOverviewMorningStarControl.this.getContext(), new Date());
                // The request is emitted before the disclaimer screen is finished.
                showMorningStarResearch(fundamentalsId);
                ((BaseFragmentActivity) activity).safeFinish();
            }

            @Override
            public void optionPressed(Activity activity) {
                long millis = (new Date()).getTime();

                if ((millis - lastPress) < loadMorningStarTimeout) {
                    return;
                }
                lastPress = millis;
                showMorningStarResearch("Sample");
            }
        });
        // Opens the disclaimer screen; the shared model must already hold title, content, buttons
        // and delegate at this point.
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.FUNDAMENTALS_DISCLAIMER));
    }

    @Override
    @NotNull
    public Observable<Pair<String, BinaryDocumentKeyType>> getBinaryInformationDocument() {
        // The subject itself is handed out as the Observable, so every request emitted above
        // reaches whoever subscribes here.
        return keyInformationDocumentSubject;
    }

    @Override
    public void showDocument(@Nullable byte[] bytes) {
        ((BaseActivity) getContext()).savePDFData(MORNING_STAR_TEMP_PDF, bytes, file -> {
            // FileProvider.getUriForFile needs a provider declared with this authority, here the
            // app's package name, covering the file's directory.
            DialogActivityHelper.instance.openPDF((Activity) getContext(), FileProvider.getUriForFile(getContext(), getContext().getPackageName(),
                    file));
        });
    }

    @Override
    public void showDocumentError() {
        // The error dialog is shown only when the host is an AppCompatActivity that is at least
        // STARTED; otherwise the failure is dropped without any UI.
        if (getContext() instanceof AppCompatActivity && ((AppCompatActivity) getContext()).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            SpannableString message = new SpannableString(StringLiterals.instance.KID_ERROR_MSG_DOWNLOAD_FAILURE.toString());
            // Linkify.ALL turns web URLs, email addresses, phone numbers and map addresses in the
            // message into clickable spans.
            Linkify.addLinks(message, Linkify.ALL);
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setMessage(message)
                    .setPositiveButton(StringLiterals.instance.KID_ERROR_MSG_ACTION_OK.toString(), (dialog1, which) -> {
                        dialog1.dismiss();
                    })
                    .create();
            AlertDialogExtensionsKt.showLinkified(dialog);
        }
    }

}
