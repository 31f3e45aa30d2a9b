/*
 * Lists three named colour values: black, blue and red.
 */
package com.bralatro.android.widgets.mainmenu;

public enum WidgetMenuButtonType {
    BLACK,
    BLUE,
    RED
}
