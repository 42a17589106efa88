package stream.backwhen.vhsvault;

/**
 * Captures the selection state, callback, item, style and colour at construction and passes them
 * to onShelfItemClick. A changed selection needs a new instance.
 */
public final class ShelfItemAction implements r3.a_2 {
   public final boolean selected;
   public final r3.c_2 onSelect;
   public final ShelfItem item;
   public final r3.h_2 style;
   public final long color;

   public ShelfItemAction(boolean $selected, r3.c_2 $onSelect, ShelfItem $item, r3.h_2 $style, long $color) {
      this.selected = $selected;
      this.onSelect = $onSelect;
      this.item = $item;
      this.style = $style;
      this.color = $color;
   }

   @Override
   public final Object invoke() {
      boolean selected = this.selected;
      r3.c_2 onSelect = this.onSelect;
      ShelfItem item = this.item;
      r3.h_2 style = this.style;
      long color = this.color;
      return VhsVaultScreenKt.onShelfItemClick(selected, onSelect, item, style, color);
   }
}
