/*
 * Checks the build configuration in two ways: by building a CFD release provider over the app's
 * asset files for both phone and tablet, and by merging MergableProperties by hand. The two tests
 * share only the loader field, which is built on the Robolectric application. The provider test
 * passes the same checks for both device kinds. The merge test applies two overrides in turn and
 * then reads both top-level keys and a nested object.
 */
package com.bralatro.android.buildfeatures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralatro.android.buildfeatures.configs.ConfigKey;
import com.bralatro.android.util.AssetFileLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The build configuration files that BuildConfigProvider reads at start, and the merge it builds
 * them with.
 */
@RunWith(RobolectricTestRunner.class)
public class BuildConfigurationFilesTest {

    private final AssetFileLoader loader = new AssetFileLoader(RuntimeEnvironment.getApplication());

    @Test
    public void cfdBuildReadsItsMergedConfigurationOnPhoneAndTablet() {
        // The provider reads 1_default, the device file and the cfd files, and throws when the
        // default file lacks a key.
        for (boolean tablet : new boolean[]{false, true}) {
            // The device check is a lambda over the loop variable, so each pass picks a different
            // device file, while the checked values must hold for both.
            BuildConfigProvider provider = new BuildConfigProvider(IBuildConfigProvider.BuildFlavor.CFD,
                    IBuildConfigProvider.BuildType.RELEASE, loader, () -> tablet);
            BuildConfig config = provider.getConfig();

            assertTrue(config.isTradingTypeCfd());
            assertTrue(config.isBrandCMC());
            assertFalse(config.getSetting(ConfigKey.UseDefaultLanguageFiles));
            assertTrue(config.getSetting(ConfigKey.MainMenuShowOrders));
        }
    }

    @Test
    public void overridesMergeNestedObjectsAndReplaceEverythingElse() {
        // The override replaces mainMenuShowOrders' array [1] with true and adds
        // settingsShowAccountStandardSettings. It replaces tradingType "spreadbet" with "cfd" and
        // keeps appBrand "cmc", which it does not name. Inside featureDashboardWatchlistNews it
        // sets midPriceShowExtraPrecision from false to true and leaves useDefaultLanguageFiles at
        // true.
        MergableProperties base = new MergableProperties(
                "{\"tradingType\":\"spreadbet\",\"appBrand\":\"cmc\",\"mainMenuShowOrders\":[1],"
                        + "\"featureDashboardWatchlistNews\":{\"midPriceShowExtraPrecision\":false,\"useDefaultLanguageFiles\":true}}");
        base.overrideWith(new MergableProperties(
                "{\"tradingType\":\"cfd\",\"mainMenuShowOrders\":true,"
                        + "\"featureDashboardWatchlistNews\":{\"midPriceShowExtraPrecision\":true},\"settingsShowAccountStandardSettings\":false}"));
        // A null override must leave every merged value as it was; the checks below run after it.
        base.overrideWith(null);

        assertEquals("cfd", base.getString(ConfigKey.TradingType));
        assertEquals("cmc", base.getString(ConfigKey.AppBrand));
        assertTrue(base.getBoolean(ConfigKey.MainMenuShowOrders));
        assertFalse(base.getBoolean(ConfigKey.SettingsAccountShowStandardSettings));
        // The nested object comes back merged rather than replaced: one key from the override and
        // one key kept from the base.
        MergableProperties nested = base.getProperties(ConfigKey.FeatureDashboardWatchlistNews);
        assertTrue(nested.getBoolean(ConfigKey.midPriceShowExtraPrecision));
        assertTrue(nested.getBoolean(ConfigKey.UseDefaultLanguageFiles));
    }
}
