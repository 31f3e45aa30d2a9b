package com.bralatro.android.newsettings.notifications;

/**
 * CCMS enum. Each value is to be understood as shown/enabled, shown/disabled, hidden.
 */
public enum NotificationsDeliveryCriteria {
	/**
	 * ALL means shown and enabled, LIVE means shown and enabled only when live, and NONE means
	 * hidden.
	 */
	ALL,	
	LIVE,	
	NONE;	
}
