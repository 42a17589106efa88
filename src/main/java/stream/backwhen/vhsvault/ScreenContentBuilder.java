package stream.backwhen.vhsvault;

import r3.f_2;

/** Recomposes the search screen, the series box set or a club member card, chosen by {@link #variant}. */
public final class ScreenContentBuilder implements r3.e_2 {
    /**
     * The constructor sets this value: 0 for the two-callback form, 1 for the ShelfItem form, 2
     * for the ClubMember form. No constructor takes it as an argument.
     */
    public final int variant;
    public final r3.a_2 onClose;
    /**
     * What primary and secondary hold depends on the variant. In 1, primary is the ShelfItem and
     * secondary the episode callback. In 2, secondary is the member and primary the select
     * callback.
     */
    public final Object primary;
    public final Object secondary;
    public final int changed;

    public ScreenContentBuilder(r3.a_2 onClose, r3.c_2 primary, r3.c_2 secondary, int changed) {
        this.variant = 0;
        this.onClose = onClose;
        this.primary = primary;
        this.secondary = secondary;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // obj is the composer and obj2 the boxed flags; changed is passed through
                // unchanged.
                return SearchScreenKt.restartSearchScreen(this.onClose, (r3.c_2) this.primary, (r3.c_2) this.secondary, this.changed, (M.m_2) obj, (Integer) obj2);
            case 1:
                return SeriesBoxSetScreenKt.restartSeriesBoxSet((ShelfItem) this.primary, (f_2) this.secondary, this.onClose, this.changed, (M.m_2) obj, (Integer) obj2);
            default:
                return VhsVaultScreenKt.restartClubMemberCard((ClubMember) this.secondary, this.onClose, (r3.c_2) this.primary, this.changed, (M.m_2) obj, (Integer) obj2);
        }
    }

    public ScreenContentBuilder(ClubMember member, r3.a_2 onClose, r3.c_2 onSelect, int changed) {
        this.variant = 2;
        this.secondary = member;
        this.onClose = onClose;
        this.primary = onSelect;
        this.changed = changed;
    }

    public ScreenContentBuilder(ShelfItem item, f_2 onEpisode, r3.a_2 onClose, int changed) {
        this.variant = 1;
        this.primary = item;
        this.secondary = onEpisode;
        this.onClose = onClose;
        this.changed = changed;
    }
}
