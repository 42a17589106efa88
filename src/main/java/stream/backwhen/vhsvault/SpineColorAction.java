package stream.backwhen.vhsvault;

import kotlin.jvm.functions.Function1;

/** Cached draw block for a VHS spine in the given color theme, chosen by {@link #variant}. */
public final class SpineColorAction implements Function1<Object, Object> {
    public final int variant;
    public final SpineColorTheme theme;

    public SpineColorAction(SpineColorTheme theme, int variant) {
        this.variant = variant;
        this.theme = theme;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variant 0 draws the edge lines and every other value the reel arcs. Both cast the argument to
        // h0.e_2 and use the same theme.
        switch (this.variant) {
            case 0:
                h0.e_2 drawWithCache = (h0.e_2) obj;
                return VhsSpineKt.spineEdge(this.theme, drawWithCache);
            default:
                h0.e_2 drawWithCache2 = (h0.e_2) obj;
                return VhsSpineKt.spineRules(this.theme, drawWithCache2);
        }
    }
}
