/*
 * Tablet variant of the fundamentals disclaimer screen that inherits its parent's behavior
 * unchanged.
 */
package com.bralatro.android.activities.factsheet.tablet;

import com.bralatro.android.activities.factsheet.FundamentalsDisclaimerFragmentActivity;

public class FundamentalsDisclaimerFragmentTabletActivity extends FundamentalsDisclaimerFragmentActivity {
}
