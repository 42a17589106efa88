package stream.backwhen.vhsvault;

import M.e0_2;

import android.content.Context;

import y.t_2;

/**
 * kind 0 reads source as a Shelf, support as a Context and extra as an r3.h_2. Any other kind
 * reads source and extra as e0_2 and support as a second callback.
 */
public final class ScreenDispatchLambda implements r3.c_2 {
   public final int kind;
   public final Object source;
   public final r3.c_2 onSelect;
   public final Object support;
   public final Object extra;

   public ScreenDispatchLambda(Object $source, r3.c_2 $onSelect, Object $support, Object $extra, int $kind) {
      this.kind = $kind;
      this.source = $source;
      this.onSelect = $onSelect;
      this.support = $support;
      this.extra = $extra;
   }

   @Override
   public final Object invoke(Object scope) {
      int kind = this.kind;
      t_2 $this$LazyColumn = (t_2) scope;
      switch (kind) {
         case 0:
            return CompactVaultScreenKt.shelfListContent((Shelf) this.source, this.onSelect, (Context) this.support, (r3.h_2) this.extra, $this$LazyColumn);
         default: {
            r3.c_2 onSelect = this.onSelect;
            r3.c_2 onOpen = (r3.c_2) this.support;
            return SearchScreenKt.searchResultsContent((e0_2) this.source, onSelect, onOpen, (e0_2) this.extra, $this$LazyColumn);
         }
      }
   }
}
