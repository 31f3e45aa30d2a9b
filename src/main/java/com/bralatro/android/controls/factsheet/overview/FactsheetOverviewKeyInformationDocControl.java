/*
 * Shows a factsheet row that opens a product's key information document when tapped. The row
 * appears after setProduct receives a product whose factsheet names a document source other than
 * DOCUMENT_NOT_AVAILABLE. A tap branches on that source. The HTTP PDF source looks up the
 * factsheet URL, which only STANDARD mode returns, and opens it as a PDF or as an internal web
 * page. The binary-API source sends the instrument code and document key type through a subject
 * exposed by getBinaryInformationDocument. Downloaded bytes come back through showDocument, and
 * failures come back through showDocumentError. The injected presenter is attached on lifecycle
 * start and detached on stop.
 */
package com.bralatro.android.controls.factsheet.overview;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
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
import com.bralatro.android.controls.factsheet.FactsheetControl;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.extensions.view.AlertDialogExtensionsKt;
import com.bralatro.android.util.helpers.DialogActivityHelper;
import com.bralatro.content.data.BinaryDocumentKeyType;
import com.bralatro.iphone.api.protos.attributes.KeyInformationDocDataSourceProto;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public class FactsheetOverviewKeyInformationDocControl extends RelativeLayout implements FactsheetControl, IBinaryDocumentView, LifecycleObserver {

    /**
     * Fixed file name that showDocument hands to savePDFData before opening the saved file.
     */
    private final static String KEY_INFORMATION_DOCUMENT_TEMP_PDF = "key_information_document_temp.pdf";

    @Nullable Button backgroundClick;
    @Nullable View divider;
    private ProductModel activeProduct;
    @Inject BinaryDocumentPresenter presenter;
    /**
     * A PublishSubject does not buffer, so a tap is delivered only to subscribers present when it
     * is emitted.
     */
    private PublishSubject<Pair<String, BinaryDocumentKeyType>> keyInformationDocumentSubject = PublishSubject.create();

    /**
     * With the default NONE, getKeyInformationDocURLStr returns null, so the HTTP path opens
     * nothing until setDataSourceMode(STANDARD) is called.
     */
    private DataSourceMode dataSourceMode = DataSourceMode.NONE;

    /**
     * Only STANDARD changes behaviour in this class; BINARIES and COUNTDOWNS resolve no URL, the
     * same as NONE.
     */
    public enum DataSourceMode {
        NONE,
        STANDARD,
        BINARIES,
        COUNTDOWNS
    }

    public FactsheetOverviewKeyInformationDocControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Injection runs first so that presenter is set before any lifecycle callback uses it.
        InjectorProviderKt.getAccountComponent().inject(this);

        LayoutInflater.from(context).inflate(R.layout.factsheet_overview_key_info_doc_view, this);

        backgroundClick = findViewById(R.id.factsheet_overview_icon_view_click);
        divider = findViewById(R.id.factsheet_overview_key_info_div);
        // The whole background button takes the tap, not just the title.
        backgroundClick.setOnClickListener(it -> onShowKeyInfoDocClicked());

        TextView title = findViewById(R.id.factsheet_overview_icon_view_title);
        ViewHelper.setTextValue(title, StringLiterals.instance.FACTSHEET_KEY_INFORMATION_DOCUMENTS.toString());

        setVisibility(GONE);
    }

    @Override
    public void setProduct(ProductModel product) {
        // The first non-null product wins and later calls are ignored; a null argument leaves the
        // slot open.
        if (activeProduct == null) {
            activeProduct = product;
            updateVisibility();
        }
    }

    private void updateVisibility() {
        // Visibility depends only on the product and its factsheet source, not on dataSourceMode,
        // even though setDataSourceMode calls this method.
        if (activeProduct == null
                || activeProduct.getFactsheet() == null
                || KeyInformationDocDataSourceProto.DOCUMENT_NOT_AVAILABLE.equals(activeProduct.getFactsheet().getKeyInformationDocDataSource())) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public void setDataSourceMode(DataSourceMode mode) {
        this.dataSourceMode = mode;
        updateVisibility();
    }

    public void setShowDivider(boolean show){
        if (show)
            ViewHelper.setViewToVisibility(divider, VISIBLE);
        else
            ViewHelper.setViewToVisibility(divider, GONE);
    }

    /**
     * These callbacks fire only when the control is registered as an observer of a Lifecycle;
     * attach and detach come in start/stop pairs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        presenter.attach(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        presenter.detach();
    }

    public void onShowKeyInfoDocClicked() {
        // Sources other than these two cases, including DOCUMENT_NOT_AVAILABLE, make the tap do
        // nothing.
        switch (activeProduct.getFactsheet().getKeyInformationDocDataSource()) {
            case HTTP_PDF_BYTES:
                showKeyInformationDoc();
                break;
            case BINARY_DOC_API_PDF_BYTES:
                // The binary path does not fetch anything itself; it only emits the request pair
                // for whatever subscribes to getBinaryInformationDocument.
                keyInformationDocumentSubject.onNext(new Pair<>(activeProduct.getCode().getInstrumentCode(), BinaryDocumentKeyType.KEY_INFORMATION_PDF_DOC));
                break;
        }
    }

    @NotNull
    @Override
    public Observable<Pair<String, BinaryDocumentKeyType>> getBinaryInformationDocument() {
        return keyInformationDocumentSubject;
    }

    @Override
    public void showDocument(@Nullable byte[] documentBytes) {
        ((BaseActivity) getContext()).savePDFData(KEY_INFORMATION_DOCUMENT_TEMP_PDF, documentBytes, file ->
                DialogActivityHelper.instance.openPDF((Activity) getContext(), FileProvider.getUriForFile(getContext(), getContext().getPackageName(), file))
        );
    }

    @Override
    public void showDocumentError() {
        // The error dialog is shown only while the hosting AppCompatActivity is at least STARTED;
        // otherwise the failure is silently dropped.
        if (getContext() instanceof AppCompatActivity && ((AppCompatActivity) getContext()).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            SpannableString s = new SpannableString(StringLiterals.instance.KID_ERROR_MSG_DOWNLOAD_FAILURE.toString());
            // Linkify.ALL turns web addresses, email addresses and phone numbers in the message
            // into tappable links before showLinkified displays the dialog.
            Linkify.addLinks(s, Linkify.ALL);

            AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                    .setMessage(s)
                    .setPositiveButton(StringLiterals.instance.KID_ERROR_MSG_ACTION_OK.toString(), (dialog, which) -> dialog.dismiss())
                    .create();
            AlertDialogExtensionsKt.showLinkified(alertDialog);
        }
    }

    @Nullable
    public String getKeyInformationDocURLStr() {
        if (activeProduct == null) {
            return null;
        }

        // Only STANDARD mode yields a URL, and only when a factsheet exists; every other case
        // falls through to null.
        switch (dataSourceMode) {
            case STANDARD: {
                if (activeProduct.getFactsheet() != null) {
                    return activeProduct.getFactsheet().getKeyInformationDocURL();
                }
                break;
            }
        }
        return null;
    }

    public void showKeyInformationDoc() {
        String urlStr = getKeyInformationDocURLStr();
        if (urlStr != null) {
            Uri url = Uri.parse(urlStr);
            String lastPathSegment = url.getLastPathSegment();
            // Checks the last path segment for a pdf ending. For example, ".../docs/kid.pdf" opens
            // the PDF viewer, while ".../docs/kid" or a URL with no path goes to the internal web
            // page titled with the key information label.
            if (lastPathSegment != null && lastPathSegment.endsWith("pdf")) {
                DialogActivityHelper.instance.openPDF((BaseActivity) getContext(), url);
            } else {
                EventDispatcher.instance.dispatch(OpenInternalWebPageEvent.create(
                        urlStr,
                        StringLiterals.instance.FACTSHEET_KEY_INFORMATION_DOCUMENTS.toString()
                ));
            }
        }
    }
}
