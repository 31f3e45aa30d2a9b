package com.bralatro.android.newsettings;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * On the tablet configuration: the chosen settings open in the pane beside the list; text is
 * measured as on a device.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "sw600dp-w1024dp-h768dp-land")
public class SettingsTabletJobTest extends SettingsJobTest {
}
