package stream.backwhen.vhsvault;

import M.e0_2;

import androidx.compose.ui.focus.FocusState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Focus change handler for one of the focusable items, chosen by {@link #variant}. */
public final class ContentDrawAction implements Function1<Object, Object> {
    public final int variant;
    public final Function0<Object> onFocused;
    public final e0_2 focusedState;

    public ContentDrawAction(Function0<Object> onFocused, e0_2 focusedState, int variant) {
        this.variant = variant;
        this.onFocused = onFocused;
        this.focusedState = focusedState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variants 0 to 2 choose the box set, spine and tape handlers. Any other value, including
        // negatives, goes to the vault handler. The argument must be a FocusState or the cast throws.
        switch (this.variant) {
            case 0:
                FocusState focusState = (FocusState) obj;
                return SeriesBoxSetScreenKt.onBoxSetFocusChanged(this.onFocused, this.focusedState, focusState);
            case 1:
                FocusState focusState2 = (FocusState) obj;
                return VhsSpineKt.focusChanged(this.onFocused, this.focusedState, focusState2);
            case 2:
                FocusState focusState3 = (FocusState) obj;
                return VhsTapeKt.onTapeFocusChanged(this.onFocused, this.focusedState, focusState3);
            default:
                FocusState focusState4 = (FocusState) obj;
                return VhsVaultScreenKt.onVaultFocusChanged(this.onFocused, this.focusedState, focusState4);
        }
    }
}
