package stream.backwhen.vhsvault;

import M.e0_2;

import d0.r_2;

import kotlin.jvm.functions.Function1;

/**
 * One-argument callable that passes its captured factory and the call's input to one of thirteen
 * handlers, chosen by kind.
 */
public final class VaultUnaryDispatcher implements Function1<Object, Object> {

    public final e0_2 factory;
    public final int kind;

    public VaultUnaryDispatcher(e0_2 factory, int kind) {
        this.kind = kind;
        this.factory = factory;
    }

    @Override
    public final Object invoke(Object input) {
        // The input type depends on kind: ShelfItem for 0 and 1, ClubMember for 2 and 8, and r_2
        // for every other kind. A mismatch throws ClassCastException before the handler runs.
        switch (kind) {
            case 0: {
                return MainActivityKt.openSeries(
                    factory,
                    (ShelfItem) input
                );
            }
            case 1: {
                return MainActivityKt.openSeries(
                    factory,
                    (ShelfItem) input
                );
            }
            case 2: {
                return CompactVaultScreenKt.setClubMember(
                    factory,
                    (ClubMember) input
                );
            }
            case 3: {
                return PlayerScreenKt.onButtonFocus(
                    factory,
                    (r_2) input
                );
            }
            case 4: {
                return PlayerScreenKt.onSubOptionFocus(
                    factory,
                    (r_2) input
                );
            }
            case 5: {
                return SearchScreenKt.onFocusStateChanged(
                    factory,
                    (r_2) input
                );
            }
            case 6: {
                return UpdaterKt.onFocusChanged(
                    factory,
                    (r_2) input
                );
            }
            case 7: {
                return VhsVaultScreenKt.onDialogButtonFocus(
                    factory,
                    (r_2) input
                );
            }
            case 8: {
                return VhsVaultScreenKt.selectClubMember(
                    factory,
                    (ClubMember) input
                );
            }
            case 9: {
                return VhsVaultScreenKt.onSearchButtonFocus(
                    factory,
                    (r_2) input
                );
            }
            case 10: {
                return VhsVaultScreenKt.onAspectButtonFocus(
                    factory,
                    (r_2) input
                );
            }
            case 11: {
                return VhsVaultScreenKt.onClubButtonFocus(
                    factory,
                    (r_2) input
                );
            }
            // Reached for kind 12 and for any value outside 0 to 11, so the input must then be an
            // r_2.
            default: {
                return VhsVaultScreenKt.setFocusState(
                    factory,
                    (r_2) input
                );
            }
        }
    }
}
