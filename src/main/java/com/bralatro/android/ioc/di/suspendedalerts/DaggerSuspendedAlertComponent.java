/*
 * Builds the SuspendedAlertComponent object graph that puts a SuspendedAlertsPresenter into
 * NotificationsSettingsSuspendAlertsFragment. The Builder collects an ApplicationComponent, which
 * is required, and a SuspendedAlertModule, which defaults to a new instance. build then calls the
 * private constructor, whose initialize wires the providers once. The scheduler comes from the
 * application component and the interactor from its own factory, and both feed the module's
 * presenter factory. The interactor and presenter providers are wrapped in DoubleCheck, so one
 * component instance hands the same presenter to every fragment it injects.
 */
package com.bralatro.android.ioc.di.suspendedalerts;

import com.bralatro.android.ioc.di.ApplicationComponent;
import com.bralatro.android.mvp.newssettings.notifications.suspendedalerts.actions.GetSuspendedAlertPeriodInteractor;
import com.bralatro.android.mvp.newssettings.notifications.suspendedalerts.actions.GetSuspendedAlertPeriodInteractor_Factory;
import com.bralatro.android.mvp.newssettings.notifications.suspendedalerts.fragments.NotificationsSettingsSuspendAlertsFragment;
import com.bralatro.android.mvp.newssettings.notifications.suspendedalerts.fragments.NotificationsSettingsSuspendAlertsFragment_MembersInjector;
import com.bralatro.android.mvp.newssettings.notifications.suspendedalerts.fragments.SuspendedAlertsPresenter;
import com.bralatro.android.mvp.utils.schedulers.ISchedulerHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSuspendedAlertComponent implements SuspendedAlertComponent {
  private ApplicationComponentSchedulerProvider provideSchedulerProvider;

  private Provider<GetSuspendedAlertPeriodInteractor> getSuspendedAlertPeriodInteractorProvider;

  private Provider<SuspendedAlertsPresenter> provideSuspendedAlertPresenterProvider;

  private DaggerSuspendedAlertComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // This scheduler provider is not cached, so each get asks the application component again.
    this.provideSchedulerProvider = new ApplicationComponentSchedulerProvider(builder.applicationComponent);
    // Must be assigned before the presenter provider below, which captures this field's value when
    // it is created and would otherwise receive null.
    this.getSuspendedAlertPeriodInteractorProvider = DoubleCheck.provider(GetSuspendedAlertPeriodInteractor_Factory.create());
    this.provideSuspendedAlertPresenterProvider = DoubleCheck.provider(SuspendedAlertModule_ProvideSuspendedAlertPresenterFactory.create(builder.suspendedAlertModule, provideSchedulerProvider, getSuspendedAlertPeriodInteractorProvider));
  }

  @Override
  public void inject(NotificationsSettingsSuspendAlertsFragment fragment) {
    injectNotificationsSettingsSuspendAlertsFragment(fragment);
  }

  private NotificationsSettingsSuspendAlertsFragment injectNotificationsSettingsSuspendAlertsFragment(
      NotificationsSettingsSuspendAlertsFragment instance) {
    // The first injection creates the presenter through the module, and later injections on this
    // component reuse that same instance through DoubleCheck.
    NotificationsSettingsSuspendAlertsFragment_MembersInjector.injectSuspendedAlertsPresenter(instance, provideSuspendedAlertPresenterProvider.get());
    return instance;
  }

  private static class ApplicationComponentSchedulerProvider implements Provider<ISchedulerHelper> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentSchedulerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ISchedulerHelper get() {
      ISchedulerHelper provided = applicationComponent.provideScheduler();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  public static final class Builder {
    private SuspendedAlertModule suspendedAlertModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public SuspendedAlertComponent build() {
      // A module left unset is replaced by a default one, since SuspendedAlertModule is built here
      // with no constructor arguments.
      if (suspendedAlertModule == null) {
        this.suspendedAlertModule = new SuspendedAlertModule();
      }
      // The application component has no default, so building without calling applicationComponent
      // fails here with an IllegalStateException naming the missing type.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSuspendedAlertComponent(this);
    }

    public Builder suspendedAlertModule(SuspendedAlertModule suspendedAlertModule) {
      // Passing null throws at once through checkNotNull instead of being treated as unset and
      // replaced with a default at build.
      this.suspendedAlertModule = Preconditions.checkNotNull(suspendedAlertModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
