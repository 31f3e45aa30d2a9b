/*
 * Implements IResourceHelper by reading colors from the Resources of the Context given at
 * construction, which it keeps for its whole lifetime.
 */
package com.bralatro.android.mvp.common;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.ColorRes;

public class ResourceHelper implements IResourceHelper {
    private final Resources resources;

    public ResourceHelper(Context context) {
        resources = context.getResources();
    }

    @Override
    public int getColor(@ColorRes int id) {
        // An unknown ID makes Resources throw Resources.NotFoundException.
        return resources.getColor(id);
    }
}
