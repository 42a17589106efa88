/*
 * Zero-argument callable that forwards one captured source to a handler picked by kind and returns
 * that handler's result.
 */
package stream.backwhen.vhsvault;

import M.b0_2;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callable over one captured source. Kinds 0 to 4 cast it to Function0. Any other kind
 * casts it to b0_2 and increments the selected shelf index.
 */
public final class SeriesSupplierDispatcher implements Function0<Object> {

    /**
     * Object because its required type depends on kind.
     */
    public final Object source;
    public final int kind;

    /**
     * Unlike the other dispatchers here, this constructor takes kind before the captured value.
     */
    public SeriesSupplierDispatcher(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Kinds 0 to 4 each cast the same source to Function0 and differ only in the
                // handler called. For example, kind 3 goes to SeriesBoxSetScreenKt.runBackAction.
                return PlayerScreenKt.invokeAction(
                    (Function0<Object>) source
                );
            }
            case 1: {
                return SeriesBoxSetScreenKt.invokeCallback(
                    (Function0<Object>) source
                );
            }
            case 2: {
                return SeriesBoxSetScreenKt.runActionCallback(
                    (Function0<Object>) source
                );
            }
            case 3: {
                return SeriesBoxSetScreenKt.runBackAction(
                    (Function0<Object>) source
                );
            }
            case 4: {
                return VhsVaultScreenKt.buildClubMemberDialog(
                    (Function0<Object>) source
                );
            }
            // Negative kinds and kinds above 4 also land here, so source must then be a b0_2 or
            // the cast throws.
            default: {
                return CompactVaultScreenKt.incrementSelectedShelfIndex(
                    (b0_2) source
                );
            }
        }
    }
}
