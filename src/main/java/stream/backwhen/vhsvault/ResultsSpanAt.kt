/*
 * Adapts a per-item span function to the grid's index-based span callback: the index selects the
 * item from items, and the span scope is passed through unchanged.
 */
package stream.backwhen.vhsvault

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ResultsSpanAt(
    private val span: (LazyGridItemSpanScope, ShelfItem) -> GridItemSpan,
    private val items: List<ShelfItem>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The parameter named span is the scope, while this.span is the stored function.
     */
    override fun invoke(span: LazyGridItemSpanScope, index: Int): GridItemSpan =
        this.span(span, items[index])
}
