/*
 * Lets the user pick one value for whichever setting the shared value selector model currently
 * describes. The model's string list is shown either as a list of rows or as a three-column grid
 * of square image tiles, and refreshListsAndDatasources picks which one from the model's display
 * type when the view is created and on every resume. A row or tile index also indexes the model's
 * string keys, integer keys or string list, checked in that order. That list supplies both the
 * value a tap dispatches as a SettingChangeValueEvent and the value compared with the current
 * selection. When the model reports a change through its port, the visible view is refreshed.
 */
package com.bralatro.android.fragments.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.settings.SettingChangeValueEvent;
import com.bralatro.android.events.settings.SettingsSaveQueryEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.AccountDetailSettingsValueSelectorViewModel;
import com.bralatro.android.widget.AWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ASimpleClickListDelegate;
import com.bralatro.android.widgets.ASimpleDataSource;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.ListItemWidget;
import com.bralatro.android.widgets.settings.SettingsDetailsValueGridItemWidget;
import com.bralatro.android.widgets.settings.SettingsDetailsValueItemWidget;
import com.bralatro.android.widgets.styles.CSSStyles;

import java.util.List;

public class SettingsDetailsValueSelectorFragment extends BaseFragment<AccountDetailSettingsValueSelectorViewModel> implements AdapterView.OnItemClickListener {

    private GridView gridView = null;
    /**
     * Edge of a square grid tile in pixels; it is set in onCreateView before any adapter exists
     * and read by PreferenceArrayAdapter for each new tile.
     */
    private int rowHeight;
    private ListItemWidget listView = null;
    private LabelWidget title = null;
    private LabelWidget description = null;
    /**
     * Kept as a field so refreshListsAndDatasources can attach it to the list or detach it when
     * the display type changes.
     */
    private ASimpleDataSource<SettingsDetailsValueItemWidget, String> datasource = null;

    public SettingsDetailsValueSelectorFragment() {
        model = getModel();
    }

    public static AccountDetailSettingsValueSelectorViewModel getModel() {
        return AppModel.instance.settings.currentValueSelector;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        StyleableContainerWidget content = new StyleableContainerWidget(CSSStyles.instance.settingsBackground);
        content.setLayout(Layout.VERTICAL_LAYOUT);

        title = content.addWidget(new LabelWidget(CSSStyles.instance.settingsDetailsValueTitle));
        title.setGravity(Gravity.CENTER);
        title.setText(model.getTitle());

        listView = content.addWidget(new ListItemWidget());
        // Starts out of the layout; refreshListsAndDatasources includes it only in Listview mode.
        listView.setIncludeInLayout(false);
        listView.setWidth(AWidget.MATCH_PARENT);
        listView.setWeight(1);
        listView.setLeft(10);
        listView.setRight(10);
        listView.setBottom(10);
        listView.setDelegate(new ASimpleClickListDelegate() {
            @Override
            public void cellClicked(ListItemWidget listWidget, int index) {
                // List taps reuse the grid's click path with no parent or view, so both modes
                // resolve an index the same way.
                onItemClick(null, null, index, 0);
            }
        });

        description = content.addWidget(new LabelWidget(CSSStyles.instance.settingsDetailsValueDescription));
        description.setGravity(Gravity.CENTER);
        description.setText("");
        // Stays out of the layout until handleSettingsChangeValue finds a non-empty description in
        // Listview mode.
        description.setIncludeInLayout(false);

        setContentWidget(content);

        gridView = new GridView(getActivity());

        if (gridView != null) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            int margin = (int) (10 * getScaleRatio());
            param.setMargins(margin, 0, margin, margin);

            // Tile edge, also used as tile width and height so tiles are square. With a 10 px
            // margin, a 1080-wide activity gives (1080 - 20) / 3 = 353.
            rowHeight = (getActivityWidth() - margin - margin) / 3;

            gridView.setLayoutParams(param);
            // Three columns match the divisor used for rowHeight, so the square tiles fill the
            // width.
            gridView.setNumColumns(3);
            gridView.setOnItemClickListener(this);
            gridView.setVisibility(View.GONE);
            // The grid goes into the container's Android view directly, not through addWidget.
            content.getContainerView().addView(gridView);
        }

        datasource = new ASimpleDataSource<SettingsDetailsValueItemWidget, String>("SETTINGS") {
            @Override
            public Integer getCellSize(ListItemWidget listWidget) {
                return SettingsDetailsValueItemWidget.getWidgetHeight();
            }

            @Override
            public SettingsDetailsValueItemWidget createObject(String gtype) {
                return new SettingsDetailsValueItemWidget(gtype);
            }

            @Override
            public void objectCreated(SettingsDetailsValueItemWidget object, String modelitem) {
                // The row is found by looking its label up in the string list, so for two equal
                // labels the first index wins; a label not in the list leaves the cell as it is.
                int idx = model.getStringList().indexOf(modelitem);
                if (idx == -1) {
                    return;
                }
                boolean selected;
                // The key at the same index is compared with the selected value, using string keys
                // first, then integer keys, then the label itself.
                if (model.getStringKeys() != null) {
                    selected = model.getStringKeys().get(idx).equals(model.getSelectedValue());
                } else if (model.getIntegerKeys() != null) {
                    selected = model.getIntegerKeys().get(idx).equals(model.getSelectedValue());
                } else {
                    selected = modelitem.equals(model.getSelectedValue());
                }
                object.setModel(model.getStringList().get(idx), selected);
            }
        };

        // Must run after datasource is built, because the Listview branch hands it to the list.
        refreshListsAndDatasources();
        connectObject(model.selectedValueChangedPort, "handleSettingsChangeValue");

        return getContentView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on resume so that a display type changed in the shared model since creation
        // is picked up.
        refreshListsAndDatasources();
    }

    private void refreshListsAndDatasources() {
        if (model == null || model.getDisplayType() == null) {
            return;
        }
        // Each branch shows one view and unbinds the data from the other.
        switch (model.getDisplayType()) {
            case Listview:
                datasource.setData(model.getStringList());
                listView.setDataSource(datasource);
                listView.setIncludeInLayout(true);
                gridView.setAdapter(null);
                gridView.setVisibility(View.GONE);
                break;
            case Gridview:
                datasource.setData(null);
                listView.setDataSource(null);
                listView.setIncludeInLayout(false);
                // A new adapter is built on every refresh, bound to the string list the model
                // returns at that moment.
                gridView.setAdapter(new PreferenceArrayAdapter(getActivity(), model));
                gridView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void activate() {
        super.activate();
        if (model.getDisplayType() == null) {
            return;
        }
        int selected;
        // Index of the selected value in whichever key list applies: for string keys a, b and c
        // with b selected it is 1; it is -1 when not found, and the scroll position is then left
        // alone.
        if (model.getStringKeys() != null) {
            selected = model.getStringKeys().indexOf(model.getSelectedValue());
        } else if (model.getIntegerKeys() != null) {
            selected = model.getIntegerKeys().indexOf(model.getSelectedValue());
        } else {
            selected = model.getStringList().indexOf(model.getSelectedValue());
        }

        switch (model.getDisplayType()) {
            case Listview:
                if (listView != null) {
                    listView.reloadData();
                    if (selected != -1) {
                        listView.setSelection(selected);
                    }
                }
                break;
            case Gridview:
                if (gridView != null && gridView.getAdapter() != null) {
                    PreferenceArrayAdapter adapter = (PreferenceArrayAdapter) gridView.getAdapter();
                    // Makes the grid call getView again, which recomputes the selected mark for
                    // each tile.
                    adapter.notifyDataSetChanged();
                    if (selected != -1) {
                        gridView.setSelection(selected);
                    }
                }
                break;
        }
    }

    @Override
    protected void deactivate() {
        super.deactivate();
        if (getDeactivateType() == BaseFragment.DeactivateType.UNKNOWN) {
            eventDispatcher.dispatch(SettingsSaveQueryEvent.create());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the string list is bounds-checked, so any key list must be at least as long for the
        // same position to be read.
        if (position < 0 || position >= model.getStringList().size()) {
            return;
        }

        Object value;
        if (model.getStringKeys() != null) {
            value = model.getStringKeys().get(position);
        } else if (model.getIntegerKeys() != null) {
            value = model.getIntegerKeys().get(position);
        } else {
            value = model.getStringList().get(position);
        }
        // Nothing is marked here; marks move once handleSettingsChangeValue runs for the model's
        // change.
        eventDispatcher.dispatch(SettingChangeValueEvent.create(model.getSettingType(), value));
    }

    @EventHandler
    public void handleSettingsChangeValue(AccountDetailSettingsValueSelectorViewModel.SelectedValueChangedEvent e) {
        PreferenceArrayAdapter adapter = null;
        switch (model.getDisplayType()) {
            case Listview:
                if (listView != null) {
                    listView.reloadData();
                }
                String descr = model.getDescription();
                description.setText(descr);
                description.setIncludeInLayout(descr != null && descr.length() > 0);
                break;
            case Gridview:
                if (gridView != null && gridView.getAdapter() != null) {
                    adapter = (PreferenceArrayAdapter) gridView.getAdapter();
                }
                break;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Grid adapter that takes the model's string list as its items and draws each as a square tile
     * whose label, image and selected state are read from the model each time getView runs.
     */
    private class PreferenceArrayAdapter extends ArrayAdapter<String> {
        private final Activity context;
        /**
         * The model passed in at construction; it shadows the fragment's own model field.
         */
        private AccountDetailSettingsValueSelectorViewModel model;

        public PreferenceArrayAdapter(Activity context, AccountDetailSettingsValueSelectorViewModel model) {
            super(context, 0, model.getStringList());
            this.context = context;
            this.model = model;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SettingsDetailsValueGridItemWidget widget;
            // A new tile stores its widget in a ViewHolder on the returned view's tag, so a
            // recycled convertView leads straight back to its widget.
            if (convertView == null) {
                widget = new SettingsDetailsValueGridItemWidget("SETTINGS");
                widget.setWidth(rowHeight);
                widget.setHeight(rowHeight);
                widget.setContext(context);
                ViewHolder holder = new ViewHolder();
                holder.widget = widget;
                widget.getView().setTag(holder);
            } else {
                ViewHolder holder = (ViewHolder) convertView.getTag();
                widget = holder.widget;
            }

            List<?> list = model.getStringList();
            Object selVal = model.getSelectedValue();
            int resID = 0;
            // The selected index is looked up in the same list onItemClick takes values from, so
            // tile positions and keys line up; with no list at all the index is 0.
            if (model.getStringKeys() != null) {
                list = model.getStringKeys();
            } else if (model.getIntegerKeys() != null) {
                list = model.getIntegerKeys();
            }
            int selected = list != null ? list.indexOf(selVal) : 0;

            // Image ids are optional and matched by position; a missing entry leaves resID at 0.
            if (model.getImageIdsList() != null && position < model.getImageIdsList().size()) {
                resID = model.getImageIdsList().get(position);
            }

            // Reset to the labels because list may still point at a key list that was only needed
            // for the selection lookup.
            list = model.getStringList();

            // A position past the end of the label list gets an empty label.
            widget.setTileAndImage(list != null && list.size() > position ? (String) list.get(position) : "", resID, selected == position);
            return widget.getView();
        }

        private class ViewHolder {
            protected SettingsDetailsValueGridItemWidget widget = null;
        }
    }
}
