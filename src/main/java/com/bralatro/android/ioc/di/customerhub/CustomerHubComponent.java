/*
 * Declares the activity-scoped graph that injects a CustomerHubWebFragment, drawing its bindings
 * from CustomerHubModule alone.
 */
package com.bralatro.android.ioc.di.customerhub;

import com.bralatro.android.ioc.di.scopes.ActivityScope;
import com.bralatro.android.mvp.customerhub.webfragment.CustomerHubWebFragment;

import dagger.Component;

@Component(
        modules = {
                CustomerHubModule.class
        }
)
@ActivityScope
public interface CustomerHubComponent {

    void inject(CustomerHubWebFragment fragment);
}
