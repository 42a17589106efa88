/*
 * Zero-argument callable that holds six captured objects and a kind code, and on invoke casts them
 * to the types one of three static handlers expects and forwards them. Kind 0 goes to
 * ScrubDragSuspend.Companion.dragEnd, kind 1 to TransportButtonsContent.Companion.toggleSubtitles,
 * and any other kind to PlayerScreenKt.saveProgressIfNeeded. Every branch returns Unit. The
 * six-parameter constructor fixes kind 0, while the seven-parameter one takes the kind from the
 * caller, so the objects passed to it must match that branch's casts.
 */
package stream.backwhen.vhsvault;

import M.c0_2;
import M.e0_2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayerActionDispatcher implements Function0<Object> {

    /**
     * The fields are Object because their runtime types change with kind, so each branch casts
     * them where it uses them.
     */
    public final Object context;
    public final Object second;
    public final Object third;
    public final Object player;
    public final Object first;
    public final Object fourth;
    /**
     * Set once in a constructor and read on every invoke. Any value other than 0 and 1 selects the
     * default branch.
     */
    public final int kind;

    // Always dispatches as kind 0.
    public PlayerActionDispatcher(
        e0_2 context,
        ExoPlayer player,
        c0_2 state,
        e0_2 state1,
        e0_2 state2,
        c0_2 state3
    ) {
        this.kind = 0;
        this.context = context;
        this.player = player;
        this.first = state;
        this.second = state1;
        this.third = state2;
        this.fourth = state3;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                c0_2 first = (c0_2) this.first;
                e0_2 second = (e0_2) this.second;
                // All six values are cast to MutableState here, except player, which is cast to
                // ExoPlayer. A value of another type throws ClassCastException before dragEnd
                // runs.
                ScrubDragSuspend.Companion.dragEnd(
                    (MutableState) context,
                    (ExoPlayer) player,
                    (MutableState) first,
                    (MutableState) second,
                    (MutableState) third,
                    (MutableState) fourth
                );
                // dragEnd is called only for its effect, so the callable returns Unit whatever
                // that call does.
                return Unit.INSTANCE;
            }
            // Kind 1 casts player to Function2, not ExoPlayer. The default casts context to Context,
            // first and third to Integer and fourth to String.
            case 1: {
                e0_2 second = (e0_2) this.second;
                e0_2 third = (e0_2) this.third;
                // player is passed first and context second here, which is a different order from
                // kind 0 and the default branch.
                TransportButtonsContent.Companion.toggleSubtitles(
                    (kotlin.jvm.functions.Function2) player,
                    (MutableState) context,
                    (MutableState) second,
                    (MutableState) third,
                    (MutableState) first,
                    (MutableState) fourth
                );
                return Unit.INSTANCE;
            }
            default: {
                ExoPlayer player = (ExoPlayer) this.player;
                ShelfItem item = (ShelfItem) second;
                Integer offset = (Integer) third;
                // third reaches the handler as the offset and first as a second Integer. A null in
                // either passes through, because a cast of null succeeds.
                PlayerScreenKt.saveProgressIfNeeded(
                    player,
                    (Context) context,
                    item,
                    offset,
                    (Integer) first,
                    (String) fourth
                );
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The parameter order puts player ahead of context, unlike the field order, so callers must
     * keep these positions straight.
     */
    public PlayerActionDispatcher(
        Object player,
        Object context,
        Object second,
        Object third,
        Object first,
        Object fourth,
        int kind
    ) {
        this.kind = kind;
        this.player = player;
        this.context = context;
        this.second = second;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
    }
}
