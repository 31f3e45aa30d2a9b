package com.bralatro.android.newsettings;

import org.robolectric.annotation.Config;

/** On the tablet configuration: a trade push shown and opened. */
@Config(qualifiers = "sw600dp-w1024dp-h768dp-land")
public class PushNotificationTabletJobTest extends PushNotificationJobTest {
}
