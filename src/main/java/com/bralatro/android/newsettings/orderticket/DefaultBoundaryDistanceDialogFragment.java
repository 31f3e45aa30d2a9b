/*
 * Supplies the boundary distance dialog with a new boundaries fragment, with the stored boundary
 * type preselected.
 */
package com.bralatro.android.newsettings.orderticket;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.newsettings.SettingsDialogFragment;

public class DefaultBoundaryDistanceDialogFragment extends SettingsDialogFragment<SettingsDetailsValueBoundariesFragment>
{
    public DefaultBoundaryDistanceDialogFragment()
    {
    }

    @Override
    public SettingsDetailsValueBoundariesFragment getFragment()
    {
        // This runs before the fragment is constructed, so the shared selector already holds the
        // stored boundary type by then.
        AppModel.instance.settings.currentValueSelector.setSelectedValue(AppModel.instance.settings.order.getBoundaryType());
        return new SettingsDetailsValueBoundariesFragment();
    }
}
