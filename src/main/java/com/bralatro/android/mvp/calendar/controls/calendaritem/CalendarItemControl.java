/*
 * Binds one economic calendar row to its child views and forwards user input to a
 * CalendarItemPresenter that it creates itself. After inflation, init looks up the children,
 * builds the popup menu and then the presenter, so the presenter exists only once inflation has
 * finished. The presenter pushes formatted values back through the ICalendarItemViewModel setters.
 * A tap on the click area asks the presenter to open the alert menu, and a menu choice goes back
 * to the presenter. The hasItemPassed flag set by setItemHasPassed later decides which alert
 * options showPopupMenu offers.
 */
package com.bralatro.android.mvp.calendar.controls.calendaritem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.PopupMenu;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.calendar.eventbus.CalendarEventBus;
import com.bralatro.android.mvp.utils.schedulers.SchedulerHelper;
import com.bralatro.android.util.ViewHelper;

public class CalendarItemControl extends RelativeLayout implements ICalendarItemViewModel {

    ImageView calendarItemFlagImage;

    ImageView calendarItemImpactImage;

    ImageView calendarItemScheduledImage;

    TextView calendarItemTitleText;

    TextView calendarItemSubtitleText;

    ImageView calendarItemMenuButton;

    TextView calendarItemTimeText;

    View calendarItemClickArea;

    TextView calendarItemActualText;

    TextView calendarItemForecastText;

    TextView calendarItemPreviousText;

    /**
     * Shown in place of the plain menu button whenever an alert is set; setCalendarAlertType keeps
     * exactly one of the two visible.
     */
    View calendarItemMenuButtonAvailble;

    CalendarItemPresenter presenter;

    private PopupMenu popupMenu;
    /**
     * Last value from setItemHasPassed, false until the presenter first reports; it takes priority
     * over the alert type when the menu is built.
     */
    private boolean hasItemPassed;

    /**
     * Routes each popup choice through onPopupMenuClick, which hands the item id to the presenter.
     */
    private PopupMenu.OnMenuItemClickListener popupMenuClickListener = new PopupMenu.OnMenuItemClickListener() {

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            return CalendarItemControl.this.onPopupMenuClick(menuItem);
        }
    };

    public CalendarItemControl(Context context) {
        super(context);
    }

    public CalendarItemControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarItemControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // init runs here because findViewById only finds the children once the layout has been
        // inflated.
        init();
    }

    public void init() {
        // In the layout editor preview, setup stops here, leaving every view field and the
        // presenter null.
        if (isInEditMode()) {
            return;
        }
        calendarItemFlagImage = (ImageView) findViewById(R.id.calendar_item_flag_image);
        calendarItemImpactImage = (ImageView) findViewById(R.id.calendar_item_impact_image);
        calendarItemScheduledImage = (ImageView) findViewById(R.id.calendar_item_scheduled_image);
        calendarItemTitleText = (TextView) findViewById(R.id.calendar_item_title_text);
        calendarItemSubtitleText = (TextView) findViewById(R.id.calendar_item_subtitle_text);
        calendarItemMenuButton = (ImageView) findViewById(R.id.calendar_item_menu_button);
        calendarItemTimeText = (TextView) findViewById(R.id.calendar_item_time_text);
        calendarItemClickArea = findViewById(R.id.calendar_item_click_area);
        calendarItemActualText = (TextView) findViewById(R.id.calendar_item_actual_text);
        calendarItemForecastText = (TextView) findViewById(R.id.calendar_item_forecast_text);
        calendarItemPreviousText = (TextView) findViewById(R.id.calendar_item_previous_text);
        calendarItemMenuButtonAvailble = findViewById(R.id.calendar_item_menu_button_available_even_when_darker);

        // A tap asks the presenter for the alert menu; the presenter is assigned further down in
        // this same call, before the first tap can be dispatched.
        calendarItemClickArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarItemControl.this.presenter.onItemClick();
            }
        });

        // Must run after the menu button is looked up, because the popup anchors to that view.
        setupPopupMenu();

        // The presenter gets this control as its view model, plus the shared scheduler and event
        // bus instances.
        this.presenter = new CalendarItemPresenter(this,
                SchedulerHelper.getInstance(),
                CalendarEventBus.getInstance(),
                new CalendarItemUtils());
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (isInEditMode()) {
            return;
        }
        // Any change in window visibility closes an open alert menu, so the menu does not outlive
        // its window.
        if (this.popupMenu != null) {
            this.popupMenu.dismiss();
        }
    }

    @Override
    public CalendarItemPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void setTitle(String title) {
        ViewHelper.setTextValue(calendarItemTitleText, title);
    }

    @Override
    public void setSubTitle(String subTitle) {
        ViewHelper.setTextValue(calendarItemSubtitleText, subTitle);
    }

    @Override
    public void setFlagFromStringId(final String id) {
        Context context = getContext();
        // getIdentifier returns 0 when no drawable has the given name, for example for an unknown
        // country code.
        int drawableId = context.getResources().getIdentifier(
                id,
                "drawable",
                context.getPackageName()
        );
        calendarItemFlagImage.setImageResource(drawableId);
    }

    @Override
    public void setImpactIcon(int iconId) {
        // iconId is a drawable resource id, such as one returned by
        // CalendarItemUtils.getImpactIconId.
        Drawable icon = getResources().getDrawable(iconId);
        calendarItemImpactImage.setImageDrawable(icon);
    }

    @Override
    public void setActualText(String text) {
        ViewHelper.setTextValue(calendarItemActualText, text);
    }

    @Override
    public void setForecastText(String text) {
        ViewHelper.setTextValue(calendarItemForecastText, text);
    }

    @Override
    public void setPreviousText(String text) {
        ViewHelper.setTextValue(calendarItemPreviousText, text);
    }

    @Override
    public void setDateTimeText(String text) {
        ViewHelper.setTextValue(calendarItemTimeText, text);
    }

    @Override
    public void setItemHasPassed(boolean hasItemPassed) {
        this.hasItemPassed = hasItemPassed;
        // Passed items get a dark overlay; 0 is a fully transparent colour, which clears the
        // overlay.
        calendarItemClickArea.setBackgroundColor(hasItemPassed ? getResources().getColor(R.color.black_70pc) : 0);
    }

    @Override
    public void setActualTextColor(int textColor) {
        // textColor is a colour resource id that is resolved here, not an ARGB value; the same
        // holds for the two setters below.
        calendarItemActualText.setTextColor(getResources().getColor(textColor));
    }

    @Override
    public void setPreviousTextColor(int textColor) {
        calendarItemPreviousText.setTextColor(getResources().getColor(textColor));
    }

    @Override
    public void setForecastTextColor(int textColor) {
        calendarItemForecastText.setTextColor(getResources().getColor(textColor));
    }

    @Override
    public void showPopupMenu(CalendarAlertType calendarAlertType) {
        MenuItem noAlertMenuItem = popupMenu.getMenu().findItem(R.id.economic_calendar_item_menu_no_alert);
        MenuItem singleAlertMenuItem = popupMenu.getMenu().findItem(R.id.economic_calendar_item_menu_single_alert);
        MenuItem recurringAlertMenuItem = popupMenu.getMenu().findItem(R.id.economic_calendar_item_menu_recurring);

        // The titles are reset from StringLiterals every time the menu opens, replacing those set
        // in setupPopupMenu.
        noAlertMenuItem.setTitle(StringLiterals.instance.ECONOMIC_CALENDAR_ACTION_ALERT_NONE.toString());
        singleAlertMenuItem.setTitle(StringLiterals.instance.ECONOMIC_CALENDAR_ACTION_ALERT_SINGLE.toString());
        recurringAlertMenuItem.setTitle(StringLiterals.instance.ECONOMIC_CALENDAR_ACTION_ALERT_REOCCURRING.toString());

        // Hides the option that matches the current state. A passed item or a single alert hides
        // Single Alert, no alert hides No Alert, and recurring hides Recurring. A passed item wins
        // over its alert type, so a passed item with no alert offers No Alert and Recurring.
        if (hasItemPassed || calendarAlertType == CalendarAlertType.SINGLE_ALERT) {
            noAlertMenuItem.setVisible(true);
            singleAlertMenuItem.setVisible(false);
            recurringAlertMenuItem.setVisible(true);
        } else if(calendarAlertType == CalendarAlertType.NO_ALERT){
            noAlertMenuItem.setVisible(false);
            singleAlertMenuItem.setVisible(true);
            recurringAlertMenuItem.setVisible(true);
        } else if(calendarAlertType == CalendarAlertType.RECURRING){
            noAlertMenuItem.setVisible(true);
            singleAlertMenuItem.setVisible(true);
            recurringAlertMenuItem.setVisible(false);
        }

        popupMenu.show();
    }

    @Override
    public void setCalendarAlertType(CalendarAlertType calendarAlertType) {
        // For NO_ALERT the icon resource is 0, which leaves the image empty.
        calendarItemScheduledImage.setImageResource(getAlertIconResource(calendarAlertType));
        // The plain menu button shows only with no alert; otherwise the other button shows and the
        // plain one is hidden.
        calendarItemMenuButtonAvailble.setVisibility(calendarAlertType == CalendarAlertType.NO_ALERT ? INVISIBLE : VISIBLE);
        calendarItemMenuButton.setVisibility(calendarAlertType == CalendarAlertType.NO_ALERT ? VISIBLE : INVISIBLE);
    }

    private int getAlertIconResource(CalendarAlertType calendarAlertType) {

        switch (calendarAlertType) {
            case NO_ALERT:
                return 0;
            case SINGLE_ALERT:
                return R.drawable.ic_calendar_notification_single_alert;
            case RECURRING:
                return R.drawable.ic_calendar_notification_recurring;
        }
        // Reached only if the switch matches no case; it gives the same empty icon as NO_ALERT.
        return 0;
    }

    protected void setupPopupMenu() {
        // Anchors the popup to calendarItemMenuButton, so that view must already be looked up.
        popupMenu = new PopupMenu(getContext(), calendarItemMenuButton);
        popupMenu.setOnMenuItemClickListener(popupMenuClickListener);
        //inflating menu from xml resource
        popupMenu.inflate(R.menu.economic_calendar_item_popup_menu);
        // These titles are replaced by StringLiterals values each time showPopupMenu runs.
        popupMenu.getMenu().findItem(R.id.economic_calendar_item_menu_no_alert).setTitle("!No Alert");
        popupMenu.getMenu().findItem(R.id.economic_calendar_item_menu_single_alert).setTitle("!Single Alert");
        popupMenu.getMenu().findItem(R.id.economic_calendar_item_menu_recurring).setTitle("!Recurring");
    }

    protected boolean onPopupMenuClick(MenuItem menuItem) {
        // Returns the presenter's result, which tells PopupMenu whether the click was handled.
        return this.presenter.onMenuItemClickitem(menuItem.getItemId());
    }
}
