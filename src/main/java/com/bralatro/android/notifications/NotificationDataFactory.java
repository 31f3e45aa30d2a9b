/*
 * Builds NotificationData for price alerts, trade executions and server alerts, choosing for each
 * the Intent that opens the matching screen when the system notification is tapped. Each click
 * intent branches on BuildConfigProvider.instance.isTablet(): tablets target a dedicated activity
 * carrying an ACTIVITY_TO_REDIRECT extra, phones target MainActivity with NavigationParameters
 * naming the tab. Server alerts are typed from the first route item of their onClickNavigation
 * list, and alerts that cannot be typed produce null instead of data. One eagerly created instance
 * is exposed through getInstance and holds no mutable state.
 */
package com.bralatro.android.notifications;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.bralatro.account.main.view.AccountTab;
import com.bralatro.analysis.AnalysisTab;
import com.bralatro.android.activities.insights.tablet.InsightsFragmentTabletActivity;
import com.bralatro.android.activities.positionsorders.PositionsOrdersExecutionsHistoryActivity;
import com.bralatro.android.activities.pricealerts.PriceAlertsFragmentTabletActivity;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.server.ServerAlertEvent;
import com.bralatro.android.fragments.account.PositionOrdersPageViewFragment;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.android.mvp.calendar.activities.CalendarActivity;
import com.bralatro.iphone.api.protos.attributes.ContentSubTypeProto;
import com.bralatro.iphone.api.protos.attributes.KeyedValueProto;
import com.bralatro.iphone.api.protos.attributes.UiRouteItemProto;
import com.bralatro.iphone.api.protos.attributes.UiRouteItemTypeProto;
import com.bralatro.main.view.MainActivity;
import com.bralatro.main.view.NavigationParameters;

public class NotificationDataFactory
{
    /**
     * Created at class load; the private constructor keeps other code from making more.
     */
    private static NotificationDataFactory ourInstance = new NotificationDataFactory();

    public static NotificationDataFactory getInstance()
    {
        return ourInstance;
    }

    /**
     * Parameter key inside a route item whose intVal selects the insights sub-type in
     * resolveNotificationTypeFromEvent.
     */
    private static final String S_CONTENT_SUB_TYPE_ORDINAL = "contentSubTypeOrdinal";

    private NotificationDataFactory()
    {
    }

    /**
     * The title comes from StringLiterals and the HistoryEvent is attached afterwards, because no
     * NotificationData constructor accepts one.
     */
    public NotificationData getExecutionsNotificationData(
        Context context,
        String body,
        HistoryEvent historyEvent
    )
    {
        NotificationData notificationData = new NotificationData(
            StringLiterals.instance.EXECUTION_ALERT_MISSED_TITLE.toString(),
            body,
            getGenericTradeExecAlertSystemNotificationClickIntent( context ),
            NotificationType.TRADE_EXEC_ALERT
        );
        notificationData.setHistoryEvent( historyEvent );
        return notificationData;
    }

    public NotificationData getPriceAlertNotificationData(
        Context context,
        String body
    )
    {
        return new NotificationData(
            StringLiterals.instance.PRICE_ALERT_MESSAGE_TITLE.toString(),
            body,
            getGenericPriceAlertSystemNotificationClickIntent( context ),
            NotificationType.PRICE_ALERT
        );
    }

    /**
     * Tablets open the price-alerts activity directly; phones open MainActivity on the account
     * price-alerts tab.
     */
    private Intent getGenericPriceAlertSystemNotificationClickIntent( Context context )
    {
        if ( BuildConfigProvider.instance.isTablet() )
        {
            Intent intent = new Intent( context, PriceAlertsFragmentTabletActivity.class );
            intent.putExtra(
                "ACTIVITY_TO_REDIRECT",
                Activities.PRICE_ALERT
            );
            return clearTop( intent );
        }
        else
        {
            return clearTop(MainActivity.Companion.createIntent( context, new NavigationParameters.Account( AccountTab.PRICEALERTS )));
        }
    }

    private Intent getGenericTradeExecAlertSystemNotificationClickIntent( Context context )
    {
        if ( BuildConfigProvider.instance.isTablet() )
        {
            Intent intent = new Intent( context, PositionsOrdersExecutionsHistoryActivity.class );
            // The key is a literal string containing a space, so the receiving screen must read
            // exactly this key to pick the executions tab.
            intent.putExtra(
                "PositionOrdersPageViewFragment selectedTab",
                PositionOrdersPageViewFragment.TabTypes.EXECUTIONS
            );
            intent.putExtra(
                "ACTIVITY_TO_REDIRECT",
                Activities.ACCOUNT_EXECUTIONS
            );
            return clearTop( intent );
        }
        else
        {
            return clearTop(MainActivity.Companion.createIntent( context, new NavigationParameters.Account( AccountTab.EXECUTIONS )));
        }
    }

    private Intent getGenericCalendarAlertSystemNotificationClickIntent( Context context )
    {
        if ( BuildConfigProvider.instance.isTablet() )
        {
            Intent intent = new Intent( context, CalendarActivity.class );
            intent.putExtra(
                "ACTIVITY_TO_REDIRECT",
                Activities.ECONOMIC_CALENDAR
            );

            return clearTop( intent );
        }
        else
        {
            return clearTop(MainActivity.Companion.createIntent( context, new NavigationParameters.Analysis( AnalysisTab.CALENDAR )));
        }
    }

    /**
     * Same tablet/phone split as the other intent builders, written as one conditional expression;
     * putExtra returns the Intent, so the tablet branch still yields it for clearTop.
     */
    private Intent getGenericInsightsAlertSystemNotificationClickIntent( Context context )
    {
        return clearTop(
            BuildConfigProvider.instance.isTablet() ?
                new Intent( context, InsightsFragmentTabletActivity.class )
                    .putExtra(
                        "ACTIVITY_TO_REDIRECT",
                        Activities.INSIGHTS
                    ) :
                MainActivity.Companion.createIntent(
                    context,
                    new NavigationParameters.Analysis( AnalysisTab.INSIGHTS )
                )
        );
    }

    /**
     * Mutates and returns the same Intent, and setFlags replaces any flags already on it. With
     * CLEAR_TOP plus SINGLE_TOP, if the target activity is already in the task, the activities
     * above it are finished and the existing instance receives the intent instead of a new one
     * being created.
     */
    private Intent clearTop( Intent intent )
    {
        intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
        return intent;
    }


    /**
     * Returns null when the event's route cannot be typed, so callers must handle null;
     * NotificationManager.fireNotification returns false for it.
     */
    public NotificationData getAlertNotificationData(
            Context context,
            ServerAlertEvent serverAlertEvent
    )
    {
        NotificationType notificationType = resolveNotificationTypeFromEvent(
            serverAlertEvent
        );
        if ( notificationType == null )
        {
            return null;
        }

        // Null only for types outside the three cases below; resolveNotificationTypeFromEvent
        // returns no other type, so here it always ends up set.
        Intent intent = null;
        switch ( notificationType )
        {
            case CALENDAR_EVENT:
                intent = getGenericCalendarAlertSystemNotificationClickIntent( context );
                break;
            case PRICE_MOVERS:
            // Both insights sub-types open the same insights screen; only the NotificationType
            // differs.
            case BREAKING_NEWS:
                intent = getGenericInsightsAlertSystemNotificationClickIntent( context );
                break;
            default:
                break;
        }

        return new NotificationData(
            serverAlertEvent.title,
            serverAlertEvent.body,
            intent,
            notificationType
        );
    }

    /**
     * Only the first route item counts. Example: a UI_ROUTE_INSIGHTS item whose
     * contentSubTypeOrdinal parameter equals the INSIGHTS_BREAKING_NEWS value gives BREAKING_NEWS,
     * the same item with no parameters gives PRICE_MOVERS, and an empty or null list or any other
     * route type gives null.
     */
    private NotificationType resolveNotificationTypeFromEvent(
            ServerAlertEvent serverAlertEvent
    )
    {
        if ( serverAlertEvent.onClickNavigation == null
                || serverAlertEvent.onClickNavigation.isEmpty() )
        {
            return null;
        }

        if ( serverAlertEvent.onClickNavigation.get( 0 ).routeItemType.equals(
                UiRouteItemTypeProto.UI_ROUTE_CALENDAR
        ) )
        {
            return NotificationType.CALENDAR_EVENT;
        }

        UiRouteItemProto uiRouteItemProto = serverAlertEvent.onClickNavigation.get( 0 );
        if ( uiRouteItemProto.routeItemType.equals( UiRouteItemTypeProto.UI_ROUTE_INSIGHTS ) )
        {
            // Default used when no contentSubTypeOrdinal parameter is present, which makes the
            // result PRICE_MOVERS.
            int contentSubTypeOrdinal = ContentSubTypeProto.INSIGHTS_PRICE_MOVERS.getValue();
            if ( uiRouteItemProto.parameters != null )
            {
                for ( KeyedValueProto keyedValueProto : uiRouteItemProto.parameters )
                {
                    if ( S_CONTENT_SUB_TYPE_ORDINAL.equals( keyedValueProto.key ) )
                    {
                        contentSubTypeOrdinal = keyedValueProto.intVal;
                        // The first parameter with the key wins; later duplicates are ignored.
                        break;
                    }
                }
            }
            // Any sub-type other than breaking news, including unknown values that map to null, is
            // reported as PRICE_MOVERS.
            if ( getContentSubTypeProtoFromValue( contentSubTypeOrdinal ) == ContentSubTypeProto.INSIGHTS_BREAKING_NEWS )
            {
                return NotificationType.BREAKING_NEWS;
            }
            else
            {
                return NotificationType.PRICE_MOVERS;
            }
        }
        else
        {
            return null;
        }
    }

    /**
     * Reverse lookup from a wire value to one of six insights sub-types by comparing against each
     * getValue(); returns null for any other value.
     */
    @Nullable
    private ContentSubTypeProto getContentSubTypeProtoFromValue( int value )
    {
        if ( value == ContentSubTypeProto.INSIGHTS_MORNING_CALL.getValue() )
        {
            return ContentSubTypeProto.INSIGHTS_MORNING_CALL;
        }
        else if ( value == ContentSubTypeProto.INSIGHTS_AFTERNOON_CALL.getValue() )
        {
            return ContentSubTypeProto.INSIGHTS_AFTERNOON_CALL;
        }
        else if ( value == ContentSubTypeProto.INSIGHTS_EVENING_CALL.getValue() )
        {
            return ContentSubTypeProto.INSIGHTS_EVENING_CALL;
        }
        else if ( value == ContentSubTypeProto.INSIGHTS_SPECIAL_BULLETIN.getValue() )
        {
            return ContentSubTypeProto.INSIGHTS_SPECIAL_BULLETIN;
        }
        else if ( value == ContentSubTypeProto.INSIGHTS_PRICE_MOVERS.getValue() )
        {
            return ContentSubTypeProto.INSIGHTS_PRICE_MOVERS;
        }
        else if ( value == ContentSubTypeProto.INSIGHTS_BREAKING_NEWS.getValue() )
        {
            return ContentSubTypeProto.INSIGHTS_BREAKING_NEWS;
        }
        else
        {
            return null;
        }
    }
}
