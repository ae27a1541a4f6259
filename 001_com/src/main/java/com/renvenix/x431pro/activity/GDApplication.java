/*
 * Keeps the running Application in a static field once onCreate runs, so static code anywhere can
 * reach a Context through getContext or getAppContext. It also holds the build's edition, model
 * and theme switches as public static booleans. Each switch has its own static getter that returns
 * the field as it stands. The fields are public and not final, so any assignment made to them
 * elsewhere shows in the getters at once. Nothing here sets a switch.
 */
package com.renvenix.x431pro.activity;

import android.app.Application;
import android.content.Context;

/**
 * The diagnostic app's Application. The edition, model and theme flags are build settings; a
 * standard build is the X431 edition with every other flag off.
 */
public class GDApplication extends Application {

    /**
     * Null until onCreate runs, so getContext and getAppContext return null to any caller that
     * runs before the Application is created.
     */
    private static GDApplication instance;
    /**
     * Stays false until onCreate has stored the instance; isReady lets callers check this before
     * they rely on getContext.
     */
    private static boolean ready;

    /**
     * The only switch that starts true; every other flag below starts false by Java's default for
     * boolean fields.
     */
    public static boolean x431Edition = true;
    public static boolean padEdition, liteEdition, simpleEdition, simplifiedEdition, txtEdition;
    public static boolean emailShareEdition, autoUploadEdition, adasCloudEdition, darkEdition;
    public static boolean mdMax4, mdMax5, mdMaxEdition, mdMaxLite, mdMaxFlex, mdMaxProHd;
    public static boolean padX23, throttleModel, throttleVariant, tpmsGun, mediumScreen;
    public static boolean tStyle, customTheme, brandedTheme, whiteThemeSupported, coloredDiagnoseButton;
    public static boolean dtcBackgroundDrawable, matcoCustomized, simulatorMode, offlineMode;
    public static boolean predictaFixEnabled, userTypeManagerEnabled, killProcessOnClearCache;
    public static boolean fixMotorEnabled, carIconClearEnabled, asTechEnabled;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored first and ready is raised after, so the flag is set only once a
        // Context is there to hand out.
        instance = this;
        ready = true;
    }

    /**
     * Returns the same object as getAppContext: the Application itself, usable where no Activity
     * is at hand, or null before onCreate.
     */
    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /** True once the application has been created. */
    public static boolean isReady() {
        return ready;
    }

    public static boolean isX431Edition() { return x431Edition; }
    public static boolean isPadEdition() { return padEdition; }
    public static boolean isLiteEdition() { return liteEdition; }
    public static boolean isSimpleEdition() { return simpleEdition; }
    public static boolean isSimplifiedEdition() { return simplifiedEdition; }
    public static boolean isTxtEdition() { return txtEdition; }
    public static boolean isEmailShareEdition() { return emailShareEdition; }
    public static boolean isAutoUploadEdition() { return autoUploadEdition; }
    public static boolean isAdasCloudEdition() { return adasCloudEdition; }
    public static boolean isDarkEdition() { return darkEdition; }
    public static boolean isMdMax4() { return mdMax4; }
    public static boolean isMdMax5() { return mdMax5; }
    public static boolean isMdMaxEdition() { return mdMaxEdition; }
    public static boolean isMdMaxLite() { return mdMaxLite; }
    public static boolean isMdMaxFlex() { return mdMaxFlex; }
    public static boolean isMdMaxProHd() { return mdMaxProHd; }
    public static boolean isPadX23() { return padX23; }
    public static boolean isThrottleModel() { return throttleModel; }
    public static boolean isThrottleVariant() { return throttleVariant; }
    public static boolean isTpmsGun() { return tpmsGun; }
    public static boolean isMediumScreen() { return mediumScreen; }
    public static boolean isTStyle() { return tStyle; }
    public static boolean isCustomTheme() { return customTheme; }
    public static boolean isBrandedTheme() { return brandedTheme; }
    public static boolean isWhiteThemeSupported() { return whiteThemeSupported; }
    public static boolean isColoredDiagnoseButton() { return coloredDiagnoseButton; }
    public static boolean useDtcBackgroundDrawable() { return dtcBackgroundDrawable; }
    public static boolean isMatcoCustomized() { return matcoCustomized; }
    public static boolean isSimulatorMode() { return simulatorMode; }
    public static boolean isOfflineMode() { return offlineMode; }
    public static boolean isPredictaFixEnabled() { return predictaFixEnabled; }
    public static boolean isUserTypeManagerEnabled() { return userTypeManagerEnabled; }
    public static boolean isKillProcessOnClearCache() { return killProcessOnClearCache; }
    public static boolean isFixMotorEnabled() { return fixMotorEnabled; }
    public static boolean isCarIconClearEnabled() { return carIconClearEnabled; }
    public static boolean isAsTechEnabled() { return asTechEnabled; }
}
