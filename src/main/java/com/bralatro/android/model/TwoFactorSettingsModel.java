/*
 * Concrete subclass that adds nothing to BaseTwoFactorSettingsModel.
 */
package com.bralatro.android.model;

import com.bralatro.android.model.setting.BaseTwoFactorSettingsModel;

public class TwoFactorSettingsModel extends BaseTwoFactorSettingsModel {
}
