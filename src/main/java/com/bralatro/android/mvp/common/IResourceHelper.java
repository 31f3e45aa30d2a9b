/*
 * Abstracts color lookup by resource ID so callers need no Context.
 */
package com.bralatro.android.mvp.common;

import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;

public interface IResourceHelper {
    @ColorInt
    int getColor(@ColorRes int id);
}
