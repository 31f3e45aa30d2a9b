/*
 * Shows a heading, a description and a list of regions on a black background, preselecting the
 * model's chosen region. Each list row is created by a data source that marks the row whose object
 * is the current selection. Clicking a row dispatches the picked region and closes the screen, so
 * the choice travels only through that event. If the model holds no selection, the first region in
 * the list becomes the selection.
 */
package com.bralatro.android.fragments.registerandconnect;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.events.signin.RegionAndCountrySelectedActionEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.RegionAndCountry;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.RegionsSelectionViewModel;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widgets.ASimpleDataSource;
import com.bralatro.android.widgets.BlackBackgroundWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.ListItemWidget;
import com.bralatro.android.widgets.mainmenu.MainMenuBlackHeaderHelper;
import com.bralatro.android.widgets.signin.RegionItemWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

import java.util.List;

/**
 * This Fragment shows a list of regions to select
 *
 */
public class RegionsSelectionFragment extends BaseFragment<RegionsSelectionViewModel> {
    
    /**
     * The model is shared app-wide, so the region list and any selection must already be set on it
     * before the view is created.
     */
    public RegionsSelectionFragment() {
        super();
        model = getModel();
    }

    public static RegionsSelectionViewModel getModel() {
        return AppModel.instance.regionsSelectionViewModel;
    }

    /**
     * This is filled in onCreateView and then read by the data source when it binds each row.
     */
    private RegionAndCountry selectedRegion = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewContainer, Bundle savedInstanceState) {
        super.onCreateView(inflater, viewContainer, savedInstanceState);
        
        // The list is declared final so that the click handler below can index into it.
        final List<RegionAndCountry> countries = model.getRegionList();
        selectedRegion = model.getSelectedRegion();

        if (countries != null && selectedRegion == null) {
            // A non-null list is expected to hold at least one entry here, since the first element
            // becomes the default selection.
            selectedRegion = countries.get(0);
        }

        // setting up contentWidget

        final BlackBackgroundWidget content = new BlackBackgroundWidget();
        content.setLayout(Layout.VERTICAL_LAYOUT);
        content.setPadding(new Rect(MainMenuBlackHeaderHelper.getHeadingLeft(), 20, MainMenuBlackHeaderHelper.getHeadingRight(), 10));

        LabelWidget infoLabel = content.addWidget(new LabelWidget());
        infoLabel.getStyle().setTypeface(CSSStates.getDefault(), "NewJuneFine");
        infoLabel.getStyle().setTextColor(CSSStates.getDefault(), CSSStyles.WHITE_COLOR);
        infoLabel.getStyle().setTextSize(CSSStates.getDefault(), 25);
        // The heading joins the two confirmation strings with a single space.
        infoLabel.setText(StringLiterals.instance.REGION_SELECT_COUNTRY_CONFIRM_1.toString() + " " + StringLiterals.instance.REGION_SELECT_COUNTRY_CONFIRM_2.toString());
        infoLabel.setBottom(15);

        LabelWidget descrLabel = content.addWidget(new LabelWidget());
        descrLabel.setBottom(12);
        descrLabel.getStyle().setTypeface(CSSStates.getDefault(), "NewJuneFine");
        descrLabel.getStyle().setTextColor(CSSStates.getDefault(), CSSStyles.WHITE_COLOR);
        descrLabel.getStyle().setTextSize(CSSStates.getDefault(), 12);
        descrLabel.setText(StringLiterals.instance.REGION_INFO);


        // Rows are created under the key REGION_WIDGET, and each new row is bound to its region.
        // The selection test compares references, so only the exact object held in selectedRegion
        // is drawn as selected.
        final ASimpleDataSource<RegionItemWidget, RegionAndCountry> datasource = new ASimpleDataSource<RegionItemWidget, RegionAndCountry>("REGION_WIDGET") {

            @Override
            public RegionItemWidget createObject(String forKey) {
                return new RegionItemWidget(forKey);
            }

            @Override
            public void objectCreated(RegionItemWidget item, RegionAndCountry model) {
                item.setModel(model, selectedRegion == model);
            }

        };

        ListItemWidget listView = content.addWidget(new ListItemWidget());
        listView.setDataSource(datasource);
        // Only cellClicked acts; the other callbacks are required by the interface and are left
        // empty.
        listView.setDelegate(new ListItemWidget.IListDelegate() {
            @Override
            public void cellSwipeActionClicked(ListItemWidget table, int index) {
            }

            @Override
            public void cellSelected(ListItemWidget table, int index) {
            }

            @Override
            public void cellSwiped(ListItemWidget table, int index) {
            }

            @Override
            public void visibleCellUpdated(ListItemWidget table) {
            }

            @Override
            public void destroy() {
            }

            @Override
            public void cellClicked(ListItemWidget table, int index) {
                // send event
                eventDispatcher.dispatch(
                        RegionAndCountrySelectedActionEvent.create(countries.get(index)));
                // The selection event is dispatched before the screen closes, so the listener
                // receives the region first.
                safeFinish();
            }
        });

        // show countries, set selection
        datasource.setData(countries);
        // The content is installed before reloadData, so rows are built from the data just set,
        // and the selection is applied only after that reload.
        setContentWidget(content);
        listView.reloadData();
        // Selection is set only when countries is non-null. indexOf uses equals and returns -1
        // when the selected region is not in the list.
        if (countries != null) {
            listView.setSelection(countries.indexOf(selectedRegion));
        }

        return getContentView();
    }
}
