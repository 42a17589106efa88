/*
 * Lifecycle observer that relays each lifecycle event, together with the captured player and
 * callback, to PlayerScreenKt.onLifecycleEvent.
 */
package stream.backwhen.vhsvault;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function0;

public final class PlayerLifecycleObserver implements LifecycleEventObserver {

    public final Function0<Object> callback;
    public final ExoPlayer player;

    public PlayerLifecycleObserver(Function0<Object> callback, ExoPlayer player) {
        this.player = player;
        this.callback = callback;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // No event is filtered here, so every event reaches the handler with source and event
        // unchanged.
        PlayerScreenKt.onLifecycleEvent(
            player,
            callback,
            source,
            event
        );
    }
}
