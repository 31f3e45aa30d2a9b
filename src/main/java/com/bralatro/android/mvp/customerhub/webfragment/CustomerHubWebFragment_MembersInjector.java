/*
 * Wires the presenter and the picture provider method selector into a CustomerHubWebFragment by
 * assigning them straight to its fields. The injector keeps one Provider per dependency.
 * injectMembers asks each Provider for an instance at call time and hands it to the matching
 * static setter. Those setters can also be called on their own to fill a single field.
 */
package com.bralatro.android.mvp.customerhub.webfragment;

import com.bralatro.android.mvp.customerhub.pictureprovider.PictureProviderMethodSelector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerHubWebFragment_MembersInjector implements MembersInjector<CustomerHubWebFragment> {
  private final Provider<CustomerHubWebFragmentPresenter> presenterProvider;
  private final Provider<PictureProviderMethodSelector> pictureProviderMethodSelectorProvider;

  public CustomerHubWebFragment_MembersInjector(
      Provider<CustomerHubWebFragmentPresenter> presenterProvider, 
      Provider<PictureProviderMethodSelector> pictureProviderMethodSelectorProvider) {
    this.presenterProvider = presenterProvider;
    this.pictureProviderMethodSelectorProvider = pictureProviderMethodSelectorProvider;
  }

  public static MembersInjector<CustomerHubWebFragment> create(
      Provider<CustomerHubWebFragmentPresenter> presenterProvider, 
      Provider<PictureProviderMethodSelector> pictureProviderMethodSelectorProvider) {
    return new CustomerHubWebFragment_MembersInjector(presenterProvider, pictureProviderMethodSelectorProvider);
  }

  /**
   * The presenter is assigned before the selector. Each call pulls a fresh get() from both
   * providers, so what it receives depends on each provider's scope.
   */
  @Override
  public void injectMembers(CustomerHubWebFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectPictureProviderMethodSelector(instance, pictureProviderMethodSelectorProvider.get());
  }

  /**
   * A plain field write with no null check, so a null presenter is stored as given.
   */
  public static void injectPresenter(CustomerHubWebFragment instance, CustomerHubWebFragmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPictureProviderMethodSelector(CustomerHubWebFragment instance, PictureProviderMethodSelector pictureProviderMethodSelector) {
    instance.pictureProviderMethodSelector = pictureProviderMethodSelector;
  }
}
