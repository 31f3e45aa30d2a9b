// Stand-in for the Adjust SDK, which no registry serves: tracks nothing and sends nothing.
package com.adjust.sdk;

public class Adjust {

    private Adjust() {
    }

    public static void onCreate(AdjustConfig config) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }
}
