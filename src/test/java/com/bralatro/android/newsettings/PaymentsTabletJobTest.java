package com.bralatro.android.newsettings;

import org.robolectric.annotation.Config;

/** On the tablet configuration: the payments page with its one-time token. */
@Config(qualifiers = "sw600dp-w1024dp-h768dp-land")
public class PaymentsTabletJobTest extends PaymentsJobTest {
}
