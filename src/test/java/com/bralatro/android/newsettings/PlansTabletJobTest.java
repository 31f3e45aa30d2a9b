package com.bralatro.android.newsettings;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * On the tablet configuration: the plans in the settings pane, one subscribed to; text is
 * measured as on a device (the plain graphics' text makes the pane above the list fill the screen).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "sw600dp-w1024dp-h768dp-land")
public class PlansTabletJobTest extends PlansJobTest {
}
