/*
 * Abstract fragment that shows one checkable row per key and keeps the checkmarks in step with the
 * subclass's current selection. Before the view is created, the caller passes keys, display texts
 * and a SettingsDetailType through setKeysAndValues. onCreateView builds the rows, and clicking a
 * row dispatches a SettingChangeValueEvent carrying that row's key. setUpViews then re-checks
 * every row against getSelectedItemKey, both after each click and on every resume.
 */
package com.bralatro.android.newsettings.controls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bralatro.android.R;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.settings.SettingChangeValueEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.SettingsDetailType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Provides a dynamically created vertical list of checkable items.
 * <p/>
 * The type of the class corresponds to the return type of the
 * method getSelectedItemKey(). Keys are compared with equals().
 */

public abstract class AItemListPicker<T> extends BaseFragment {
    /**
     * Lets setUpViews find a row by its key, so keys need consistent equals and hashCode. If a key
     * appears twice, both rows are added to the layout, but this map keeps only the last one.
     */
    HashMap<T, SettingsCheckableItem> dynamicItemMap = new HashMap<T, SettingsCheckableItem>();
    LinearLayout parentLinearLayout;
    protected SettingsHeader textAboveList;
    protected LargeTextControl textBelowList;
    private List<T> keys = new ArrayList<T>();
    private List<String> values = new ArrayList<String>();
    private SettingsDetailType stateMachineSavingState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.a_list_picker_fragment, container, false);
        parentLinearLayout = (LinearLayout) view.findViewById(R.id.parent_linear_layout);
        textAboveList = (SettingsHeader) view.findViewById(R.id.text_above_list);
        textBelowList = (LargeTextControl) view.findViewById(R.id.text_below_list);

        generateDynamicRows();

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        setUpViews();
    }

    /**
     * keys and values are matched by index, so values must be at least as long as keys; for
     * example, three keys with two values makes generateDynamicRows throw on index 2. Call this
     * before onCreateView, because rows are built only there.
     */
    public void setKeysAndValues(List<T> keys, List<String> values, SettingsDetailType stateMachineSavingState) {
        this.keys = keys;
        this.values = values;
        this.stateMachineSavingState = stateMachineSavingState;
    }

    /**
     * Every key must already have a row, because a missing map entry returns null and the chained
     * call would fail. getSelectedItemKey is called once per key and must not return null.
     */
    public void setUpViews() {
        if (!keys.isEmpty()) {
            for (T aKey : keys) {
                dynamicItemMap.get(aKey).getCheckBox().setChecked(getSelectedItemKey().equals(aKey));
            }
        }
    }

    public abstract T getSelectedItemKey();

    private void generateDynamicRows() {
        if (!keys.isEmpty()) {
            for (int i = 0; i < keys.size(); i++) {
                final SettingsCheckableItem aSettingsCheckableItem = new SettingsCheckableItem(getActivity(), null);
                aSettingsCheckableItem.setTitle(values.get(i));
                // Each listener keeps its own index, so the third row always dispatches
                // keys.get(2).
                final int finalI = i;
                aSettingsCheckableItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The event only requests the change; setUpViews redraws the checks from
                        // getSelectedItemKey, so the check moves only if that already returns the
                        // new key when it runs.
                        EventDispatcher.instance.dispatch(SettingChangeValueEvent.create(stateMachineSavingState, keys.get(finalI)));
                        setUpViews();
                    }
                });

                aSettingsCheckableItem.getCheckBox().setChecked(getSelectedItemKey().equals(keys.get(i)));
                dynamicItemMap.put(keys.get(i), aSettingsCheckableItem);
                parentLinearLayout.addView(aSettingsCheckableItem);
            }
        }
    }
}
