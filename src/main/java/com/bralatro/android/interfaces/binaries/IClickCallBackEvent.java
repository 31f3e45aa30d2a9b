/*
 * Click callback with two forms: one carrying a data object, one without.
 */
package com.bralatro.android.interfaces.binaries;

public interface IClickCallBackEvent {
    void onClick(Object data);

    void onClick();
}
