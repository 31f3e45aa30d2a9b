/*
 * Implements CustomerHubComponent: the builder demands a CustomerHubModule, initialize wraps the
 * presenter factory in DoubleCheck, and each inject call sets the fragment's presenter and
 * picture-provider selector. The presenter is created on the first inject and shared by every
 * later fragment injected through the same component instance. The selector chain is rebuilt for
 * each injection.
 */
package com.bralatro.android.ioc.di.customerhub;

import com.bralatro.android.mvp.customerhub.interactors.CustomerHubJavascriptComposer_Factory;
import com.bralatro.android.mvp.customerhub.pictureprovider.ImageFileCreator;
import com.bralatro.android.mvp.customerhub.pictureprovider.PictureProviderIntentCreator;
import com.bralatro.android.mvp.customerhub.pictureprovider.PictureProviderMethodSelector;
import com.bralatro.android.mvp.customerhub.webfragment.CustomerHubWebFragment;
import com.bralatro.android.mvp.customerhub.webfragment.CustomerHubWebFragmentPresenter;
import com.bralatro.android.mvp.customerhub.webfragment.CustomerHubWebFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCustomerHubComponent implements CustomerHubComponent {
  /**
   * Caching provider, so all fragments injected by one component instance receive the same
   * presenter.
   */
  private Provider<CustomerHubWebFragmentPresenter> provideCustomerHubWebFragmentPresenterProvider;

  private DaggerCustomerHubComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private PictureProviderIntentCreator getPictureProviderIntentCreator() {
    return new PictureProviderIntentCreator(new ImageFileCreator());
  }

  /**
   * Builds a new selector on each call, on top of a new intent creator and a new ImageFileCreator;
   * nothing here is cached.
   */
  private PictureProviderMethodSelector getPictureProviderMethodSelector() {
    return new PictureProviderMethodSelector(getPictureProviderIntentCreator());
  }

  private void initialize(Builder builder) {
    // builder.customerHubModule is non-null here because build() refuses to construct the
    // component without it.
    this.provideCustomerHubWebFragmentPresenterProvider = DoubleCheck.provider(CustomerHubModule_ProvideCustomerHubWebFragmentPresenterFactory.create(builder.customerHubModule, CustomerHubJavascriptComposer_Factory.create()));
  }

  @Override
  public void inject(CustomerHubWebFragment fragment) {
    injectCustomerHubWebFragment(fragment);
  }

  private CustomerHubWebFragment injectCustomerHubWebFragment(CustomerHubWebFragment instance) {
    CustomerHubWebFragment_MembersInjector.injectPresenter(instance, provideCustomerHubWebFragmentPresenterProvider.get());
    CustomerHubWebFragment_MembersInjector.injectPictureProviderMethodSelector(instance, getPictureProviderMethodSelector());
    return instance;
  }

  public static final class Builder {
    private CustomerHubModule customerHubModule;

    private Builder() {
    }

    public CustomerHubComponent build() {
      // The module's only constructor needs a view model, so no default can be made and a missing
      // module raises an IllegalStateException naming the module class.
      if (customerHubModule == null) {
        throw new IllegalStateException(CustomerHubModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerCustomerHubComponent(this);
    }

    public Builder customerHubModule(CustomerHubModule customerHubModule) {
      this.customerHubModule = Preconditions.checkNotNull(customerHubModule);
      return this;
    }
  }
}
