/*
 * One-argument callable that sends its input to one of three handlers by kind and casts six
 * captured objects to what that handler needs. Kind 0 passes a pointer event to
 * SeekFractionSuspend.Companion.tap and kind 1 passes one to
 * PlayerTouchRoot.Companion.seekTenSeconds, both returning Unit. Any other kind passes a
 * LazyListScope to VhsVaultScreenKt.populateShelfRow and returns that call's result. The
 * six-argument constructor fixes the default branch, and the seven-argument one takes the kind
 * from the caller.
 */
package stream.backwhen.vhsvault;

import M.b0_2;
import M.c0_2;
import M.e0_2;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlayerTouchDispatcher implements Function1<Object, Object> {

    /**
     * host and player are Object because their types depend on kind.
     */
    public final Object host;
    public final Object player;
    public final e0_2 first;
    public final e0_2 second;
    public final Object third;
    public final e0_2 fourth;
    /**
     * Any value other than 0 and 1 takes the default branch.
     */
    public final int kind;

    // Shelf-row focus handler; always dispatches as kind 2.
    public PlayerTouchDispatcher(
        e0_2 first,
        FocusRequester host,
        Function0<Object> player,
        b0_2 fourth,
        FocusRequester third,
        e0_2 second
    ) {
        this.kind = 2;
        this.first = first;
        this.host = host;
        this.player = player;
        this.fourth = fourth;
        this.third = third;
        this.second = second;
    }

    @Override
    public final Object invoke(Object input) {
        // Kinds 0 and 1 cast host to PointerInputScope, player to ExoPlayer, and third and fourth to c0_2.
        // The default casts host and third to FocusRequester, player to Function0 and fourth to b0_2. A mismatch
        // throws ClassCastException.
        switch (kind) {
            case 0: {
                // Both pointer kinds cast the input to e0.c_2, so any other input throws before
                // the handler runs.
                e0.c_2 event = (e0.c_2) input;
                e0_2 state = this.first;
                e0_2 second = this.second;
                // Kind 0 casts fourth, first, second and third to MutableState and passes fourth
                // ahead of first.
                SeekFractionSuspend.Companion.tap(
                    (PointerInputScope) host,
                    (ExoPlayer) player,
                    (androidx.compose.runtime.MutableState) fourth,
                    (androidx.compose.runtime.MutableState) state,
                    (androidx.compose.runtime.MutableState) second,
                    (androidx.compose.runtime.MutableState) third,
                    event
                );
                return Unit.INSTANCE;
            }
            case 1: {
                e0.c_2 event = (e0.c_2) input;
                e0_2 state = this.first;
                e0_2 second = this.second;
                // Unlike kind 0, kind 1 passes first and second uncast as e0_2 and casts fourth
                // and third to c0_2.
                PlayerTouchRoot.Companion.seekTenSeconds(
                    (PointerInputScope) host,
                    (ExoPlayer) player,
                    (c0_2) fourth,
                    state,
                    second,
                    (c0_2) third,
                    event
                );
                return Unit.INSTANCE;
            }
            default: {
                // For the shelf-row kind the input is the list scope being built, not a pointer
                // event.
                LazyListScope listScope = (LazyListScope) input;
                b0_2 fourth = (b0_2) this.fourth;
                FocusRequester third = (FocusRequester) this.third;
                // This branch returns the handler's result directly, whereas the two pointer
                // branches return Unit.
                return VhsVaultScreenKt.populateShelfRow(
                    first,
                    (FocusRequester) host,
                    (Function0<Object>) player,
                    fourth,
                    third,
                    second,
                    listScope
                );
            }
        }
    }

    /**
     * Typed for kinds 0 and 1. The default branch expects host and third of type FocusRequester, which the
     * six-argument constructor supplies.
     */
    public PlayerTouchDispatcher(
        PointerInputScope host,
        ExoPlayer player,
        c0_2 fourth,
        e0_2 first,
        e0_2 second,
        c0_2 third,
        int kind
    ) {
        this.kind = kind;
        this.host = host;
        this.player = player;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
