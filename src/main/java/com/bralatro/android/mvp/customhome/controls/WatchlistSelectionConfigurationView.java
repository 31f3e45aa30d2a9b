/*
 * Lists the user's watchlists under a title in a tile's configuration view, checking the selected
 * one and putting a create row first. A tap on a watchlist passes its model to the click action; a
 * tap on the create row, when a dialog launcher is set, dismisses this view and opens a creation
 * dialog whose callback looks up the new watchlist by name and passes it to the same action. The
 * dismiss and dialog-launch actions are supplied by the caller through ITileConfigView.
 */
package com.bralatro.android.mvp.customhome.controls;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.controls.CheckableStringCell;
import com.bralatro.android.fragments.dialogs.WatchlistCreationDialog;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.mvp.TileScreen.framework.TileSpec.ITileConfigView;
import com.bralatro.android.mvp.utils.Action1;
import com.bralatro.android.util.extensions.ContextExtensionsKt;

import java.util.ArrayList;
import java.util.List;

public class WatchlistSelectionConfigurationView extends RelativeLayout implements ITileConfigView
{

    // views
    TextView title;
    ListView listView;
    /**
     * Text colour for the create row, read once from resources.
     */
    int blueColor;

    // model
    List<WatchlistSettingsItemModel> watchlists = new ArrayList<>();
    /**
     * Null until setSelectedWatchlist is called; no row is checked while it is null.
     */
    private String selectedWatchlistId = null;
    private WatchlistAdapter adapter = null;
    private Action1<WatchlistSettingsItemModel> onItemClickAction = null;
    private Runnable dismissAction = null;
    private Action1<DialogFragment> launchDialogFragmentAction;
    private Integer listItemTextColor;

    public WatchlistSelectionConfigurationView(Context context)
    {
        super(context);
        init(context);
    }

    public WatchlistSelectionConfigurationView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public WatchlistSelectionConfigurationView(
        Context context,
        AttributeSet attrs,
        int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context)
    {
        inflate(context, R.layout.watchlist_selection_layout, this);

        this.title = (TextView) findViewById(R.id.watchlist_selection_title);
        this.listView = (ListView) findViewById(R.id.watchlist_selection_list);

        blueColor = getResources().getColor(R.color.C21);

        initWatchlists();
    }

    private void initWatchlists()
    {
        if (AppModel.instance.settings.getWatchlists() != null)
        {
            watchlists.addAll(AppModel.instance.settings.getWatchlists());
        }
        updateTitle(StringLiterals.instance.DASHBOARD_TILE_WLPRICES_EDITDIALOG_SELECTWL.toString());

        adapter = new WatchlistAdapter(getContext(), watchlists);
        this.listView.setAdapter(adapter);
        // Pushes the initial selection, still null at this point, to the adapter.
        setSelectedWatchlist(selectedWatchlistId);

        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(
                AdapterView<?> adapterView, final View view, final int position, final long id)
            {
                // Nothing happens without a click action, even for the create row.
                if (onItemClickAction != null)
                {
                    WatchlistSettingsItemModel clickedItem = adapter.getItem(position);
                    // Position 0 gives null; without a dialog launcher the else branch passes that
                    // null to the click action.
                    if (clickedItem == null && launchDialogFragmentAction != null)
                    {
                        WatchlistCreationDialog watchlistCreationDialog = new WatchlistCreationDialog();
                        watchlistCreationDialog.setDelegate(new WatchlistCreationDialog.WatchlistCreationDialogDelegate()
                        {
                            @Override
                            public void watchlistCreateDialogDismissed(final String watchlistName)
                            {
                                // Every watchlist whose name equals the entered one is passed on,
                                // so duplicate names produce one call each and no match produces
                                // none.
                                for (final WatchlistSettingsItemModel watchlistSettingsItemModel : AppModel.instance.settings.getWatchlists())
                                {
                                    if (watchlistSettingsItemModel.getName().equals(watchlistName))
                                    {
                                        onItemClickAction.call(watchlistSettingsItemModel);
                                    }
                                }
                            }
                        });
                        // This view is dismissed before the creation dialog is launched.
                        dismiss();
                        launchDialogFragmentAction.call(watchlistCreationDialog);
                    }
                    else
                    {
                        onItemClickAction.call(clickedItem);
                    }
                }
            }
        });
    }

    public void updateTitle(String titleString)
    {
        title.setText(titleString);
    }

    /**
     * Stores the id and redraws the list so only the row with a matching watchlist id is checked.
     */
    public void setSelectedWatchlist(String watchlistId)
    {
        this.selectedWatchlistId = watchlistId;
        if (adapter != null)
        {
            adapter.setSelectedWatchlistId(watchlistId);
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickAction(final Action1<WatchlistSettingsItemModel> onItemClickAction)
    {
        this.onItemClickAction = onItemClickAction;
    }

    @Override
    public void onDismiss()
    {

    }

    public void dismiss()
    {
        if (dismissAction != null)
        {
            dismissAction.run();
        }
    }

    @Override
    public void setDismissAction(final Runnable dismissAction)
    {
        this.dismissAction = dismissAction;
    }

    @Override
    public void setLaunchDialogFragmentAction(final Action1<DialogFragment> launchDialogFragmentAction)
    {
        this.launchDialogFragmentAction = launchDialogFragmentAction;
    }

    /**
     * Resolves the theme attribute colour on first use and caches it for later rows.
     */
    private int getListItemTextColor()
    {
        if (listItemTextColor == null)
        {
            listItemTextColor = ContextExtensionsKt.getAttributeColor(getContext(), R.attr.textColorAlertDialogListItem);
        }
        return listItemTextColor;
    }

    @Override
    public View getView()
    {
        return this;
    }

    /**
     * Maps list positions onto the watchlists with a create row at position 0, shifting each
     * watchlist down by one: with two watchlists getCount is 3 and position 2 returns the second
     * watchlist.
     */
    private class WatchlistAdapter extends BaseAdapter
    {
        private final List<WatchlistSettingsItemModel> data;
        private String selectedWatchlistId = null;
        private final Context context;

        WatchlistAdapter(Context context, List<WatchlistSettingsItemModel> data)
        {
            this.context = context;
            this.data = data;
        }

        void setSelectedWatchlistId(final String watchlistId)
        {
            this.selectedWatchlistId = watchlistId;
        }

        @Override
        public int getCount()
        {
            return data.size() + 1;
        }

        @Override
        public WatchlistSettingsItemModel getItem(int position)
        {
            if (position ==0)
            {
                return null; // create cell
            }
            else
            {
                return data.get(position - 1);
            }
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A new cell gets its default colour and tick drawable once; the text colour is then
            // reset for every row below, because a reused cell that last showed the create row
            // would otherwise stay blue.
            if (convertView == null)
            {
                convertView = new CheckableStringCell(context, null);
                final CheckableStringCell checkableStringCell = (CheckableStringCell) convertView;
                checkableStringCell.setTextColor(context.getResources().getColor(R.color.C8));
                checkableStringCell.setTickView(R.drawable.check_box_blue);
            }

            CheckableStringCell checkableStringCell = (CheckableStringCell) convertView;

            WatchlistSettingsItemModel itemModel = getItem(position);
            if (itemModel == null)
            {
                checkableStringCell.setText(StringLiterals.instance.WATCHLISTS_WIDGET_CREATE_BUTTON.toString());
                checkableStringCell.setChecked(false);
                checkableStringCell.setTextColor(blueColor);
            }
            else
            {
                checkableStringCell.setText(itemModel.getName());
                checkableStringCell.setTextColor(getListItemTextColor());
                // A null selection leaves every row unchecked.
                if (selectedWatchlistId != null && selectedWatchlistId.equals(itemModel.getWatchlistId()))
                {
                    checkableStringCell.setChecked(true);
                }
                else
                {
                    checkableStringCell.setChecked(false);
                }
            }

            return checkableStringCell;
        }
    }
}
