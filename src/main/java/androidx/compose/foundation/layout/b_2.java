// androidx.compose.foundation.layout.BoxScopeInstance
package androidx.compose.foundation.layout;

public final class b_2 {
    /**
     * Shared instance; a needs no state of its own.
     */
    public static final b_2 a = new b_2();

    public Y.o_2 a(Y.o_2 modifier, Y.g_2 alignment) {
        // Aligns within a Box through the library's BoxScope singleton, unwrapping the boxed
        // alignment.
        return new Y.o_2(BoxScopeInstance.INSTANCE.align(modifier.m, alignment.a));
    }
}
