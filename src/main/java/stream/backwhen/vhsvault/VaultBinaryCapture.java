/*
 * One-argument callable over two captured objects and a kind code, which selects one of six
 * handlers and the casts applied to first, second and the input. Kinds 1 and 2 call a pointer
 * handler for its effect and return Unit. Kinds 0, 3, 4 and the default return the handler's
 * result.
 */
package stream.backwhen.vhsvault;

import M.V0_2;
import M.b0_2;
import M.c0_2;
import M.e0_2;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VaultBinaryCapture implements Function1<Object, Object> {

    /**
     * Object because each kind casts these fields to a different type.
     */
    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * This constructor types both values as e0_2. The Object constructor accepts values of other
     * types, such as the MainActivity, PointerInputScope, ExoPlayer or V0_2 that other kinds cast
     * to.
     */
    public VaultBinaryCapture(e0_2 first, e0_2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0: {
                ShelfItem item = (ShelfItem) input;
                // Kind 0 casts second to MainActivity and passes it before first.
                return MainActivityKt.playItem(
                    (MainActivity) second,
                    (e0_2) first,
                    item
                );
            }
            case 1: {
                e0.c_2 event = (e0.c_2) input;
                // Kind 1 casts second to PointerInputScope and first to MutableState for the drag
                // start.
                ScrubDragSuspend.Companion.dragStart(
                    (PointerInputScope) second,
                    (androidx.compose.runtime.MutableState) first,
                    event
                );
                return Unit.INSTANCE;
            }
            case 2: {
                e0.c_2 event = (e0.c_2) input;
                // Kind 2 keeps first as e0_2 and casts second to c0_2.
                PlayerTouchRoot.Companion.toggleOsd(
                    (e0_2) first,
                    (c0_2) second,
                    event
                );
                return Unit.INSTANCE;
            }
            case 3: {
                LazyListScope listScope = (LazyListScope) input;
                return CompactVaultScreenKt.populateShelfTabs(
                    (e0_2) first,
                    (b0_2) second,
                    listScope
                );
            }
            case 4: {
                // Kind 4 takes the player from first and the Function0 from second, then passes
                // second ahead of first.
                ExoPlayer player = (ExoPlayer) first;
                DisposableEffectScope scope = (DisposableEffectScope) input;
                return PlayerScreenKt.disposeEffect(
                    (Function0<Object>) second,
                    player,
                    scope
                );
            }
            default: {
                // Any kind outside 0 to 4 lands here. Both fields must be V0_2, and second is
                // passed ahead of first.
                f0.A_2 scope = (f0.A_2) input;
                return VhsTapeKt.applyTapeLayer(
                    (V0_2) second,
                    (V0_2) first,
                    scope
                );
            }
        }
    }

    /**
     * The parameters are ordered second, kind, first, which is a different order from the other
     * constructor.
     */
    public VaultBinaryCapture(Object second, int kind, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }
}
