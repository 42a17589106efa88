package stream.backwhen.vhsvault;

import M.e0_2;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Variant 0 updates the player's stored preferences; any other variant plays an
 * episode from the series box set.
 */
public final class PlayerOrSeriesAction implements Function0<Object> {
    public final int variant;
    public final Object source;
    public final Object item;
    public final Object entry;
    public final Object callback;

    public PlayerOrSeriesAction(Object source, Object item, Object entry, Object callback, int variant) {
        this.variant = variant;
        this.source = source;
        this.item = item;
        this.entry = entry;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Variant 0 casts source to SharedPreferences and the rest to e0_2. Any other variant
        // casts them to Context, ShelfItem, Episode and Function3. Mismatched arguments throw
        // ClassCastException only on click, not at construction.
        switch (this.variant) {
            case 0:
                TransportButtonsContent.Companion.cycleAspect((SharedPreferences) this.source, (androidx.compose.runtime.MutableState) this.item, (androidx.compose.runtime.MutableState) this.entry, (androidx.compose.runtime.MutableState) this.callback); return Unit.INSTANCE;
            default:
                return SeriesBoxSetScreenKt.playEpisode((Context) this.source, (ShelfItem) this.item, (Episode) this.entry, (Function3<Object, Object, Object, Object>) this.callback);
        }
    }
}
