/*
 * Dagger module bound to one tile control, supplying the tile presenter, the combined donut graph
 * presenter and control, and two utility objects. The graph control is not created here but taken
 * from the tile control's already-inflated layout, and the tile presenter receives the tile
 * control itself as its view-model. Every method is activity-scoped and the component wraps each
 * in DoubleCheck, so each value is created at most once per component.
 */
package com.bralatro.android.mvp.customhome.controls.watchlistsentimenttile.item;

import com.bralatro.android.ioc.di.scopes.ActivityScope;
import com.bralatro.android.mvp.factsheetsentiment.ClientSentimentUtils;
import com.bralatro.android.mvp.factsheetsentiment.controls.combineddonutgraph.ClientSentimentCombinedDonutGraphControl;
import com.bralatro.android.mvp.factsheetsentiment.controls.combineddonutgraph.ClientSentimentCombinedDonutGraphPresenter;
import com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.infotexts.ClientSentimentMainProductInfoUtils;

import dagger.Module;
import dagger.Provides;

@Module
public class WatchlistSentimentTileItemModule {
    /**
     * The control that created this module; its graph view must already be looked up before any
     * provider here runs.
     */
    private final WatchlistSentimentTileItemControl tileControl;

    public WatchlistSentimentTileItemModule(WatchlistSentimentTileItemControl tileControl) {
        this.tileControl = tileControl;
    }

    @Provides
    @ActivityScope
    WatchlistSentimentTileItemPresenter provideWatchlistSentimentTileItemPresenter(
            ClientSentimentCombinedDonutGraphPresenter clientSentimentCombinedDonutGraphPresenter,
            ClientSentimentMainProductInfoUtils infoUtils) {
        return new WatchlistSentimentTileItemPresenter(
                tileControl, clientSentimentCombinedDonutGraphPresenter, infoUtils);
    }

    @Provides
    @ActivityScope
    ClientSentimentCombinedDonutGraphPresenter provideClientSentimentCombinedDonutGraphPresenter(
            ClientSentimentCombinedDonutGraphControl clientSentimentCombinedDonutGraphControl,
            ClientSentimentUtils clientSentimentUtils) {
        return new ClientSentimentCombinedDonutGraphPresenter(
                clientSentimentCombinedDonutGraphControl, clientSentimentUtils);
    }

    @Provides
    @ActivityScope
    ClientSentimentCombinedDonutGraphControl provideClientSentimentCombinedDonutGraphControl() {
        // Returns the graph view held by the tile control; it is null if called before init
        // assigns it, and the generated factory rejects that.
        return tileControl.getCombinedDonutGraphControl();
    }


    @Provides
    @ActivityScope
    ClientSentimentMainProductInfoUtils provideClientSentimentMainProductInfoUtils() {
        return new ClientSentimentMainProductInfoUtils();
    }

    @Provides
    @ActivityScope
    ClientSentimentUtils provideClientSentimentUtils() {
        return new ClientSentimentUtils();
    }
}
