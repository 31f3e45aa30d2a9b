/*
 * Builds the app's BuildConfig by layering JSON asset files, each merged over the last with
 * overrideWith. The order is default, then phone or tablet, then flavor, then flavor plus device,
 * then dev/debug overrides. Loading needs both a loader and a phone/tablet determinator. The
 * shared instance starts without them, so its config stays null until init supplies them. The
 * class also answers flavor and device queries, and some of these consult AppModel for login and
 * customer hub state.
 */
package com.bralatro.android.buildfeatures;

import android.os.Build;
import android.util.Log;

import com.bralatro.android.buildfeatures.configs.ConfigKey;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.util.IAssetFileLoader;
import com.bralatro.android.util.IPhoneTabletDeterminator;

public class BuildConfigProvider implements IBuildConfigProvider {

    /**
     * Built with the private constructor, so getConfig returns null here until init is called.
     */
    public static final IBuildConfigProvider instance = new BuildConfigProvider();

    // Asset Loader (used to load the build configurations)
    private IAssetFileLoader loader = null;
    private IPhoneTabletDeterminator phoneTabletProvider = null;
    private BuildFlavor buildFlavor = null;
    private BuildType buildType = null;
    private BuildConfig buildConfig = null;

    private BuildConfigProvider() {
        loader = null;
        // The literal comparisons give CFD and RELEASE. Because buildFlavor starts null,
        // loadConfigurations is called, but it returns at once because loader is null.
        setAppAndBuildType(readAppTypeFromBuild(), readBuildTypeFromBuild());
    }

    /**
     * Creates a provider for the given build flavor and type, using the given asset loader
     * and phone/tablet determinator.
     */
    public BuildConfigProvider(BuildFlavor buildFlavor, BuildType buildType, IAssetFileLoader loader, IPhoneTabletDeterminator phoneTabletProvider) {
        this.loader = loader;
        this.phoneTabletProvider = phoneTabletProvider;
        // Both fields start null, so any non-null flavor or type triggers an immediate load with
        // the loader just set; passing null for both skips loading.
        setAppAndBuildType(buildFlavor, buildType);
    }

    /**
     * Beware: This only takes effect while no loader is set, subsequent calls are ignored!
     */
    public void init(IAssetFileLoader loader, IPhoneTabletDeterminator phoneTabletProvider) {
        // A null loader argument leaves this guard open for a later init. A non-null loader with a
        // null determinator loads nothing and still closes the guard.
        if (this.loader == null) {
            this.loader = loader;
            this.phoneTabletProvider = phoneTabletProvider;
            loadConfigurations();
        }
    }

    public BuildFlavor readAppTypeFromBuild() {
        BuildFlavor flavor = BuildFlavor.CFD;

        // Neither pair of literals is equal ignoring case, so this returns CFD.
        if ("spreadBet".compareToIgnoreCase("cfd") == 0) {
            flavor = BuildFlavor.SpreadBet;
        } else if ("cfdPartners".compareToIgnoreCase("cfd") == 0) {
            flavor = BuildFlavor.Partners;
        }

        return flavor;
    }

    public BuildType readBuildTypeFromBuild() {
        BuildType currentBuildMode = BuildType.RELEASE;

        // No pair matches here either, so RELEASE is returned.
        if ("debug".compareToIgnoreCase("release") == 0) {
            currentBuildMode = BuildType.DEBUG;
        } else if ("dev".compareToIgnoreCase("release") == 0) {
            currentBuildMode = BuildType.DEV;
        }

        return currentBuildMode;
    }

    private void setAppAndBuildType(BuildFlavor flavor, BuildType buildType) {
        // Reloading happens only when the flavor or type changes; passing the current values again
        // does nothing.
        if (buildFlavor != flavor || this.buildType != buildType) {
            buildFlavor = flavor;
            this.buildType = buildType;
            loadConfigurations();
        }
    }

    private void loadConfigurations() {
        // Without both collaborators this returns silently, and buildConfig keeps its previous
        // value.
        if (loader != null && phoneTabletProvider != null) {
            boolean isTablet = phoneTabletProvider.isTablet();
            // Load build configurations in the following order:-
            MergableProperties config = new MergableProperties(loader.load("configurations/1_default.json"));
            // Only the default file is verified, so every ConfigKey must be defined there; later
            // files change or add values on top.
            verifyKeys(config);
            MergableProperties overrideConfig;

            // First: Override with device type
            if (isTablet) {
                overrideConfig = new MergableProperties(loader.load("configurations/2_tablet.json"));
            } else {
                overrideConfig = new MergableProperties(loader.load("configurations/2_phone.json"));
            }
            // Later merges win. If the default sets a key to false and the tablet file sets it to
            // true, the result is true. Nested objects are merged key by key rather than replaced.
            config.overrideWith(overrideConfig);

            // Second: Override with flavour
            if (buildFlavor != null) {
                // Each of the three flavors loads its flavor file and then its flavor-and-device
                // file, in that order. A null flavor applies only the default and device layers.
                switch (buildFlavor) {
                    case SpreadBet:
                        overrideConfig = new MergableProperties(loader.load("configurations/3_spreadbet.json"));
                        config.overrideWith(overrideConfig);

                        if (isTablet) {
                            overrideConfig = new MergableProperties(loader.load("configurations/4_spreadbet_tablet.json"));
                        } else {
                            overrideConfig = new MergableProperties(loader.load("configurations/4_spreadbet_phone.json"));
                        }
                        config.overrideWith(overrideConfig);
                        break;
                    case Partners:
                        overrideConfig = new MergableProperties(loader.load("configurations/3_partners.json"));
                        config.overrideWith(overrideConfig);

                        if (isTablet) {
                            overrideConfig = new MergableProperties(loader.load("configurations/4_partners_tablet.json"));
                        } else {
                            overrideConfig = new MergableProperties(loader.load("configurations/4_partners_phone.json"));
                        }
                        config.overrideWith(overrideConfig);
                        break;
                    case CFD:
                        overrideConfig = new MergableProperties(loader.load("configurations/3_cfd.json"));
                        config.overrideWith(overrideConfig);

                        if (isTablet) {
                            overrideConfig = new MergableProperties(loader.load("configurations/4_cfd_tablet.json"));
                        } else {
                            overrideConfig = new MergableProperties(loader.load("configurations/4_cfd_phone.json"));
                        }
                        config.overrideWith(overrideConfig);
                        break;
                }
            }

            // Lastly: Override with the dev/debug configs
            if (buildType != null) {
                // RELEASE has no case, so release builds keep the layers above unchanged.
                switch (buildType) {
                    case DEV:
                    case DEBUG:
                        overrideConfig = new MergableProperties(loader.load("configurations/5_dev_debug_overrides.json"));
                        config.overrideWith(overrideConfig);
                        break;
                }
            }
            // Finally load it into the configurations.
            buildConfig = new BuildConfig(config);
        }
    }

    // Every ConfigKey must be present in the default build config.
    private static void verifyKeys(final MergableProperties config) {
        for (ConfigKey key : ConfigKey.values()) {
            // A key nested inside any object also counts as present.
            if (!config.recursiveCheckIfExists(key)) {
                final String error = "Error: key '" + key.key() + "' not found in the compiled build properties!";
                Log.e(BuildConfigProvider.class.getSimpleName(), error);
                throw new IllegalStateException(error);
            }
        }

        int numKeysExpected = ConfigKey.values().length;
        // The count includes nested keys as well as the keys holding objects, so one object
        // holding two keys counts 3. A mismatch only logs a warning.
        int numKeysFound = config.recursiveKeyCount();
        if (numKeysExpected != numKeysFound) {
            final String warning = "Warning: properties file contains " + numKeysFound + " keys, but we only have " + numKeysExpected + " defined for reference! Some properties may be unused!";
            Log.w(BuildConfigProvider.class.getSimpleName(), warning);
        }

    }

    /*   IBuildConfigProvider */
    @Override
    public boolean isTablet() {
        // Asks the determinator on every call rather than reusing the value seen during loading.
        return phoneTabletProvider.isTablet();
    }

    @Override
    public BuildFlavor getBuildFlavor() {
        return buildFlavor;
    }

    @Override
    public boolean isBuildFlavorCFD() {
        return buildFlavor == BuildFlavor.CFD;
    }

    @Override
    public boolean isBuildFlavorSpreadbet() {
        return buildFlavor == BuildFlavor.SpreadBet;
    }

    @Override
    public boolean isBuildFlavorPartners() {
        return buildFlavor == BuildFlavor.Partners;
    }

    @Override
    public boolean isOnboardingStraightToDemoUIEnabled () {
        return !isTablet();
    }

    @Override
    public boolean isMobileStraightToDemoFormEnabled () {
        // Requires a phone, API level LOLLIPOP or later, and a customer hub that is not reported
        // as unsupported.
        return !isTablet() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isRegionNotSupportingCustomerHub();
    }

    // Only a logged-in user whose customer hub has no items counts as unsupported
    private boolean isRegionNotSupportingCustomerHub(){
        // Reads the global AppModel on each call, so the result follows current login and customer
        // hub state.
        return AppModel.instance.isLoggedIn() && !AppModel.instance.getCustomerHubDataManager().customerHubHasAnyItems();
    }

    @Override
    public BuildConfig getConfig() {
        // Null until a load has run with both a loader and a determinator.
        return buildConfig;
    }
}
