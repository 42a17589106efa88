package stream.backwhen.vhsvault;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Form factor and screen size of the device the app is running on.
 */
public final class DeviceProfile {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion();

    /** True on Android TV / leanback / Fire TV / no touchscreen. */
    private final boolean isTv;

    /** Current screen width in dp. */
    private final int widthDp;

    /** Current screen height in dp. */
    private final int heightDp;

    public DeviceProfile(boolean isTv, int widthDp, int heightDp) {
        this.isTv = isTv;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** True on a touch device whose screen is narrower than 900dp or shorter than 500dp. */
    public final boolean getCompact() {
        // This is never true on a TV, whatever its size. Both bounds are strict: a 1280x400 touch
        // screen is compact because its height is under 500, but a 900x500 screen is not.
        return getTouch() && (this.widthDp < 900 || this.heightDp < 500);
    }

    /** True when the device is not a TV. */
    public final boolean getTouch() {
        return !this.isTv;
    }

    public final int getWidthDp() {
        return this.widthDp;
    }

    public final int getHeightDp() {
        return this.heightDp;
    }

    public final boolean isTv() {
        return this.isTv;
    }

    /** What Kotlin calls as DeviceProfile.isTelevision(ctx). */
    public static boolean isTelevision(Context ctx) {
        return Companion.isTelevision(ctx);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Detects a TV form factor: television UI mode, leanback or Fire TV
         * system features, or no touchscreen.
         */
        public final boolean isTelevision(Context ctx) {
            // A null result or a service of another type falls through to the feature checks
            // instead of throwing.
            Object systemService = ctx.getSystemService("uimode");
            UiModeManager uiModeManager = systemService instanceof UiModeManager ? (UiModeManager) systemService : null;
            // 4 is UI_MODE_TYPE_TELEVISION
            if (uiModeManager != null && uiModeManager.getCurrentModeType() == 4) {
                return true;
            }
            PackageManager pm = ctx.getPackageManager();
            // The checks stop at the first match. A device that lacks the touchscreen feature
            // counts as a TV even without leanback or Fire TV.
            return pm.hasSystemFeature("android.software.leanback")
                    || pm.hasSystemFeature("android.software.leanback_only")
                    || pm.hasSystemFeature("amazon.hardware.fire_tv")
                    || !pm.hasSystemFeature("android.hardware.touchscreen");
        }
    }
}
