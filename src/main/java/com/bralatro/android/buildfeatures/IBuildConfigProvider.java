package com.bralatro.android.buildfeatures;

/**
 * This interface is used by the build configurations. Use this as a classes dependency to get
 * access to the build defined properties.
 * For example, the build flavor, if this build is for a Tablet or Phone, etc.
 */
public interface IBuildConfigProvider {
    /**
     * DEV and DEBUG both load 5_dev_debug_overrides.json. RELEASE loads no extra file.
     */
    public enum BuildType {
        DEV, DEBUG, RELEASE;
    }

    /**
     * Each flavor selects its own 3_ file and its device-specific 4_ file.
     */
    public enum BuildFlavor {
        CFD, SpreadBet, Partners;
    }


    public boolean isTablet();
    public BuildFlavor getBuildFlavor();
    public boolean isBuildFlavorCFD();
    public boolean isBuildFlavorSpreadbet();
    public boolean isBuildFlavorPartners();
    public boolean isOnboardingStraightToDemoUIEnabled();
    public boolean isMobileStraightToDemoFormEnabled();
    public BuildConfig getConfig();
}
