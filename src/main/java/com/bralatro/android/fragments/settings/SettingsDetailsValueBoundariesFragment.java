/*
 * Shows a settings page for the boundary distance: three checkbox buttons act as one choice of
 * boundary type (no default, percentage or points), and a list below offers the distance values
 * for that type. Button presses and list taps only dispatch SettingChangeValueEvent. The page
 * changes only when the shared value selector model reports a change through
 * selectedValueChangedPort, which calls handleSettingsChangeValue. That handler reads the current
 * type and distance from appModel.settings.order, refills shownData and reloads the list.
 * shownData is the one list handed to the datasource and read by the click delegate, so it is
 * refilled in place and never replaced.
 */
package com.bralatro.android.fragments.settings;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.events.settings.SettingChangeValueEvent;
import com.bralatro.android.events.settings.SettingsSaveQueryEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BoundaryType;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.AccountDetailSettingsValueSelectorViewModel;
import com.bralatro.android.widget.AWidget;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ASimpleClickListDelegate;
import com.bralatro.android.widgets.ASimpleDataSource;
import com.bralatro.android.widgets.CheckboxButtonWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.ListItemWidget;
import com.bralatro.android.widgets.SelectEvent;
import com.bralatro.android.widgets.settings.SettingsDetailsValueItemWidget;
import com.bralatro.android.widgets.styles.CSSStyles;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SettingsDetailsValueBoundariesFragment extends BaseFragment<AccountDetailSettingsValueSelectorViewModel> {
    private ListItemWidget listView;
    /**
     * Each of the three buttons carries its BoundaryType as its tag, and radioClicked casts it
     * back when dispatching.
     */
    private CheckboxButtonWidget noDefaultButton = null;
    private CheckboxButtonWidget percentageButton = null;
    private CheckboxButtonWidget pointsButton = null;
    /**
     * Last boundary type applied to the buttons and list; it starts null, so the first change with
     * a non-null type rebuilds the list.
     */
    private BoundaryType currentType = null;
    /**
     * Distance values in the order the list shows them, so a tapped row index maps straight into
     * it.
     */
    private List<BigDecimal> shownData = new ArrayList<BigDecimal>();

    public SettingsDetailsValueBoundariesFragment() {
        model = getModel();
    }

    public static AccountDetailSettingsValueSelectorViewModel getModel() {
        return AppModel.instance.settings.currentValueSelector;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final StyleableContainerWidget content = new StyleableContainerWidget(CSSStyles.instance.boudaries);
        content.setLayout(Layout.BASIC_LAYOUT);
        content.setWidth(AWidget.MATCH_PARENT);
        content.setHeight(AWidget.MATCH_PARENT);

        final LabelWidget title = content.addWidget(new LabelWidget(CSSStyles.instance.boudariesTitle));
        title.setTop(20);
        title.setHorizontalCenter(0);
        title.setText(StringLiterals.instance.SETTINGS_BOUNDARY_DISTANCE_TITLE);

        LabelWidget description = content.addWidget(new LabelWidget(CSSStyles.instance.boudariesDescription));
        description.setTop(60);
        description.setLeft(0);
        description.setRight(0);
        description.setGravity(Gravity.CENTER_HORIZONTAL);
        description.setText(StringLiterals.instance.SETTINGS_BOUNDARY_DISTANCE_FULL_DESCRIPTION);

        ContainerWidget lineContent = content.addWidget(new ContainerWidget());
        lineContent.setTop(110);
        lineContent.setLayout(Layout.HORIZONTAL_LAYOUT);
        lineContent.setHorizontalCenter(0);
        noDefaultButton = lineContent.addWidget(new CheckboxButtonWidget(CSSStyles.instance.boudariesToggles));
        noDefaultButton.setText(StringLiterals.instance.SETTINGS_BOUNDARY_NO_DEFAULT);
        noDefaultButton.setTag(BoundaryType.NoDefault);
        noDefaultButton.setOffsetX(5);
        noDefaultButton.setRight(8);
        percentageButton = lineContent.addWidget(new CheckboxButtonWidget(CSSStyles.instance.boudariesToggles));
        percentageButton.setText(StringLiterals.instance.BOUNDARY_PERCENT_UNIT);
        percentageButton.setTag(BoundaryType.Percentage);
        percentageButton.setOffsetX(5);
        percentageButton.setRight(8);
        pointsButton = lineContent.addWidget(new CheckboxButtonWidget(CSSStyles.instance.boudariesToggles));
        pointsButton.setText(StringLiterals.instance.BOUNDARY_PTS_UNIT);
        pointsButton.setTag(BoundaryType.Points);
        pointsButton.setOffsetX(5);

        // All three buttons route through radioClicked, which either re-selects the button or
        // dispatches its type.
        noDefaultButton.selected.connect(new ISlot<SelectEvent>() {
            @Override
            public void receive(SelectEvent message) {
                radioClicked(noDefaultButton);
            }
        });
        percentageButton.selected.connect(new ISlot<SelectEvent>() {
            @Override
            public void receive(SelectEvent message) {
                radioClicked(percentageButton);
            }
        });
        pointsButton.selected.connect(new ISlot<SelectEvent>() {
            @Override
            public void receive(SelectEvent message) {
                radioClicked(pointsButton);
            }
        });

        ASimpleDataSource<SettingsDetailsValueItemWidget, BigDecimal> datasource = new ASimpleDataSource<SettingsDetailsValueItemWidget, BigDecimal>("SETTINGS") {
            @Override
            public Integer getCellSize(ListItemWidget listWidget) {
                return SettingsDetailsValueItemWidget.getWidgetHeight();
            }

            @Override
            public SettingsDetailsValueItemWidget createObject(String gtype) {
                return new SettingsDetailsValueItemWidget(gtype);
            }

            @Override
            public void objectCreated(SettingsDetailsValueItemWidget object, BigDecimal modelitem) {
                // A cell is marked selected when its value equals the stored boundary distance;
                // BigDecimal.equals also compares scale, so 10 and 10.0 do not match.
                object.setModel(modelitem.toString(), appModel.settings.order.getBoundaryDistance().equals(modelitem));
            }
        };

        datasource.setData(shownData);
        listView = content.addWidget(new ListItemWidget());
        listView.setLeft(50);
        listView.setRight(50);
        // Placed 45 below the button row, so with the row at 110 the list starts at 155.
        listView.setTop(lineContent.getTop() + 45);
        listView.setBottom(10);
        listView.setDataSource(datasource);
        listView.setDelegate(new ASimpleClickListDelegate() {
            @Override
            public void cellClicked(ListItemWidget listWidget, int index) {
                // The index is looked up in shownData, so it must follow the order the datasource
                // shows; the value goes out as a BOUNDARY_VALUE change with null as the third
                // argument.
                eventDispatcher.dispatch(SettingChangeValueEvent.create(SettingsDetailType.BOUNDARY_VALUE, shownData.get(index), null));
            }
        });
        setContentWidget(content);
        // The handler is given here by its name as a string, so this string has to stay in step
        // with the method name below.
        connectObject(model.selectedValueChangedPort, "handleSettingsChangeValue");

        return getContentView();
    }

    @Override
    protected void deactivate() {
        super.deactivate();
        // A save query is dispatched only for the UNKNOWN deactivate type; other types dispatch
        // nothing from here.
        if (getDeactivateType() == BaseFragment.DeactivateType.UNKNOWN) {
            eventDispatcher.dispatch(SettingsSaveQueryEvent.create());
        }
    }

    /**
     * If the button reports itself not selected, it is simply set selected again, so it stays
     * selected; otherwise its tagged BoundaryType is dispatched as a BOUNDARY_TYPE change.
     */
    public void radioClicked(CheckboxButtonWidget button) {
        if (!button.isSelected()) {
            button.setSelected(true);
        } else {
            eventDispatcher.dispatch(SettingChangeValueEvent.create(SettingsDetailType.BOUNDARY_TYPE, (BoundaryType) button.getTag(), null));
        }
    }

    public void handleSettingsChangeValue(AccountDetailSettingsValueSelectorViewModel.SelectedValueChangedEvent event) {
        // Only a BoundaryType value rebuilds the list; a BigDecimal value means the distance
        // changed, so the list is just reloaded to move the selected mark, and anything else, null
        // included, is ignored.
        if (event.value == null || !event.value.getClass().equals(BoundaryType.class)) {
            if (event.value != null && event.value.getClass().equals(BigDecimal.class)) {
                listView.reloadData();
            }
            return;
        }

        // The type is read from the order settings, not from event.value, and an unchanged type
        // returns early so the list and its scroll position stay as they are.
        BoundaryType bt = appModel.settings.order.getBoundaryType();
        if (currentType == bt) {
            return;
        }
        currentType = bt;
        noDefaultButton.setSelected(currentType == BoundaryType.NoDefault);
        percentageButton.setSelected(currentType == BoundaryType.Percentage);
        pointsButton.setSelected(currentType == BoundaryType.Points);

        // Only Percentage and Points have a selected distance; for NoDefault selected stays null,
        // no value equals it, and the list scrolls to row 0.
        BigDecimal selected = null;
        int selectedIndex = -1;
        switch (currentType) {
            case Percentage:
            case Points:
                selected = appModel.settings.order.getBoundaryDistance();
                break;
            default:
                break;
        }

        // Cleared before the null check, so a type with no values leaves shownData empty.
        shownData.clear();

        List<BigDecimal> boundaryValues = appModel.settings.order.getBoundaryValues(currentType);
        if (boundaryValues == null) {
            return;
        }

        // selectedIndex records where the stored distance lands: with values 5, 10 and 20 and a
        // distance of 10 it becomes 1.
        for (BigDecimal value : appModel.settings.order.getBoundaryValues(currentType)) {
            if (value.equals(selected)) {
                selectedIndex = shownData.size();
            }
            shownData.add(value);
        }

        listView.reloadData();
        listView.setSelection(selectedIndex == -1 ? 0 : selectedIndex);
    }
}
