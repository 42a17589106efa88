/*
 * Two-argument callback that reruns one of two button renderers in VhsVaultScreenKt with the
 * values it captured. Each constructor fixes kind: the one taking a FocusRequester sets 1, and the
 * one taking a Function0 content sets 0. invoke branches on kind to cast content back to the
 * matching type. Both branches cast the composer to M.m_2, unbox the changed flags and pass index
 * and count on unchanged.
 */
package stream.backwhen.vhsvault;

import Y.o_2;

import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VaultContentLambda implements Function2<Object, Object, Object> {
   public final int kind;
   public final String title;
   public final boolean enabled;
   public final long color;
   public final o_2 modifier;
   public final Function0<Object> onClick;
   public final Object content;
   public final int index;
   public final int count;

   /**
    * The parameter order differs from the other constructor. content here must be a FocusRequester.
    */
   public VaultContentLambda(o_2 $modifier, String $title, long $color, FocusRequester $content, boolean $enabled, Function0<Object> $onClick, int $index, int $count) {
      this.kind = 1;
      this.modifier = $modifier;
      this.title = $title;
      this.color = $color;
      this.content = $content;
      this.enabled = $enabled;
      this.onClick = $onClick;
      this.index = $index;
      this.count = $count;
   }

   /**
    * kind 0 pairs with recomposeVaultButton, which receives content cast back to Function0. This
    * constructor only accepts a Function0, so that cast matches.
    */
   public VaultContentLambda(String $title, boolean $enabled, long $color, o_2 $modifier, Function0<Object> $onClick, Function0<Object> $content, int $index, int $count) {
      this.kind = 0;
      this.title = $title;
      this.enabled = $enabled;
      this.color = $color;
      this.modifier = $modifier;
      this.onClick = $onClick;
      this.content = $content;
      this.index = $index;
      this.count = $count;
   }

   @Override
   public final Object invoke(Object composer, Object changedArg) {
      switch (this.kind) {
         case 0: {
            M.m_2 $composer = (M.m_2) composer;
            int $changed = (Integer) changedArg;
            int index = this.index;
            int count = this.count;
            return VhsVaultScreenKt.recomposeVaultButton(this.title, this.enabled, this.color, this.modifier, this.onClick, (Function0<Object>) this.content, index, count, $composer, $changed);
         }
         // Any kind other than 0 takes this branch, and in the shown constructors only the
         // FocusRequester one sets another value.
         default: {
            M.m_2 $composer = (M.m_2) composer;
            int $changed = (Integer) changedArg;
            int index = this.index;
            int count = this.count;
            return VhsVaultScreenKt.recomposeFocusableButton(this.modifier, this.title, this.color, (FocusRequester) this.content, this.enabled, this.onClick, index, count, $composer, $changed);
         }
      }
   }
}
