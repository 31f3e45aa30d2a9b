/*
 * Callback receiving the clicked view, its position, and whether the press was long.
 */
package com.bralatro.android.interfaces;

import android.view.View;

public interface IItemClickCallBack {
    void onItemClick(View view, int pos, boolean isLongClick);
}
