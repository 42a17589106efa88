/*
 * Two-argument callable that holds a supplier, a five-argument handler, a one-argument callback
 * and an int index. On invoke it passes these, plus an M.m_2 scope and an int flags value, to one
 * of three screen functions chosen by kind, and returns that function's result. Kind 0 uses
 * CompactVaultScreenKt.invokeCompactVaultScreen, kind 1 CompactVaultScreenKt.invokeVhsVaultHome,
 * and any other value VhsVaultScreenKt.renderVhsVaultScreen.
 */
package stream.backwhen.vhsvault;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

public final class VaultLambdaDispatcher implements Function2<Object, Object, Object> {

    public final Function0<Object> supplier;
    public final Function5<Object, Object, Object, Object, Object, Object> handler;
    public final Function1<Object, Object> callback;
    /**
     * Passed unchanged as the fourth argument in every branch.
     */
    public final int index;
    public final int kind;

    /**
     * All four captured values are stored as given and passed to the chosen function in this
     * order, ahead of the scope and flags.
     */
    public VaultLambdaDispatcher(Function0<Object> supplier, Function5<Object, Object, Object, Object, Object, Object> handler, Function1<Object, Object> callback, int index, int kind) {
        this.kind = kind;
        this.supplier = supplier;
        this.handler = handler;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0: {
                M.m_2 scope = (M.m_2) first;
                // second must be a non-null Integer. A null throws NullPointerException on
                // unboxing before the screen function runs.
                int flags = ((Integer) second).intValue();
                return CompactVaultScreenKt.invokeCompactVaultScreen(
                    supplier,
                    handler,
                    callback,
                    index,
                    scope,
                    flags
                );
            }
            case 1: {
                M.m_2 scope = (M.m_2) first;
                int flags = ((Integer) second).intValue();
                // Kind 1 also calls into CompactVaultScreenKt, with the same argument order as
                // kind 0.
                return CompactVaultScreenKt.invokeVhsVaultHome(
                    supplier,
                    handler,
                    callback,
                    index,
                    scope,
                    flags
                );
            }
            default: {
                M.m_2 scope = (M.m_2) first;
                int flags = ((Integer) second).intValue();
                // Negative kinds and kinds above 1 render through VhsVaultScreenKt.
                return VhsVaultScreenKt.renderVhsVaultScreen(
                    supplier,
                    handler,
                    callback,
                    index,
                    scope,
                    flags
                );
            }
        }
    }
}
