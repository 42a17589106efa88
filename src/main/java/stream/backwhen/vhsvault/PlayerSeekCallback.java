/*
 * Two-argument callable for a pointer drag. It takes the pointer change and a boxed float delta,
 * forwards them with a captured PointerInputScope and four state holders to
 * ScrubDragSuspend.Companion.drag, and returns Unit.
 */
package stream.backwhen.vhsvault;

import M.c0_2;
import M.e0_2;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerSeekCallback implements Function2<Object, Object, Object> {

    /**
     * Despite its name, this field holds the PointerInputScope, which is passed to drag as its
     * first argument.
     */
    public final PointerInputScope state;
    public final e0_2 first;
    public final c0_2 second;
    public final c0_2 third;
    public final c0_2 fourth;

    public PlayerSeekCallback(
        PointerInputScope state,
        e0_2 state1,
        c0_2 state2,
        c0_2 state3,
        c0_2 state4
    ) {
        this.state = state;
        this.first = state1;
        this.second = state2;
        this.third = state3;
        this.fourth = state4;
    }

    @Override
    public final Object invoke(Object input, Object second) {
        PointerInputChange event = (PointerInputChange) input;
        // second must be a non-null Float. A null throws NullPointerException on unboxing, and
        // another type throws ClassCastException, in both cases before drag runs.
        float delta = ((Float) second).floatValue();
        // The this. prefix is needed because the parameter named second shadows the field. Each of
        // the four holders is cast to MutableState.
        ScrubDragSuspend.Companion.drag(
            state,
            (MutableState) first,
            (MutableState) this.second,
            (MutableState) this.third,
            (MutableState) this.fourth,
            event,
            delta
        );
        return Unit.INSTANCE;
    }
}
