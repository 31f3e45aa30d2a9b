/*
 * Injects an ArticlePresenter into the presenter field of an ArticleActivity. injectMembers
 * resolves the stored provider on each call and delegates to the static injectPresenter, which
 * other code can also call with a presenter it already holds.
 */
package com.bralatro.analysis.article.view;

import com.bralatro.analysis.article.presenter.ArticlePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleActivity_MembersInjector implements MembersInjector<ArticleActivity> {
  private final Provider<ArticlePresenter> presenterProvider;

  public ArticleActivity_MembersInjector(Provider<ArticlePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ArticleActivity> create(
      Provider<ArticlePresenter> presenterProvider) {
    return new ArticleActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ArticleActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ArticleActivity instance, ArticlePresenter presenter) {
    // A second injection overwrites the earlier presenter.
    instance.presenter = presenter;
  }
}
