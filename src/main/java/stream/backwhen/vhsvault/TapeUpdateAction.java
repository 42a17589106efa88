package stream.backwhen.vhsvault;

import Y.o_2;

import kotlin.jvm.functions.Function2;

/** Recomposes an updater element or the shelf rail, chosen by {@link #variant}. */
public final class TapeUpdateAction implements Function2<Object, Object, Object> {
    public final int variant;
    public final o_2 modifier;
    public final int changed;
    public final int defaults;

    public TapeUpdateAction(o_2 modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is unboxed, so a null value throws NullPointerException.
        M.m_2 composer = (M.m_2) obj;
        int intValue = (Integer) obj2;
        // Variants 0 and 1 restart the update banner and dialog. Every other value restarts the
        // shelf rail with the same modifier, changed and defaults values.
        switch (this.variant) {
            case 0:
                return UpdaterKt.restartUpdateBanner(this.modifier, this.changed, this.defaults, composer, intValue);
            case 1:
                return UpdaterKt.restartUpdateDialog(this.modifier, this.changed, this.defaults, composer, intValue);
            default:
                return VhsTapeKt.restartShelfRail(this.modifier, this.changed, this.defaults, composer, intValue);
        }
    }
}
