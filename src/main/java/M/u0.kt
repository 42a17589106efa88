// androidx.compose.runtime.RecomposeScopeImpl (as ScopeUpdateScope)
package M

class u0 {
    /**
     * Recomposition calls this through q_2.t's callback; while it is null, recomposition does
     * nothing.
     */
    @JvmField var d: Function2<Any?, Any?, Any>? = null

    fun f(block: Function2<Any?, Any?, Any>) { d = block }
}
