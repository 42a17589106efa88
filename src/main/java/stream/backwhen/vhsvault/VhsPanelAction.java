/*
 * Applies one shared animation state to a graphics layer through one of six layer functions across
 * the search, spine and vault screens, chosen by variant.
 */
package stream.backwhen.vhsvault;

import M.V0_2;

import kotlin.jvm.functions.Function1;

/** Graphics layer block for one of the animated panels, chosen by {@link #variant}. */
public final class VhsPanelAction implements Function1<Object, Object> {
    public final int variant;
    /**
     * The only captured value, read by every variant.
     */
    public final V0_2 state;

    public VhsPanelAction(V0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts the argument to f0.A_2 and passes it with the same state; an argument
        // of any other type throws ClassCastException.
        switch (this.variant) {
            case 0:
                f0.A_2 graphicsLayer = (f0.A_2) obj;
                return SearchScreenKt.applySearchLayer(this.state, graphicsLayer);
            case 1:
                f0.A_2 graphicsLayer2 = (f0.A_2) obj;
                return VhsSpineKt.scaleLayer(this.state, graphicsLayer2);
            case 2:
                f0.A_2 graphicsLayer3 = (f0.A_2) obj;
                return VhsVaultScreenKt.applyHeaderLayer(this.state, graphicsLayer3);
            case 3:
                f0.A_2 graphicsLayer4 = (f0.A_2) obj;
                return VhsVaultScreenKt.applyShelfLayer(this.state, graphicsLayer4);
            case 4:
                f0.A_2 graphicsLayer5 = (f0.A_2) obj;
                return VhsVaultScreenKt.applyPanelLayer(this.state, graphicsLayer5);
            // Variant 5 and every value outside 0 to 4, including negatives, apply the overlay
            // layer.
            default:
                f0.A_2 graphicsLayer6 = (f0.A_2) obj;
                return VhsVaultScreenKt.applyOverlayLayer(this.state, graphicsLayer6);
        }
    }
}
