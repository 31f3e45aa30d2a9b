/*
 * Dagger members injector that fills MultiAccountSelectionFragment's presenter field from a
 * provider; injectMembers obtains a presenter and passes it to injectPresenter, which writes the
 * package-private field directly.
 */
package com.bralatro.android.fragments.multiaccount;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiAccountSelectionFragment_MembersInjector
    implements MembersInjector<MultiAccountSelectionFragment> {
  private final Provider<MultiAccountSelectionFragmentPresenter> presenterProvider;

  public MultiAccountSelectionFragment_MembersInjector(
      Provider<MultiAccountSelectionFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MultiAccountSelectionFragment> create(
      Provider<MultiAccountSelectionFragmentPresenter> presenterProvider) {
    return new MultiAccountSelectionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MultiAccountSelectionFragment instance) {
    // The provider is asked again on every call, so a second injection assigns whatever it returns
    // next.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      MultiAccountSelectionFragment instance,
      MultiAccountSelectionFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
