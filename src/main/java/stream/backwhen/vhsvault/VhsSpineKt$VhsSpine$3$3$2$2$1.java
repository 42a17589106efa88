/*
 * Holds a shelf item, its spine color theme and the focus flag holder, and draws the item's title
 * in uppercase as one text call when invoked with a SubcomposeAsyncImageScope and an
 * AsyncImagePainter Error state. VhsSpine_ZUYZQmM creates it next to item.getLogo(), so this text
 * stands in when the logo image fails.
 */
package stream.backwhen.vhsvault;

import M.e0_2;

import coil.compose.AsyncImagePainter;
import coil.compose.SubcomposeAsyncImageScope;

import f0.t_2;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

final class VhsSpineKt$VhsSpine$3$3$2$2$1 implements Function4<Object, Object, Object, Object, Object> {
    final ShelfItem $item;
    final SpineColorTheme $theme;
    final e0_2 $isFocused$delegate;

    public VhsSpineKt$VhsSpine$3$3$2$2$1(ShelfItem item, SpineColorTheme theme, e0_2 isFocused$delegate) {
        $item = item;
        $theme = theme;
        $isFocused$delegate = isFocused$delegate;
    }

    @Override
    public Object invoke(Object old, Object old2, Object old3, Object old4) {
        this.invoke((SubcomposeAsyncImageScope) old, (AsyncImagePainter.State.Error) old2, (M.m_2) old3, ((Number) old4).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(SubcomposeAsyncImageScope $this$SubcomposeAsyncImage, AsyncImagePainter.State.Error it, M.m_2 $composer, final int $changed) {
        Intrinsics.checkNotNullParameter($this$SubcomposeAsyncImage, "$this$SubcomposeAsyncImage");
        Intrinsics.checkNotNullParameter(it, "it");
        // 129 keeps bits 0 and 7 of $changed. Only the value 128 (bit 7 set, bit 0 clear) lets the
        // B() check end the call through P() without drawing.
        if (($changed & 129) == 128) {
            M.q_2 composer = (M.q_2) $composer;
            if (composer.B()) {
                composer.P();
                return;
            }
        }
        String upperCase = $item.getTitle().toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        long logoTextFg$iv;
        // Focused spines use the fixed t_2.e whatever isLight says, unlike the plain title path in
        // VhsSpine_ZUYZQmM. Unfocused ones use the theme title color.
        if (VhsSpineKt.VhsSpine$isFocused($isFocused$delegate)) {
            logoTextFg$iv = t_2.e;
        } else {
            logoTextFg$iv = $theme.getTitleColor_0d7_KjU();
        }
        long fontSize = a.a_2.Q(13.5);
        J.n_2.a(upperCase, null, logoTextFg$iv, fontSize, null, L0.k_2.r, L0.n_2.b, a.a_2.Q(0.6), null, null, 0L, 2,
                false, 1, 0, null, null, $composer, 12782592, 3120, 120594);
    }
}
