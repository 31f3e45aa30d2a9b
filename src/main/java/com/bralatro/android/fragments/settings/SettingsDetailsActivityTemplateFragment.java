/*
 * Abstract base for settings detail screens that show a list of SettingsObject rows inside a
 * vertical styled container. Subclasses fill settingsValues, usually in their constructor, and may
 * override the icon, cell-size and per-widget hooks. The anonymous data source forwards these
 * hooks and makes this fragment the details delegate of each row widget it creates. A tapped row
 * is routed by its handler's SettingsDetailType into a SettingChangeValueEvent or a
 * SettingEditEvent. The list is built in onCreateView, rebound in onResume and reloaded in
 * activate. Deactivation dispatches a SettingsSaveQueryEvent.
 */
package com.bralatro.android.fragments.settings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bralatro.android.activities.settings.SettingsMethodHandler;
import com.bralatro.android.activities.settings.SettingsObject;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.events.settings.SettingChangeValueEvent;
import com.bralatro.android.events.settings.SettingEditEvent;
import com.bralatro.android.events.settings.SettingsSaveQueryEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.view.model.FragmentModel;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ASimpleClickListDelegate;
import com.bralatro.android.widgets.ASimpleDataSource;
import com.bralatro.android.widgets.ListItemWidget;
import com.bralatro.android.widgets.settings.SettingsDetailsItemWidget;
import com.bralatro.android.widgets.styles.CSSStyles;

import java.util.ArrayList;
import java.util.List;

public abstract class SettingsDetailsActivityTemplateFragment<T extends FragmentModel> extends BaseFragment<T> implements SettingsDetailsItemWidget.SettingsDetailsDelegate
{
    /**
     * Handed to the data source in onCreateView and again in onResume. Subclasses change this list
     * and then call notifyDataSetChanged to redraw it.
     */
    protected List<SettingsObject> settingsValues;
    private ASimpleDataSource<SettingsDetailsItemWidget, SettingsObject> datasource = null;
    protected StyleableContainerWidget content;
    protected ListItemWidget listView;
    public AccountModel accountModel = appModel.account;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        // Created here only when the subclass did not fill it in its constructor, so the data
        // source never receives null.
        if(settingsValues == null)
        {
            settingsValues = new ArrayList<SettingsObject>();
        }

        content = new StyleableContainerWidget(CSSStyles.instance.settingsBackground);
        content.setLayout(Layout.VERTICAL_LAYOUT);

        datasource = new ASimpleDataSource<SettingsDetailsItemWidget, SettingsObject>("SETTINGS"){
            @Override
            public Integer getCellSize(ListItemWidget w)
            {
                return SettingsDetailsActivityTemplateFragment.this.getCellSize(w);
            }

            @Override
            public int getCellSizeAtIndex(ListItemWidget w, int idx)
            {
                return SettingsDetailsActivityTemplateFragment.this.getCellSizeAtIndex(w, idx);
            }

            @Override
            public SettingsDetailsItemWidget createObject(String mappingKey)
            {
                return new SettingsDetailsItemWidget(mappingKey);
            }

            @Override
            public void objectCreated(SettingsDetailsItemWidget w, SettingsObject ob)
            {
                w.setDetailsDelegate(SettingsDetailsActivityTemplateFragment.this);
                w.setModel(ob);
                // The subclass hook runs after the delegate and the model are set, so an override
                // can rely on both.
                SettingsDetailsActivityTemplateFragment.this.objectCreated(w, ob);
            }
        };

        datasource.setData(settingsValues);

        listView = content.addWidget(new ListItemWidget());
        listView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        listView.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        listView.setDataSource(datasource);
        listView.setDelegate(new ASimpleClickListDelegate()
        {
            @Override
            public void cellClicked(ListItemWidget w, int position)
            {
                // Ignores taps outside the list, for example a position equal to size() after the
                // list has shrunk.
                if(position < 0 || position >= settingsValues.size())
                    return;

                SettingsMethodHandler handler = settingsValues.get(position).handler;
                SettingsDetailType type = handler.getSettingType();
                // NONE, FLEXIBLE_SIZE, SEPARATOR_HEADER and TEXT_EDIT rows do nothing on tap.
                // SIMPLE_TICK commits the handler's value at once, with its sub type and tag.
                // TEXT_AND_ICON opens the editor for the sub type. SUBSCRIPTION_PLAN passes the
                // tag and LOSS_LIMIT passes the sub type. Every other type opens an editor keyed
                // by the type itself.
                switch (type)
                {
                    case NONE:
                    case FLEXIBLE_SIZE:
                    case SEPARATOR_HEADER:
                    case TEXT_EDIT:
                    {
                        break;
                    }
                    case SIMPLE_TICK:
                    {
                        eventDispatcher.dispatch(SettingChangeValueEvent.create(handler.getSettingSubType(), handler.getValue(), handler.getTag()));
                        break;
                    }
                    case TEXT_AND_ICON:
                    {
                        eventDispatcher.dispatch(SettingEditEvent.create(handler.getSettingSubType()));
                        break;
                    }
                    case SUBSCRIPTION_PLAN:
                    {
                        eventDispatcher.dispatch(SettingEditEvent.create(type, handler.getTag()));
                        break;
                    }
                    case LOSS_LIMIT:
                    {
                        Log.d("debug", "Loss limit");
                        eventDispatcher.dispatch(SettingEditEvent.create(type, handler.getSettingSubType()));
                        break;
                    }

                    default:
                    {
                        eventDispatcher.dispatch(SettingEditEvent.create(type));
                        break;
                    }
                }
            }
        });

        setContentWidget(content);
        return getContentView();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Rebinds the list on every resume, so the rows match settingsValues as it stands at that
        // moment.
        datasource.setData(settingsValues);
    }

    @Override
    protected void activate()
    {
        super.activate();
        listView.reloadData();
    }

    @Override
    protected void deactivate()
    {
        super.deactivate();

        // Leaving the screen asks for pending settings to be saved.
        eventDispatcher.dispatch(SettingsSaveQueryEvent.create());
    }

    protected ListView getNewListView()
    {
        return new ListView(getActivity());
    }
    protected void notifyDataSetChanged()
    {
        // listView is null until onCreateView runs, so calls that come from constructors or early
        // events do nothing.
        if (listView != null)
        {
            listView.reloadData();
        }
    }
    protected void reloadDataSet()
    {
        if (listView != null)
        {
            listView.reloadData();
        }
    }

    @Override
    public Integer getImageIdForModel(SettingsObject settingModel)
    {
        // By default no row has an icon; subclasses override this for rows that need one.
        return null;
    }

    protected void objectCreated(SettingsDetailsItemWidget w, SettingsObject ob)
    {
    }

    protected Integer getCellSize(ListItemWidget w)
    {
        // Returns null by default, so no fixed cell size is supplied for the list.
        return null;
    }

    protected int getCellSizeAtIndex(ListItemWidget w, int idx)
    {
        SettingsDetailsItemWidget c = (SettingsDetailsItemWidget)w.getWidgetAtIndex(idx);
        // When no widget exists yet at idx, this returns -2, the value of
        // ViewGroup.LayoutParams.WRAP_CONTENT. Otherwise the row widget's target height is used.
        return c != null ? c.getTargetHeight() : -2;
    }

    @ModelDataBinding
    public void accountUpdated(AccountModel.UpdatedChangedEvent event) {
        // Row values may depend on the account, so an account update redraws the list.
        notifyDataSetChanged();
    }
}
