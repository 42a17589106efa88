/*
 * Zero-argument callable that passes a captured flag, a function and two objects to one of two
 * handlers chosen by kind. Kind 0 calls PlayerScreenKt.handleBack, and any other kind calls
 * SearchScreenKt.onItemTapped. Both return the handler's result.
 */
package stream.backwhen.vhsvault;

import M.e0_2;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * onToggle is stored as a Function but cast to Function0 for kind 0 and to Function1 otherwise. The object
 * passed must implement whichever type its kind needs.
 */
public final class SearchToggleAction implements Function0<Object> {

    public final Object first;
    public final Object second;
    /**
     * Passed unchanged as the first argument in both branches.
     */
    public final boolean enabled;
    public final Function<Object> onToggle;
    public final int kind;

    /**
     * The kind decides which casts invoke applies, so first and second must match that branch. For
     * kind 0 both must be e0_2 objects.
     */
    public SearchToggleAction(
        boolean enabled,
        Function<Object> onToggle,
        Object first,
        Object second,
        int kind
    ) {
        this.kind = kind;
        this.enabled = enabled;
        this.onToggle = onToggle;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Kind 0 casts first and second to e0_2 and passes them after the flag and the
                // function.
                return PlayerScreenKt.handleBack(
                    enabled,
                    (Function0<Object>) onToggle,
                    (e0_2) first,
                    (e0_2) second
                );
            }
            default: {
                // On the default path, first must be a ShelfItem and second a Function1, or the
                // casts throw before onItemTapped runs.
                ShelfItem item = (ShelfItem) first;
                return SearchScreenKt.onItemTapped(
                    enabled,
                    (Function1<Object, Object>) onToggle,
                    item,
                    (Function1<Object, Object>) second
                );
            }
        }
    }
}
