/*
 * Two-argument callback that reruns one of two renderers with the values it captured. kind 0 goes
 * to VhsSpineKt.recompose and any other kind goes to VhsTapeKt.restartVhsTape. Both receive the
 * same seven captured values in the same order, then the composer cast to M.m_2 and the changed
 * flags unboxed from an Integer.
 */
package stream.backwhen.vhsvault;

import Y.o_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShelfItemRenderer implements Function2<Object, Object, Object> {
   public final int kind;
   public final ShelfItem item;
   public final float spineWidth;
   public final float spineHeight;
   public final Function0<Object> leadingSlot;
   public final Function0<Object> trailingSlot;
   public final o_2 modifier;
   public final int itemIndex;
   public final int itemCount;

   /**
    * kind is the last constructor argument but it is the switch key, so a caller passing 0 gets
    * the spine path and passing 1 or any other value gets the tape path.
    */
   public ShelfItemRenderer(ShelfItem $item, float $spineWidth, float $spineHeight, Function0<Object> $leadingSlot, Function0<Object> $trailingSlot, o_2 $modifier, int $itemIndex, int $itemCount, int $kind) {
      this.kind = $kind;
      this.item = $item;
      this.spineWidth = $spineWidth;
      this.spineHeight = $spineHeight;
      this.leadingSlot = $leadingSlot;
      this.trailingSlot = $trailingSlot;
      this.modifier = $modifier;
      this.itemIndex = $itemIndex;
      this.itemCount = $itemCount;
   }

   @Override
   public final Object invoke(Object composer, Object changedArg) {
      // Both branches cast first and unbox second, so a second argument that is null or not an
      // Integer throws before either renderer is reached.
      switch (this.kind) {
         case 0: {
            M.m_2 $composer = (M.m_2) composer;
            int $changed = (Integer) changedArg;
            int index = this.itemIndex;
            int count = this.itemCount;
            return VhsSpineKt.recompose(this.item, this.spineWidth, this.spineHeight, this.leadingSlot, this.trailingSlot, this.modifier, index, count, $composer, $changed);
         }
         default: {
            M.m_2 $composer = (M.m_2) composer;
            int $changed = (Integer) changedArg;
            int index = this.itemIndex;
            int count = this.itemCount;
            return VhsTapeKt.restartVhsTape(this.item, this.spineWidth, this.spineHeight, this.leadingSlot, this.trailingSlot, this.modifier, index, count, $composer, $changed);
         }
      }
   }
}
