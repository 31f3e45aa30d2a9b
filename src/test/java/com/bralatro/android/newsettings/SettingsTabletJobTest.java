package com.bralatro.android.newsettings;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 22 on the tablet configuration: the chosen settings open above the list (the shell stacks its
 * panes), which keeps the rest of the screen; text is measured as on a device (the plain graphics'
 * text makes the account details fill the screen).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "sw600dp-w1024dp-h768dp-land")
public class SettingsTabletJobTest extends SettingsJobTest {
}
