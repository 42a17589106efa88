/*
 * Zero-argument callable over an owner, an argument and a kind code that selects one of five
 * handlers. Kinds 1 and 2 call a companion method for its effect and return Unit, and the other
 * kinds return the handler's result.
 */
package stream.backwhen.vhsvault;

import M.e0_2;

import android.content.Context;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Zero-argument callable. The types of owner and argument change with kind: Context and Pair for
 * the default, Function3 and Episode for kind 3.
 */
public final class VaultNullaryCapture implements Function0<Object> {

    public final Object owner;
    public final Object argument;
    public final int kind;

    /**
     * The parameters are ordered owner, kind, argument.
     */
    public VaultNullaryCapture(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Kind 0 casts owner to Screen.Player and argument to e0_2.
                return MainActivityKt.closePlayer(
                    (Screen.Player) owner,
                    (e0_2) argument
                );
            }
            case 1: {
                // Kind 1 casts owner to Function2 and argument to MutableState.
                PlayerScreenContent.Companion.disableSubtitles(
                    (kotlin.jvm.functions.Function2) owner,
                    (androidx.compose.runtime.MutableState) argument
                );
                return Unit.INSTANCE;
            }
            case 2: {
                // Kind 2 casts both values to Function0 and passes owner first.
                TransportButtonsContent.Companion.invokeBoth(
                    (kotlin.jvm.functions.Function0) owner,
                    (kotlin.jvm.functions.Function0) argument
                );
                return Unit.INSTANCE;
            }
            case 3: {
                Episode episode = (Episode) argument;
                return SeriesBoxSetScreenKt.notifyEpisodeSelected(
                    (Function3<Object, Object, Object, Object>) owner,
                    episode
                );
            }
            default: {
                // Kind 4, any higher kind and any negative kind reach this branch, so argument
                // must then be a Pair.
                Pair<?, ?> info = (Pair<?, ?>) argument;
                return UpdaterKt.installUpdate(
                    (Context) owner,
                    info
                );
            }
        }
    }
}
