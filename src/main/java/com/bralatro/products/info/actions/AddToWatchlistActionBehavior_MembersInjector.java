/*
 * Injects the AddProductsToWatchlistPresenter into an existing AddToWatchlistActionBehavior
 * object. injectMembers() resolves the presenter from the held Provider and hands it to
 * injectPresenter(), which assigns the field directly.
 */
package com.bralatro.products.info.actions;

import com.bralatro.products.info.presenter.AddProductsToWatchlistPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddToWatchlistActionBehavior_MembersInjector implements MembersInjector<AddToWatchlistActionBehavior> {
  private final Provider<AddProductsToWatchlistPresenter> presenterProvider;

  public AddToWatchlistActionBehavior_MembersInjector(
      Provider<AddProductsToWatchlistPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddToWatchlistActionBehavior> create(
      Provider<AddProductsToWatchlistPresenter> presenterProvider) {
    return new AddToWatchlistActionBehavior_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddToWatchlistActionBehavior instance) {
    // Each injection asks the Provider again, so injecting several behaviors may give each its own
    // presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddToWatchlistActionBehavior instance,
      AddProductsToWatchlistPresenter presenter) {
    // A direct field write, so the presenter field must be visible from this package and is
    // overwritten if injection runs twice.
    instance.presenter = presenter;
  }
}
