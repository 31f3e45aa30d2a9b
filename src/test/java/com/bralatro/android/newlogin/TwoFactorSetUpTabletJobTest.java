package com.bralatro.android.newlogin;

import org.robolectric.annotation.Config;

/** On the tablet: the 2-step row of the settings list, beside which its set-up opens. */
@Config(qualifiers = "sw600dp-w1024dp-h768dp-land")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class TwoFactorSetUpTabletJobTest extends TwoFactorSetUpJobTest {
}
