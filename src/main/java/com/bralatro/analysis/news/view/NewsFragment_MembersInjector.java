/*
 * Dagger members injector for NewsFragment that sets its presenter field to a ContentListPresenter
 * from the provider; the static injectPresenter lets a caller supply its own instance instead.
 */
package com.bralatro.analysis.news.view;

import com.bralatro.analysis.content.presenter.ContentListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<ContentListPresenter> presenterProvider;

  public NewsFragment_MembersInjector(Provider<ContentListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewsFragment> create(Provider<ContentListPresenter> presenterProvider) {
    return new NewsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    // A separate get call is made for each fragment injected.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NewsFragment instance, ContentListPresenter presenter) {
    instance.presenter = presenter;
  }
}
