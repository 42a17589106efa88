/*
 * Click callback for one shelf item. It captures the selection flag, the onSelect callback, the
 * item, a five-argument style callback and a colour. On invoke it hands all five to
 * VhsVaultScreenKt.onShelfItemClick and returns that call's result.
 */
package stream.backwhen.vhsvault;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

public final class ShelfItemAction implements Function0<Object> {
   public final boolean selected;
   public final Function1<Object, Object> onSelect;
   public final ShelfItem item;
   public final Function5<Object, Object, Object, Object, Object, Object> style;
   public final long color;

   public ShelfItemAction(boolean $selected, Function1<Object, Object> $onSelect, ShelfItem $item, Function5<Object, Object, Object, Object, Object, Object> $style, long $color) {
      this.selected = $selected;
      this.onSelect = $onSelect;
      this.item = $item;
      this.style = $style;
      this.color = $color;
   }

   @Override
   public final Object invoke() {
      boolean selected = this.selected;
      Function1<Object, Object> onSelect = this.onSelect;
      ShelfItem item = this.item;
      Function5<Object, Object, Object, Object, Object, Object> style = this.style;
      long color = this.color;
      // The fields are final and set once, so repeated clicks pass the same values captured at
      // construction, including a selected flag that may no longer be current.
      return VhsVaultScreenKt.onShelfItemClick(selected, onSelect, item, style, color);
   }
}
