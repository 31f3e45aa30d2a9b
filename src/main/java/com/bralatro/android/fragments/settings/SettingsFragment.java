/*
 * Builds the settings overview screen: onCreateView fills settingsItems with section headers and
 * navigation entries, wraps them in a data source of SettingsOverviewWidget cells, and shows them
 * in a full-size ListItemWidget. Some entries appear only when API level, app configuration and
 * account support allow it. refreshList, run from onStart and whenever the subscription plan
 * updates, adds or removes the plan-list entry in place and reloads the list. While the fragment
 * is active it listens for streaming account updates and redraws the rows.
 */
package com.bralatro.android.fragments.settings;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.settings.StreamingAccountDataUpdatedEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.SubscriptionPlanModel;
import com.bralatro.android.model.setting.SettingsItemModel;
import com.bralatro.android.view.model.SettingsActivityViewModel;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ASimpleClickListDelegate;
import com.bralatro.android.widgets.ASimpleDataSource;
import com.bralatro.android.widgets.ListItemWidget;
import com.bralatro.android.widgets.settings.SettingsOverviewWidget;
import com.bralatro.android.widgets.styles.CSSStyles;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends BaseFragment<SettingsActivityViewModel> {
	private ListItemWidget listView;
	/**
	 * Ordered rows of the screen; a click on row n navigates to the activity of element n.
	 */
	private List<SettingsItemModel> settingsItems = new ArrayList<>();

    /**
     * The view model is taken from the shared AppModel, so every instance of this fragment works
     * on the same one.
     */
    public SettingsFragment() {
        this.model = getModel();
    }

    public static SettingsActivityViewModel getModel() {
        return AppModel.instance.settingsActivityViewModel;
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
				 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		StyleableContainerWidget content = new StyleableContainerWidget(CSSStyles.instance.settingsBackground);
		content.setLayout(Layout.BASIC_LAYOUT);

		//----- Create the list of settings -----
		settingsItems.clear();
		// Headers carry a name and a SEPARATOR_HEADER type but no activity, which refreshList
		// relies on when it skips entries whose activity is null.
		settingsItems.add(
				new SettingsItemModel()
				.setName(StringLiterals.instance.SETTINGS_TRADING)
				.setType(SettingsDetailType.SEPARATOR_HEADER));

		settingsItems.add(
				new SettingsItemModel()
				.setActivity(Activities.SETTINGS_ACCOUNT)
				.setName(StringLiterals.instance.ACCOUNT_DETAILS));

		settingsItems.add(
				new SettingsItemModel()
				.setActivity(Activities.SETTINGS_ORDERS)
				.setName(StringLiterals.instance.SETTINGS_ORDER_TICKETS));


		// All three conditions must hold; an account without binary support gets no entry even
		// when the configuration enables it.
		if(currentApiVersion >= Build.VERSION_CODES.HONEYCOMB
				&& AppConfigurationUtil.instance.enableBinaryAvailability()
				&& AppModel.instance.getBinarySupport())  {
			settingsItems.add(
					new SettingsItemModel()
							.setActivity(Activities.BINARY_SETTINGS)
							.setName(StringLiterals.instance.BINARIES_SETTINGS));
		}

		if(currentApiVersion >= Build.VERSION_CODES.HONEYCOMB
				&& AppConfigurationUtil.instance.enableSpeedBetAvailability()
				&& AppModel.instance.getSpeedBetSupport())  {
			settingsItems.add(
					new SettingsItemModel()
							.setActivity(Activities.SETTINGS_SPEEDBETS)
							.setName(StringLiterals.instance.SPEEDBET_SETTINGS));
		}


		settingsItems.add(
				new SettingsItemModel()
				.setName(StringLiterals.instance.SETTINGS_PLATFORM)
				.setType(SettingsDetailType.SEPARATOR_HEADER));

		settingsItems.add(
				new SettingsItemModel()
				.setActivity(Activities.SETTINGS_HOME)
				.setName(StringLiterals.instance.SETTINGS_HOMESCREEN));

        // Needs both the compile-time flag on AppModel and the runtime configuration switch.
        if (AppModel.ENABLE_ECONOMIC_CALENDAR&&AppConfigurationUtil.instance.showCalendarModule())
			settingsItems.add(
				new SettingsItemModel()
				.setActivity(Activities.SETTINGS_CALENDAR)
				.setName(StringLiterals.instance.ECONOMIC_CALENDAR_SETTINGS_TITLE));

		settingsItems.add(
				new SettingsItemModel()
				.setActivity(Activities.SETTINGS_SECURITY)
				.setName(StringLiterals.instance.SETTINGS_SECURITY));

		// create the data source
        ASimpleDataSource<SettingsOverviewWidget, SettingsItemModel> datasource =
        		new ASimpleDataSource<SettingsOverviewWidget, SettingsItemModel>("SETTINGS") {
			@Override
			public Integer getCellSize(ListItemWidget listWidget) {
				// Rows do not share one fixed size; each height comes from getCellSizeAtIndex.
				return null;
			}

			@Override
			public int getCellSizeAtIndex(ListItemWidget listWidget, int index) {
				SettingsOverviewWidget widget = (SettingsOverviewWidget) listWidget.getWidgetAtIndex(index);
				// A row with no widget yet at that index falls back to WRAP_CONTENT instead of a
				// measured height.
				return (widget != null) ? widget.getTargetHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
			}

			@Override
			public SettingsOverviewWidget createObject(String reuseIdentifier) {
				return new SettingsOverviewWidget(reuseIdentifier);
			}

			@Override
			public void objectCreated(SettingsOverviewWidget widget, SettingsItemModel object) {
				widget.setModel(object);
			}
		};
		datasource.setData(settingsItems);

		//----- Add the list view -----
		listView = content.addWidget(new ListItemWidget());
		listView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		listView.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		listView.setDataSource(datasource);
		listView.setDelegate(new ASimpleClickListDelegate() {
			@Override
			public void cellClicked(ListItemWidget listWidget, int index) {
				// A header row has no activity, so clicking it dispatches a NavigateEvent built
				// from null.
				SettingsItemModel itemModel = settingsItems.get(index);
				EventDispatcher.instance.dispatch(NavigateEvent.create(itemModel.getActivity()));
			}
		});

		setContentWidget(content);
		// The handler is named by the string "refreshPlan", so renaming that method needs this
		// string changed as well.
		connectObject(appModel.subscriptionPlan.updatedChangedPort, "refreshPlan");
		return this.getContentView();
	}

	@Override
	protected void activate() {
		super.activate();
		EventDispatcher.instance.addEventListener(this);
	}

	@Override
	protected void deactivate() {
		super.deactivate();
		EventDispatcher.instance.removeEventListener(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs after onCreateView has rebuilt settingsItems without the plan entry, so the entry
		// is restored before the list is shown.
		refreshList();
	}

	/**
	 * Invoked when the subscription plan has been updated.
	 * @param e	The update event
	 */
	public void refreshPlan(SubscriptionPlanModel.UpdatedChangedEvent e) {
		refreshList();
	}

	private void refreshList() {
		// Stays -1 when no entry with the SETTINGS_PLAN_LIST activity exists.
		int listIndex = -1;
		int i = 0;
		SubscriptionPlanModel planModel = appModel.subscriptionPlan;
		for (SettingsItemModel itemModel : settingsItems) {
			if (itemModel.getActivity() != null && itemModel.getActivity().equals(Activities.SETTINGS_PLAN_LIST)) {
				listIndex = i;
				break;
			}
			i++;
		}
		// Checking for an existing entry first means the entry is never added twice. If the plan
		// has groups and the entry is missing, it goes in at index 2. With the usual start of
		// header (0), account details (1) and order tickets (2), it lands between account details
		// and order tickets. If there are no groups, any existing entry is removed.
		if (planModel.getGroupList().size() > 0) {
			if (listIndex == -1) {
				settingsItems.add(
						2,
						new SettingsItemModel()
								.setActivity(Activities.SETTINGS_PLAN_LIST)
								.setName(StringLiterals.instance.SETTINGS_PLANS));
			}
		} else if (listIndex != -1) {
			settingsItems.remove(listIndex);
		}
		// Reloads even when nothing changed, so the list always reflects settingsItems after a
		// plan update.
		listView.reloadData();
	}

	@EventHandler
	public void handleStreamingAccountDataUpdatedEvent(StreamingAccountDataUpdatedEvent event) {
		// Redraws the existing rows without rebuilding settingsItems.
		listView.refreshRows();
	}
}
