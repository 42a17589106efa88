// androidx.compose.runtime.RecomposeScopeImpl (as ScopeUpdateScope)
package M

class u0 {
    @JvmField var d: r3.e_2? = null

    fun f(block: r3.e_2) { d = block }
}
