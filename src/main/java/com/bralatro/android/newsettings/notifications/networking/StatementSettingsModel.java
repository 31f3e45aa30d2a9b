/*
 * Wraps the three "always send" statement flags from a StatementSettingsProto, reading a null
 * proto or null fields as false. NotificationsSettingsModel reads them back through the getters
 * when it rebuilds the proto.
 */
package com.bralatro.android.newsettings.notifications.networking;

import com.bralatro.iphone.api.protos.attributes.StatementSettingsProto;

public class StatementSettingsModel
{
    private boolean alwaysSendDaily;
    private boolean alwaysSendMonthly;
    private boolean alwaysSendYearly;

    public StatementSettingsModel(StatementSettingsProto statementSettings)
    {
        alwaysSendDaily = false;
        alwaysSendMonthly = false;
        alwaysSendYearly = false;

        if (statementSettings == null)
        {
            return;
        }

        // The null check runs first so a missing Boolean counts as false and unboxing never
        // throws.
        alwaysSendDaily = statementSettings.alwaysSendDaily != null && statementSettings.alwaysSendDaily;
        alwaysSendMonthly = statementSettings.alwaysSendMonthly != null && statementSettings.alwaysSendMonthly;
        alwaysSendYearly = statementSettings.alwaysSendYearly != null && statementSettings.alwaysSendYearly;
    }

    public boolean isAlwaysSendDaily()
    {
        return alwaysSendDaily;
    }

    public boolean isAlwaysSendMonthly()
    {
        return alwaysSendMonthly;
    }

    public boolean isAlwaysSendYearly()
    {
        return alwaysSendYearly;
    }
}
