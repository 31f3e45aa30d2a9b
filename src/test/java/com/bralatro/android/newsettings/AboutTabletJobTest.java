package com.bralatro.android.newsettings;

import org.robolectric.annotation.Config;

/** On the tablet configuration: the contact page, legal text and terms of use. */
@Config(qualifiers = "sw600dp-w1024dp-h768dp-land")
public class AboutTabletJobTest extends AboutJobTest {
}
