/*
 * Supplies the multi-account selection presenter, pairing the view handed to the module's
 * constructor with a mapper taken from the dependency graph.
 */
package com.bralatro.android.fragments.multiaccount.ioc;

import com.bralatro.android.fragments.multiaccount.MultiAccountSelectionFragmentPresenter;
import com.bralatro.android.fragments.multiaccount.MultiAccountSelectionView;
import com.bralatro.android.fragments.multiaccount.data.MultiAccountModelMapper;
import com.bralatro.android.ioc.di.scopes.ActivityScope;

import dagger.Provides;

@dagger.Module
public class MultiAccountSelectionModule {

    private final MultiAccountSelectionView iMultiAccountSelectionView;

    public MultiAccountSelectionModule(MultiAccountSelectionView iMultiAccountSelectionView) {
        this.iMultiAccountSelectionView = iMultiAccountSelectionView;
    }

    /**
     * Activity-scoped, so within one component this runs at most once and the stored view is bound
     * to a single presenter.
     */
    @Provides
    @ActivityScope
    MultiAccountSelectionFragmentPresenter provideMultiAccountSelectionFragmentPresenter(MultiAccountModelMapper multiAccountModelMapper) {
        return new MultiAccountSelectionFragmentPresenter(iMultiAccountSelectionView, multiAccountModelMapper);
    }
}
