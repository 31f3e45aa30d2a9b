package com.bralatro.android.newsettings;

import org.robolectric.annotation.Config;

/** On the tablet configuration: an alert made from a library row's menu, its level refused then set, fired with the product's name. */
@Config(qualifiers = "sw600dp-w1024dp-h768dp-land")
public class PriceAlertFiresTabletJobTest extends PriceAlertFiresJobTest {
}
