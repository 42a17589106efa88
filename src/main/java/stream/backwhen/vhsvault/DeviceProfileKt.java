/*
 * Builds a DeviceProfile inside a composition from the local context and configuration. The
 * television check is cached in a composer slot, while width and height are read fresh from the
 * configuration on every call.
 */
package stream.backwhen.vhsvault;

import android.content.Context;
import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class DeviceProfileKt {
    public static final DeviceProfile rememberDeviceProfile(M.m_2 composer, int i) {
        M.q_2 composerImpl = (M.q_2) composer;
        composerImpl.U(-857903540);
        Context context = (Context) composerImpl.k(AndroidCompositionLocals_androidKt.getLocalContext());
        Configuration configuration = (Configuration) composerImpl.k(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        composerImpl.U(-464375340);
        // The TV check runs once and is remembered across recompositions.
        Object cached = composerImpl.K();
        // The empty sentinel marks a slot that no earlier pass has filled, so isTelevision is
        // queried only then.
        if (cached == Composer.Companion.getEmpty()) {
            cached = Boolean.valueOf(DeviceProfile.Companion.isTelevision(context));
            composerImpl.e0(cached);
        }
        boolean isTv = ((Boolean) cached).booleanValue();
        composerImpl.p(false);
        // A new profile is built on each call, so size changes reach it while isTv stays fixed.
        DeviceProfile deviceProfile = new DeviceProfile(isTv, configuration.screenWidthDp, configuration.screenHeightDp);
        composerImpl.p(false);
        return deviceProfile;
    }
}
