/*
 * Holds a player, a context, a shelf item, two offsets, a ready callback, a duration and several
 * state holders. When invoked with a DisposableEffectScope, it hands them all, plus that scope, to
 * PlayerScreenKt.bindPlaybackSession and returns what that call returns. The constructor only
 * stores values, so each invoke sees exactly what was given at construction.
 */
package stream.backwhen.vhsvault;

import M.b0_2;
import M.e0_2;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One-argument callable that binds a playback session from thirteen captured values once it is
 * given the DisposableEffectScope.
 */
public final class PlayerCaptureAction implements Function1<Object, Object> {

    public final Context context;
    public final ShelfItem item;
    public final Integer startOffset;
    public final Integer endOffset;
    public final Function0<Object> onReady;
    public final e0_2 onTap;
    public final e0_2 onLongPress;
    public final e0_2 onSeek;
    public final e0_2 onFocus;
    /**
     * A primitive long, so it is passed to the session unboxed and can never be null.
     */
    public final long duration;
    public final ExoPlayer player;
    /**
     * Typed b0_2 but cast to MutableState in invoke. The object given must implement MutableState,
     * or invoke throws ClassCastException.
     */
    public final b0_2 trackSelector;
    public final e0_2 onStop;
    public final e0_2 onPlay;

    /**
     * The parameter order differs from the call in invoke. For example, player is the tenth
     * parameter but the first argument there.
     */
    public PlayerCaptureAction(
        e0_2 onTap,
        e0_2 onLongPress,
        e0_2 onSeek,
        e0_2 onFocus,
        Context context,
        ShelfItem item,
        Integer startOffset,
        Integer endOffset,
        Function0<Object> onReady,
        ExoPlayer player,
        long duration,
        b0_2 trackSelector,
        e0_2 onStop,
        e0_2 onPlay
    ) {
        this.player = player;
        this.onTap = onTap;
        this.onLongPress = onLongPress;
        this.onSeek = onSeek;
        this.onFocus = onFocus;
        this.context = context;
        this.item = item;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.onReady = onReady;
        this.duration = duration;
        this.trackSelector = trackSelector;
        this.onStop = onStop;
        this.onPlay = onPlay;
    }

    @Override
    public final Object invoke(Object input) {
        // Any input other than a DisposableEffectScope throws ClassCastException before any
        // binding happens.
        DisposableEffectScope scope = (DisposableEffectScope) input;
        ExoPlayer player = this.player;
        b0_2 trackSelector = this.trackSelector;
        e0_2 onStop = this.onStop;
        // The e0_2 and b0_2 holders are cast to MutableState in this call. The scope is passed
        // last, after all captured values.
        return PlayerScreenKt.bindPlaybackSession(
            player,
            (MutableState) onTap,
            (MutableState) onLongPress,
            (MutableState) onSeek,
            (MutableState) onFocus,
            context,
            item,
            startOffset,
            endOffset,
            (kotlin.jvm.functions.Function0) onReady,
            duration,
            (MutableState) trackSelector,
            (MutableState) onStop,
            (MutableState) onPlay,
            scope
        );
    }
}
