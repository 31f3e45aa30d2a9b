/*
 * Declares the activity-scoped Dagger component that injects
 * NotificationsSettingsSuspendAlertsFragment, drawing on ApplicationComponent for dependencies it
 * exposes and on SuspendedAlertModule for the presenter.
 */
package com.bralatro.android.ioc.di.suspendedalerts;

import com.bralatro.android.ioc.di.ApplicationComponent;
import com.bralatro.android.ioc.di.scopes.ActivityScope;
import com.bralatro.android.mvp.newssettings.notifications.suspendedalerts.fragments.NotificationsSettingsSuspendAlertsFragment;

import dagger.Component;

@ActivityScope
@Component(dependencies = {ApplicationComponent.class}, modules = SuspendedAlertModule.class)
public interface SuspendedAlertComponent {
    void inject(NotificationsSettingsSuspendAlertsFragment fragment);
}
