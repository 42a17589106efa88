/*
 * One-argument callable over three captured objects. Kinds 0 and 1 take a DisposableEffectScope
 * and forward it to PlayerScreenKt.bindPlayerListener or PlayerScreenKt.bindKeepScreenOn. Any
 * other kind forwards a String to VhsVaultScreenKt.bindShelfSelection. Each branch returns the
 * handler's result.
 */
package stream.backwhen.vhsvault;

import M.e0_2;

import android.view.View;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VaultUnaryCapture implements Function1<Object, Object> {

    public final Object source;
    /**
     * Only kind 0 casts this field to ExoPlayer, and the other kinds cast it to e0_2.
     */
    public final Object player;
    public final Object extra;
    public final int kind;

    /**
     * Values are stored uncast, so their types must match the branch that the chosen kind reaches.
     */
    public VaultUnaryCapture(Object source, Object player, Object extra, int kind) {
        this.kind = kind;
        this.source = source;
        this.player = player;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0: {
                DisposableEffectScope scope = (DisposableEffectScope) input;
                ExoPlayer player = (ExoPlayer) this.player;
                // Kind 0 casts source to LifecycleOwner and extra to Function0, and passes the
                // scope last.
                return PlayerScreenKt.bindPlayerListener(
                    (LifecycleOwner) source,
                    player,
                    (Function0<Object>) extra,
                    scope
                );
            }
            case 1: {
                DisposableEffectScope scope = (DisposableEffectScope) input;
                // Kind 1 casts source to View and both other values to e0_2.
                return PlayerScreenKt.bindKeepScreenOn(
                    (View) source,
                    (e0_2) this.player,
                    (e0_2) extra,
                    scope
                );
            }
            default: {
                // Only the default kind takes a String input. Kinds 0 and 1 take the DisposableEffectScope.
                String text = (String) input;
                // The three captured values are cast to e0_2 and passed ahead of the text.
                return VhsVaultScreenKt.bindShelfSelection(
                    (e0_2) source,
                    (e0_2) this.player,
                    (e0_2) extra,
                    text
                );
            }
        }
    }
}
