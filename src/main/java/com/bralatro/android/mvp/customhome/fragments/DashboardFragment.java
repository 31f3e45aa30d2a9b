package com.bralatro.android.mvp.customhome.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.GetDashboardResponseEvent;
import com.bralatro.android.events.UpdateDashboardResponseEvent;
import com.bralatro.android.events.request.GetDashboardRequestEvent;
import com.bralatro.android.events.request.UpdateDashboardRequestEvent;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.TileScreen.framework.TileScreen;
import com.bralatro.android.mvp.TileScreen.framework.TileScreen.TileScreenState;
import com.bralatro.android.mvp.TileScreen.framework.TileScreenSerializer;
import com.bralatro.android.mvp.customhome.DashboardFeaturesAvailabilityProvider;
import com.bralatro.android.mvp.customhome.implementations.tiles.serialization.TileSerializer;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.tasks.RequestDashboardDataTask;
import com.bralatro.android.tasks.UpdateDashboardDataTask;
import com.bralatro.android.view.model.DashboardFragmentViewModel;
import com.bralatro.feature.CCMSFeatureAvailabilityProvider;
import com.bralatro.iphone.api.protos.attributes.DashboardLayoutProto;
import com.bralatro.iphone.api.protos.attributes.DashboardLayoutTypeProto;
import com.bralatro.main.view.FabProperties;
import com.bralatro.main.view.IMainActivityFragment;
import com.bralatro.main.view.MainActivity;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The home dashboard: a TileScreen filled from the layout the server keeps for this device type
 * (phone or tablet). A long press on a tile, or the Edit item, enters Edit state (move, resize,
 * remove); in Edit the add button opens the tile picker. Done saves the layout on the server.
 * The last layout and scroll position stay in AppModel's dashboard view model, so the screen shows
 * them at once when it comes back, until the server's answer replaces them.
 */
public class DashboardFragment extends Fragment implements IMainActivityFragment {

    private static final int MENU_EDIT = Menu.FIRST;
    private static final int MENU_DONE = Menu.FIRST + 1;

    private TileScreen tileScreen;
    private TileScreenSerializer serializer;
    private DashboardLayoutTypeProto layoutType;
    private final DashboardFragmentViewModel viewModel = AppModel.instance.dashboardFragmentViewModel;

    // The tasks hold their consumers weakly, so the fragment keeps them.
    private final Consumer<GetDashboardResponseEvent> onDashboardReceived = new Consumer<GetDashboardResponseEvent>() {
        @Override
        public void accept(GetDashboardResponseEvent event) {
            // No answer (time-out) or an empty list leaves the tiles shown as they are; a layout
            // arriving while the user edits is not applied over the edits.
            if (event == null || event.getDashboardLayout() == null || event.getDashboardLayout().isEmpty()
                    || tileScreen == null || tileScreen.getTileScreenState() != TileScreenState.Display) {
                return;
            }
            viewModel.setDashboardSerializedData(event.getDashboardLayout().get(0));
            applyLayout(viewModel.getSerializedData());
        }
    };

    private final Consumer<UpdateDashboardResponseEvent> onDashboardUpdated = new Consumer<UpdateDashboardResponseEvent>() {
        @Override
        public void accept(UpdateDashboardResponseEvent event) {
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        layoutType = isTablet ? DashboardLayoutTypeProto.TABLET : DashboardLayoutTypeProto.PHONE;

        CCMSFeatureAvailabilityProvider availabilityProvider = new CCMSFeatureAvailabilityProvider(BuildConfigProvider.instance, AppConfigurationUtil.instance);
        DashboardFeaturesAvailabilityProvider dashboardFeaturesAvailabilityProvider = new DashboardFeaturesAvailabilityProvider(BuildConfigProvider.instance, AppConfigurationUtil.instance);
        serializer = new TileScreenSerializer(new TileSerializer(isTablet, availabilityProvider, dashboardFeaturesAvailabilityProvider));

        tileScreen = new TileScreen(inflater.getContext());
        tileScreen.setIsTablet(isTablet);
        new DashboardFragmentAddNewItemsScreenHelper(dashboardFeaturesAvailabilityProvider)
                .setupAddNewScreen(tileScreen, isTablet, availabilityProvider);
        tileScreen.setShowDialogAction(new Action1<DialogFragment>() {
            @Override
            public void call(DialogFragment dialog) {
                dialog.show(getChildFragmentManager(), dialog.getClass().getSimpleName());
            }
        });
        tileScreen.setStateChangeListener(new Action1<TileScreenState>() {
            @Override
            public void call(TileScreenState state) {
                if (state == TileScreenState.Display) {
                    saveLayout();
                }
                invalidateScreenProperties();
            }
        });
        return tileScreen;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel.getSerializedData() != null && tileScreen.getNumberOfTiles() == 0) {
            applyLayout(viewModel.getSerializedData());
            tileScreen.setScrollPosition(viewModel.getDashboardScrollPos());
        }
        tileScreen.onResume();
        GetDashboardRequestEvent request = GetDashboardRequestEvent.create();
        request.setType(layoutType);
        new RequestDashboardDataTask(request, onDashboardReceived).dispatch();
    }

    @Override
    public void onPause() {
        viewModel.setDashboardScrollPos(tileScreen.getScrollPosition());
        tileScreen.onPause();
        super.onPause();
    }

    private void applyLayout(DashboardLayoutProto layout) {
        serializer.applyDeserializedData(serializer.deserialize(layout), tileScreen, true);
        // Tiles added after the screen has its size are placed here (they get no size change).
        tileScreen.repositionTilesToCoords();
    }

    private void saveLayout() {
        DashboardLayoutProto layout = serializer.serialize(tileScreen);
        viewModel.setDashboardSerializedData(layout);
        UpdateDashboardRequestEvent update = UpdateDashboardRequestEvent.create();
        update.setType(layoutType);
        update.setLayout(layout);
        new UpdateDashboardDataTask(update, onDashboardUpdated).dispatch();
    }

    private void invalidateScreenProperties() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.supportInvalidateOptionsMenu();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).invalidateFragmentProperties();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is first made as the fragment is created, before its tiles exist: they show in Display.
        if (tileScreen == null || tileScreen.getTileScreenState() == TileScreenState.Display) {
            menu.add(Menu.NONE, MENU_EDIT, Menu.NONE, StringLiterals.instance.EDIT.toString());
        } else {
            menu.add(Menu.NONE, MENU_DONE, Menu.NONE, StringLiterals.instance.DONE.toString())
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            // The tablet's DashboardActivity has no add button: its menu's Add item opens the tile picker.
            MenuItem add = menu.findItem(R.id.action_add);
            if (add != null && tileScreen.getTileScreenState() == TileScreenState.Edit) {
                add.setVisible(true).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_EDIT:
                tileScreen.setTileScreenState(TileScreenState.Edit);
                return true;
            case R.id.action_add:
                tileScreen.setTileScreenState(TileScreenState.Add);
                return true;
            case MENU_DONE:
                // Done on the tile picker goes back to the tiles; Done on the tiles saves them.
                tileScreen.setTileScreenState(tileScreen.getTileScreenState() == TileScreenState.Add
                        ? TileScreenState.Edit : TileScreenState.Display);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The add button shows while tiles are being edited and opens the tile picker.
     */
    @Nullable
    @Override
    public FabProperties getFabProperties() {
        if (tileScreen == null || tileScreen.getTileScreenState() != TileScreenState.Edit) {
            return null;
        }
        return new FabProperties(R.drawable.ic_add_white, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                tileScreen.setTileScreenState(TileScreenState.Add);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public boolean getScrollToolbar() {
        return false;
    }
}
