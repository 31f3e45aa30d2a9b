/*
 * Supplies the customer hub presenter. It is built from the view model passed in at construction,
 * a JavaScript composer resolved by the graph, and the shared Analytics instance.
 */
package com.bralatro.android.ioc.di.customerhub;

import com.bralatro.android.ioc.di.scopes.ActivityScope;
import com.bralatro.android.mvp.customerhub.interactors.CustomerHubJavascriptComposer;
import com.bralatro.android.mvp.customerhub.webfragment.CustomerHubWebFragmentPresenter;
import com.bralatro.android.mvp.customerhub.webfragment.ICustomerHubWebViewModel;
import com.bralatro.android.util.analytics.Analytics;

import dagger.Provides;

@dagger.Module
public class CustomerHubModule {

    private final ICustomerHubWebViewModel viewModel;

    public CustomerHubModule(ICustomerHubWebViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @ActivityScope
    @Provides
    CustomerHubWebFragmentPresenter provideCustomerHubWebFragmentPresenter(CustomerHubJavascriptComposer javascriptComposer) {
        // Activity scope makes the component reuse this presenter, so the view model captured here
        // stays bound to it for the component's life.
        return new CustomerHubWebFragmentPresenter(viewModel, javascriptComposer, Analytics.instance());
    }
}
