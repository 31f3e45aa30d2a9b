/*
 * Supplies fixed left and right heading insets of 20, each boxed as an Integer.
 */
package com.bralatro.android.widgets.mainmenu;

public class MainMenuBlackHeaderHelper {

    public static Integer getHeadingLeft() {
        return 20;
    }

    public static Integer getHeadingRight() {
        return 20;
    }
}
