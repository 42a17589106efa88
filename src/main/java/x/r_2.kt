// androidx.compose.foundation.lazy.LazyListScope
package x

import androidx.compose.foundation.lazy.LazyListScope

class r_2(@JvmField val a: LazyListScope)
