/*
 * Builds and drives an economic calendar screen with three tabs: events for a chosen period,
 * events the user has subscribed to, and filter settings. Each tab button has a matching list at
 * the same array index, and the tab enum set as each button's tag is how tabs, lists and data
 * sources find each other. User actions send requests through eventDispatcher, for example a date
 * or range change, a subscribe or unsubscribe, or a settings change. The view model later reports
 * changes through ports connected in onCreateView, and the matching *DidChange handlers reload
 * lists and refresh the edit button, bottom bar and empty-list label.
 */
package com.bralatro.android.fragments.calendar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.calendar.EconomicCalendarChangeSelectedRangeAction;
import com.bralatro.android.events.calendar.EconomicCalendarClearUnseenEventsEvent;
import com.bralatro.android.events.calendar.EconomicCalendarRefreshFilteredEventsAction;
import com.bralatro.android.events.calendar.EconomicCalendarSettingsChangedEvent;
import com.bralatro.android.events.calendar.EconomicCalendarSubscribeForEvents;
import com.bralatro.android.events.calendar.EconomicCalendarUnsubscribeForEvents;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.EconomicCalendarModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.EconomicCalendarViewModel;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ASimpleDataSource;
import com.bralatro.android.widgets.IconButtonWidget;
import com.bralatro.android.widgets.LabelButtonWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.ListItemWidget;
import com.bralatro.android.widgets.calendar.EconomicCalendarEventHeaderWidget;
import com.bralatro.android.widgets.calendar.EconomicCalendarListItemWidget;
import com.bralatro.android.widgets.calendar.EconomicCalendarSettingsDatasourceAndDelegate;
import com.bralatro.android.widgets.dateslider.SimpleDateSlider;
import com.bralatro.android.widgets.mainmenu.WidgetMenuButtonType;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.android.widgets.watchlists.WatchListsTwoButtonsWidget;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EconomicCalendarFragment extends BaseFragment<EconomicCalendarViewModel> {
    /**
     * Key passed to the data source for the period tab's list.
     */
    private static final String                                 FILTERED_KEY = "FILTERED";
    /**
     * Key passed to the data source for the subscribed tab's list.
     */
    private static final String                                 SUBSCRIBED_KEY = "SUBSCRIBED";

    /**
     * Index into tabButtons and tabLists of the tab now shown; 0 until onCreateView matches the
     * model's tab.
     */
    private int                                                 currentTabIndex = 0;
    /**
     * One button per tab, in the order Filetred, Subscribed, Settings; tabLists uses the same
     * indices.
     */
    private LabelButtonWidget[]                                 tabButtons = {null,null,null};
	/**
	 * Row holding the period arrows, range button and date button; only in the layout while the
	 * Filetred tab is shown.
	 */
	private ContainerWidget										filterHeader;
	private IconButtonWidget									previousPeriodButton;
	private LabelButtonWidget									periodSelectionButton;
	private IconButtonWidget									nextPeriodButton;
	private LabelButtonWidget									dateSelectionButton;
    private LabelWidget                                         noDataFound;
	/**
	 * Bottom bar whose left button applies the edit action; only in the layout while a list is in
	 * edit mode with rows.
	 */
	private WatchListsTwoButtonsWidget							bottomWidget;

    /**
     * Set the first time the Subscribed tab is shown, so the clear-unseen event goes out once per
     * fragment instance.
     */
    private boolean                                             subscribedSeen = false;

    /**
     * Day the period view is anchored on; arrows, the date picker and every refresh request use
     * it, and the header shows it.
     */
    private Date												startDate = new Date();
    /**
     * One list per tab, tagged with the same enum as the button at that index.
     */
    private ListItemWidget[]                                    tabLists = {null,null,null};

    //	-------------------------------------------------------------------------------------------------------------

    public EconomicCalendarFragment() {
        super();
        // Binds the shared view model from AppModel at construction, so it is set before
        // onCreateView reads it.
        super.model = getModel();
    }

    public static EconomicCalendarViewModel getModel() {
        return AppModel.instance.economicCalendarViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        StyleableContainerWidget content = new StyleableContainerWidget();
        content.setStyle(CSSStyles.instance.economicCalendarBackground);
        content.setLayout(Layout.VERTICAL_LAYOUT);

        // Header stacks the tab strip over the filter row.
        StyleableContainerWidget header = (StyleableContainerWidget)content.addWidget(new StyleableContainerWidget(CSSStyles.instance.economicCalendarHeader));
        header.setLayout(Layout.VERTICAL_LAYOUT);

        ContainerWidget tabs = (ContainerWidget) header.addWidget(new StyleableContainerWidget(CSSStyles.instance.economicCalendarTabs));
        tabs.setLayout(Layout.HORIZONTAL_LAYOUT);
        // idx is pre-incremented below so each button goes into the next slot; the order here
        // fixes which enum sits at which index.
        int idx = 0;
        tabButtons[idx] = (LabelButtonWidget) tabs.addWidget(new LabelButtonWidget(CSSStyles.instance.searchFilterLeftTab));
        tabButtons[idx].setTag(EconomicCalendarViewModel.CalendarTabs.Filetred);
        tabButtons[idx].setText(StringLiterals.instance.ECONOMIC_CALENDAR_TITLE_ALL.toString());

        tabButtons[++idx] = (LabelButtonWidget) tabs.addWidget(new LabelButtonWidget(CSSStyles.instance.searchFilterMiddleTab));
        tabButtons[idx].setTag(EconomicCalendarViewModel.CalendarTabs.Subscribed);
        tabButtons[idx].setText(StringLiterals.instance.ECONOMIC_CALENDAR_TITLE_SELECTED.toString());

        tabButtons[++idx] = (LabelButtonWidget) tabs.addWidget(new LabelButtonWidget(CSSStyles.instance.searchFilterRightTab));
        tabButtons[idx].setTag(EconomicCalendarViewModel.CalendarTabs.Settings);
        tabButtons[idx].setText(StringLiterals.instance.ECONOMIC_CALENDAR_TITLE_FILTER.toString());

        // Picks the tab the model asks for; if no tag matches, currentTabIndex keeps its value of
        // 0.
        for (idx = 0; idx < tabButtons.length; ++idx) {
            if (model.getTabToDisplay().equals(tabButtons[idx].getTag())) {
                currentTabIndex = idx;
                break;
            };
        };

        filterHeader = (ContainerWidget)header.addWidget(new ContainerWidget(CSSStyles.instance.economicCalendarFilterHeader));
        filterHeader.setLayout(Layout.HORIZONTAL_LAYOUT);
        previousPeriodButton = (IconButtonWidget) filterHeader.addWidget(new IconButtonWidget(CSSStyles.instance.economicCalendarFilterHeaderIconButton, CSSStyles.instance.economicCalendarFilterHeaderLeftIcon));
        previousPeriodButton.setRight(5);
        periodSelectionButton = (LabelButtonWidget) filterHeader.addWidget(new LabelButtonWidget(CSSStyles.instance.economicCalendarFilterHeaderButton));
        periodSelectionButton.setMinWidth(80);
        nextPeriodButton = (IconButtonWidget) filterHeader.addWidget(new IconButtonWidget(CSSStyles.instance.economicCalendarFilterHeaderIconButton, CSSStyles.instance.economicCalendarFilterHeaderRightIcon));
        nextPeriodButton.setLeft(5);

        // Zero width with weight 1 makes the filler take the spare width, pushing the date button
        // to the far end of the row.
        ContainerWidget filler = (ContainerWidget) filterHeader.addWidget(new ContainerWidget());
        filler.setWidth(0);
        filler.setWeight(1);

        dateSelectionButton = (LabelButtonWidget) filterHeader.addWidget(new LabelButtonWidget(CSSStyles.instance.economicCalendarFilterHeaderButton));

        // Height 0 with weight 1 lets the lists fill the space left between header and bottom bar;
        // all three lists share this container and only the current one is included in the layout.
        StyleableContainerWidget lists = (StyleableContainerWidget) content.addWidget(new StyleableContainerWidget());
        lists.setLayout(Layout.BASIC_LAYOUT);
        lists.setHeight(0);
        lists.setWeight(1);

        // The tag must be set before the data source and delegate are made, because getListType
        // reads it back. The data source must also come before the delegate, since the Settings
        // delegate is the Settings data source found again through getDatasource.
        for (idx = 0; idx < tabButtons.length; ++idx) {
            tabLists[idx] = (ListItemWidget) lists.addWidget(new ListItemWidget());
            tabLists[idx].setStyle(CSSStyles.instance.economicCalendarList);
            tabLists[idx].setTag(tabButtons[idx].getTag());
            tabLists[idx].setDataSource(createDatasource(getListType(idx)));
            tabLists[idx].setDelegate(createDelegate(getListType(idx)));
        };

        // One empty-list label, placed in the lists container, serves every tab;
        // refreshNoDataFound sets its text and visibility.
        noDataFound = (LabelWidget) lists.addWidget(new LabelWidget(CSSStyles.instance.economicCalendarNoDataString));
        noDataFound.setGravity(Gravity.CENTER);
        noDataFound.setVisible(false);

        bottomWidget = (WatchListsTwoButtonsWidget)content.addWidget(new WatchListsTwoButtonsWidget(CSSStyles.instance.watchlistsNavigationButton));
        bottomWidget.setLeftText(StringLiterals.instance.ECONOMIC_CALENDAR_ACTION_SELECT_TRIGGER);
        // Hidden and disabled until a list enters edit mode and a row is selected.
        bottomWidget.setIncludeInLayout(false);
        bottomWidget.setLeftEnabled(false);

        // Shows the starting tab before the content is attached and before the ports are
        // connected; if that tab is Filetred, this also sends the first refresh request for
        // startDate.
        refreshTab();

        setContentWidget(content);

        // Handlers are bound by method name, so renaming any handler method below needs the
        // matching string here changed too.
        for (LabelButtonWidget button: tabButtons) connectObject(button.click, "tabClicked");

        connectObject(previousPeriodButton.click, "previousClicked");
        connectObject(periodSelectionButton.click, "selectPeriodClicked");
        connectObject(nextPeriodButton.click, "nextClicked");

        connectObject(dateSelectionButton.click, "selectDateClicked");
        connectObject(bottomWidget.leftClick, "editActionClicked");

        connectObject(((EconomicCalendarViewModel)model).refreshFilterChangedPort, "filteredEntriesDidChange");
        connectObject(((EconomicCalendarViewModel)model).subscribedEntriesChangedPort, "subscribedEntriesDidChange");
        connectObject(((EconomicCalendarViewModel)model).refreshSettingsChangedPort, "settingsDidChange");
        connectObject(((EconomicCalendarViewModel)model).refreshCountriesChangedPort, "countriesDidChange");
        connectObject(((EconomicCalendarViewModel)model).refreshTabChangedPort, "tabDidChange");

        setRightButtonTitle(StringLiterals.instance.EDIT);

        // Fills in the range and date text once the buttons exist.
        refreshHeader();

        return getContentView();
    }

    /**
     * The range text comes from the calendar settings and the date text from startDate, so this
     * runs after either changes.
     */
    private void refreshHeader() {
        periodSelectionButton.setText(appModel.settings.calendar.getSelectedCalendarRangeString());
        dateSelectionButton.setText(DateTimeUtils.getDateShortYearString(startDate));

    }
    /**
     * Shows the empty-list message for the Filetred or Subscribed tab when its data source has no
     * rows; the Settings tab never shows it.
     */
    private void refreshNoDataFound() {
        ListItemWidget.IListDataSource datasource = getDatasource(getCurrentTab());
        ListItemWidget listItemWidget = getListItem(getCurrentTab());
        switch (getCurrentTab()) {
            case Filetred:
                noDataFound.setText(StringLiterals.instance.ECONOMIC_CALENDAR_EMPTY_CALENDAR_LIST);
                noDataFound.setVisible(datasource.getCount(listItemWidget) == 0);
                break;
            case Subscribed:
                noDataFound.setText(StringLiterals.instance.ECONOMIC_CALENDAR_EMPTY_CALENDAR_SUBSCRIPTION);
                noDataFound.setVisible(datasource.getCount(listItemWidget) == 0);
                break;
            default:
                noDataFound.setVisible(false);
                break;
        }
    }

    /**
     * Reads the enum stored as the list's tag; the tag must have been set before this is called.
     */
    private EconomicCalendarViewModel.CalendarTabs getListType(int index) {
        return (EconomicCalendarViewModel.CalendarTabs)tabLists[index].getTag();
    }
    private EconomicCalendarViewModel.CalendarTabs getTabType(int index) {
        return (EconomicCalendarViewModel.CalendarTabs)tabButtons[index].getTag();
    }
    private EconomicCalendarViewModel.CalendarTabs getCurrentTab() {
        return getTabType(currentTabIndex);
    }

    /**
     * Linear search over the three lists by tag; returns null if no list has the tag.
     */
    private ListItemWidget getListItem(EconomicCalendarViewModel.CalendarTabs listType) {
        ListItemWidget result = null;
        for (ListItemWidget list: tabLists) {
            if (((EconomicCalendarViewModel.CalendarTabs)list.getTag()).equals(listType)) {
                result = list;
                break;
            };
        };
        return result;
    }

    /**
     * Scans every list without stopping early, so it returns the last match and needs all three
     * tabLists entries to be non-null. In onCreateView this holds for the Settings delegate
     * because the Settings list is created last.
     */
    private ListItemWidget.IListDataSource getDatasource(EconomicCalendarViewModel.CalendarTabs listType) {
        ListItemWidget.IListDataSource result = null;
        for (ListItemWidget list: tabLists) {
            if (((EconomicCalendarViewModel.CalendarTabs)list.getTag()).equals(listType)) {
                result = list.getDataSource();
            };
        };
        return result;
    }

    /**
     * Returns a new data source for the tab; any tab other than the three gives null.
     */
    private ListItemWidget.IListDataSource createDatasource(EconomicCalendarViewModel.CalendarTabs listType) {
        ListItemWidget.IListDataSource result = null;
        switch (listType) {
            case Filetred:
                // Period list rows cannot be selected when disabled or already scheduled, so edit
                // mode only offers entries that can still be subscribed to.
                ASimpleDataSource<EconomicCalendarListItemWidget,EconomicCalendarModel> subscribedDatasource = new ASimpleDataSource<EconomicCalendarListItemWidget,EconomicCalendarModel>(
                        FILTERED_KEY
                ) {
                    @Override
                    public ContainerWidget getHeader(ListItemWidget listWidget) {
                        return new EconomicCalendarEventHeaderWidget();
                    }
                    @Override
                    public Integer getCellSize(ListItemWidget listWidget) {
                        return EconomicCalendarListItemWidget.getWidgetHeight();
                    }

                    @Override
                    public EconomicCalendarListItemWidget createObject(String key) {
                        return new EconomicCalendarListItemWidget(key).setCanSelectDisabled(false).setCanSelectScheduled(false);
                    }

                    // A row counts as scheduled when its event is in the subscribed entries. For
                    // that reason the period list is reloaded when subscriptions change.
                    @Override
                    public void objectCreated(EconomicCalendarListItemWidget widget, EconomicCalendarModel event) {
                        widget.setModel(event);
                        widget.setScheduled(((EconomicCalendarViewModel)model).getSubscribedEntries().contains(event));
                        // Swiping, which opens the action menu, is allowed for scheduled rows and
                        // for enabled entries; a disabled entry that is not scheduled cannot be
                        // swiped.
                        widget.setDetectSwipe(widget.isScheduled() || event.isEntryEnabled());
                    }
                };
                // Shows the view model's displayed entries.
                subscribedDatasource.setData(((EconomicCalendarViewModel)model).getDisplayedEntries());
                result = subscribedDatasource;
                break;
            case Subscribed:
                // Every subscribed row is scheduled and selectable, and can be swiped so it can be
                // unsubscribed.
                ASimpleDataSource<EconomicCalendarListItemWidget,EconomicCalendarModel> filteredDatasource = new ASimpleDataSource<EconomicCalendarListItemWidget,EconomicCalendarModel>(
                        SUBSCRIBED_KEY
                ) {
                    @Override
                    public ContainerWidget getHeader(ListItemWidget listWidget) {
                        return new EconomicCalendarEventHeaderWidget();
                    }
                    @Override
                    public Integer getCellSize(ListItemWidget listWidget) {
                        return EconomicCalendarListItemWidget.getWidgetHeight();
                    }

                    @Override
                    public EconomicCalendarListItemWidget createObject(String key) {
                        return new EconomicCalendarListItemWidget(key).setCanSelectDisabled(true).setCanSelectScheduled(true);
                    }

                    @Override
                    public void objectCreated(EconomicCalendarListItemWidget widget, EconomicCalendarModel event) {
                        widget.setModel(event);
                        widget.setScheduled(true);
                        widget.setCanSelectDisabled(true);
                        widget.setDetectSwipe(true);
                    }
                };
                // Shows the view model's subscribed entries.
                filteredDatasource.setData(((EconomicCalendarViewModel)model).getSubscribedEntries());
                result = filteredDatasource;
                break;
            case Settings:
                // The Settings tab uses one object as both data source and delegate; changes to
                // the settings are sent out as a settings-changed event.
                result = new EconomicCalendarSettingsDatasourceAndDelegate(){
                    @Override
                    public void settingsChanged() {
                        eventDispatcher.dispatch(EconomicCalendarSettingsChangedEvent.create());
                    }
                };
                break;
            default:
                break;
        };
        return result;
    }

    /**
     * Returns a new delegate for the Filetred and Subscribed tabs. For Settings it returns the
     * data source already attached to that list, and for any other value it returns null.
     */
    private ListItemWidget.IListDelegate createDelegate(EconomicCalendarViewModel.CalendarTabs listType) {
        ListItemWidget.IListDelegate result = null;
        switch (listType) {
            case Filetred:
                result = new ListItemWidget.IListDelegate() {
                    @Override
                    public void cellClicked(ListItemWidget listWidget, int index) {
                    }
                    @Override
                    public void cellSelected(ListItemWidget listWidget, int index) {
                        // The bottom action button is enabled only while at least one row is
                        // selected.
                        bottomWidget.setLeftEnabled(listWidget.getSelectedCount() > 0);
                    }
                    @Override
                    public void cellSwipeActionClicked(ListItemWidget listWidget, int index) {
                        // Opens the action menu anchored to the row's action button; nothing
                        // happens if the row widget or its model is missing.
                        EconomicCalendarListItemWidget widget = (EconomicCalendarListItemWidget) listWidget.getWidgetAtIndex(index);
                        if (widget != null) {
                            BaseActivity activity = (BaseActivity)getActivity();
                            EconomicCalendarModel event = widget.getModel();
                            if (event != null) {
                                handleActionMenuPopup(event, widget.actionButton.getView(), listType, widget);
                            }
                        };
                    }
                    @Override
                    public void cellSwiped(ListItemWidget listWidget, int index) {
                    }
                    @Override
                    public void visibleCellUpdated(ListItemWidget listWidget) {

                    }

                    @Override
                    public void destroy() {}
                };
                break;
            case Subscribed:
                result = new ListItemWidget.IListDelegate() {
                    @Override
                    public void cellClicked(ListItemWidget listWidget, int index) {
                    }
                    @Override
                    public void cellSelected(ListItemWidget listWidget, int index) {
                        bottomWidget.setLeftEnabled(listWidget.getSelectedCount() > 0);
                    }
                    @Override
                    public void cellSwipeActionClicked(ListItemWidget listWidget, int index) {
                        // As for the period list, except that the model is not checked for null
                        // before the menu is built.
                        EconomicCalendarListItemWidget widget = (EconomicCalendarListItemWidget) listWidget.getWidgetAtIndex(index);
                        if (widget != null) {
                            EconomicCalendarModel event = widget.getModel();
                            handleActionMenuPopup(event, widget.actionButton.getView(), listType, widget);
                        };
                    }
                    @Override
                    public void cellSwiped(ListItemWidget listWidget, int index) {
                    }
                    @Override
                    public void visibleCellUpdated(ListItemWidget listWidget) {

                    }

                    @Override
                    public void destroy() {}
                };
                break;
            case Settings:
                result = (EconomicCalendarSettingsDatasourceAndDelegate)getDatasource(listType);
                break;
            default:
                break;
        };
        return result;
    }

    /**
     * Shows only one of the two items: subscribe for an unscheduled row, unsubscribe for a
     * scheduled one.
     */
    private void handleActionMenuPopup(final EconomicCalendarModel event, View view, EconomicCalendarViewModel.CalendarTabs listType, final EconomicCalendarListItemWidget widget ) {
        PopupMenu popupMenu = ((BaseFragmentActivity) getActivity()).setupPopupMenu(R.menu.economic_calendar_item_popup_menu, view);
        MenuItem item;
        Menu menu = popupMenu.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            item = menu.getItem(i);
            switch (item.getItemId()) {
                case R.id.economic_calendar_item_menu_subscribe:
                    if (!widget.isScheduled()) {
                        item.setTitle(StringLiterals.instance.ECONOMIC_CALENDAR_ACTION_SUBSCRIBE.toString());
                        item.setVisible(true);
                    } else {
                        item.setVisible(false);
                    }
                    break;
                case R.id.economic_calendar_item_menu_unsubscribe:
                    if (widget.isScheduled()) {
                        item.setTitle(StringLiterals.instance.ECONOMIC_CALENDAR_ACTION_UNSUBSCRIBE.toString());
                        item.setVisible(true);
                    } else {
                        item.setVisible(false);
                    }
                    break;
            }
        }
        // The item picked is not inspected. The row's scheduled state when the click happens
        // decides whether an unsubscribe or a subscribe request is sent.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (widget.isScheduled()) {
                    eventDispatcher.dispatch(EconomicCalendarUnsubscribeForEvents.create(event));
                } else {
                    eventDispatcher.dispatch(EconomicCalendarSubscribeForEvents.create(event));
                }
                return true;
            }
        });
        popupMenu.show();
    }



    /**
     * Filetred: true only when at least one displayed entry is enabled, since only those can be
     * selected and subscribed; an empty list gives false. Subscribed: true when the list has any
     * entry. Settings and any other tab: false.
     */
    private boolean isEditButtonEnabled() {
        boolean result = false;
        switch (getCurrentTab()) {
            case Filetred:
                ASimpleDataSource<EconomicCalendarListItemWidget,EconomicCalendarModel> datasource =
                        (ASimpleDataSource<EconomicCalendarListItemWidget,EconomicCalendarModel>) getDatasource(EconomicCalendarViewModel.CalendarTabs.Filetred);
                if (datasource.getData().size() > 0) {
                    result = false;
                    for (EconomicCalendarModel event: datasource.getData()) {
                        if (event.isEntryEnabled()) {
                            result = true;
                            break;
                        }
                    }
                }
                break;
            case Subscribed:
                datasource =
                        (ASimpleDataSource<EconomicCalendarListItemWidget,EconomicCalendarModel>) getDatasource(EconomicCalendarViewModel.CalendarTabs.Subscribed);
                result = datasource.getData().size() > 0;
                break;
        }
        return result;
    }
    /**
     * Sets the title and style of the right menu button, plus the visibility and enabled state of
     * the bottom bar, from the current list's edit mode. A list in edit mode with no rows is
     * treated as not editing.
     */
    private void refreshEditButton() {
        boolean visible = false;
        boolean leftEnabled = false;
        boolean inEdit = false;
        ListItemWidget listWidget = null;

        switch (getCurrentTab()) {
            case Filetred:
            case Subscribed:
                listWidget = getListItem(getCurrentTab());
                if (listWidget == null || listWidget.getDataSource() == null) {
                    setRightButtonTitle(StringLiterals.instance.EDIT);
                    setRightButtonType(WidgetMenuButtonType.BLACK);
                } else {
                    // Edit mode and at least one row are both required; then the button offers
                    // Cancel and the bottom bar appears.
                    if (listWidget.getEditMode() && listWidget.getDataSource().getCount(listWidget) > 0) {
                        setRightButtonTitle(StringLiterals.instance.CANCEL);
                        setRightButtonType(WidgetMenuButtonType.BLUE);
                        inEdit = true;
                    } else {
                        setRightButtonTitle(StringLiterals.instance.EDIT);
                        setRightButtonType(WidgetMenuButtonType.BLACK);
                    }
                }
                break;
            default:
                setRightButtonTitle(StringLiterals.instance.EDIT);
                setRightButtonType(WidgetMenuButtonType.BLACK);
                break;
        };
        // In edit mode, the period tab's bottom button subscribes selected entries using the
        // normal style, while the subscribed tab's bottom button unsubscribes them using the red
        // style. listWidget is non-null here because inEdit is only set when it was found.
        if (inEdit) {
            if (getCurrentTab() == EconomicCalendarViewModel.CalendarTabs.Filetred) {
                bottomWidget.setLeftStyle(CSSStyles.instance.watchlistsNavigationButton);
                bottomWidget.setLeftText(StringLiterals.instance.ECONOMIC_CALENDAR_ACTION_SELECT_TRIGGER);
            } else {
                bottomWidget.setLeftStyle(CSSStyles.instance.watchlistsNavigationButtonRed);
                bottomWidget.setLeftText(StringLiterals.instance.ECONOMIC_CALENDAR_ACTION_UNSELECT_TRIGGER);
            }
            leftEnabled = listWidget.getSelectedCount() > 0;
            visible = true;
        };

        // Outside edit mode this clears both flags, hiding and disabling the bottom bar.
        bottomWidget.setLeftEnabled(leftEnabled);
        bottomWidget.setIncludeInLayout(visible);
    }

    public void tabClicked(ClickEvent event) {
        setCurrentTab((EconomicCalendarViewModel.CalendarTabs)event.sender.getTag());
    }
    /**
     * Does nothing if the tab is already current. Otherwise it hides the old list and resets its
     * button, then finds the new index by identity against the button tags. If no tag matches, the
     * index stays the same and refreshTab shows the old tab again.
     */
    private void setCurrentTab(EconomicCalendarViewModel.CalendarTabs senderTag) {
        if (getCurrentTab() == senderTag) {
            return;
        }

        tabButtons[currentTabIndex].setCurrentState(CSSStates.normal);
        tabLists[currentTabIndex].setIncludeInLayout(false);
        for (int idx = 0; idx < tabButtons.length; ++idx) {
            if (senderTag == tabButtons[idx].getTag()) {
                currentTabIndex = idx;
                break;
            };
        };

        refreshTab();
    }
    /**
     * Selects and shows the current tab's button and list, then fixes the edit button. It also
     * applies the tab's own header and right-button state, then the empty-list label.
     */
    private void refreshTab() {
        tabButtons[currentTabIndex].setCurrentState(CSSStates.selected);
        tabLists[currentTabIndex].setIncludeInLayout(true);

        refreshEditButton();
        switch (getCurrentTab()) {
            case Filetred:
                filterHeader.setIncludeInLayout(true);
                setRightButtonEnabled(isEditButtonEnabled());
                // Every switch to the period tab asks for the entries of startDate's period again.
                eventDispatcher.dispatch(EconomicCalendarRefreshFilteredEventsAction.create(startDate));
                break;
            case Subscribed:
                filterHeader.setIncludeInLayout(false);
                setRightButtonEnabled(isEditButtonEnabled());

                if (!subscribedSeen) {
                    subscribedSeen = true;
                    eventDispatcher.dispatch(EconomicCalendarClearUnseenEventsEvent.create());
                }
                break;
            default:
                filterHeader.setIncludeInLayout(false);
                setRightButtonEnabled(false);
                break;
        }

        refreshNoDataFound();
    }

    /**
     * Scrolls the period list near startDate's day. The scan stops at the first enabled entry of
     * that day, or at the first entry where compareDay returns 1. If no same-day entry came before
     * that entry, that entry becomes the target. An enabled or following target is moved back
     * three rows, clamped at 0: index 5 scrolls to 2 and index 1 to 0. If the scan found only
     * disabled same-day entries, the first of them is used with no offset. If nothing matched, the
     * list is not moved.
     */
    private void gotoCurrentDate() {
        ASimpleDataSource<EconomicCalendarListItemWidget,EconomicCalendarModel> datasource = (ASimpleDataSource<EconomicCalendarListItemWidget,EconomicCalendarModel>) getDatasource(EconomicCalendarViewModel.CalendarTabs.Filetred);
        ListItemWidget list = getListItem(EconomicCalendarViewModel.CalendarTabs.Filetred);

        if (datasource != null) {
            int firstSameDatePos = -1;
            int firstEnabledForCurrentDatePos = -1;
            Date today = DateTimeUtils.dateByMovingToBeginningOfDay(startDate);
            int index = 0;
            for (EconomicCalendarModel event : datasource.getData()) {
                int dateCompResult = event.compareDay(today);
                if (dateCompResult == 0) {
                    if (event.isEntryEnabled()) {
                        firstEnabledForCurrentDatePos = index;
                        break;
                    }
                    if (firstSameDatePos == -1) {
                        firstSameDatePos = index;
                    }
                } else if (dateCompResult == 1) {
                    if (firstSameDatePos == -1) {
                        firstEnabledForCurrentDatePos = index;
                    }
                    break;
                }
                ++index;
            }
            if (firstEnabledForCurrentDatePos != -1) {
                firstEnabledForCurrentDatePos = Math.max(0, firstEnabledForCurrentDatePos - 3);
                list.setSelection(firstEnabledForCurrentDatePos);
            } else if (firstSameDatePos != -1){
                list.setSelection(firstSameDatePos);
            }
        }
    }

    /**
     * Reloads the period list. Only when the model reports added entries does it also scroll to
     * startDate and leave edit mode, so the selection does not point at shifted rows.
     */
    public void filteredEntriesDidChange(EconomicCalendarViewModel.RefreshedChangedEvent event) {
        ListItemWidget list = getListItem(EconomicCalendarViewModel.CalendarTabs.Filetred);
        if (list != null) {
            list.reloadData();
            if (model.wereEntriesAdded()) {
                gotoCurrentDate();
                if (list.getEditMode()) list.setEditMode(false);
            };
        }
        setRightButtonEnabled(isEditButtonEnabled());
        refreshEditButton();
        refreshNoDataFound();
    }

    /**
     * Reloads both lists, because period rows take their scheduled flag from the subscribed
     * entries when they are built; the subscribed list also leaves edit mode.
     */
    public void subscribedEntriesDidChange(EconomicCalendarViewModel.SubscribedEntriesChangedEvent event) {
        ListItemWidget list = getListItem(EconomicCalendarViewModel.CalendarTabs.Subscribed);
        if (list != null) {
            list.reloadData();
            if (list.getEditMode()) list.setEditMode(false);
        }
        list = getListItem(EconomicCalendarViewModel.CalendarTabs.Filetred);
        if (list != null) {
            list.reloadData();
        }
        setRightButtonEnabled(isEditButtonEnabled());
        refreshEditButton();
        refreshNoDataFound();
    }

    public void settingsDidChange(EconomicCalendarViewModel.RefreshedChangedEvent event) {
        ListItemWidget list = getListItem(EconomicCalendarViewModel.CalendarTabs.Settings);
        if (list != null) {
            list.reloadData();
        };
    }

    /**
     * Lets the settings data source rebuild its data before the list reloads it. It then asks
     * again for the period entries, since the countries affect which events are returned.
     */
    public void countriesDidChange(EconomicCalendarViewModel.RefreshedChangedEvent event) {
        ListItemWidget list = getListItem(EconomicCalendarViewModel.CalendarTabs.Settings);
        if (list != null) {
            EconomicCalendarSettingsDatasourceAndDelegate delegate = (EconomicCalendarSettingsDatasourceAndDelegate)getDatasource(EconomicCalendarViewModel.CalendarTabs.Settings);
            if (delegate != null) {
                delegate.refreshData();
            }
            list.reloadData();
        }
        eventDispatcher.dispatch(EconomicCalendarRefreshFilteredEventsAction.create(startDate));
    }

    /**
     * Follows a tab change pushed by the model; setCurrentTab ignores it if that tab is already
     * shown.
     */
    public void tabDidChange(EconomicCalendarViewModel.RefreshedChangedEvent event) {
        setCurrentTab(model.getTabToDisplay());
    }

    /**
     * Toggles edit mode on whichever list is current and updates the button labels and bottom bar
     * to match.
     */
    @Override
    public void mainMenuRightButtonClicked() {
            ListItemWidget list = getListItem(getCurrentTab());
            if (list != null) {
                list.setEditMode(!list.getEditMode());
                refreshEditButton();
            }
    }

    /**
     * Sets the date to the start of its day, then steps back one unit of the selected range, with
     * one case each for Day, Week and Month. A range outside those cases leaves only the
     * start-of-day change. The header is then updated and new entries are requested.
     */
    public void previousClicked(ClickEvent event) {
        Date newStartDate;
        newStartDate = startDate;
        newStartDate = DateTimeUtils.dateByMovingToBeginningOfDay(newStartDate);
        switch (appModel.settings.calendar.getSelectedCalendarRange()) {
            case Day:
                newStartDate = DateTimeUtils.dateByAddingDateComponents(newStartDate,0,0,0,-1);
                break;
            case Week:
                newStartDate = DateTimeUtils.dateByAddingDateComponents(newStartDate,0,0,-1,0);
                break;
            case Month:
                newStartDate = DateTimeUtils.dateByAddingDateComponents(newStartDate,0,-1,0,0);
                break;
        };
        startDate = newStartDate;
        refreshHeader();
        eventDispatcher.dispatch(EconomicCalendarRefreshFilteredEventsAction.create(startDate));
    }

    /**
     * Mirror of previousClicked, stepping forward one unit of the selected range.
     */
    public void nextClicked(ClickEvent event) {
        Date newStartDate;
        newStartDate = startDate;
        newStartDate = DateTimeUtils.dateByMovingToBeginningOfDay(newStartDate);
        switch (appModel.settings.calendar.getSelectedCalendarRange()) {
            case Day:
                newStartDate = DateTimeUtils.dateByAddingDateComponents(newStartDate,0,0,0,1);
                break;
            case Week:
                newStartDate = DateTimeUtils.dateByAddingDateComponents(newStartDate,0,0,1,0);
                break;
            case Month:
                newStartDate = DateTimeUtils.dateByAddingDateComponents(newStartDate,0,1,0,0);
                break;
        };
        startDate = newStartDate;
        refreshHeader();
        eventDispatcher.dispatch(EconomicCalendarRefreshFilteredEventsAction.create(startDate));
    }

    /**
     * The range change is sent before refreshHeader, because the header reads the range text from
     * the settings; the refresh request then uses the new range with the same startDate.
     */
    public void changeSelectedPeriod(String period) {
        eventDispatcher.dispatch(EconomicCalendarChangeSelectedRangeAction.create(period));
        refreshHeader();
        eventDispatcher.dispatch(EconomicCalendarRefreshFilteredEventsAction.create(startDate));
    }

    /**
     * If the current range text is not among the offered values, the dialog starts with the first
     * value selected.
     */
    public void selectPeriodClicked(ClickEvent event) {
        final List<String> availablePeriods = appModel.settings.calendar.getSelectedCalendarRangeValues();
        String[] array = new String[availablePeriods.size()];
        int selectedIndex = availablePeriods.indexOf(appModel.settings.calendar.getSelectedCalendarRangeString());
        if (selectedIndex == -1) selectedIndex = 0;
        array = availablePeriods.toArray(array);

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle(StringLiterals.instance.ECONOMIC_CALENDAR_ACTION_SELECT_RANGE.toString())
                .setSingleChoiceItems(array, selectedIndex, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {

                        final String period = availablePeriods.get(item);
                        // The range change is posted to the handler instead of being called here,
                        // so it runs after this click callback returns and the dialog has been
                        // dismissed.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                changeSelectedPeriod(period);
                            }
                        });

                        dialog.dismiss();
                    }
                })
                .setNegativeButton(StringLiterals.instance.DIALOG_CANCEL.toString(), null)
                .setCancelable(true);
        // The dialog is handed to the event dispatcher as an AlertDialogEvent instead of being
        // shown here.
        eventDispatcher.dispatch(AlertDialogEvent.create(alert));


    }

    /**
     * Opens a date picker starting at startDate; picking the same day does nothing.
     */
    public void selectDateClicked(ClickEvent event) {
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTime(startDate);

        SimpleDateSlider datePicker = SimpleDateSlider.create(getActivity(), new SimpleDateSlider.OnDateSetListener() {
            @Override
            public void onDateSet(SimpleDateSlider view, Calendar calendar) {
                Date newStartDate = DateTimeUtils.dateByMovingToBeginningOfDay(calendar.getTime());
                if (!DateTimeUtils.areOnSameDay(newStartDate, startDate)) {
                    // The old period bounds are computed from the old startDate before it is
                    // replaced, running from the first day's start to the last day's end.
                    Date oldFromDate = DateTimeUtils.dateByMovingToBeginningOfDay(appModel.settings.calendar.getStartDateForCurrentRange(startDate));
                    Date oldToDate = DateTimeUtils.dateByMovingToEndOfDay(appModel.settings.calendar.getEndDateForCurrentRange(startDate));

                    startDate = newStartDate;
                    refreshHeader();

                    // A date inside the period already loaded only scrolls the list; a date
                    // outside it requests new entries.
                    if (newStartDate.compareTo(oldFromDate) >= 0 && newStartDate.compareTo(oldToDate) <= 0) {
                        // New date already in range..
                        gotoCurrentDate();
                    } else {
                        eventDispatcher.dispatch(EconomicCalendarRefreshFilteredEventsAction.create(startDate));
                    }
                };
            }

            @Override
            public void onDateCanceled() {

            }
        }, nowCal,null, null);
        datePicker.setTitle(StringLiterals.instance.ECONOMIC_CALENDAR_ACTION_SELECT_DATE.toString());
        datePicker.show();
        resizeDialog(datePicker);
    }

    /**
     * Collects the models at the selected indices and skips any index with no model. This happens
     * before edit mode is toggled off, so the selection is read while it still holds.
     */
    public void editActionClicked(ClickEvent event) {
        ListItemWidget list = getListItem(getCurrentTab());
        if (list != null) {
            ASimpleDataSource<EconomicCalendarListItemWidget,EconomicCalendarModel> datasource =
                    (ASimpleDataSource<EconomicCalendarListItemWidget,EconomicCalendarModel>) getDatasource(
                            getCurrentTab());


            List<EconomicCalendarModel> selectedEvents = new ArrayList<EconomicCalendarModel>();
            List<Integer> selectedIndexes = list.getSelectedIndexes();
            for (Integer idx: selectedIndexes) {
                EconomicCalendarModel entry = datasource.getModelAtIndex(idx);
                if (entry != null) {
                    selectedEvents.add(entry);
                }
            }

            mainMenuRightButtonClicked();

            // Unsubscribing from the subscribed tab waits for the user to confirm in a dialog.
            // From the period tab, the selected entries are subscribed at once.
            if (getCurrentTab() == EconomicCalendarViewModel.CalendarTabs.Subscribed) {
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setTitle(StringLiterals.instance.ECONOMIC_CALENDAR_ALERT_UNSCHEDULE_TITLE.toString())
                        .setMessage(StringLiterals.instance.ECONOMIC_CALENDAR_ALERT_UNSCHEDULE_BODY.toString())
                        .setPositiveButton(StringLiterals.instance.ECONOMIC_CALENDAR_ALERT_UNSCHEDULE_ACTION.toString(),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        eventDispatcher.dispatch(EconomicCalendarUnsubscribeForEvents
                                                .create(selectedEvents));
                                    }
                                })
                        .setNegativeButton(StringLiterals.instance.DIALOG_CANCEL.toString(), null)
                        .setCancelable(true);
                eventDispatcher.dispatch(AlertDialogEvent.create(alert));

            } else {
                eventDispatcher.dispatch(EconomicCalendarSubscribeForEvents.create(selectedEvents));
            }
        }
    }

}
