// androidx.compose.foundation.lazy.LazyListState
package x

import androidx.compose.foundation.lazy.LazyListState

class z_2(@JvmField val a: LazyListState) {
    companion object {
        @JvmStatic suspend fun i(state: z_2, index: Int) = state.a.scrollToItem(index)
    }
}
