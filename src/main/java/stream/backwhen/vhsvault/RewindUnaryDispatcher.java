package stream.backwhen.vhsvault;

import M.V0_2;
import M.c0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * state is typed V0_2 but cast to MutableState for kind 0 and to State otherwise. It must implement the type
 * its kind uses, or the cast throws ClassCastException.
 */
public final class RewindUnaryDispatcher implements Function1<Object, Object> {

    public final V0_2 state;
    public final int kind;

    public RewindUnaryDispatcher(V0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0: {
                e0.c_2 event = (e0.c_2) input;
                InteractionPointerSuspend.Companion.stamp(
                    (androidx.compose.runtime.MutableState) state,
                    event
                );
                return Unit.INSTANCE;
            }
            default: {
                h0.e_2 scope = (h0.e_2) input;
                return RewindLoadingScreenKt.drawTrackingBand(
                    (androidx.compose.runtime.State) state,
                    scope
                );
            }
        }
    }
}
