/*
 * Produces ArticleFormatter instances from a DocumentProvider. get() passes the stored provider to
 * the static provideInstance, while newArticleFormatter builds one from a DocumentProvider the
 * caller already holds.
 */
package com.bralatro.analysis.article.presenter;

import com.bralatro.config.document.usecase.DocumentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleFormatter_Factory implements Factory<ArticleFormatter> {
  private final Provider<DocumentProvider> documentProvider;

  public ArticleFormatter_Factory(Provider<DocumentProvider> documentProvider) {
    this.documentProvider = documentProvider;
  }

  @Override
  public ArticleFormatter get() {
    return provideInstance(documentProvider);
  }

  public static ArticleFormatter provideInstance(Provider<DocumentProvider> documentProvider) {
    // The DocumentProvider is resolved on each call rather than when the factory is built, so the
    // provider's scoping decides whether formatters share it.
    return new ArticleFormatter(documentProvider.get());
  }

  public static ArticleFormatter_Factory create(Provider<DocumentProvider> documentProvider) {
    return new ArticleFormatter_Factory(documentProvider);
  }

  public static ArticleFormatter newArticleFormatter(DocumentProvider documentProvider) {
    return new ArticleFormatter(documentProvider);
  }
}
