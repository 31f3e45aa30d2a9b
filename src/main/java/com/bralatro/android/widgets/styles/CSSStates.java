/*
 * Lists the visual states a widget can be in. Only normal passes true to the constructor, so it
 * alone reports isDefault, matching getDefault. isClickState treats click and selectedAndClick as
 * pressed.
 */
package com.bralatro.android.widgets.styles;

public enum CSSStates {
    normal(true),
    disabled,
    click,
    selected,
    selectedAndClick,
    edit,
    loggedIn,
    loggedOut,
    error,
    twoLinesError,
    customState1,
    customState2,
    customState3,
    customState4;

    private boolean _default;

    CSSStates(boolean value) {
        this._default = value;
    }

    CSSStates() {
        _default = false;
    }

    public boolean isDefault() {
        return _default;
    }

    public static CSSStates getDefault() {
        return normal;
    }

    public boolean isClickState() {
        return this == click || this == selectedAndClick;
    }
}
