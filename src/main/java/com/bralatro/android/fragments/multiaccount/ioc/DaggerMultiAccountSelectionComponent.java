/*
 * Wires the multi-account selection fragment's presenter from a caller-supplied module and the
 * application component. The builder must receive both before build, and initialize then chains
 * providers: app-level adapters feed the mapper factory, which feeds the presenter factory. inject
 * asks that chain for the presenter and sets it on the fragment. Because the mapper and presenter
 * providers are DoubleCheck-wrapped, one component instance creates at most one of each, and every
 * fragment it injects shares them.
 */
package com.bralatro.android.fragments.multiaccount.ioc;

import com.bralatro.android.fragments.multiaccount.MultiAccountSelectionFragment;
import com.bralatro.android.fragments.multiaccount.MultiAccountSelectionFragmentPresenter;
import com.bralatro.android.fragments.multiaccount.MultiAccountSelectionFragment_MembersInjector;
import com.bralatro.android.fragments.multiaccount.data.MultiAccountModelMapper;
import com.bralatro.android.fragments.multiaccount.data.MultiAccountModelMapper_Factory;
import com.bralatro.android.ioc.di.ApplicationComponent;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMultiAccountSelectionComponent implements MultiAccountSelectionComponent {
  private Provider<MultiAccountSelectionFragmentPresenter> provideMultiAccountSelectionFragmentPresenterProvider;
  private ApplicationComponentAppModelProvider provideAppModelProvider;

  private ApplicationComponentAppConfigurationUtilProvider provideAppConfigurationUtilProvider;

  private Provider<MultiAccountModelMapper> multiAccountModelMapperProvider;

  private DaggerMultiAccountSelectionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from the ones assigned before it, so moving a line up
   * would pass a null field into a factory.
   */
  private void initialize(final Builder builder) {
    this.provideAppModelProvider = new ApplicationComponentAppModelProvider(builder.applicationComponent);
    this.provideAppConfigurationUtilProvider = new ApplicationComponentAppConfigurationUtilProvider(builder.applicationComponent);
    // DoubleCheck stores the first result, so the mapper is built lazily on the first presenter
    // request and its flags are captured at that moment, not here.
    this.multiAccountModelMapperProvider = DoubleCheck.provider(MultiAccountModelMapper_Factory.create(provideAppModelProvider, provideAppConfigurationUtilProvider));
    // Depends on the cached mapper provider, so the single presenter receives that same single
    // mapper.
    this.provideMultiAccountSelectionFragmentPresenterProvider = DoubleCheck.provider(MultiAccountSelectionModule_ProvideMultiAccountSelectionFragmentPresenterFactory.create(builder.multiAccountSelectionModule, multiAccountModelMapperProvider));
  }

  @Override
  public void inject(MultiAccountSelectionFragment multiAccountSelectionFragment) {
    injectMultiAccountSelectionFragment(multiAccountSelectionFragment);
  }

  private MultiAccountSelectionFragment injectMultiAccountSelectionFragment(MultiAccountSelectionFragment instance) {
    // The first call runs the whole chain, from presenter through mapper to the application
    // component's AppModel and AppConfigurationUtil; later calls return the cached presenter.
    MultiAccountSelectionFragment_MembersInjector.injectPresenter(instance, provideMultiAccountSelectionFragmentPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MultiAccountSelectionModule multiAccountSelectionModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public MultiAccountSelectionComponent build() {
      // Both checks run before the component exists, so a missing module or application component
      // fails at build time with IllegalStateException naming the missing type.
      if (multiAccountSelectionModule == null) {
        throw new IllegalStateException(MultiAccountSelectionModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMultiAccountSelectionComponent(this);
    }

    public Builder multiAccountSelectionModule(MultiAccountSelectionModule multiAccountSelectionModule) {
      // A null argument throws NullPointerException here, so build's null checks only catch
      // setters that were never called.
      this.multiAccountSelectionModule = Preconditions.checkNotNull(multiAccountSelectionModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Adapter that forwards to the application component on every get, caching nothing itself.
   */
  private static class ApplicationComponentAppModelProvider implements Provider<AppModel> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentAppModelProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppModel get() {
      // A null from the application component becomes NullPointerException with this message
      // instead of reaching the mapper constructor.
      return Preconditions.checkNotNull(applicationComponent.provideAppModel(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationComponentAppConfigurationUtilProvider implements Provider<AppConfigurationUtil> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentAppConfigurationUtilProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppConfigurationUtil get() {
      // Same forwarding and null rejection as the AppModel adapter, for the configuration utility.
      return Preconditions.checkNotNull(applicationComponent.provideAppConfigurationUtil(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
