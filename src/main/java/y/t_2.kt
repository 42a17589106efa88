// androidx.compose.foundation.lazy.grid.LazyGridScope
package y

import androidx.compose.foundation.lazy.grid.LazyGridScope

class t_2(@JvmField val a: LazyGridScope)
