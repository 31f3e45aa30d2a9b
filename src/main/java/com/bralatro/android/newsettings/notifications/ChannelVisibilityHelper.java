package com.bralatro.android.newsettings.notifications;

/**
 * Converts the CCMS NotificationDeliveryCriteria to a boolean in order to decide whether to show or not a switch button
 * in UI.
 */
public class ChannelVisibilityHelper {
    private final boolean isLive;

    public ChannelVisibilityHelper(boolean isLive) {
        this.isLive = isLive;
    }


    /**
     * Tells whether a channel/channel preference can be viewed along with an Help icon if needed.
     *
     * @param notificationsDeliveryCriteria The value of CCMS value
     * @return TRUE if the channel can be viewed, FALSE otherwise
     */
    public boolean canShow(NotificationsDeliveryCriteria notificationsDeliveryCriteria) {
        // A null criteria throws NullPointerException from this switch; the trailing return false
        // is reached only by a constant with no case here.
        switch (notificationsDeliveryCriteria) {
            case ALL:
            case LIVE:
                return true;
            case NONE:
                return false;
        }
        return false;
    }

    /**
     * Tells whether a switch button should be enabled or not for this value.
     *
     * @param notificationsDeliveryCriteria The value of CCMS value
     * @return TRUE if the switch button should be enabled, FALSE otherwise
     */
    public boolean isSwitchActive(NotificationsDeliveryCriteria notificationsDeliveryCriteria) {
        switch (notificationsDeliveryCriteria) {
            case ALL:
                return true;
            case LIVE:
                // LIVE enables the switch only when this helper was built with isLive true, while
                // ALL enables it regardless.
                return isLive;
            case NONE:
                return false;
        }
        return false;
    }
}
