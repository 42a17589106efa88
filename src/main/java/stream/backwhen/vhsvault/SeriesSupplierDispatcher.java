package stream.backwhen.vhsvault;

import M.b0_2;

/**
 * Zero-argument callable over one captured source. Kinds 0 to 4 cast it to r3.a_2. Any other kind
 * casts it to b0_2 and increments the selected shelf index.
 */
public final class SeriesSupplierDispatcher implements r3.a_2 {

    public final Object source;
    public final int kind;

    public SeriesSupplierDispatcher(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return PlayerScreenKt.invokeAction(
                    (r3.a_2) source
                );
            }
            case 1: {
                return SeriesBoxSetScreenKt.invokeCallback(
                    (r3.a_2) source
                );
            }
            case 2: {
                return SeriesBoxSetScreenKt.runActionCallback(
                    (r3.a_2) source
                );
            }
            case 3: {
                return SeriesBoxSetScreenKt.runBackAction(
                    (r3.a_2) source
                );
            }
            case 4: {
                return VhsVaultScreenKt.buildClubMemberDialog(
                    (r3.a_2) source
                );
            }
            default: {
                return CompactVaultScreenKt.incrementSelectedShelfIndex(
                    (b0_2) source
                );
            }
        }
    }
}
