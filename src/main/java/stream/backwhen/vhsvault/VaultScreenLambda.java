/*
 * Content callback for a lazy list. It holds eleven values captured when the vault screen is
 * built. On invoke it forwards them in constructor order to VhsVaultScreenKt.vaultGridContent,
 * together with the scope cast to LazyListScope. The fields are final, so every invocation passes
 * the same objects.
 */
package stream.backwhen.vhsvault;

import M.b0_2;
import M.e0_2;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.ui.focus.FocusRequester;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

public final class VaultScreenLambda implements Function1<Object, Object> {
   public final List items;
   public final List labels;
   public final b0_2 pagerState;
   public final boolean compact;
   public final Function1<Object, Object> onItemSelected;
   public final Context context;
   public final Function5<Object, Object, Object, Object, Object, Object> layout;
   public final FocusRequester modifier;
   public final b0_2 listState;
   public final e0_2 scrollState;
   public final FocusRequester contentModifier;

   /**
    * The two b0_2 parameters share a type, as do the two FocusRequester ones, so swapping either
    * pair still compiles. Check the positions against the order vaultGridContent expects.
    */
   public VaultScreenLambda(List $items, List $labels, b0_2 $pagerState, boolean $compact, Function1<Object, Object> $onItemSelected, Context $context, Function5<Object, Object, Object, Object, Object, Object> $layout, FocusRequester $modifier, b0_2 $listState, e0_2 $scrollState, FocusRequester $contentModifier) {
      this.items = $items;
      this.labels = $labels;
      this.pagerState = $pagerState;
      this.compact = $compact;
      this.onItemSelected = $onItemSelected;
      this.context = $context;
      this.layout = $layout;
      this.modifier = $modifier;
      this.listState = $listState;
      this.scrollState = $scrollState;
      this.contentModifier = $contentModifier;
   }

   /**
    * The scope must be a LazyListScope, or the cast throws ClassCastException before
    * vaultGridContent runs.
    */
   @Override
   public final Object invoke(Object scope) {
      return VhsVaultScreenKt.vaultGridContent(this.items, this.labels, this.pagerState, this.compact, this.onItemSelected, this.context, this.layout, this.modifier, this.listState, this.scrollState, this.contentModifier, (LazyListScope) scope);
   }
}
