package stream.backwhen.vhsvault;

import M.e0_2;

/**
 * onToggle is stored as g3.c_2 but cast to r3.a_2 for kind 0 and to r3.c_2 otherwise. The object
 * passed must implement whichever type its kind needs.
 */
public final class SearchToggleAction implements r3.a_2 {

    public final Object first;
    public final Object second;
    public final boolean enabled;
    public final g3.c_2 onToggle;
    public final int kind;

    public SearchToggleAction(
        boolean enabled,
        g3.c_2 onToggle,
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
                return PlayerScreenKt.handleBack(
                    enabled,
                    (r3.a_2) onToggle,
                    (e0_2) first,
                    (e0_2) second
                );
            }
            default: {
                ShelfItem item = (ShelfItem) first;
                return SearchScreenKt.onItemTapped(
                    enabled,
                    (r3.c_2) onToggle,
                    item,
                    (r3.c_2) second
                );
            }
        }
    }
}
