// kotlinx.coroutines.CoroutineScope
package z3

import kotlinx.coroutines.CoroutineScope

class v_2(@JvmField val a: CoroutineScope)
