package stream.backwhen.vhsvault;

/**
 * Two-argument callable that passes its four captured values and the call's two arguments to one
 * of three screen functions, chosen by kind.
 */
public final class VaultLambdaDispatcher implements r3.e_2 {

    public final r3.a_2 supplier;
    public final r3.h_2 handler;
    public final r3.c_2 callback;
    public final int index;
    public final int kind;

    public VaultLambdaDispatcher(r3.a_2 supplier, r3.h_2 handler, r3.c_2 callback, int index, int kind) {
        this.kind = kind;
        this.supplier = supplier;
        this.handler = handler;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Kinds 0 and 1 select the compact screen and the home screen. Every other value,
        // negatives included, renders the full vault screen.
        switch (kind) {
            case 0: {
                M.m_2 scope = (M.m_2) first;
                // A null second throws NullPointerException on unboxing, and a non-Integer second
                // throws ClassCastException.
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
