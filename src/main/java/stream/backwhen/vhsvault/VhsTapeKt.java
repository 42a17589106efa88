/*
 * Draws a shelf of VHS tapes with Compose: ShelfRail paints a rail strip, and VhsTape_ZUYZQmM
 * builds one clickable, focusable tape card. The card keeps a remembered focus flag that the focus
 * callback writes; the animated scale and lift read that flag, as do the shadow and the border,
 * and a graphics-layer block applies the scale and lift. The cassette artwork is drawn by drawTape
 * with the drawVhsScrew and drawSpoolHub helpers, and nested layouts then place a paper label and
 * a corner sticker above it. After running or skipping its body, each composable stores in the
 * returned scope's d field an object built from its own arguments.
 */
package stream.backwhen.vhsvault;

import M.V0_2;
import M.e0_2;
import M.p0_2;
import M.u0;

import Y.f_2;
import Y.l_2;
import Y.o_2;

import android.graphics.Path;

import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.focus.FocusState;

import f0.t_2;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import w.a0_2;
import w.b0_2;
import w.d0_2;
import w.u;

import x0.i_2;

/**
 * Static holder for the two shelf composables and their drawing helpers; it has no fields, so all
 * state lives in the composer slots passed in.
 */
public final class VhsTapeKt {
    /**
     * Lays out a full-width column holding an 8-high gradient rail band and, below it, a 14-high
     * band fading to transparent; bit 1 of defaults means no modifier was given, and the empty
     * modifier l_2.a is then used.
     */
    public static final void ShelfRail(o_2 modifier, M.m_2 composer, int changed, int defaults) {
        M.q_2 interval = (M.q_2) composer;
        interval.W(-1009119974);
        int defaultModifier = defaults & 1;
        // Builds the change mask inline. With defaults bit 1 set, it ORs in 6; if changed carries
        // nothing in its low pair, it ORs in 4 or 2 from interval.f(modifier); otherwise it keeps
        // changed. The body is passed over, with only P() called, when the low two bits equal 2
        // and B() is true. Example: changed 0 and f false gives a mask of 2, so only B() decides.
        if (((defaultModifier != 0 ? changed | 6 : (changed & 6) == 0 ? (interval.f(modifier) ? 4 : 2) | changed : changed) & 3) == 2 && interval.B()) {
            interval.P();
        } else {
            l_2 emptyModifier = l_2.a;
            if (defaultModifier != 0) {
                modifier = emptyModifier;
            }
            o_2 railModifier = androidx.compose.foundation.layout.a_2.g(modifier, 1.0f);
            w.w_2 columnPolicy = u.a(w.h_2.b, Y.b_2.v, interval, 0);
            // The key and locals are read before Y() opens the node. Every layout node in this
            // file follows the same order: Y, then l(factory) when O is true or h0() otherwise,
            // then the U updates for policy, locals, key and modifier.
            int compositeKey = interval.P;
            p0_2 locals = interval.m();
            o_2 materialized = Y.a_2.d(interval, railModifier);
            x0.k_2.j.getClass();
            i_2 factory = x0.j_2.b;
            interval.Y();
            if (interval.O) {
                interval.l(factory);
            } else {
                interval.h0();
            }
            M.d_2.U(interval, columnPolicy, x0.j_2.f);
            M.d_2.U(interval, locals, x0.j_2.e);
            x0.h_2 setCompositeKey = x0.j_2.g;
            // The composite key is written only when O is true or the value read back by K()
            // differs from the captured key, so an unchanged key costs no update.
            if (interval.O || !Intrinsics.areEqual(interval.K(), Integer.valueOf(compositeKey))) {
                h0.d_2.L(compositeKey, interval, compositeKey, setCompositeKey);
            }
            M.d_2.U(interval, materialized, x0.j_2.d);
            // Rail band 8 high, filled with a two-stop vertical gradient and then edged by a
            // 0.6-wide border on the rectangle shape.
            o_2 railTopModifier = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.a_2.g(emptyModifier, 1.0f), 8);
            long railTop = f0.o_2.d(4282001438L);
            t_2 railTopColor = new t_2(railTop);
            long railBottom = f0.o_2.d(4280227087L);
            o_2 railBackground = androidx.compose.foundation.a_2.a(railTopModifier,
                    T1.A_2.D(h3.l_2.Y(new t_2[]{railTopColor, new t_2(railBottom)}), 0.0f, 0.0f, 14));
            r.t_2 railBorder = p1.j_2.a((float) 0.6d, f0.o_2.c(872415231));
            T1.A_2 rectangle = f0.o_2.a_3;
            f0.S_2 railBorderBrush = railBorder.b;
            w.m_2.a(p0.g_2.f(railBackground, railBorder.a, railBorderBrush, rectangle), interval, 6);
            // Shadow band 14 high, fading from shadowTop to t_2.h; it is emitted second, so the
            // column places it under the rail.
            o_2 shadowModifier = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.a_2.g(emptyModifier, 1.0f), 14);
            long shadowTop = f0.o_2.d(3708093704L);
            t_2 shadowTopColor = new t_2(shadowTop);
            long transparent = t_2.h;
            w.m_2.a(androidx.compose.foundation.a_2.a(shadowModifier,
                    T1.A_2.D(h3.l_2.Y(new t_2[]{shadowTopColor, new t_2(transparent)}), 0.0f, 0.0f, 14)), interval, 6);
            // Closes the column node opened by Y() above.
            interval.p(true);
        }
        // Whether the body ran or was skipped, the scope returned by t() (when not null) gets a
        // TapeUpdateAction holding the original modifier, changed and defaults.
        u0 scope = interval.t();
        if (scope != null) {
            scope.d = new TapeUpdateAction(modifier, changed, defaults, 2);
        }
    }

    /**
     * Unboxes the remembered Boolean; every focus-dependent choice in VhsTape_ZUYZQmM reads
     * through here, so they all see the same flag.
     */
    private static final boolean readFocused(e0_2 state) {
        return ((Boolean) state.getValue()).booleanValue();
    }

    /**
     * Boxes and stores the flag; its only caller is the focus callback body, on every focus event,
     * whether focus is gained or lost.
     */
    private static final void writeFocused(e0_2 state, boolean focused) {
        state.setValue(Boolean.valueOf(focused));
    }

    /**
     * Unboxes the current animated value as a float; vhsLiftOf does the same, and the two names
     * only say which animation is read.
     */
    private static final float vhsScaleOf(V0_2 animated) {
        return ((Number) animated.getValue()).floatValue();
    }

    private static final float vhsLiftOf(V0_2 animated) {
        return ((Number) animated.getValue()).floatValue();
    }

    /**
     * Builds one tape card at width by height; defaults bits 2, 4 and 32 stand for width 250,
     * height 138 and the empty modifier. The three callbacks must not be null and are checked
     * first.
     */
    public static final void VhsTape_ZUYZQmM(ShelfItem item, float width, float height, Function0<Object> onClick, Function0<Object> onFocused, o_2 modifier, M.m_2 composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(onFocused, "onFocused");
        M.q_2 interval = (M.q_2) composer;
        interval.W(1103105482);
        // Each parameter owns three bits of dirty, at shifts 0, 3, 6, 9, 12 and 15 of the values
        // 6, 4 and 2. A set defaults bit forces 6 for that parameter; an empty pair in changed is
        // filled from the composer (h for objects, c for floats, f for the modifier), giving 4 on
        // true and 2 on false; otherwise changed is kept.
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (interval.h(item) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= interval.c(width) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= interval.c(height) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= interval.h(onClick) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= interval.h(onFocused) ? 16384 : 8192;
        }
        o_2 tapeModifier;
        if ((defaults & 32) != 0) {
            dirty |= 196608;
            tapeModifier = modifier;
        } else if ((196608 & changed) == 0) {
            tapeModifier = modifier;
            dirty |= interval.f(modifier) ? 131072 : 65536;
        } else {
            tapeModifier = modifier;
        }
        // 74899 selects bit 0 and the bits 1, 4, 7, 10, 13 and 16; matching 74898 needs bit 0
        // clear and all six set, which holds for pairs ending at 2 or 6 but not 4. Example: if
        // h(item) returns true, item adds 4, bit 1 stays clear, and the body runs.
        if ((74899 & dirty) == 74898 && interval.B()) {
            interval.P();
        } else {
            // Defaults are applied only on this branch, so a skipped call keeps the passed width,
            // height and modifier; the values chosen here are the ones handed to ShelfItemRenderer
            // at the end.
            if ((defaults & 2) != 0) {
                width = 250;
            }
            if ((defaults & 4) != 0) {
                height = 138;
            }
            l_2 emptyModifier = l_2.a;
            if ((defaults & 32) != 0) {
                tapeModifier = emptyModifier;
            }
            // The focus flag is created once, as FALSE under structural equality, when the slot
            // still holds Composer's empty marker; the U(...)/p(false) pair brackets this
            // remembered slot.
            interval.U(-615180377);
            Object focusedSlot = interval.K();
            Object emptySlot = Composer.Companion.getEmpty();
            if (focusedSlot == emptySlot) {
                focusedSlot = M.d_2.M(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                interval.e0(focusedSlot);
            }
            e0_2 focused = (e0_2) focusedSlot;
            interval.p(false);
            // The targets follow the flag: scale 1.07 when focused and 1.0 otherwise, lift -8 when
            // focused and 0 otherwise; both animations get the same spec arguments and differ only
            // in label.
            V0_2 scale = q.g_2.b(readFocused(focused) ? 1.07f : 1.0f, q.d_2.k(120, 6, null), "vhsScale", interval);
            V0_2 lift = q.g_2.b(readFocused(focused) ? -8.0f : 0.0f, q.d_2.k(120, 6, null), "vhsLift", interval);
            float cornerRadius = 7;
            B.d_2 vhsShape = B.e_2.a(cornerRadius);
            o_2 sizedModifier = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.a_2.w(tapeModifier, width), height);
            interval.U(-615165417);
            // The layer block is rebuilt only when f reports a change for scale or lift, or when
            // the slot is empty; the block holds both animation objects and reads their values
            // through applyTapeLayer.
            boolean animationsChanged = interval.f(scale) | interval.f(lift);
            Object layerSlot = interval.K();
            if (animationsChanged || layerSlot == emptySlot) {
                layerSlot = (Function1<Object, Object>) layer -> applyTapeLayer(scale, lift, (f0.A_2) layer);
                interval.e0(layerSlot);
            }
            Function1<Object, Object> layerBlock = (Function1<Object, Object>) layerSlot;
            interval.p(false);
            // Focused tapes get a stronger neon-tinted shadow.
            o_2 shadowed = Q3.l_2.n(android.support.v4.media.session.b_2.L(androidx.compose.ui.graphics.a_2.a(sizedModifier, layerBlock),
                    readFocused(focused) ? 20 : 5, vhsShape,
                    readFocused(focused) ? VhsTheme.INSTANCE.getNeonYellow_0d7_KjU() : t_2.b,
                    readFocused(focused) ? VhsTheme.INSTANCE.getNeonYellow_0d7_KjU() : t_2.b, 4), vhsShape);
            // Three-stop vertical gradient for the cassette body, painted over the shadowed,
            // clipped modifier.
            long bodyTop = f0.o_2.d(4280427563L);
            t_2 bodyTopColor = new t_2(bodyTop);
            long bodyMiddle = f0.o_2.d(4279506201L);
            t_2 bodyMiddleColor = new t_2(bodyMiddle);
            long bodyBottom = f0.o_2.d(4279177236L);
            o_2 bodyBackground = androidx.compose.foundation.a_2.a(shadowed,
                    T1.A_2.D(h3.l_2.Y(new t_2[]{bodyTopColor, bodyMiddleColor, new t_2(bodyBottom)}), 0.0f, 0.0f, 14));
            // Border width is 3.5 when focused and 1.2 otherwise; its colour is neon yellow when
            // focused and the fixed colour otherwise. It is drawn with vhsShape, so it follows the
            // 7-radius corners.
            r.t_2 bodyBorder = p1.j_2.a((float) (!readFocused(focused) ? 1.2d : 3.5d),
                    readFocused(focused) ? VhsTheme.INSTANCE.getNeonYellow_0d7_KjU() : f0.o_2.c(956301311));
            f0.S_2 bodyBorderBrush = bodyBorder.b;
            o_2 bordered = p0.g_2.f(bodyBackground, bodyBorder.a, bodyBorderBrush, vhsShape);
            interval.U(-615136341);
            // 57344 selects the three onFocused bits at shift 12. Only a pair of exactly 16384
            // (h(onFocused) true, or changed already carrying that value) counts as a change;
            // 24576 from defaults and 8192 do not.
            boolean onFocusedChanged = (57344 & dirty) == 16384;
            Object focusSlot = interval.K();
            if (onFocusedChanged || focusSlot == emptySlot) {
                // ContentDrawAction holds onFocused and the focus state, and is the function
                // handed to a_2.b just below.
                focusSlot = new ContentDrawAction(onFocused, focused, 2);
                interval.e0(focusSlot);
            }
            Function1<Object, Object> focusCallback = (Function1<Object, Object>) focusSlot;
            interval.p(false);
            o_2 focusable = androidx.compose.ui.focus.a_2.b(bordered, focusCallback);
            interval.U(-615131188);
            Object interactionSlot = interval.K();
            // The interaction source is created once and never rebuilt, because this slot has no
            // key.
            if (interactionSlot == emptySlot) {
                interactionSlot = InteractionSourceKt.MutableInteractionSource();
                interval.e0(interactionSlot);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) interactionSlot;
            interval.p(false);
            // onClick goes in with the remembered interaction source, wrapped outside the focus
            // modifier.
            o_2 clickable = androidx.compose.foundation.a_2.d(focusable, interactionSource, false, onClick, 28);
            Y.g_2 topStart = Y.b_2.k;
            // Outer box, aligned to top start, that stacks the canvas, then the label column, then
            // the sticker, in emission order.
            v0.G_2 boxPolicy = w.m_2.e(topStart, false);
            int boxKey = interval.P;
            p0_2 boxLocals = interval.m();
            o_2 boxMaterialized = Y.a_2.d(interval, clickable);
            x0.k_2.j.getClass();
            i_2 factory = x0.j_2.b;
            interval.Y();
            if (interval.O) {
                interval.l(factory);
            } else {
                interval.h0();
            }
            x0.h_2 setMeasurePolicy = x0.j_2.f;
            M.d_2.U(interval, boxPolicy, setMeasurePolicy);
            x0.h_2 setLocals = x0.j_2.e;
            M.d_2.U(interval, boxLocals, setLocals);
            x0.h_2 setCompositeKey = x0.j_2.g;
            if (interval.O || !Intrinsics.areEqual(interval.K(), Integer.valueOf(boxKey))) {
                h0.d_2.L(boxKey, interval, boxKey, setCompositeKey);
            }
            x0.h_2 setModifier = x0.j_2.d;
            M.d_2.U(interval, boxMaterialized, setModifier);
            // boxScope is used later to align the sticker inside this box.
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            o_2 fillMaxSize = androidx.compose.foundation.layout.a_2.c;
            interval.U(-973114040);
            Object drawSlot = interval.K();
            // The draw lambda is remembered with no key, since drawTape depends only on the canvas
            // it receives.
            if (drawSlot == emptySlot) {
                drawSlot = (Function1<Object, Object>) canvas -> drawTape((h0.e_2) canvas);
                interval.e0(drawSlot);
            }
            Function1<Object, Object> drawTape = (Function1<Object, Object>) drawSlot;
            interval.p(false);
            // The canvas fills the box and is emitted first, so the label and sticker are placed
            // over the artwork.
            p3.a_2.a(fillMaxSize, drawTape, interval, 54);
            o_2 labelWidth = androidx.compose.foundation.layout.a_2.g(emptyModifier, 1.0f);
            // Label insets scale with the card. Example at 250 by 138: 20 on each side, 16.56 on
            // top and 69 at the bottom, so the label covers the upper half.
            float labelSide = 0.08f * width;
            o_2 labelPadded = androidx.compose.foundation.layout.a_2.p(labelWidth, labelSide, height * 0.12f, labelSide, height * 0.5f);
            float labelCorner = (float) 3.5d;
            o_2 labelClipped = Q3.l_2.n(labelPadded, B.e_2.a(labelCorner));
            long paper = f0.o_2.d(4294440172L);
            T1.A_2 rectangle = f0.o_2.a_3;
            // Paper fill first, then a hairline border of width 1 with the same 3.5 corner as the
            // clip.
            o_2 labelFilled = androidx.compose.foundation.a_2.b(labelClipped, paper, rectangle);
            float hairline = 1;
            o_2 labelBordered = p0.g_2.e(labelFilled, hairline, f0.o_2.d(4292267968L), B.e_2.a(labelCorner));
            d0_2 top = w.h_2.b;
            Y.e_2 start = Y.b_2.v;
            // Label column: top-arranged and start-aligned; it holds the stripe row and the body
            // row.
            w.w_2 labelPolicy = u.a(top, start, interval, 0);
            int labelKey = interval.P;
            p0_2 labelLocals = interval.m();
            o_2 labelMaterialized = Y.a_2.d(interval, labelBordered);
            interval.Y();
            if (interval.O) {
                interval.l(factory);
            } else {
                interval.h0();
            }
            M.d_2.U(interval, labelPolicy, setMeasurePolicy);
            M.d_2.U(interval, labelLocals, setLocals);
            if (interval.O || !Intrinsics.areEqual(interval.K(), Integer.valueOf(labelKey))) {
                h0.d_2.L(labelKey, interval, labelKey, setCompositeKey);
            }
            M.d_2.U(interval, labelMaterialized, setModifier);
            String id = item.getId();
            interval.U(1990778360);
            // The stripe colour is cached per id, so title and year are read only when f(id)
            // reports a change or the slot is empty.
            boolean idChanged = interval.f(id);
            Object stripeSlot = interval.K();
            if (idChanged || stripeSlot == emptySlot) {
                // The stripe colour is one of three, picked from the title length and year.
                int year = item.getYear();
                // Example: title "Alien" (5) with year 1979 gives 1984 % 3 = 1, which selects the
                // middle colour. A negative year can make the sum negative; Java's % then yields
                // -1 or -2, which fall to the last colour.
                int variant = (item.getTitle().length() + year) % 3;
                long stripe = variant != 0 ? variant != 1 ? f0.o_2.d(4280042545L) : f0.o_2.d(4287307298L) : f0.o_2.d(4279973469L);
                t_2 stripeColor = new t_2(stripe);
                interval.e0(stripeColor);
                stripeSlot = stripeColor;
            }
            long stripeValue = ((t_2) stripeSlot).a;
            interval.p(false);
            // The stripe is a full-width band 13 high filled with the cached colour, then inset by
            // 6.
            o_2 stripeModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.a_2.g(emptyModifier,
                    1.0f), 13), stripeValue, rectangle);
            float inset = 6;
            o_2 stripePadded = androidx.compose.foundation.layout.a_2.o(stripeModifier, inset, 0.0f, 2);
            w.c_2 spaceBetween = w.h_2.d;
            f_2 centerVertically = Y.b_2.u;
            // Space-between row: the fixed header text sits at one end, and the year or "NTSC" at
            // the other.
            b0_2 stripePolicy = a0_2.b(spaceBetween, centerVertically, interval, 54);
            int stripeKey = interval.P;
            p0_2 stripeLocals = interval.m();
            o_2 stripeMaterialized = Y.a_2.d(interval, stripePadded);
            interval.Y();
            if (interval.O) {
                interval.l(factory);
            } else {
                interval.h0();
            }
            M.d_2.U(interval, stripePolicy, setMeasurePolicy);
            M.d_2.U(interval, stripeLocals, setLocals);
            if (interval.O || !Intrinsics.areEqual(interval.K(), Integer.valueOf(stripeKey))) {
                h0.d_2.L(stripeKey, interval, stripeKey, setCompositeKey);
            }
            M.d_2.U(interval, stripeMaterialized, setModifier);
            long stripeTextColor = f0.o_2.d(4293060848L);
            long stripeTextSize = a.a_2.Q(7.5d);
            L0.k_2 headerWeight = L0.k_2.r;
            L0.m_2 fontFamily = L0.n_2.c;
            J.n_2.a("VHS VAULT \u2022 T-120", null, stripeTextColor, stripeTextSize, null, headerWeight, fontFamily, a.a_2.Q(0.5d), null, null, 0L, 0, false, 0, 0,
                    null, null, interval, 12782982, 0, 130834);
            // The year is shown only when positive; 0 or below shows "NTSC" instead.
            J.n_2.a(item.getYear() > 0 ? String.valueOf(item.getYear()) : "NTSC", null, f0.o_2.d(4294960640L),
                    a.a_2.Q(7.5d), null, headerWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, interval, 200064, 0, 130962);
            // Closes the stripe row.
            interval.p(true);
            o_2 bodyModifier = androidx.compose.foundation.layout.a_2.n(h0.d_2.T(androidx.compose.foundation.layout.a_2.g(emptyModifier,
                    1.0f)), cornerRadius, 2);
            // Body row under the stripe, also space-between: the title column on one side, the
            // barcode column on the other.
            b0_2 bodyPolicy = a0_2.b(spaceBetween, centerVertically, interval, 54);
            int bodyKey = interval.P;
            p0_2 bodyLocals = interval.m();
            o_2 bodyMaterialized = Y.a_2.d(interval, bodyModifier);
            interval.Y();
            if (interval.O) {
                interval.l(factory);
            } else {
                interval.h0();
            }
            M.d_2.U(interval, bodyPolicy, setMeasurePolicy);
            M.d_2.U(interval, bodyLocals, setLocals);
            if (interval.O || !Intrinsics.areEqual(interval.K(), Integer.valueOf(bodyKey))) {
                h0.d_2.L(bodyKey, interval, bodyKey, setCompositeKey);
            }
            M.d_2.U(interval, bodyMaterialized, setModifier);
            o_2 titleColumnModifier = h0.d_2.U(emptyModifier, 1.0f).j(androidx.compose.foundation.layout.a_2.b);
            w.c_2 center = w.h_2.c;
            w.w_2 titlePolicy = u.a(center, start, interval, 6);
            int titleKey = interval.P;
            p0_2 titleLocals = interval.m();
            o_2 titleMaterialized = Y.a_2.d(interval, titleColumnModifier);
            interval.Y();
            if (interval.O) {
                interval.l(factory);
            } else {
                interval.h0();
            }
            M.d_2.U(interval, titlePolicy, setMeasurePolicy);
            M.d_2.U(interval, titleLocals, setLocals);
            if (interval.O || !Intrinsics.areEqual(interval.K(), Integer.valueOf(titleKey))) {
                h0.d_2.L(titleKey, interval, titleKey, setCompositeKey);
            }
            M.d_2.U(interval, titleMaterialized, setModifier);
            String title = item.getTitle();
            Locale locale = Locale.ROOT;
            // Locale.ROOT keeps the upper-casing the same on every device locale; case rules that
            // depend on the language, such as those for i, would otherwise change titles.
            String upperCase = title.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            J.n_2.a(upperCase, null, f0.o_2.d(4279637267L), a.a_2.Q(11.5d), null, headerWeight, L0.n_2.b, 0L, null, null, a.a_2.R(13), 2,
                    false, 1, 0, null, null, interval, 200064, 3126, 119698);
            o_2 metaModifier = androidx.compose.foundation.layout.a_2.q(emptyModifier, 0.0f, hairline, 0.0f, 0.0f, 13);
            b0_2 metaPolicy = a0_2.b(w.h_2.a, centerVertically, interval, 48);
            int metaKey = interval.P;
            p0_2 metaLocals = interval.m();
            o_2 metaMaterialized = Y.a_2.d(interval, metaModifier);
            interval.Y();
            if (interval.O) {
                interval.l(factory);
            } else {
                interval.h0();
            }
            M.d_2.U(interval, metaPolicy, setMeasurePolicy);
            M.d_2.U(interval, metaLocals, setLocals);
            if (interval.O || !Intrinsics.areEqual(interval.K(), Integer.valueOf(metaKey))) {
                h0.d_2.L(metaKey, interval, metaKey, setCompositeKey);
            }
            M.d_2.U(interval, metaMaterialized, setModifier);
            // Example: year 1979 shows "[1979]"; a year of 0 or less shows "[VHS]".
            J.n_2.a(item.getYear() > 0 ? "[" + item.getYear() + "]" : "[VHS]", null, f0.o_2.d(4288224027L),
                    a.a_2.R(8), null, L0.k_2.q, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, interval, 200064, 0,
                    130962);
            float gap = 4;
            // Fixed gap of 4 between the year tag and the format line.
            w.b_2.c(interval, androidx.compose.foundation.layout.a_2.w(emptyModifier, gap));
            String type;
            // An empty type falls back to "FEATURE". Example: type "movie" gives "HI-FI STEREO •
            // MOVIE".
            if (item.getType().length() > 0) {
                type = item.getType().toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(type, "toUpperCase(...)");
            } else {
                type = "FEATURE";
            }
            String formatLine = "HI-FI STEREO \u2022 ".concat(type);
            long formatColor = f0.o_2.d(4284110930L);
            long formatSize = a.a_2.Q(7.5d);
            L0.k_2 detailWeight = L0.k_2.p;
            J.n_2.a(formatLine, null, formatColor, formatSize, null, detailWeight, fontFamily, 0L, null, null, 0L, 0, false, 1, 0, null, null, interval, 200064, 3072,
                    122770);
            // Closes the meta row, then the title column.
            interval.p(true);
            interval.p(true);
            o_2 barcodeModifier = androidx.compose.foundation.layout.a_2.q(emptyModifier, inset, 0.0f, 0.0f, 0.0f, 14);
            // Barcode column, centre-arranged; it holds the barcode text and the serial number.
            w.w_2 barcodePolicy = u.a(center, Y.b_2.x, interval, 54);
            int barcodeKey = interval.P;
            p0_2 barcodeLocals = interval.m();
            o_2 barcodeMaterialized = Y.a_2.d(interval, barcodeModifier);
            interval.Y();
            if (interval.O) {
                interval.l(factory);
            } else {
                interval.h0();
            }
            M.d_2.U(interval, barcodePolicy, setMeasurePolicy);
            M.d_2.U(interval, barcodeLocals, setLocals);
            if (interval.O || !Intrinsics.areEqual(interval.K(), Integer.valueOf(barcodeKey))) {
                h0.d_2.L(barcodeKey, interval, barcodeKey, setCompositeKey);
            }
            M.d_2.U(interval, barcodeMaterialized, setModifier);
            // The barcode is plain text with letter spacing -0.4, which packs the bars together.
            J.n_2.a("||| | || |||| | |", null, f0.o_2.d(4280426525L), a.a_2.R(8), null, headerWeight, fontFamily, a.a_2.Q(-0.4d), null,
                    null, 0L, 0, false, 0, 0, null, null, interval, 200070, 0, 130834);
            // Serial number in 1000..9998, derived from the title with a non-negative modulo.
            int serial = Math.floorMod(item.getTitle().hashCode(), 8999);
            // Example: a hashCode of -5 gives floorMod 8994, so the label shows 9994; a plain %
            // would have given -5 and 995.
            J.n_2.a(h0.d_2.C("\u2116 ", serial + 1000), null,
                    f0.o_2.d(4286215788L), a.a_2.Q(6.5d), null, detailWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    interval, 200064, 0, 130962);
            // Closes the barcode column, the body row and the label column, in that order.
            interval.p(true);
            interval.p(true);
            interval.p(true);
            // The sticker is aligned within the outer box through boxScope with Y.b_2.s, then
            // offset from that edge by 12 and inset.
            o_2 stickerModifier = a.a_2.h0(androidx.compose.foundation.layout.a_2.q(boxScope.a(emptyModifier, Y.b_2.s), 0.0f, 0.0f, 12, inset, 3),
                    -2.5f);
            float stickerCorner = (float) 2.5d;
            // The sticker is clipped to a 2.5 corner, filled, edged with a 0.8 border, and then
            // given gap and hairline inner spacing.
            o_2 stickerPadded = androidx.compose.foundation.layout.a_2.n(p0.g_2.e(androidx.compose.foundation.a_2.b(Q3.l_2.n(stickerModifier,
                    B.e_2.a(stickerCorner)), f0.o_2.d(4294958336L), rectangle), (float) 0.8d, f0.o_2.d(4291604736L), B.e_2.a(stickerCorner)), gap,
                    hairline);
            v0.G_2 stickerPolicy = w.m_2.e(topStart, false);
            int stickerKey = interval.P;
            p0_2 stickerLocals = interval.m();
            o_2 stickerMaterialized = Y.a_2.d(interval, stickerPadded);
            interval.Y();
            if (interval.O) {
                interval.l(factory);
            } else {
                interval.h0();
            }
            M.d_2.U(interval, stickerPolicy, setMeasurePolicy);
            M.d_2.U(interval, stickerLocals, setLocals);
            if (interval.O || !Intrinsics.areEqual(interval.K(), Integer.valueOf(stickerKey))) {
                h0.d_2.L(stickerKey, interval, stickerKey, setCompositeKey);
            }
            M.d_2.U(interval, stickerMaterialized, setModifier);
            J.n_2.a("BE KIND REWIND", null, f0.o_2.d(4279179050L), a.a_2.R(7), null, headerWeight, fontFamily, a.a_2.Q(0.3d), null, null,
                    0L, 0, false, 0, 0, null, null, interval, 12782982, 0, 130834);
            // Closes the sticker box, then the outer box.
            interval.p(true);
            interval.p(true);
        }
        // The scope gets a ShelfItemRenderer holding the item, the resolved width, height and
        // modifier, and the original changed and defaults.
        u0 scope = interval.t();
        if (scope != null) {
            scope.d = new ShelfItemRenderer(item, width, height, onClick, onFocused, tapeModifier, changed, defaults, 1);
        }
    }

    private static final Unit VhsTape_ZUYZQmM$lambda$21$lambda$12$lambda$11(h0.e_2 Canvas) {
        Intrinsics.checkNotNullParameter(Canvas, "$this$Canvas");
        // Every position below is a fraction of the canvas width or height, so the artwork
        // stretches with the card size.
        float width = e0.f_2.d(Canvas.g());
        float height = e0.f_2.b(Canvas.g());
        long ridgeDark = f0.o_2.d(4278979856L);
        long ridgeLight = f0.o_2.c(687865855);
        float ridgeTop = height * 0.045f;
        float ridgeStart = width * 0.12f;
        float ridgeEnd = width * 0.88f;
        for (int i = 0; i < 4; i++) {
            float ridgeY = i * 3.8f + ridgeTop;
            Canvas.D(ridgeDark, u3.a_2.a(ridgeStart, ridgeY), u3.a_2.a(ridgeEnd, ridgeY), 2.0f, 0, 1.0f, null, 3);
            float highlightY = ridgeY + 1.2f;
            Canvas.D(ridgeLight, u3.a_2.a(ridgeStart, highlightY), u3.a_2.a(ridgeEnd, highlightY), 1.0f, 0, 1.0f, null, 3);
        }
        // Two notches, one flush with each side edge: 2.2% of the width wide, 16% of the height
        // tall, with their tops at 42%.
        float notchWidth = width * 0.022f;
        float notchHeight = height * 0.16f;
        float notchTop = height * 0.42f;
        h0.d_2.w(Canvas, f0.o_2.d(4278848270L), u3.a_2.a(0.0f, notchTop), a.a_2.l(notchWidth, notchHeight), 120);
        h0.d_2.w(Canvas, f0.o_2.d(4278848270L), u3.a_2.a(width - notchWidth, notchTop), a.a_2.l(notchWidth, notchHeight), 120);
        // Four corner screws of radius 3.2, at 5.5% and 94.5% of the width and 9% and 91% of the
        // height, plus a slightly smaller one at the bottom centre.
        float screwLeft = 0.055f * width;
        float screwTop = 0.09f * height;
        drawVhsScrew(Canvas, screwLeft, screwTop, 3.2f);
        float screwRight = 0.945f * width;
        drawVhsScrew(Canvas, screwRight, screwTop, 3.2f);
        float screwBottom = 0.91f * height;
        drawVhsScrew(Canvas, screwLeft, screwBottom, 3.2f);
        drawVhsScrew(Canvas, screwRight, screwBottom, 3.2f);
        drawVhsScrew(Canvas, width * 0.5f, 0.92f * height, 3.0f);
        // The window spans 8% to 92% of the width and 53% to 91% of the height, with corners at
        // 48% of its height, which makes it almost a pill. Example at 250 by 138: left 20, width
        // 210, top 73.14, height 52.44, corner 25.17.
        float windowLeft = width * 0.08f;
        float windowTop = height * 0.53f;
        float windowWidth = width * 0.84f;
        float windowHeight = height * 0.38f;
        float windowCorner = windowHeight * 0.48f;
        long frameColor = f0.o_2.d(4278848270L);
        // The frame is the window grown by 1.5 on every side, with its corner grown by 1.5 too, so
        // the dark ring has an even width.
        long frameOffset = u3.a_2.a(windowLeft - 1.5f, windowTop - 1.5f);
        long frameSize = a.a_2.l(windowWidth + 3.0f, 3.0f + windowHeight);
        float frameCorner = 1.5f + windowCorner;
        h0.d_2.y(Canvas, frameColor, frameOffset, frameSize, a.a_2.f(frameCorner, frameCorner), null, 240);
        long glassTop = f0.o_2.d(4194896400L);
        t_2 glassTopColor = new t_2(glassTop);
        long glassMiddle = f0.o_2.d(4061271071L);
        t_2 glassMiddleColor = new t_2(glassMiddle);
        long glassBottom = f0.o_2.d(4194830606L);
        List glassColors = h3.l_2.Y(new t_2[]{glassTopColor, glassMiddleColor, new t_2(glassBottom)});
        float windowBottom = windowTop + windowHeight;
        // The gradient runs from windowTop to windowBottom, so its stops line up with the window
        // rather than the whole canvas.
        h0.d_2.x(Canvas, T1.A_2.D(glassColors, windowTop, windowBottom, 8), u3.a_2.a(windowLeft, windowTop), a.a_2.l(windowWidth, windowHeight),
                a.a_2.f(windowCorner, windowCorner), null, 240);
        // A 1.2 stroke outlines the glass, drawn over the fill.
        h0.d_2.y(Canvas, f0.o_2.c(905969663), u3.a_2.a(windowLeft, windowTop), a.a_2.l(windowWidth, windowHeight),
                a.a_2.f(windowCorner, windowCorner), new h0.h_2(1.2f, 0.0f, 0, 0, 30), 224);
        // Diagonal glare across the tape window.
        f0.i_2 glare = f0.o_2.g();
        // The four points span 20%–35% of the window width at the top edge and 0%–15% at the
        // bottom edge; close() joins the last point back to the first.
        Path path = glare.a;
        path.moveTo(windowWidth * 0.2f + windowLeft, windowTop);
        glare.b(windowWidth * 0.35f + windowLeft, windowTop);
        glare.b(windowWidth * 0.15f + windowLeft, windowBottom);
        glare.b(windowLeft, windowBottom);
        path.close();
        h0.d_2.u(Canvas, glare, f0.o_2.c(218103807), null, 60);
        // Both spools sit on the window's vertical centre, at 26% and 74% of its width. The left
        // one (42% of window height) gets rings at 88% and 72%, the right one (26%) a single ring
        // at 90%. Example at window height 52.44: radii of 22.02 and 13.63.
        float spoolY = windowHeight * 0.5f + windowTop;
        float leftSpoolX = windowWidth * 0.26f + windowLeft;
        float rightSpoolX = windowWidth * 0.74f + windowLeft;
        float fullSpoolRadius = windowHeight * 0.42f;
        h0.d_2.q(Canvas, f0.o_2.d(4280162066L), fullSpoolRadius, u3.a_2.a(leftSpoolX, spoolY), null, 120);
        h0.d_2.q(Canvas, f0.o_2.d(4281016602L), fullSpoolRadius * 0.88f, u3.a_2.a(leftSpoolX, spoolY), new h0.h_2(1.5f, 0.0f, 0, 0, 30),
                104);
        h0.d_2.q(Canvas, f0.o_2.d(4279898894L), fullSpoolRadius * 0.72f, u3.a_2.a(leftSpoolX, spoolY), new h0.h_2(1.2f, 0.0f, 0, 0, 30),
                104);
        float emptySpoolRadius = 0.26f * windowHeight;
        h0.d_2.q(Canvas, f0.o_2.d(4280162066L), emptySpoolRadius, u3.a_2.a(rightSpoolX, spoolY), null, 120);
        h0.d_2.q(Canvas, f0.o_2.d(4281016602L), emptySpoolRadius * 0.9f, u3.a_2.a(rightSpoolX, spoolY), new h0.h_2(1.2f, 0.0f, 0, 0, 30),
                104);
        // The shared hub radius of 21% of window height is smaller than the right spool's 26%, so
        // both hubs fit inside their spools.
        float hubRadius = windowHeight * 0.21f;
        drawSpoolHub(Canvas, leftSpoolX, spoolY, hubRadius);
        drawSpoolHub(Canvas, rightSpoolX, spoolY, hubRadius);
        // A 3.2-wide tape line at 84% of the window height, running from 10% to 90% of its width.
        float tapeY = windowHeight * 0.84f + windowTop;
        Canvas.D(f0.o_2.d(4279175688L), u3.a_2.a(0.1f * windowWidth + windowLeft, tapeY), u3.a_2.a(windowWidth * 0.9f + windowLeft, tapeY), 3.2f, 0,
                1.0f, null, 3);
        // Five ticks across a centred span of 16% of the window width, span/4 apart; the middle
        // one (i == 2) has half length 5.5, the others 3.2. Example at width 250: ticks at 108.2,
        // 116.6, 125, 133.4 and 141.8, so the middle tick falls on the canvas centre.
        float tickSpan = windowWidth * 0.16f;
        float tickStart = windowLeft + (windowWidth - tickSpan) / 2.0f;
        for (int i = 0; i < 5; i++) {
            float tickX = tickSpan / 4.0f * i + tickStart;
            float tickHalfLength;
            if (i == 2) {
                tickHalfLength = 5.5f;
            } else {
                tickHalfLength = 3.2f;
            }
            Canvas.D(f0.o_2.c(1442840575), u3.a_2.a(tickX, spoolY - tickHalfLength), u3.a_2.a(tickX, tickHalfLength + spoolY), 1.0f, 0, 1.0f,
                    null, 3);
        }
        // Thin seam line at 94% of the height, from 5% to 95% of the width.
        float seamY = 0.94f * height;
        Canvas.D(f0.o_2.c(822083583), u3.a_2.a(width * 0.05f, seamY), u3.a_2.a(width * 0.95f, seamY), 1.0f, 0, 1.0f, null, 3);
        return Unit.INSTANCE;
    }

    private static final Unit VhsTape_ZUYZQmM$lambda$6$lambda$5(V0_2 scale, V0_2 lift, f0.A_2 layer) {
        Intrinsics.checkNotNullParameter(layer, "$this$graphicsLayer");
        // The same scale value is passed to both e and f, and the lift to o; the values are read
        // each time the block runs.
        float currentScale = vhsScaleOf(scale);
        f0.M_2 layerScope = (f0.M_2) layer;
        layerScope.e(currentScale);
        layerScope.f(vhsScaleOf(scale));
        layerScope.o(vhsLiftOf(lift));
        return Unit.INSTANCE;
    }

    private static final Unit VhsTape_ZUYZQmM$lambda$8$lambda$7(Function0<Object> onFocused, e0_2 focused, FocusState it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The flag follows every focus change, gain or loss, but onFocused is called only on gain.
        writeFocused(focused, it.isFocused());
        if (it.isFocused()) {
            onFocused.invoke();
        }
        return Unit.INSTANCE;
    }

    private static final Unit VhsTape_ZUYZQmM$lambda$22(ShelfItem item, float width, float height, Function0<Object> onClick, Function0<Object> onFocused,
            o_2 modifier, int changed, int defaults, M.m_2 composer, int forced) {
        // Calls the composable again with the stored arguments, passing changed | 1 through
        // M.d_2.Y and the defaults unchanged.
        VhsTape_ZUYZQmM(item, width, height, onClick, onFocused, modifier, composer, M.d_2.Y(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    private static final Unit ShelfRail$lambda$24(o_2 modifier, int changed, int defaults, M.m_2 composer, int forced) {
        // Calls ShelfRail again the same way: changed | 1 goes through M.d_2.Y, and the defaults
        // are unchanged.
        ShelfRail(modifier, composer, M.d_2.Y(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Public forwarders to the private bodies, with arguments unchanged; the lambdas in
     * VhsTape_ZUYZQmM call drawTape and applyTapeLayer through these.
     */
    public static Unit restartVhsTape(ShelfItem item, float width, float height, Function0<Object> onClick, Function0<Object> onFocused, o_2 modifier, int changed,
            int defaults, M.m_2 composer, int forced) {
        return VhsTape_ZUYZQmM$lambda$22(item, width, height, onClick, onFocused, modifier, changed, defaults, composer, forced);
    }

    public static Unit drawTape(h0.e_2 canvas) {
        return VhsTape_ZUYZQmM$lambda$21$lambda$12$lambda$11(canvas);
    }

    public static Unit applyTapeLayer(V0_2 scale, V0_2 lift, f0.A_2 layer) {
        return VhsTape_ZUYZQmM$lambda$6$lambda$5(scale, lift, layer);
    }

    public static Unit restartShelfRail(o_2 modifier, int changed, int defaults, M.m_2 composer, int forced) {
        return ShelfRail$lambda$24(modifier, changed, defaults, composer, forced);
    }

    public static Unit onTapeFocusChanged(Function0<Object> onFocused, e0_2 focused, FocusState focusState) {
        return VhsTape_ZUYZQmM$lambda$8$lambda$7(onFocused, focused, focusState);
    }

    /**
     * Filled light disc with a 1.0 outline and a dark centre at 52% of the radius, then six spokes
     * over it.
     */
    private static final void drawSpoolHub(h0.e_2 canvas, float centerX, float centerY, float radius) {
        h0.d_2.q(canvas, f0.o_2.d(4293783029L), radius, u3.a_2.a(centerX, centerY), null, 120);
        h0.d_2.q(canvas, f0.o_2.d(4289769662L), radius, u3.a_2.a(centerX, centerY), new h0.h_2(1.0f, 0.0f, 0, 0, 30), 104);
        h0.d_2.q(canvas, f0.o_2.d(4279506204L), radius * 0.52f, u3.a_2.a(centerX, centerY), null, 120);
        // Six spokes, 60 degrees apart.
        for (int i = 0; i < 6; i++) {
            // 0.0174532… is π/180, so the angles are 0°, 60°, …, 300° in radians. Spokes run from
            // 22% to 50% of the radius, inside the dark centre. Example at radius 11, i = 1: from
            // 2.42 to 5.5 out, ending at about (cx + 2.75, cy + 4.76).
            double angle = i * 60.0d * 0.017453292519943295d;
            double outerRadius = 0.5f * radius;
            float outerX = centerX + (float) (Math.cos(angle) * outerRadius);
            float outerY = centerY + (float) (Math.sin(angle) * outerRadius);
            double innerRadius = 0.22f * radius;
            float innerX = centerX + (float) (Math.cos(angle) * innerRadius);
            float innerY = centerY + (float) (Math.sin(angle) * innerRadius);
            canvas.D(f0.o_2.d(4292927724L), u3.a_2.a(outerX, outerY), u3.a_2.a(innerX, innerY), 1.8f, 0, 1.0f, null, 3);
        }
    }

    private static final void drawVhsScrew(h0.e_2 canvas, float centerX, float centerY, float radius) {
        // A dark disc 1.2 larger, the screw face, and a thin 0.6 outline; then a cross slot whose
        // half length is 65% of the radius. Example at radius 3.2: each arm is 4.16 long.
        h0.d_2.q(canvas, f0.o_2.d(4278782477L), radius + 1.2f, u3.a_2.a(centerX, centerY), null, 120);
        h0.d_2.q(canvas, f0.o_2.d(4283980390L), radius, u3.a_2.a(centerX, centerY), null, 120);
        h0.d_2.q(canvas, f0.o_2.c(872415231), radius, u3.a_2.a(centerX, centerY), new h0.h_2(0.6f, 0.0f, 0, 0, 30), 104);
        float slotHalf = 0.65f * radius;
        long slotColor = f0.o_2.d(4279769632L);
        canvas.D(slotColor, u3.a_2.a(centerX - slotHalf, centerY), u3.a_2.a(centerX + slotHalf, centerY), 1.0f, 0, 1.0f, null, 3);
        canvas.D(slotColor, u3.a_2.a(centerX, centerY - slotHalf), u3.a_2.a(centerX, centerY + slotHalf), 1.0f, 0, 1.0f, null, 3);
    }
}
