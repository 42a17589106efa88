// coil.compose.SubcomposeAsyncImageScope
package M2

import coil.compose.SubcomposeAsyncImageScope

class G_2(@JvmField val a: SubcomposeAsyncImageScope)
