/*
 * Restart lambda that re-invokes the search screen, series box set or club member card with the
 * values captured at construction. The constructor used fixes variant, and primary and secondary
 * hold different types per variant, so the casts in invoke hold only for the pairing each
 * constructor sets.
 */
package stream.backwhen.vhsvault;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Recomposes the search screen, the series box set or a club member card, chosen by {@link #variant}. */
public final class ScreenContentBuilder implements Function2<Object, Object, Object> {
    public final int variant;
    public final Function0<Object> onClose;
    public final Object primary;
    public final Object secondary;
    /**
     * Passed unchanged to whichever restart function runs.
     */
    public final int changed;

    public ScreenContentBuilder(Function0<Object> onClose, Function1<Object, Object> primary, Function1<Object, Object> secondary, int changed) {
        this.variant = 0;
        this.onClose = onClose;
        this.primary = primary;
        this.secondary = secondary;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an M.m_2 and the second an Integer, or the casts throw.
        switch (this.variant) {
            case 0:
                return SearchScreenKt.restartSearchScreen(this.onClose, (Function1<Object, Object>) this.primary, (Function1<Object, Object>) this.secondary, this.changed, (M.m_2) obj, (Integer) obj2);
            case 1:
                return SeriesBoxSetScreenKt.restartSeriesBoxSet((ShelfItem) this.primary, (Function3<Object, Object, Object, Object>) this.secondary, this.onClose, this.changed, (M.m_2) obj, (Integer) obj2);
            // The club card variant keeps the member in secondary and the select callback in
            // primary, the reverse of the search variant's layout.
            default:
                return VhsVaultScreenKt.restartClubMemberCard((ClubMember) this.secondary, this.onClose, (Function1<Object, Object>) this.primary, this.changed, (M.m_2) obj, (Integer) obj2);
        }
    }

    public ScreenContentBuilder(ClubMember member, Function0<Object> onClose, Function1<Object, Object> onSelect, int changed) {
        this.variant = 2;
        this.secondary = member;
        this.onClose = onClose;
        this.primary = onSelect;
        this.changed = changed;
    }

    /**
     * Variant 1 puts the shelf item in primary and the episode callback in secondary.
     */
    public ScreenContentBuilder(ShelfItem item, Function3<Object, Object, Object, Object> onEpisode, Function0<Object> onClose, int changed) {
        this.variant = 1;
        this.primary = item;
        this.secondary = onEpisode;
        this.onClose = onClose;
        this.changed = changed;
    }
}
