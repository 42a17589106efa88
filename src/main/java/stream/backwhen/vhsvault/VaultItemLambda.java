/*
 * Two-argument key function that takes an Integer index and a ShelfItem. It returns
 * CompactVaultScreenKt.shelfItemKey for kind 0 and VhsVaultScreenKt.itemKey for any other kind.
 */
package stream.backwhen.vhsvault;

import kotlin.jvm.functions.Function2;

public final class VaultItemLambda implements Function2<Object, Object, Object> {

    public final int kind;

    public VaultItemLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        // Both inputs are cast before the switch, so a null or non-Integer index throws for every
        // kind.
        int index = ((Integer) first).intValue();
        ShelfItem item = (ShelfItem) second;
        switch (kind) {
            case 0: {
                return CompactVaultScreenKt.shelfItemKey(index, item);
            }
            default: {
                return VhsVaultScreenKt.itemKey(index, item);
            }
        }
    }
}
