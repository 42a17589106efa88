/*
 * One-argument callable that passes a captured e0_2 and its input to a handler chosen by kind, and
 * returns the handler's result. For example, kind 5 with a FocusState calls
 * SearchScreenKt.onFocusStateChanged, while kind 5 with a ShelfItem throws ClassCastException.
 */
package stream.backwhen.vhsvault;

import M.e0_2;

import androidx.compose.ui.focus.FocusState;

import kotlin.jvm.functions.Function1;

public final class VaultUnaryDispatcher implements Function1<Object, Object> {

    /**
     * Passed uncast as the first argument to every handler.
     */
    public final e0_2 factory;
    public final int kind;

    /**
     * The kind fixes for all later calls which handler runs and what input type it needs.
     */
    public VaultUnaryDispatcher(e0_2 factory, int kind) {
        this.kind = kind;
        this.factory = factory;
    }

    @Override
    public final Object invoke(Object input) {
        // The input type depends on kind: ShelfItem for 0 and 1, ClubMember for 2 and 8, and FocusState
        // for every other kind. A mismatch throws ClassCastException before the handler runs.
        switch (kind) {
            case 0: {
                // Kinds 0 and 1 make the same call to MainActivityKt.openSeries.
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
                // Kind 2 uses CompactVaultScreenKt.setClubMember, while kind 8 sends a ClubMember
                // to VhsVaultScreenKt.selectClubMember.
                return CompactVaultScreenKt.setClubMember(
                    factory,
                    (ClubMember) input
                );
            }
            case 3: {
                // Kinds 3 and 4 both take a FocusState and go to different PlayerScreenKt focus
                // handlers.
                return PlayerScreenKt.onButtonFocus(
                    factory,
                    (FocusState) input
                );
            }
            case 4: {
                return PlayerScreenKt.onSubOptionFocus(
                    factory,
                    (FocusState) input
                );
            }
            case 5: {
                return SearchScreenKt.onFocusStateChanged(
                    factory,
                    (FocusState) input
                );
            }
            case 6: {
                // Kind 6 is the only branch that calls into UpdaterKt.
                return UpdaterKt.onFocusChanged(
                    factory,
                    (FocusState) input
                );
            }
            case 7: {
                return VhsVaultScreenKt.onDialogButtonFocus(
                    factory,
                    (FocusState) input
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
                    (FocusState) input
                );
            }
            case 10: {
                // Kinds 9 to 11 send a FocusState to separate VhsVaultScreenKt button focus
                // handlers.
                return VhsVaultScreenKt.onAspectButtonFocus(
                    factory,
                    (FocusState) input
                );
            }
            case 11: {
                return VhsVaultScreenKt.onClubButtonFocus(
                    factory,
                    (FocusState) input
                );
            }
            // Reached for kind 12 and for any value outside 0 to 11, so the input must then be a
            // FocusState.
            default: {
                return VhsVaultScreenKt.setFocusState(
                    factory,
                    (FocusState) input
                );
            }
        }
    }
}
