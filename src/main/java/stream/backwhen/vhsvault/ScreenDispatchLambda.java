package stream.backwhen.vhsvault;

import M.e0_2;

import android.content.Context;

import androidx.compose.foundation.lazy.grid.LazyGridScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

/**
 * kind 0 reads source as a Shelf, support as a Context and extra as a Function5. Any other kind
 * reads source and extra as e0_2 and support as a second callback.
 */
public final class ScreenDispatchLambda implements Function1<Object, Object> {
   public final int kind;
   public final Object source;
   public final Function1<Object, Object> onSelect;
   public final Object support;
   public final Object extra;

   public ScreenDispatchLambda(Object $source, Function1<Object, Object> $onSelect, Object $support, Object $extra, int $kind) {
      this.kind = $kind;
      this.source = $source;
      this.onSelect = $onSelect;
      this.support = $support;
      this.extra = $extra;
   }

   @Override
   public final Object invoke(Object scope) {
      int kind = this.kind;
      LazyGridScope gridScope = (LazyGridScope) scope;
      switch (kind) {
         case 0:
            return CompactVaultScreenKt.shelfListContent((Shelf) this.source, this.onSelect, (Context) this.support, (Function5<Object, Object, Object, Object, Object, Object>) this.extra, gridScope);
         default: {
            Function1<Object, Object> onSelect = this.onSelect;
            Function1<Object, Object> onOpen = (Function1<Object, Object>) this.support;
            return SearchScreenKt.searchResultsContent((e0_2) this.source, onSelect, onOpen, (e0_2) this.extra, gridScope);
         }
      }
   }
}
