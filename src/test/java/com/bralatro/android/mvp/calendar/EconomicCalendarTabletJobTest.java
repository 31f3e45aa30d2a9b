package com.bralatro.android.mvp.calendar;

import org.robolectric.annotation.Config;

/** On the tablet: the same steps in the tablet's calendar screen. */
@Config(qualifiers = "sw600dp-w1024dp-h768dp-land")
public class EconomicCalendarTabletJobTest extends EconomicCalendarJobTest {
}
