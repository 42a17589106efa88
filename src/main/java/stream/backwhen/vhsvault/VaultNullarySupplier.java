/*
 * Zero-argument callable that passes one captured e0_2 to a handler chosen by kind. Every branch
 * except kind 5 returns the handler's result, and kind 5 returns Unit.
 */
package stream.backwhen.vhsvault;

import M.e0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VaultNullarySupplier implements Function0<Object> {

    public final e0_2 factory;
    public final int kind;

    public VaultNullarySupplier(e0_2 factory, int kind) {
        this.kind = kind;
        this.factory = factory;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Kind 0 passes factory uncast, as every kind does except kind 5.
                return CompactVaultScreenKt.toggleState(
                    factory
                );
            }
            case 1: {
                // Kinds 1, 3 and 4 make the same call to MainActivityKt.showVault.
                return MainActivityKt.showVault(
                    factory
                );
            }
            case 2: {
                return MainActivityKt.showSearch(
                    factory
                );
            }
            case 3: {
                return MainActivityKt.showVault(
                    factory
                );
            }
            case 4: {
                return MainActivityKt.showVault(
                    factory
                );
            }
            case 5: {
                // Only this kind casts factory to MutableState. An object that is not one throws
                // ClassCastException here.
                ScrubDragSuspend.Companion.dragCancel(
                    (androidx.compose.runtime.MutableState) factory
                );
                return Unit.INSTANCE;
            }
            case 6: {
                return CompactVaultScreenKt.hideClubDialog(
                    factory
                );
            }
            case 7: {
                return VhsVaultScreenKt.openDialog(
                    factory
                );
            }
            default: {
                // Kind 8, any higher kind and any negative kind close the dialog.
                return VhsVaultScreenKt.closeDialog(
                    factory
                );
            }
        }
    }
}
