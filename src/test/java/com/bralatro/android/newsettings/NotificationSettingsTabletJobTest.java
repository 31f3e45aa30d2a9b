package com.bralatro.android.newsettings;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * On the tablet configuration: the devices and the suspended alerts open above the
 * notification settings (the shell stacks its panes); text is measured as on a device (the plain
 * graphics' text makes the devices' pane fill the screen).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "sw600dp-w1024dp-h768dp-land")
public class NotificationSettingsTabletJobTest extends NotificationSettingsJobTest {
}
