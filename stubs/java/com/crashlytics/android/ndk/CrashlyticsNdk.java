// Stand-in for the Crashlytics NDK kit, which no registry serves: catches no native crash.
package com.crashlytics.android.ndk;

import io.fabric.sdk.android.Kit;

public class CrashlyticsNdk extends Kit {
}
