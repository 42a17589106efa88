package stream.backwhen.vhsvault;

import Y.o_2;

/**
 * One callback class serves two shelf renderers. kind 0 re-runs the spine with the captured
 * arguments; any other kind re-runs the tape. All fields are fixed at construction.
 */
public final class ShelfItemRenderer implements r3.e_2 {
   public final int kind;
   public final ShelfItem item;
   public final float spineWidth;
   public final float spineHeight;
   public final r3.a_2 leadingSlot;
   public final r3.a_2 trailingSlot;
   public final o_2 modifier;
   public final int itemIndex;
   public final int itemCount;

   public ShelfItemRenderer(ShelfItem $item, float $spineWidth, float $spineHeight, r3.a_2 $leadingSlot, r3.a_2 $trailingSlot, o_2 $modifier, int $itemIndex, int $itemCount, int $kind) {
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
      // Both branches forward the same captured values and differ only in their target, so a new
      // kind needs its own case here.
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
