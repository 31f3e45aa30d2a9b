/*
 * Posts notifications to the Android system and keeps an in-memory list of notification texts per
 * NotificationType, whose sizes serve as counts for registered listeners. fireNotification checks
 * the user's channel settings, allocates an id persisted in SharedPreferences, records the text
 * line, creates the channel on API 26+, posts a group summary below API 24, posts the notification
 * itself, notifies listeners and may play the default sound. Screens register themselves while
 * visible, and a registered ExecutionsFragment suppresses non-push trade execution alerts. All
 * this state lives in one lazily created instance.
 */
package com.bralatro.android.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.bralatro.android.R;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.mvp.executions.fragments.ExecutionsFragment;
import com.bralatro.android.newsettings.notifications.networking.AlertChannelPreferenceDetailsModel;
import com.bralatro.android.newsettings.notifications.networking.NotificationsSettingsModel;
import com.bralatro.iphone.api.protos.attributes.AlertChannelProto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;

public class NotificationManager implements INotificationManager
{
    private static final String NOTIFICATION_GROUP = "NOTIFICATION_GROUP";
    private static NotificationManager instance;
    /**
     * Channel id given to every builder and to the channel created on API 26+.
     */
    private static String NOTIFICATION_CHANNEL_ID = "CMC_NOTIFICATION_ID";
    private static final String UNIQUE_NOTIFICATION_ID = "UNIQUE_NOTIFICATION_ID";


    HashMap<NotificationType, Integer> notificationIdMap = new HashMap<>();
    /**
     * Per-type text lines: a list's size is the count getNumberOfNotificationsFor reports and its
     * contents fill the summary's inbox. Lists are only replaced with empty ones, never trimmed,
     * so they grow until cleaned.
     */
    HashMap<NotificationType, ArrayList<String>> notificationLinesMap = new HashMap<>();

    /**
     * Built once by getNotificationChannel and reused afterwards.
     */
    private NotificationChannel notificationChannel;

    private LinkedList<INotificationListener> listeners;
    /**
     * Screens registered as visible; only ExecutionsFragment instances change anything, by
     * suppressing non-push trade execution alerts while settings are loaded.
     */
    private HashSet<Object> excludedScreens = new HashSet<>();

    private NotificationManager()
    {
        listeners = new LinkedList<>();
    }

    /**
     * Created on the first call and kept in the static field from then on.
     */
    public static NotificationManager getInstance()
    {
        if ( instance == null )
        {
            instance = new NotificationManager();
        }
        return instance;
    }

    /**
     * Reads the last stored id, advances it and writes it back with apply(), so the sequence
     * continues across app restarts and stays in 0..999, below the summary ids 1001-1006 in
     * NotificationType.
     */
    private int getNewUniqueNotificationId( Context context )
    {
        int oldId = getUniqueNotificationId( context );
        int newId = getNewUniqueNotificationId( oldId );
        saveNewUniqueNotificationId( getSharesPreferences( context ), newId );

        return newId;
    }

    /**
     * Inbox lines are every recorded text for the type, in the order they were added.
     */
    private NotificationCompat.InboxStyle getInboxWithContentLinesForType( NotificationType type )
    {
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

        for ( String line : getLinesForType( type ) )
        {
            inboxStyle.addLine( line );
        }

        return inboxStyle;
    }

    @Override
    public boolean firePushNotification(
        final Context context,
        final Intent systemNotificationClickIntent,
        final NotificationType notificationType,
        final Bundle bundle,
        final String title,
        final String body
    )
    {
        // Mutates the caller's intent: the push bundle's extras are merged into it before it is
        // wrapped.
        systemNotificationClickIntent.putExtras( bundle );

        // isPush = true makes canFireType always accept it, bypassing the in-platform channel and
        // excluded-screen checks.
        return fireNotification(
            context,
            new NotificationData(
                title,
                body,
                systemNotificationClickIntent,
                notificationType,
                true
            )
        );
    }

    @Override
    public boolean fireNotification( Context context, NotificationData notificationData )
    {
        // Null data, as NotificationDataFactory.getAlertNotificationData returns for an untypeable
        // alert, is rejected before any state changes.
        if ( notificationData == null )
        {
            return false;
        }

        if ( !canFireType( notificationData ) )
        {
            return false;
        }

        // Allocated only after the checks pass, so suppressed notifications do not advance the
        // stored counter.
        int id = getNewUniqueNotificationId( context );
        // Request code 0 is shared by all notifications; FLAG_CANCEL_CURRENT cancels any existing
        // PendingIntent matching this request code and intent and creates a new one carrying the
        // current extras.
        PendingIntent pendingSystemNotificationClickIntent = PendingIntent.getActivity(
            context,
            0,
            notificationData.getOnSystemNotificationClickIntent(),
            PendingIntent.FLAG_CANCEL_CURRENT
        );
        // Recorded before posting so the summary built below already lists this notification's
        // text and listeners see the new count.
        addNotificationLine( notificationData.getType(), notificationData.getText() );

        // Channels exist only from API 26; the platform accepts creating a channel whose id
        // already exists, so this runs on every fire.
        if ( supportsNotificationChannels() )
        {
            ( ( android.app.NotificationManager ) context.getSystemService( Context.NOTIFICATION_SERVICE ) ).createNotificationChannel( getNotificationChannel( context ) );
        }

        // isGroupNotificationForType is true for every type, so in practice the summary is posted
        // only below API 24.
        if ( isGroupNotificationForType( notificationData ) && supportsGroupingNotifications() )
        {
            fireSummaryNotification( context, notificationData );
        }

        // The channel id is used by NotificationCompat only on API 26+, where the channel's
        // IMPORTANCE_DEFAULT governs; PRIORITY_MAX applies on older versions.
        NotificationCompat.Builder builder = new NotificationCompat.Builder( context, NOTIFICATION_CHANNEL_ID )
            .setContentTitle( notificationData.getTitle() )
            .setContentText( notificationData.getText() )
            .setSmallIcon( R.drawable.notification_icon )
            .setDefaults( NotificationCompat.DEFAULT_VIBRATE )
            .setStyle( new NotificationCompat.BigTextStyle().bigText( notificationData.getText() ) )
            .setAutoCancel( true )
            .setContentIntent( pendingSystemNotificationClickIntent )
            .setLargeIcon( BitmapFactory.decodeResource( context.getResources(), R.drawable.icon ) )
            .setPriority( NotificationCompat.PRIORITY_MAX );

        // Same condition as the summary, so a child joins a group only when its summary was
        // posted.
        if ( isGroupNotificationForType( notificationData ) && supportsGroupingNotifications() )
        {
            builder.setGroup( getGroupFromData( notificationData ) );
        }

        // Each post uses a fresh id, so earlier notifications stay visible until the counter wraps
        // after 1000 posts and an id is reused.
        getNotificationManager( context ).notify( id, builder.build() );

        notifyListeners();

        // Sound is played by hand because neither the channel (sound null) nor the builder
        // defaults (vibrate only) produce one.
        if ( canPlaySound( notificationData.getType() ) )
        {
            ring( context );
        }
        return true;
    }

    private boolean supportsNotificationChannels()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Records the line and notifies listeners without posting anything, so the count rises with no
     * system notification shown.
     */
    public void updateBadgeCountForPriceAlerts( NotificationData notificationData )
    {
        addNotificationLine( notificationData.getType(), notificationData.getText() );
        notifyListeners();
    }

    /**
     * Every branch returns true, so every type is treated as grouped.
     */
    private boolean isGroupNotificationForType( NotificationData notificationData )
    {
        switch ( notificationData.getType() )
        {
            case PRICE_ALERT:
            case TRADE_EXEC_ALERT:
            case BREAKING_NEWS:
            case PRICE_MOVERS:
            case CALENDAR_EVENT:
                return true;
            case OTHER:
            default:
                return true;
        }
    }

    /**
     * True only below API 24, so summaries and group keys are set only on older devices.
     */
    private boolean supportsGroupingNotifications()
    {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }

    /**
     * No settings model loaded means fire; push means fire; a non-push trade execution while an
     * ExecutionsFragment is registered is suppressed; otherwise the first
     * IN_PLATFORM_ALERT_CHANNEL entry decides through isChannelEnabledFor, and with no such entry
     * the notification fires.
     */
    private boolean canFireType( NotificationData notificationData )
    {
        NotificationsSettingsModel notificationsSettingsModel = AppModel.instance.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel();
        if ( notificationsSettingsModel != null )
        {
            if ( notificationData.isPush() )
            {
                return true;
            }
            else
            {
                if ( notificationData.getType() == NotificationType.TRADE_EXEC_ALERT
                    && needToBeSuspendedDueToExcludedScreen( notificationData ) )
                {
                    return false;
                }
                for ( AlertChannelPreferenceDetailsModel alertChannelPreferenceDetailsModel : notificationsSettingsModel.getAlertChannelPreferenceDetails() )
                {
                    if ( alertChannelPreferenceDetailsModel.getAlertChannel() == AlertChannelProto.IN_PLATFORM_ALERT_CHANNEL )
                    {
                        return alertChannelPreferenceDetailsModel.isChannelEnabledFor( notificationData.getType() );
                    }
                }
                return true;
            }
        }
        else
        {
            return true;
        }
    }

    private String getGroupFromData( NotificationData notificationData )
    {
        return notificationData.getType().toString();
    }

    /**
     * Posted under the type's fixed summary id, so each new summary for a type replaces the
     * previous one. FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent and only updates
     * its extras.
     */
    private void fireSummaryNotification( Context context, NotificationData notificationData )
    {
        PendingIntent pendingSystemNotificationClickIntent = PendingIntent.getActivity(
            context,
            0,
            notificationData.getOnSystemNotificationClickIntent(),
            PendingIntent.FLAG_UPDATE_CURRENT
        );

        // The small icon is looked up by name at runtime here, while fireNotification uses the
        // R.drawable reference; both name notification_icon.
        NotificationCompat.Builder builder = new NotificationCompat.Builder( context, NOTIFICATION_CHANNEL_ID )
            .setContentTitle( notificationData.getTitle() )
            .setContentText( notificationData.getText() )
            .setContentIntent( pendingSystemNotificationClickIntent )
            .setAutoCancel( true )
            .setGroupSummary( true )
            .setGroup( getGroupFromData( notificationData ) )
            .setSmallIcon( context.getResources().getIdentifier( "notification_icon", "drawable", context.getPackageName() ) )
            .setStyle( getInboxWithContentLinesForType( notificationData.getType() ) )
            .setDefaults( NotificationCompat.DEFAULT_VIBRATE )
            .setPriority( NotificationCompat.PRIORITY_MAX );


        Notification summaryNotification = builder.build();

        getNotificationManager( context ).notify( notificationData.getType().getSummaryId(), summaryNotification );
    }

    @RequiresApi( api = Build.VERSION_CODES.O )
    private NotificationChannel getNotificationChannel( final Context context )
    {
        // Read on every call but used only when the channel is first built.
        String name = context.getString( R.string.app_name );

        if ( notificationChannel == null )
        {
            notificationChannel = new NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                name,
                android.app.NotificationManager.IMPORTANCE_DEFAULT
            );

            notificationChannel.enableVibration( true );
            // The channel itself stays silent so that ring() alone decides when a sound plays.
            notificationChannel.setSound( null, null );
        }

        return notificationChannel;
    }

    private NotificationManagerCompat getNotificationManager( Context context )
    {
        return NotificationManagerCompat.from( context );
    }

    /**
     * Sound plays whenever AppModel reports the app is not running; while it is running, only if
     * the sound setting stored under the type's shared-preference id is on.
     */
    private boolean canPlaySound( NotificationType type )
    {
        return !AppModel.instance.isAppRunning()
            || AppModel.instance.getNotificationsSettingsLocalAndServerModel().isSoundActive( type.getSharedPrefId() );
    }

    @Override
    public void cleanNotificationListFor( NotificationType notificationType )
    {
        // Resets the type's count to zero; notifications already posted to the system are not
        // cancelled.
        notificationLinesMap.put( notificationType, new ArrayList<>() );
        notifyListeners();
    }

    @Override
    public void cleanAllNotifications()
    {
        // Only types already in the map are reset; putting an existing key is not a structural
        // change to a HashMap, so writing while iterating its key set is allowed.
        for ( NotificationType type : notificationLinesMap.keySet() )
        {
            notificationLinesMap.put( type, new ArrayList<>() );
        }

        notifyListeners();
    }

    @Override
    public void registerForNotificationUpdateEvent( INotificationListener notificationListener )
    {
        listeners.add( notificationListener );
    }

    @Override
    public void unregisterForNotificationUpdateEvent( INotificationListener notificationListener )
    {
        // LinkedList.remove drops only the first equal entry, so a listener registered twice must
        // be unregistered twice.
        listeners.remove( notificationListener );
    }

    @Override
    public int getNumberOfNotificationsFor( NotificationType type )
    {
        // Creates an empty list when the type is missing, so an unseen type counts as 0.
        assureListForTypeExists( type );
        return notificationLinesMap.get( type ).size();
    }

    /**
     * Adds notification to notification center without checking user's settings or if it should be fired now
     */
    public void addFiredButNotAcknowlegedNotification( NotificationType type, String body )
    {
        addNotificationLine( type, body );
        notifyListeners();
    }

    private void addNotificationLine( NotificationType type, String line )
    {
        assureListForTypeExists( type );
        getLinesForType( type ).add( line );
    }

    private ArrayList<String> getLinesForType( NotificationType type )
    {
        assureListForTypeExists( type );
        return notificationLinesMap.get( type );
    }

    private void assureListForTypeExists( NotificationType type )
    {
        if ( !notificationLinesMap.containsKey( type ) )
        {
            notificationLinesMap.put( type, new ArrayList<String>() );
        }
    }

    private int getNewUniqueNotificationId( int currentId )
    {
        // Prefix increment, then modulo: 41 gives 42, 999 gives 1000 % 1000 = 0.
        return ++currentId % 1000;
    }

    private int getUniqueNotificationId( Context context )
    {
        // Defaults to 0 when nothing is stored, so the first id handed out is 1.
        return getSharesPreferences( context ).getInt( UNIQUE_NOTIFICATION_ID, 0 );
    }

    private SharedPreferences getSharesPreferences( Context context )
    {
        return context.getSharedPreferences( "notificationsPref", Context.MODE_PRIVATE );
    }

    private void saveNewUniqueNotificationId( SharedPreferences pref, int uniqueNotificationId )
    {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt( UNIQUE_NOTIFICATION_ID, uniqueNotificationId );
        editor.apply();
    }

    private void ring( Context context )
    {
        Uri notification = RingtoneManager.getDefaultUri( RingtoneManager.TYPE_NOTIFICATION );
        // getRingtone can return null, in which case nothing plays.
        Ringtone r = RingtoneManager.getRingtone( context, notification );
        if ( r != null )
        {
            r.play( );
        }
    }

    private boolean needToBeSuspendedDueToExcludedScreen(NotificationData data)
    {
        // The data argument is not consulted; any registered ExecutionsFragment suspends the
        // alert.
        for(Object obj : excludedScreens)
        {
            if(obj instanceof ExecutionsFragment)
            {
                return true;
            }
        }

        return false;
    }

    public void registerCurrentlyVisibleFragment( Object aScreen )
    {
        // A screen stays registered until unregisterCurrentlyVisibleFragment is called with an
        // equal object.
        excludedScreens.add( aScreen );
    }

    public void unregisterCurrentlyVisibleFragment( Object aScreen )
    {
        excludedScreens.remove( aScreen );
    }

    private void notifyListeners()
    {
        // Listeners run synchronously on the caller's thread, in registration order.
        for ( INotificationListener notificationListener : listeners )
        {
            notificationListener.notificationsUpdated();
        }
    }
}
