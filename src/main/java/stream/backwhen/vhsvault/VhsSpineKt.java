/*
 * Draws one shelf item as a tape spine that slides out and grows when it gains focus, and reacts
 * to clicks. VhsSpine_ZUYZQmM folds its arguments into a $dirty bit mask and skips the body when
 * that mask and the composer allow. Otherwise it builds nested boxes, rows and columns through the
 * composer, and every node opened with Y() is closed again with r() in reverse order. A focus flag
 * kept in the composer drives the slide offset, scale, glow, border and which right-hand cluster
 * is shown, and the focus handler writes it. The color theme is picked from hashes of the item's
 * id and title. The private draw and focus helpers are reached through public forwarding methods
 * at the end.
 */
package stream.backwhen.vhsvault;

import M.V0_2;
import M.e0_2;
import M.p0_2;
import M.u0;

import Y.f_2;
import Y.l_2;
import Y.o_2;

import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusState;

import f0.t_2;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import w.a0_2;
import w.b0_2;
import w.d0_2;
import w.u;

import x0.i_2;

public final class VhsSpineKt {
    /**
     * Renders the spine for item. $changed carries the caller's per-argument change bits, and
     * $default has one bit per argument that was left out: 1 item, 2 width, 4 height, 8 onClick,
     * 16 onFocused, 32 modifier. A left-out width, height or modifier becomes 380, 48 or l_2.a
     * before use.
     */
    public static final void VhsSpine_ZUYZQmM(ShelfItem item, float width, float height, Function0<Object> onClick,
            Function0<Object> onFocused, o_2 modifier, M.m_2 composer, int $changed, int $default) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(onFocused, "onFocused");
        M.q_2 $composer = (M.q_2) composer;
        $composer.W(2109971610);
        // $dirty gives each argument a 3-bit slot: item bits 0–2 (6), width 3–5 (48), height 6–8
        // (384), onClick 9–11 (3072), onFocused 12–14 (24576), modifier 15–17 (196608). A left-out
        // argument sets both upper bits of its slot, and a slot the caller already filled in
        // $changed is copied as it is.
        int $dirty;
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            // Otherwise the slot gets 4 when h(item) returns true and 2 when it returns false. The
            // later slots do the same with c() for the floats and f() for the modifier, shifted
            // into their own bits.
            $dirty = ($composer.h(item) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // widthDefault, heightDefault and modifierDefault are kept because the body tests them
        // again when it substitutes values.
        int widthDefault = $default & 2;
        if (widthDefault != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer.c(width) ? 32 : 16;
        }
        int heightDefault = $default & 4;
        if (heightDefault != 0) {
            $dirty |= 384;
        } else if (($changed & 384) == 0) {
            $dirty |= $composer.c(height) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            $dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            $dirty |= $composer.h(onClick) ? 2048 : 1024;
        }
        if (($default & 16) != 0) {
            $dirty |= 24576;
        } else if (($changed & 24576) == 0) {
            $dirty |= $composer.h(onFocused) ? 16384 : 8192;
        }
        int modifierDefault = $default & 32;
        o_2 spineModifier;
        if (modifierDefault != 0) {
            $dirty |= 196608;
            spineModifier = modifier;
        } else {
            spineModifier = modifier;
            if (($changed & 196608) == 0) {
                $dirty |= $composer.f(modifier) ? 131072 : 65536;
            }
        }
        // 74899 keeps bit 0 plus the middle bit of every slot, and 74898 asks for all middle bits
        // set with bit 0 clear. A slot holding 2 or 6 passes, and a 4 fails. Example: an item slot
        // of 2 with every other argument left out gives 2|48|384|3072|24576|196608, which masks to
        // 74898, so the body is skipped when B() also returns true.
        if (($dirty & 74899) == 74898 && $composer.B()) {
            $composer.P();
        } else {
            // Defaults are substituted only on the branch that runs the body. Because width,
            // height and spineModifier are reassigned here, the restart registration at the end
            // receives the substituted values.
            if (widthDefault != 0) {
                width = 380;
            }
            if (heightDefault != 0) {
                height = 48;
            }
            l_2 companion = l_2.a;
            if (modifierDefault != 0) {
                spineModifier = companion;
            }
            // Focus flag held in the composer. It is built with N(false) only while K() returns
            // the empty marker and is read back on later passes, so a new spine starts unfocused.
            $composer.U(1936798434);
            Object value$iv = $composer.K();
            Object empty = Composer.Companion.getEmpty();
            if (value$iv == empty) {
                value$iv = M.d_2.N(Boolean.FALSE);
                $composer.e0(value$iv);
            }
            e0_2 isFocused$delegate = (e0_2) value$iv;
            $composer.s();
            // The slide target is 44 while focused and 0 otherwise, with the same spec k(130, 6,
            // null) that the scale uses. VhsSpine$spineSlide reads the current value.
            V0_2 spineSlideX$delegate = q.g_2.a(VhsSpine$isFocused(isFocused$delegate) ? (float) 44 : 0,
                    q.d_2.k(130, 6, null), "spineSlideX", $composer);
            // The scale target is 1.025 while focused and 1.0 otherwise, and it is read back
            // through VhsSpine$spineScale.
            V0_2 spineScale$delegate = q.g_2.b(VhsSpine$isFocused(isFocused$delegate) ? 1.025F : 1.0F,
                    q.d_2.k(130, 6, null), "spineScale", $composer);
            String id = item.getId();
            String title = item.getTitle();
            $composer.U(1936821006);
            // The theme slot is rebuilt when f() reports a change in id or title, or when the slot
            // is still empty. Otherwise the stored theme is reused.
            boolean invalid$iv = $composer.f(id) | $composer.f(title);
            Object value$iv2 = $composer.K();
            if (invalid$iv || value$iv2 == empty) {
                // Example: id "1" hashes to 49 and title "A" to 65, so the sum 114 gives 114 % 9 =
                // 6, which is case 6. The int sum may overflow. If it equals Integer.MIN_VALUE,
                // Math.abs leaves it negative, and the remainder -2 goes to default.
                int idHash = item.getId().hashCode();
                // The studio look is picked from the id and title, so it stays stable per item
                switch (Math.abs(item.getTitle().hashCode() + idHash) % 9) {
                    case 0:
                        value$iv2 = new SpineColorTheme(f0.o_2.d(4279115586L), f0.o_2.d(4278719014L), f0.o_2.d(4294956800L), f0.o_2.d(4294967295L), f0.o_2.d(4280171146L), f0.o_2.d(4294897802L), "BLOCKBUSTER", f0.o_2.d(4294956800L), false, null);
                        break;
                    case 1:
                        value$iv2 = new SpineColorTheme(f0.o_2.d(4282720782L), f0.o_2.d(4280487941L), f0.o_2.d(4294286859L), f0.o_2.d(4294966251L), f0.o_2.d(4286067983L), f0.o_2.d(4294898631L), "TOUCHSTONE", f0.o_2.d(4292441862L), false, null);
                        break;
                    case 2:
                        value$iv2 = new SpineColorTheme(f0.o_2.d(4286060066L), f0.o_2.d(4282583570L), f0.o_2.d(4294688548L), f0.o_2.d(4294963698L), f0.o_2.d(4288224027L), f0.o_2.d(4294898418L), "MGM/UA", f0.o_2.d(4294688548L), false, null);
                        break;
                    case 3:
                        value$iv2 = new SpineColorTheme(f0.o_2.d(4278985800L), f0.o_2.d(4278588459L), f0.o_2.d(4281908728L), f0.o_2.d(4293982719L), f0.o_2.d(4278355143L), f0.o_2.d(4294967295L), "UNIVERSAL", f0.o_2.d(4281908728L), false, null);
                        break;
                    case 4:
                        value$iv2 = new SpineColorTheme(f0.o_2.d(4279637787L), f0.o_2.d(4278848270L), f0.o_2.d(4293870660L), f0.o_2.d(4294507260L), f0.o_2.d(4280166715L), f0.o_2.d(4293060848L), "20TH FOX", f0.o_2.d(4282865001L), false, null);
                        break;
                    case 5:
                        value$iv2 = new SpineColorTheme(f0.o_2.d(4279453814L), f0.o_2.d(4278856520L), f0.o_2.d(4294626325L), f0.o_2.d(4294967295L), f0.o_2.d(4278355143L), f0.o_2.d(4294967295L), "CAROLCO", f0.o_2.d(4294626325L), false, null);
                        break;
                    case 6:
                        value$iv2 = new SpineColorTheme(f0.o_2.d(4280167207L), f0.o_2.d(4279114263L), f0.o_2.d(4281652121L), f0.o_2.d(4293721589L), f0.o_2.d(4278607686L), f0.o_2.d(4289197008L), "WARNER BROS", f0.o_2.d(4278556265L), false, null);
                        break;
                    case 7:
                        value$iv2 = new SpineColorTheme(f0.o_2.d(4283046216L), f0.o_2.d(4280814375L), f0.o_2.d(4294210230L), f0.o_2.d(4294833407L), f0.o_2.d(4286781507L), f0.o_2.d(4294764531L), "CANNON", f0.o_2.d(4294210230L), false, null);
                        break;
                    // Default takes remainder 8, as well as the negative remainder from the
                    // overflow case.
                    default:
                        value$iv2 = new SpineColorTheme(f0.o_2.d(4283312661L), f0.o_2.d(4281013256L), f0.o_2.d(4294286859L), f0.o_2.d(4294966251L), f0.o_2.d(4287774734L), f0.o_2.d(4294898631L), "COLUMBIA", f0.o_2.d(4294286859L), false, null);
                        break;
                }
                $composer.e0(value$iv2);
            }
            SpineColorTheme theme = (SpineColorTheme) value$iv2;
            $composer.s();
            // cornerDp is shared by the spine shape, the shadow corners and the focused border
            // width.
            float cornerDp = 3;
            B.d_2 spineShape = B.e_2.a(cornerDp);
            // The outer box is 48 wider than the spine, so the spine, offset by at most 44, still
            // fits inside it. With the default width 380 the box is 428 by 48.
            o_2 spineSize = androidx.compose.foundation.layout.a_2.i(
                    androidx.compose.foundation.layout.a_2.w(spineModifier, 48 + width), height);
            $composer.U(1936976134);
            // 57344 covers the onFocused slot (bits 12–14), and 16384 is its value 4, so the
            // handler is rebuilt only when h(onFocused) returned true. A left-out onFocused reads
            // 24576 and keeps the stored handler.
            boolean invalid$iv2 = (57344 & $dirty) == 16384;
            Object value$iv3 = $composer.K();
            if (invalid$iv2 || value$iv3 == empty) {
                // The handler object receives onFocused and the focus flag, the same two inputs
                // that focusChanged takes.
                value$iv3 = new ContentDrawAction(onFocused, isFocused$delegate, 1);
                $composer.e0(value$iv3);
            }
            Function1<Object, Object> onFocusChanged = (Function1<Object, Object>) value$iv3;
            $composer.s();
            o_2 focusable = androidx.compose.ui.focus.a_2.b(spineSize, onFocusChanged);
            $composer.U(1936981287);
            Object value$iv4 = $composer.K();
            // No inputs are checked, so one interaction source is created for this slot and reused
            // on every later pass.
            if (value$iv4 == empty) {
                value$iv4 = InteractionSourceKt.MutableInteractionSource();
                $composer.e0(value$iv4);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) value$iv4;
            $composer.s();
            // The click handling is wrapped around focusable, which already carries the size and
            // the focus handler, so those come earlier in the modifier chain.
            o_2 clickable = androidx.compose.foundation.a_2.d(focusable, interactionSource, false, onClick, 28);
            Y.g_2 boxAlignment = Y.b_2.k;
            // Node pattern repeated below: read the key hash with F, the local map with x, and
            // resolve the modifier with Y.a_2.d, then open the node with Y(). While A() is true a
            // new node is made from the factory with l(). Otherwise h0() reuses the existing one.
            v0.G_2 measurePolicy$iv = w.m_2.e(boxAlignment, false);
            int compositeKeyHash$iv = M.d_2.F($composer);
            p0_2 localMap$iv = $composer.x();
            o_2 modifier$iv = Y.a_2.d($composer, clickable);
            i_2 factory$iv = x0.j_2.a();
            $composer.Y();
            if ($composer.A()) {
                $composer.l(factory$iv);
            } else {
                $composer.h0();
            }
            // The measure policy and locals are set through G. The key hash is written only when
            // the node is new or the stored value differs from compositeKeyHash$iv, and U then
            // applies the resolved modifier.
            x0.h_2 setHash$iv = h0.d_2.G($composer, measurePolicy$iv, $composer, localMap$iv);
            if ($composer.A() || !Intrinsics.areEqual($composer.K(), compositeKeyHash$iv)) {
                h0.d_2.L(compositeKeyHash$iv, $composer, compositeKeyHash$iv, setHash$iv);
            }
            M.d_2.U($composer, modifier$iv, x0.j_2.d());
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            // This group opens whether or not the shadow is drawn and is closed by s() after the
            // if, so the group count matches on both paths.
            $composer.U(-331714629);
            float slide = VhsSpine$spineSlide(spineSlideX$delegate);
            float smallDp = 4;
            // The tape shadow behind the spine only shows once the spine has slid out far enough
            if (Float.compare(slide, smallDp) > 0) {
                // The shadow is slide + 8 wide and 4 shorter than the spine, and it is aligned by
                // Y.b_2.n inside the outer box. At the full slide of 44 and height 48, it is 52 by
                // 44.
                o_2 shadowClip = Q3.l_2.n(androidx.compose.foundation.layout.a_2.q(boxScope.a(
                        androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.a_2.w(companion,
                        VhsSpine$spineSlide(spineSlideX$delegate) + 8), height - smallDp), Y.b_2.n), 2, 0.0F, 0.0F,
                        0.0F, 14), B.e_2.b(cornerDp, cornerDp));
                o_2 shadowFrame = p0.g_2.d(androidx.compose.foundation.a_2.c(f0.o_2.d(4279506201L), shadowClip),
                        p1.j_2.a(1, f0.o_2.c(872415231)), B.e_2.b(cornerDp, cornerDp));
                v0.G_2 measurePolicy$iv2 = w.m_2.e(boxAlignment, false);
                int compositeKeyHash$iv2 = M.d_2.F($composer);
                p0_2 localMap$iv2 = $composer.x();
                o_2 modifier$iv2 = Y.a_2.d($composer, shadowFrame);
                i_2 factory$iv2 = x0.j_2.a();
                $composer.Y();
                if ($composer.A()) {
                    $composer.l(factory$iv2);
                } else {
                    $composer.h0();
                }
                x0.h_2 setHash$iv2 = h0.d_2.G($composer, measurePolicy$iv2, $composer, localMap$iv2);
                if ($composer.A() || !Intrinsics.areEqual($composer.K(), compositeKeyHash$iv2)) {
                    h0.d_2.L(compositeKeyHash$iv2, $composer, compositeKeyHash$iv2, setHash$iv2);
                }
                M.d_2.U($composer, modifier$iv2, x0.j_2.d());
                o_2 shadowCanvas = androidx.compose.foundation.layout.a_2.f(companion);
                $composer.U(1972569964);
                Object value$iv5 = $composer.K();
                if (value$iv5 == empty) {
                    // The line-drawing lambda captures nothing, so it is created once and kept. It
                    // forwards to shadowLines.
                    value$iv5 = (Function1<Object, Object>) canvas -> shadowLines((h0.e_2) canvas);
                    $composer.e0(value$iv5);
                }
                Function1<Object, Object> shadowLinesDraw = (Function1<Object, Object>) value$iv5;
                $composer.s();
                p3.a_2.a(shadowCanvas, shadowLinesDraw, $composer, 54);
                $composer.r();
            }
            $composer.s();
            // The spine itself is offset by the current slide and keeps the given width and
            // height, so it moves by the slide amount inside the wider outer box.
            o_2 spineOffset = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.a_2.w(
                    androidx.compose.foundation.layout.a_2.l(companion, VhsSpine$spineSlide(spineSlideX$delegate)),
                    width), height);
            $composer.U(-331674600);
            // The scale lambda holds the animated state object, so it is rebuilt only when f()
            // reports that this object changed.
            boolean invalid$iv3 = $composer.f(spineScale$delegate);
            Object value$iv6 = $composer.K();
            if (invalid$iv3 || value$iv6 == empty) {
                value$iv6 = new VhsPanelAction(spineScale$delegate, 1);
                $composer.e0(value$iv6);
            }
            Function1<Object, Object> scaleLayer = (Function1<Object, Object>) value$iv6;
            $composer.s();
            o_2 scaled = androidx.compose.ui.graphics.a_2.a(spineOffset, scaleLayer);
            // The glow radius is 18 with neon yellow for both the ambient and spot colors while
            // focused. Unfocused, it drops to 4 with the s() color for both.
            float glowRadius = VhsSpine$isFocused(isFocused$delegate) ? 18 : smallDp;
            long glowAmbient;
            if (VhsSpine$isFocused(isFocused$delegate)) {
                glowAmbient = VhsTheme.INSTANCE.getNeonYellow_0d7_KjU();
            } else {
                glowAmbient = f0.o_2.s();
            }
            long glowSpot;
            if (VhsSpine$isFocused(isFocused$delegate)) {
                glowSpot = VhsTheme.INSTANCE.getNeonYellow_0d7_KjU();
            } else {
                glowSpot = f0.o_2.s();
            }
            // Chain order: glow from L, clip to the spine shape, a background brush built from
            // bgStart and bgEnd, then a border. The border is 3 wide in neon yellow when focused,
            // and otherwise 1 wide in a fixed color.
            o_2 spineFrame = p0.g_2.d(androidx.compose.foundation.a_2.a(Q3.l_2.n(
                    android.support.v4.media.session.b_2.L(scaled, glowRadius, spineShape, glowAmbient, glowSpot, 4),
                    spineShape),
                    T1.A_2.D(h3.l_2.Y(new t_2[]{t_2.a(theme.getBgStart_0d7_KjU()), t_2.a(theme.getBgEnd_0d7_KjU())}),
                    0.0F, 0.0F, 14)),
                    p1.j_2.a(VhsSpine$isFocused(isFocused$delegate) ? cornerDp : 1,
                    VhsSpine$isFocused(isFocused$delegate) ? VhsTheme.INSTANCE.getNeonYellow_0d7_KjU()
                    : f0.o_2.c(905969663)),
                    spineShape);
            v0.G_2 measurePolicy$iv3 = w.m_2.e(boxAlignment, false);
            int compositeKeyHash$iv3 = M.d_2.F($composer);
            p0_2 localMap$iv3 = $composer.x();
            o_2 modifier$iv3 = Y.a_2.d($composer, spineFrame);
            i_2 factory$iv3 = x0.j_2.a();
            $composer.Y();
            if ($composer.A()) {
                $composer.l(factory$iv3);
            } else {
                $composer.h0();
            }
            x0.h_2 setHash$iv3 = h0.d_2.G($composer, measurePolicy$iv3, $composer, localMap$iv3);
            if ($composer.A() || !Intrinsics.areEqual($composer.K(), compositeKeyHash$iv3)) {
                h0.d_2.L(compositeKeyHash$iv3, $composer, compositeKeyHash$iv3, setHash$iv3);
            }
            M.d_2.U($composer, modifier$iv3, x0.j_2.d());
            o_2 edgeCanvas = androidx.compose.foundation.layout.a_2.f(companion);
            $composer.U(1972623441);
            // The edge lines depend only on the theme, so the drawing lambda is rebuilt when
            // f(theme) reports a change.
            boolean invalid$iv4 = $composer.f(theme);
            Object value$iv7 = $composer.K();
            if (invalid$iv4 || value$iv7 == empty) {
                value$iv7 = new SpineColorAction(theme, 0);
                $composer.e0(value$iv7);
            }
            Function1<Object, Object> edgeDraw = (Function1<Object, Object>) value$iv7;
            $composer.s();
            p3.a_2.a(edgeCanvas, edgeDraw, $composer, 6);
            o_2 rowFill = androidx.compose.foundation.layout.a_2.f(companion);
            float paddingDp = 8;
            o_2 padEnd$iv = androidx.compose.foundation.layout.a_2.q(rowFill, paddingDp, 0.0F, 14, 0.0F, 10);
            f_2 rowAlignment = Y.b_2.u;
            // This row fills the spine with the left cluster, the title box and the right cluster,
            // in that order.
            b0_2 rowPolicy$iv = a0_2.b(w.h_2.b(), rowAlignment, $composer, 54);
            int compositeKeyHash$iv4 = M.d_2.F($composer);
            p0_2 localMap$iv4 = $composer.x();
            o_2 modifier$iv4 = Y.a_2.d($composer, padEnd$iv);
            i_2 factory$iv4 = x0.j_2.a();
            $composer.Y();
            if ($composer.A()) {
                $composer.l(factory$iv4);
            } else {
                $composer.h0();
            }
            // Rows set their policy through I, columns through H and boxes through G.
            x0.h_2 setHash$iv4 = h0.d_2.I($composer, rowPolicy$iv, $composer, localMap$iv4);
            if ($composer.A() || !Intrinsics.areEqual($composer.K(), compositeKeyHash$iv4)) {
                h0.d_2.L(compositeKeyHash$iv4, $composer, compositeKeyHash$iv4, setHash$iv4);
            }
            M.d_2.U($composer, modifier$iv4, x0.j_2.d());
            // Left cluster: the optional cover and the label column, spaced by 7.
            b0_2 rowPolicy$iv2 = a0_2.b(w.h_2.i(7), rowAlignment, $composer, 54);
            int compositeKeyHash$iv5 = M.d_2.F($composer);
            p0_2 localMap$iv5 = $composer.x();
            o_2 modifier$iv5 = Y.a_2.d($composer, companion);
            i_2 factory$iv5 = x0.j_2.a();
            $composer.Y();
            if ($composer.A()) {
                $composer.l(factory$iv5);
            } else {
                $composer.h0();
            }
            x0.h_2 setHash$iv5 = h0.d_2.I($composer, rowPolicy$iv2, $composer, localMap$iv5);
            if ($composer.A() || !Intrinsics.areEqual($composer.K(), compositeKeyHash$iv5)) {
                h0.d_2.L(compositeKeyHash$iv5, $composer, compositeKeyHash$iv5, setHash$iv5);
            }
            M.d_2.U($composer, modifier$iv5, x0.j_2.d());
            $composer.U(749865886);
            // The cover appears only for a non-blank poster. It is 25 by 34, clipped and outlined
            // 1 wide in the theme's photoBorder color.
            if (!StringsKt.isBlank(item.getPoster())) {
                String poster = item.getPoster();
                o_2 coverSize = androidx.compose.foundation.layout.a_2.t(companion, 25, 34);
                float coverCornerDp = 2;
                o_2 coverBg = p0.g_2.e(Q3.l_2.n(coverSize, B.e_2.a(coverCornerDp)), 1, theme.getPhotoBorder_0d7_KjU(),
                        B.e_2.a(coverCornerDp));
                M2.A_2.b(poster, null, androidx.compose.foundation.a_2.c(f0.o_2.s(), coverBg), $composer, 1572912);
            }
            $composer.s();
            Y.e_2 columnAlignment = Y.b_2.v;
            // Label column: the studio name on top, then the row of format labels.
            w.w_2 columnPolicy$iv = u.a(w.h_2.a(), columnAlignment, $composer, 54);
            int compositeKeyHash$iv6 = M.d_2.F($composer);
            p0_2 localMap$iv6 = $composer.x();
            o_2 modifier$iv6 = Y.a_2.d($composer, companion);
            i_2 factory$iv6 = x0.j_2.a();
            $composer.Y();
            if ($composer.A()) {
                $composer.l(factory$iv6);
            } else {
                $composer.h0();
            }
            x0.h_2 setHash$iv6 = h0.d_2.H($composer, columnPolicy$iv, $composer, localMap$iv6);
            if ($composer.A() || !Intrinsics.areEqual($composer.K(), compositeKeyHash$iv6)) {
                h0.d_2.L(compositeKeyHash$iv6, $composer, compositeKeyHash$iv6, setHash$iv6);
            }
            M.d_2.U($composer, modifier$iv6, x0.j_2.d());
            // The studio label text and its accent color both come from the theme picked above.
            String studio = theme.getStudio();
            long accent_0d7_KjU = theme.getAccent_0d7_KjU();
            long studioSize = a.a_2.Q(7.5);
            L0.k_2 studioWeight = android.support.v4.media.session.b_2.n();
            L0.m_2 labelFamily = L0.n_2.c;
            J.n_2.a(studio, null, accent_0d7_KjU, studioSize, null, studioWeight, labelFamily, a.a_2.Q(0.6), null,
                    null, 0L, 0, false, 0, 0, null, null, $composer, 12782592, 0, 130834);
            d0_2 startArrangement = w.h_2.a;
            b0_2 rowPolicy$iv3 = a0_2.b(startArrangement, rowAlignment, $composer, 48);
            int compositeKeyHash$iv7 = M.d_2.F($composer);
            p0_2 localMap$iv7 = $composer.x();
            o_2 modifier$iv7 = Y.a_2.d($composer, companion);
            i_2 factory$iv7 = x0.j_2.a();
            $composer.Y();
            if ($composer.A()) {
                $composer.l(factory$iv7);
            } else {
                $composer.h0();
            }
            x0.h_2 setHash$iv7 = h0.d_2.I($composer, rowPolicy$iv3, $composer, localMap$iv7);
            if ($composer.A() || !Intrinsics.areEqual($composer.K(), compositeKeyHash$iv7)) {
                h0.d_2.L(compositeKeyHash$iv7, $composer, compositeKeyHash$iv7, setHash$iv7);
            }
            M.d_2.U($composer, modifier$iv7, x0.j_2.d());
            // The theme's isLight flag picks between two fixed colors for each of the two format
            // labels.
            J.n_2.a("VHS", null, theme.isLight() ? f0.o_2.d(4280166715L) : f0.o_2.d(3439329279L), a.a_2.R(7), null,
                    android.support.v4.media.session.b_2.n(), labelFamily, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, $composer, 199686, 0, 130962);
            J.n_2.a(" \u2022 HI-FI", null, theme.isLight() ? f0.o_2.d(4284773515L) : f0.o_2.c(2013265919),
                    a.a_2.Q(6.5), null, null, labelFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer,
                    3078, 0, 130994);
            // Three closes in reverse order of opening: the format-label row, the label column,
            // then the left cluster row.
            $composer.r();
            $composer.r();
            $composer.r();
            // Title box: 34 high and padded by paddingDp. Its content is centered by Y.b_2.n.
            o_2 titleArea = androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.a_2.i(
                    h0.d_2.U(companion, 1.0F), 34), paddingDp, 0.0F, 2);
            v0.G_2 measurePolicy$iv4 = w.m_2.e(Y.b_2.n, false);
            int compositeKeyHash$iv8 = M.d_2.F($composer);
            p0_2 localMap$iv8 = $composer.x();
            o_2 modifier$iv8 = Y.a_2.d($composer, titleArea);
            i_2 factory$iv8 = x0.j_2.a();
            $composer.Y();
            if ($composer.A()) {
                $composer.l(factory$iv8);
            } else {
                $composer.h0();
            }
            x0.h_2 setHash$iv8 = h0.d_2.G($composer, measurePolicy$iv4, $composer, localMap$iv8);
            if ($composer.A() || !Intrinsics.areEqual($composer.K(), compositeKeyHash$iv8)) {
                h0.d_2.L(compositeKeyHash$iv8, $composer, compositeKeyHash$iv8, setHash$iv8);
            }
            M.d_2.U($composer, modifier$iv8, x0.j_2.d());
            // A non-blank logo goes to M2.A_2.d with the title as its second argument and the
            // fallback lambda from VhsSpineKt$VhsSpine$3$3$2$2$1. A blank logo draws the title
            // text directly. The two branches use different group keys.
            if (!StringsKt.isBlank(item.getLogo())) {
                $composer.U(1773483942);
                M2.A_2.d(item.getLogo(), item.getTitle(),
                        androidx.compose.foundation.layout.a_2.g(androidx.compose.foundation.layout.a_2.e(companion),
                        0.92F),
                        U.c_2.c(917702604, new VhsSpineKt$VhsSpine$3$3$2$2$1(item, theme, isFocused$delegate),
                        $composer), $composer);
                $composer.s();
            } else {
                $composer.U(1774619255);
                String upperCase = item.getTitle().toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                // Text color: focused with a light theme uses one fixed color, focused with a dark
                // theme uses t(), and unfocused uses the theme title color.
                J.n_2.a(upperCase, null,
                        VhsSpine$isFocused(isFocused$delegate) ? theme.isLight() ? f0.o_2.d(4278782219L)
                        : f0.o_2.t() : theme.getTitleColor_0d7_KjU(), a.a_2.Q(13.5), null,
                        android.support.v4.media.session.b_2.n(), L0.n_2.b, a.a_2.Q(0.6), null, null, 0L, 2, false, 1,
                        0, null, null, $composer, 12782592, 3120, 120594);
                $composer.s();
            }
            $composer.r();
            b0_2 rowPolicy$iv4 = a0_2.b(startArrangement, rowAlignment, $composer, 48);
            int compositeKeyHash$iv9 = M.d_2.F($composer);
            p0_2 localMap$iv9 = $composer.x();
            o_2 modifier$iv9 = Y.a_2.d($composer, companion);
            i_2 factory$iv9 = x0.j_2.a();
            $composer.Y();
            if ($composer.A()) {
                $composer.l(factory$iv9);
            } else {
                $composer.h0();
            }
            x0.h_2 setHash$iv9 = h0.d_2.I($composer, rowPolicy$iv4, $composer, localMap$iv9);
            if ($composer.A() || !Intrinsics.areEqual($composer.K(), compositeKeyHash$iv9)) {
                h0.d_2.L(compositeKeyHash$iv9, $composer, compositeKeyHash$iv9, setHash$iv9);
            }
            M.d_2.U($composer, modifier$iv9, x0.j_2.d());
            // Right cluster: focused spines show the PLAY badge, and unfocused ones show the year
            // badge and the stock-number column.
            if (VhsSpine$isFocused(isFocused$delegate)) {
                $composer.U(1775527865);
                // The PLAY badge sits on a vcrGreen background with cornerDp corners, and the next
                // Y() opens it as its own row.
                o_2 playBtn = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.a_2.b(companion,
                        VhsTheme.INSTANCE.getVcrGreen_0d7_KjU(), B.e_2.a(cornerDp)), 6, 2);
                b0_2 rowPolicy$iv5 = a0_2.b(startArrangement, rowAlignment, $composer, 48);
                int compositeKeyHash$iv10 = M.d_2.F($composer);
                p0_2 localMap$iv10 = $composer.x();
                o_2 modifier$iv10 = Y.a_2.d($composer, playBtn);
                i_2 factory$iv10 = x0.j_2.a();
                $composer.Y();
                if ($composer.A()) {
                    $composer.l(factory$iv10);
                } else {
                    $composer.h0();
                }
                x0.h_2 setHash$iv10 = h0.d_2.I($composer, rowPolicy$iv5, $composer, localMap$iv10);
                if ($composer.A() || !Intrinsics.areEqual($composer.K(), compositeKeyHash$iv10)) {
                    h0.d_2.L(compositeKeyHash$iv10, $composer, compositeKeyHash$iv10, setHash$iv10);
                }
                M.d_2.U($composer, modifier$iv10, x0.j_2.d());
                J.n_2.a("PLAY \u25b6", null, f0.o_2.s(), a.a_2.Q(9.5), null,
                        android.support.v4.media.session.b_2.n(), labelFamily, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, $composer, 200070, 0, 130962);
                $composer.r();
                $composer.s();
            } else {
                $composer.U(1776367655);
                $composer.U(750040084);
                // The year badge appears only when the year is positive. C gets the apostrophe and
                // year % 100, so 1987 passes 87 and 2005 passes 5.
                if (item.getYear() > 0) {
                    String yearText = h0.d_2.C("'", item.getYear() % 100);
                    long badgeText_0d7_KjU = theme.getBadgeText_0d7_KjU();
                    long badgeSize = a.a_2.Q(9.5);
                    L0.k_2 badgeWeight = android.support.v4.media.session.b_2.n();
                    J.n_2.a(yearText,
                            androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.a_2.b(companion,
                            theme.getBadgeBg_0d7_KjU(), B.e_2.a(2)), smallDp, 1), badgeText_0d7_KjU, badgeSize, null,
                            badgeWeight, labelFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer,
                            199680, 0, 130960);
                }
                $composer.s();
                w.b_2.c($composer, androidx.compose.foundation.layout.a_2.w(companion, 5));
                Y.e_2 end = Y.b_2.x;
                w.w_2 columnPolicy$iv2 = u.a(w.h_2.b, end, $composer, 48);
                int compositeKeyHash$iv10 = M.d_2.F($composer);
                p0_2 localMap$iv10 = $composer.x();
                o_2 modifier$iv10 = Y.a_2.d($composer, companion);
                i_2 factory$iv10 = x0.j_2.a();
                $composer.Y();
                if ($composer.A()) {
                    $composer.l(factory$iv10);
                } else {
                    $composer.h0();
                }
                x0.h_2 setHash$iv10 = h0.d_2.H($composer, columnPolicy$iv2, $composer, localMap$iv10);
                if ($composer.A() || !Intrinsics.areEqual($composer.K(), compositeKeyHash$iv10)) {
                    h0.d_2.L(compositeKeyHash$iv10, $composer, compositeKeyHash$iv10, setHash$iv10);
                }
                M.d_2.U($composer, modifier$iv10, x0.j_2.d());
                // The bar text uses a negative letter spacing from Q(-0.5) and a color whose value
                // depends on isLight.
                J.n_2.a("|||| |||", null, f0.o_2.c(theme.isLight() ? 1711276032 : 1728053247), a.a_2.Q(6.5), null,
                        null, labelFamily, a.a_2.Q(-0.5), null, null, 0L, 0, false, 0, 0, null, null, $composer, 3078,
                        0, 130866);
                // Stock number derived from the title, always in 1000..9998
                String stub = h0.d_2.C("#", Math.floorMod(item.getTitle().hashCode(), 8999) + 1000);
                // Example: title "A" hashes to 65, floorMod gives 65, and C receives 1065.
                // floorMod keeps negative hashes in range where % would not.
                J.n_2.a(stub, null, f0.o_2.c(theme.isLight() ? 1426063360 : 1442840575), a.a_2.R(6), null, null,
                        labelFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3072, 0, 130994);
                $composer.r();
                $composer.s();
            }
            // Closes the right-cluster row, then the full-width row.
            $composer.r();
            $composer.r();
            // Reel mark: a paddingDp by 20 canvas placed by Y.b_2.p in the spine box. It is drawn
            // with a theme lambda that is rebuilt when f(theme) reports a change.
            o_2 reelCanvas = boxScope.a(androidx.compose.foundation.layout.a_2.t(companion, paddingDp, 20), Y.b_2.p);
            $composer.U(1972904589);
            boolean invalid$iv5 = $composer.f(theme);
            Object value$iv8 = $composer.K();
            if (invalid$iv5 || value$iv8 == empty) {
                value$iv8 = new SpineColorAction(theme, 1);
                $composer.e0(value$iv8);
            }
            Function1<Object, Object> reelDraw = (Function1<Object, Object>) value$iv8;
            $composer.s();
            p3.a_2.a(reelCanvas, reelDraw, $composer, 0);
            // Closes the spine frame box, then the outer box opened at the start of the body.
            $composer.r();
            $composer.r();
        }
        // t() ends the restart group. When it returns an object, f() is given a ShelfItemRenderer
        // holding the same arguments, $changed and $default.
        u0 endRestartGroup = $composer.t();
        if (endRestartGroup != null) {
            endRestartGroup.f(new ShelfItemRenderer(item, width, height, onClick, onFocused, spineModifier, $changed,
                    $default, 0));
        }
    }

    /**
     * Reads the focus holder and unboxes the Boolean.
     */
    static final boolean VhsSpine$isFocused(e0_2 isFocused$delegate) {
        return (Boolean) isFocused$delegate.getValue();
    }

    /**
     * The only caller in this class is onFocusChangeDelegate.
     */
    private static final void VhsSpine$setFocused(e0_2 isFocused$delegate, boolean focused) {
        isFocused$delegate.setValue(focused);
    }

    /**
     * Draws four line pairs that split the canvas height into fifths: a 2-wide line at line *
     * step, then a 1-wide highlight one unit below it, both spanning the full width. Example:
     * height 40 gives a step of 8, lines at 8, 16, 24 and 32, and highlights at 9, 17, 25 and 33.
     */
    private static final Unit drawShadowLines(h0.e_2 $this$Canvas) {
        Intrinsics.checkNotNullParameter($this$Canvas, "$this$Canvas");
        float step = e0.f_2.b($this$Canvas.g()) / 5.0F;
        for (int line = 1; line < 5; line++) {
            float y = line * step;
            $this$Canvas.D(f0.o_2.d(4278848270L), u3.a_2.a(0.0F, y), u3.a_2.a(e0.f_2.d($this$Canvas.g()), y), 2.0F, 0,
                    1.0F, null, 3);
            long highlight = f0.o_2.c(587202559);
            float highlightY = y + 1.0F;
            $this$Canvas.D(highlight, u3.a_2.a(0.0F, highlightY), u3.a_2.a(e0.f_2.d($this$Canvas.g()), highlightY),
                    1.0F, 0, 1.0F, null, 3);
        }
        return Unit.INSTANCE;
    }

    /**
     * Both e() and f() get the same current scale value, for example 1.025 on both while focused.
     */
    private static final Unit applyScaleLayer(V0_2 spineScale$delegate, f0.A_2 $this$graphicsLayer) {
        Intrinsics.checkNotNullParameter($this$graphicsLayer, "$this$graphicsLayer");
        float scale = VhsSpine$spineScale(spineScale$delegate);
        f0.M_2 $this$apply = (f0.M_2) $this$graphicsLayer;
        $this$apply.e(scale);
        $this$apply.f(VhsSpine$spineScale(spineScale$delegate));
        return Unit.INSTANCE;
    }

    /**
     * Two 1.2-wide lines across the full width: one at y = 1 in a color chosen by isLight, and one
     * at height - 1 in a fixed shade. On a 48-high canvas they sit at 1 and 47.
     */
    private static final Unit drawSpineEdgeDraw(SpineColorTheme theme, h0.e_2 $this$Canvas) {
        Intrinsics.checkNotNullParameter($this$Canvas, "$this$Canvas");
        float width = e0.f_2.d($this$Canvas.g());
        float height = e0.f_2.b($this$Canvas.g());
        $this$Canvas.D(f0.o_2.c(theme.isLight() ? 1627389951 : 905969663), u3.a_2.a(0.0F, 1.0F),
                u3.a_2.a(width, 1.0F), 1.2F, 0, 1.0F, null, 3);
        long shade = f0.o_2.c(1426063360);
        float bottom = height - 1.0F;
        $this$Canvas.D(shade, u3.a_2.a(0.0F, bottom), u3.a_2.a(width, bottom), 1.2F, 0, 1.0F, null, 3);
        return Unit.INSTANCE;
    }

    /**
     * Two calls to h0.d_2.p at the origin, both with 90 and 180 and a size of twice the canvas
     * width by its height. The first passes true and no stroke in a fixed hub color. The second
     * passes false and a 1.2-wide rimStroke whose color depends on isLight.
     */
    private static final Unit drawSpineRulesDraw(SpineColorTheme theme, h0.e_2 $this$Canvas) {
        Intrinsics.checkNotNullParameter($this$Canvas, "$this$Canvas");
        long hubColor = f0.o_2.d(4279045650L);
        long arcSize = a.a_2.l(e0.f_2.d($this$Canvas.g()) * 2.0F, e0.f_2.b($this$Canvas.g()));
        h0.d_2.p($this$Canvas, hubColor, 90.0F, 180.0F, true, u3.a_2.a(0.0F, 0.0F), arcSize, null, 960);
        long rimColor = f0.o_2.c(theme.isLight() ? 1140850688 : 1157627903);
        h0.h_2 rimStroke = new h0.h_2(1.2F, 0.0F, 0, 0, 30);
        long rimSize = a.a_2.l(e0.f_2.d($this$Canvas.g()) * 2.0F, e0.f_2.b($this$Canvas.g()));
        h0.d_2.p($this$Canvas, rimColor, 90.0F, 180.0F, false, u3.a_2.a(0.0F, 0.0F), rimSize, rimStroke, 832);
        return Unit.INSTANCE;
    }

    /**
     * Re-enters VhsSpine_ZUYZQmM with the stored arguments. $changed gets bit 0 set before
     * M.d_2.Y, which is the bit the skip mask requires to be clear, and $force is not read.
     */
    private static final Unit recomposeVhsSpineDelegate(ShelfItem item, float width, float height, Function0<Object> onClick,
            Function0<Object> onFocused, o_2 modifier, int $changed, int $default, M.m_2 $composer, int $force) {
        VhsSpine_ZUYZQmM(item, width, height, onClick, onFocused, modifier, $composer, M.d_2.Y($changed | 1),
                $default);
        return Unit.INSTANCE;
    }

    /**
     * Returns the current slide as the float field k of the S0.e_2 value.
     */
    private static final float VhsSpine$spineSlide(V0_2 spineSlideX$delegate) {
        return ((S0.e_2) spineSlideX$delegate.getValue()).k;
    }

    private static final float VhsSpine$spineScale(V0_2 spineScale$delegate) {
        return ((Number) spineScale$delegate.getValue()).floatValue();
    }

    /**
     * Stores the new focus flag first, then calls onFocused whenever it.isFocused() is true, on
     * every such call and not only the first. Losing focus only clears the flag.
     */
    private static final Unit onFocusChangeDelegate(Function0<Object> onFocused, e0_2 isFocused$delegate, FocusState it) {
        Intrinsics.checkNotNullParameter(it, "it");
        VhsSpine$setFocused(isFocused$delegate, it.isFocused());
        if (it.isFocused()) {
            onFocused.invoke();
        }
        return Unit.INSTANCE;
    }

    /**
     * This method and the five public methods after it each forward their arguments unchanged to
     * one private helper. shadowLines is the one called from the cached lambda in
     * VhsSpine_ZUYZQmM.
     */
    public static Unit shadowLines(h0.e_2 scope) {
        return drawShadowLines(scope);
    }

    public static Unit focusChanged(Function0<Object> onFocused, e0_2 isFocused$delegate, FocusState focusState) {
        return onFocusChangeDelegate(onFocused, isFocused$delegate, focusState);
    }

    public static Unit spineRules(SpineColorTheme theme, h0.e_2 scope) {
        return drawSpineRulesDraw(theme, scope);
    }

    public static Unit scaleLayer(V0_2 spineScale$delegate, f0.A_2 layer) {
        return applyScaleLayer(spineScale$delegate, layer);
    }

    /**
     * Arguments pass through in the same order, including $force, which the helper does not read.
     */
    public static Unit recompose(ShelfItem item, float width, float height, Function0<Object> onClick, Function0<Object> onFocused,
            o_2 modifier, int $changed, int $default, M.m_2 $composer, int $force) {
        return recomposeVhsSpineDelegate(item, width, height, onClick, onFocused, modifier, $changed, $default,
                $composer, $force);
    }

    public static Unit spineEdge(SpineColorTheme theme, h0.e_2 scope) {
        return drawSpineEdgeDraw(theme, scope);
    }
}
