/*
 * Shows a fundamentals document screen built on the inherited login-document layout, with an extra
 * option button showing, the agree checkbox hidden and submit always enabled. It subscribes to the
 * news view model's fundamentals-content port. Each loaded event that carries content is written
 * to a cache file and opened as a PDF. The option button either dispatches a global answer event
 * or forwards to the model's extended delegate.
 */
package com.bralatro.android.fragments.factsheet;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.signin.LoginDocumentAnswerActionEvent;
import com.bralatro.android.fragments.registerandconnect.LoginDocFrag;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.product.NewsModel;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.mvp.utils.WeakActionPortSubscription;
import com.bralatro.android.util.helpers.DialogActivityHelper;
import com.bralatro.android.util.helpers.UriHelper;
import com.bralatro.android.view.model.LoginDocumentActivityViewModel;
import com.bralatro.android.view.model.NewsViewModel;
import com.bralatro.files.FileUtilsKt;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class FundamentalsDisclaimerFrag extends LoginDocFrag {

    private Disposable fundamentalsLoadedSubscription;

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reconfigures views created by the superclass, so it must run after super.onViewCreated.
        extraButton.setVisibility(View.VISIBLE);
        agreeCb.setVisibility(View.GONE);
        submitBtn.setEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);

        // onViewCreated can run again for the same instance when the view is recreated, so any
        // earlier subscription is disposed first to avoid two live listeners on the port.
        if (fundamentalsLoadedSubscription != null) {
            fundamentalsLoadedSubscription.dispose();
        }
        fundamentalsLoadedSubscription = new WeakActionPortSubscription<>(AppModel.instance.newsViewModel.fundamentalsContentLoadedChangedPort, fundamentalsBodyContentLoadedAction);
        extraButton.setOnClickListener(view1 -> {
            onOptionClick();
        });
    }

    private void onOptionClick() {
        // With no delegate the choice goes out as a global event; a delegate of any other type
        // than LoginDocumentExtDelegate gets nothing.
        if (model.getDelegate() == null){
            EventDispatcher.instance.dispatch(LoginDocumentAnswerActionEvent.option());
        } else if (model.getDelegate() instanceof LoginDocumentActivityViewModel.LoginDocumentExtDelegate){
            ((LoginDocumentActivityViewModel.LoginDocumentExtDelegate)model.getDelegate()).optionPressed(getActivity());
        }
    }

    private Action1<NewsViewModel.FundamentalsContentLoadedChangedEvent> fundamentalsBodyContentLoadedAction = this::onFundamentalsContentLoaded; // instance variable to allow weak referencing

    /**
     * A null event value or a detached fragment (null activity) skips the write and open.
     */
    private void onFundamentalsContentLoaded(NewsViewModel.FundamentalsContentLoadedChangedEvent contentLoadedEvent) {
        FragmentActivity activity = getActivity();
        NewsModel value = contentLoadedEvent.value;
        if (value != null && activity != null) {
            // The same fixed cache file name is reused, so each load overwrites the previous
            // document before it is opened.
            File tempFile = new File(activity.getCacheDir(), "bralatro_temp.pdf");
            FileUtilsKt.writeFile(tempFile, value.getContentBody());
            DialogActivityHelper.instance.openPDF(activity, UriHelper.INSTANCE.getUriForFile(tempFile, activity));
        }
    }

}
