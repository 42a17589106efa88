/*
 * Click handler for the transport buttons that forwards one player and two states to rewind,
 * play/pause or fast forward according to variant, returning Unit so it fits Function0.
 */
package stream.backwhen.vhsvault;

import M.e0_2;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Click handler for one of the player's transport buttons, chosen by {@link #variant}. */
public final class PlayerTransportAction implements Function0<Object> {
    public final int variant;
    public final ExoPlayer player;
    /**
     * Both states are held as e0_2 but cast to MutableState on each call, so a value that is not a
     * MutableState throws ClassCastException on click rather than at construction.
     */
    public final e0_2 playbackState;
    public final e0_2 controlsState;

    public PlayerTransportAction(ExoPlayer player, e0_2 playbackState, e0_2 controlsState, int variant) {
        this.variant = variant;
        this.player = player;
        this.playbackState = playbackState;
        this.controlsState = controlsState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                TransportButtonsContent.Companion.rewind(this.player, (MutableState) this.playbackState, (MutableState) this.controlsState);
                return Unit.INSTANCE;
            case 1:
                TransportButtonsContent.Companion.togglePlayPause(this.player, (MutableState) this.playbackState, (MutableState) this.controlsState);
                return Unit.INSTANCE;
            // Every variant other than 0 and 1, including negatives, fast-forwards.
            default:
                TransportButtonsContent.Companion.fastForward(this.player, (MutableState) this.playbackState, (MutableState) this.controlsState);
                return Unit.INSTANCE;
        }
    }
}
