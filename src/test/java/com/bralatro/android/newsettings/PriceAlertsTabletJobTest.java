package com.bralatro.android.newsettings;

import org.robolectric.annotation.Config;

/** On the tablet configuration: an alert made from a library row's menu, opened, its level set, deleted. */
@Config(qualifiers = "sw600dp-w1024dp-h768dp-land")
public class PriceAlertsTabletJobTest extends PriceAlertsJobTest {
}
