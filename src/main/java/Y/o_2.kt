// androidx.compose.ui.Modifier
package Y

import androidx.compose.ui.Modifier

open class o_2(@JvmField val m: Modifier) {
    /**
     * Chains other after this modifier into a new wrapper and leaves both inputs unchanged.
     */
    fun j(other: o_2): o_2 = o_2(m.then(other.m))
}
