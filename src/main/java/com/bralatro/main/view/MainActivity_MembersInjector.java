/*
 * Dagger member injection for MainActivity. injectMembers() resolves the held
 * BottomBarItemsProvider once per call and writes it into the activity's field through the static
 * helper, which callers can also use directly with a resolved value.
 */
package com.bralatro.main.view;

import com.bralatro.main.bottombar.BottomBarItemsProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<BottomBarItemsProvider> bottomBarItemsProvider;

  public MainActivity_MembersInjector(
      Provider<BottomBarItemsProvider> bottomBarItemsProvider) {
    this.bottomBarItemsProvider = bottomBarItemsProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<BottomBarItemsProvider> bottomBarItemsProvider) {
    return new MainActivity_MembersInjector(bottomBarItemsProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each injection calls get() again; whether that returns a shared object depends on the
    // binding, not on this class.
    injectBottomBarItemsProvider(instance, bottomBarItemsProvider.get());
  }

  public static void injectBottomBarItemsProvider(
      MainActivity instance, BottomBarItemsProvider bottomBarItemsProvider) {
    // Writes the field directly, so it cannot be private; until injection runs the field is unset.
    instance.bottomBarItemsProvider = bottomBarItemsProvider;
  }
}
