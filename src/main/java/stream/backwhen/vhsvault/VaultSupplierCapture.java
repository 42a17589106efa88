/*
 * Zero-argument callable over three captured objects whose types depend on kind. Kind 0 calls
 * PlayerScreenContent.Companion.selectSubtitle and returns Unit. Kinds 1 and 2 and the default
 * return the results of VhsVaultScreenKt.focusFirstTape, rewindAndPlayTape and
 * handleClubMemberClick respectively.
 */
package stream.backwhen.vhsvault;

import M.e0_2;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

import kotlinx.coroutines.CoroutineScope;

public final class VaultSupplierCapture implements Function0<Object> {

    /**
     * All three fields are Object because each kind casts them differently.
     */
    public final Object context;
    public final Object data;
    public final Object state;
    public final int kind;

    /**
     * Values are stored uncast, so a type mismatch only shows up as ClassCastException when invoke
     * runs.
     */
    public VaultSupplierCapture(Object context, Object data, Object state, int kind) {
        this.kind = kind;
        this.context = context;
        this.data = data;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // For example, kind 2 needs a Context, a ShelfItem and a Function5, and the default needs a
        // Context, a Function1 and an e0_2. Any kind above 2 takes the default path.
        switch (kind) {
            case 0: {
                Subtitle subtitle = (Subtitle) data;
                e0_2 state = (e0_2) this.state;
                // Kind 0 casts context to Function2 rather than Context, data to Subtitle and
                // state to MutableState.
                PlayerScreenContent.Companion.selectSubtitle(
                    (kotlin.jvm.functions.Function2) context,
                    subtitle,
                    (androidx.compose.runtime.MutableState) state
                );
                return Unit.INSTANCE;
            }
            case 1: {
                // Kind 1 needs a CoroutineScope in context, a LazyListState in data and a
                // FocusRequester in state.
                FocusRequester state = (FocusRequester) this.state;
                return VhsVaultScreenKt.focusFirstTape(
                    (CoroutineScope) context,
                    (LazyListState) data,
                    state
                );
            }
            case 2: {
                ShelfItem item = (ShelfItem) data;
                Function5<Object, Object, Object, Object, Object, Object> state = (Function5<Object, Object, Object, Object, Object, Object>) this.state;
                return VhsVaultScreenKt.rewindAndPlayTape(
                    (Context) context,
                    item,
                    state
                );
            }
            default: {
                // The local state shadows the field and is cast before the call, so a wrong type
                // fails before the handler runs.
                e0_2 state = (e0_2) this.state;
                return VhsVaultScreenKt.handleClubMemberClick(
                    (Context) context,
                    (Function1<Object, Object>) data,
                    state
                );
            }
        }
    }
}
