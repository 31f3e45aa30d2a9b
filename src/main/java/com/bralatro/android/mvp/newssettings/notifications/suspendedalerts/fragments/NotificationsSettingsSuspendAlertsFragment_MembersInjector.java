/*
 * Dagger members injector for the suspend-alerts fragment. It holds a Provider of
 * SuspendedAlertsPresenter, and injectMembers fetches an instance from that provider and assigns
 * it directly to the fragment's package-private field. The static injectSuspendedAlertsPresenter
 * lets a component set the field without building an injector.
 */
package com.bralatro.android.mvp.newssettings.notifications.suspendedalerts.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsSettingsSuspendAlertsFragment_MembersInjector implements MembersInjector<NotificationsSettingsSuspendAlertsFragment> {
  private final Provider<SuspendedAlertsPresenter> suspendedAlertsPresenterProvider;

  public NotificationsSettingsSuspendAlertsFragment_MembersInjector(
      Provider<SuspendedAlertsPresenter> suspendedAlertsPresenterProvider) {
    this.suspendedAlertsPresenterProvider = suspendedAlertsPresenterProvider;
  }

  public static MembersInjector<NotificationsSettingsSuspendAlertsFragment> create(
      Provider<SuspendedAlertsPresenter> suspendedAlertsPresenterProvider) {
    return new NotificationsSettingsSuspendAlertsFragment_MembersInjector(suspendedAlertsPresenterProvider);
  }

  @Override
  public void injectMembers(NotificationsSettingsSuspendAlertsFragment instance) {
    // get() is called once per injected fragment; whether it returns a shared presenter depends on
    // the provider's scope.
    injectSuspendedAlertsPresenter(instance, suspendedAlertsPresenterProvider.get());
  }

  public static void injectSuspendedAlertsPresenter(
      NotificationsSettingsSuspendAlertsFragment instance, SuspendedAlertsPresenter suspendedAlertsPresenter) {
    instance.suspendedAlertsPresenter = suspendedAlertsPresenter;
  }
}
