/*
 * Declares the activity-scoped injector for the multi-account selection fragment, drawing app-wide
 * objects from the application component and the presenter from the selection module.
 */
package com.bralatro.android.fragments.multiaccount.ioc;

import com.bralatro.android.fragments.multiaccount.MultiAccountSelectionFragment;
import com.bralatro.android.ioc.di.ApplicationComponent;
import com.bralatro.android.ioc.di.scopes.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(
        modules = MultiAccountSelectionModule.class,
        dependencies = ApplicationComponent.class
)
public interface MultiAccountSelectionComponent {

    void inject(MultiAccountSelectionFragment multiAccountSelectionFragment);
}
