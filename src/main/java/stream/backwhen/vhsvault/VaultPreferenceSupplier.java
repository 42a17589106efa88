/*
 * Zero-argument callable that passes captured SharedPreferences and an e0_2 to
 * CompactVaultScreenKt.togglePreference for kind 0, or to VhsVaultScreenKt.cycleAspectRatio for
 * any other kind, and returns the result.
 */
package stream.backwhen.vhsvault;

import M.e0_2;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

public final class VaultPreferenceSupplier implements Function0<Object> {

    public final SharedPreferences preferences;
    public final e0_2 factory;
    public final int kind;

    public VaultPreferenceSupplier(SharedPreferences preferences, e0_2 factory, int kind) {
        this.kind = kind;
        this.preferences = preferences;
        this.factory = factory;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return CompactVaultScreenKt.togglePreference(
                    preferences,
                    factory
                );
            }
            default: {
                // Every non-zero kind, including negative values, goes here.
                return VhsVaultScreenKt.cycleAspectRatio(
                    preferences,
                    factory
                );
            }
        }
    }
}
