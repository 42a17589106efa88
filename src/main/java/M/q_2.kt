// androidx.compose.runtime.ComposerImpl
@file:OptIn(InternalComposeApi::class)

package M

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi

/**
 * Wraps a Composer and copies its inserting flag into O and its compound key hash into P, so
 * callers read them as fields.
 */
class q_2(@JvmField val composer: Composer) : m_2 {
    @JvmField var O: Boolean = composer.inserting
    @JvmField var P: Int = composer.compoundKeyHash

    /**
     * Each composer call below routes its result through here, so O and P match the composer after
     * that call; the argument comes back unchanged.
     */
    fun <T> sync(value: T): T {
        O = composer.inserting
        P = composer.compoundKeyHash
        return value
    }

    fun W(key: Int) { sync(composer.startRestartGroup(key)) }
    fun t(): u0? {
        // A null scope means nothing can be restarted, so no u0 is returned.
        val scope = sync(composer.endRestartGroup()) ?: return null
        val update = u0()
        // The lambda reads u0.d only when recomposition runs, so a block set later through u0.f is
        // still used; it gets a new q_2 around that recomposition's composer.
        scope.updateScope { c, changed -> update.d?.invoke(q_2(c), changed) }
        return update
    }
    fun B(): Boolean = sync(composer.skipping)
    fun P() = sync(composer.skipToGroupEnd())
    fun U(key: Int) = sync(composer.startReplaceGroup(key))
    fun s() = sync(composer.endReplaceGroup())
    /**
     * Closes a node when isNode is true, otherwise a replace group.
     */
    fun p(isNode: Boolean) = sync(if (isNode) composer.endNode() else composer.endReplaceGroup())
    /**
     * Reads the next slot value, which moves the composer's slot position forward.
     */
    fun K(): Any? = sync(composer.rememberedValue())
    fun e0(value: Any?) = sync(composer.updateRememberedValue(value))
    fun c(value: Float): Boolean = sync(composer.changed(value))
    fun f(value: Any?): Boolean = sync(composer.changed(value))
    fun g(value: Boolean): Boolean = sync(composer.changed(value))
    fun h(value: Any?): Boolean = sync(composer.changedInstance(value))
    @Suppress("UNCHECKED_CAST")
    fun k(local: Any): Any? = sync(composer.consume(local as CompositionLocal<Any?>))
    fun x(): p0_2 = sync(p0_2(composer.currentCompositionLocalMap))
    /**
     * Same result as x.
     */
    fun m(): p0_2 = x()
    fun Y() = sync(composer.startReusableNode())
    fun A(): Boolean = sync(composer.inserting)
    fun l(factory: x0.i_2) = sync(composer.createNode(factory.f))
    fun h0() = sync(composer.useNode())
    fun r() = sync(composer.endNode())
}

/** Runs a library composable on this composer, from a shim that is not itself composable. */
@Suppress("UNCHECKED_CAST")
internal fun <T> q_2.run(content: @Composable () -> T): T = sync((content as (Composer, Int) -> T)(composer, 1))
