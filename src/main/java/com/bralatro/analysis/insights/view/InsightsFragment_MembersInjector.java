/*
 * Dagger members injector for InsightsFragment: injectMembers takes a ContentListPresenter from
 * the provider given at construction and writes it straight into the fragment's presenter field,
 * which therefore must be reachable from this package.
 */
package com.bralatro.analysis.insights.view;

import com.bralatro.analysis.content.presenter.ContentListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsightsFragment_MembersInjector implements MembersInjector<InsightsFragment> {
  private final Provider<ContentListPresenter> presenterProvider;

  public InsightsFragment_MembersInjector(Provider<ContentListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InsightsFragment> create(Provider<ContentListPresenter> presenterProvider) {
    return new InsightsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InsightsFragment instance) {
    // Calls get on every injection, so whether two fragments share one presenter depends on how
    // the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InsightsFragment instance, ContentListPresenter presenter) {
    instance.presenter = presenter;
  }
}
