// androidx.lifecycle.LifecycleEventObserver
package androidx.lifecycle

interface s_2 : LifecycleEventObserver {
    fun g(source: u, event: n_2)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) = g(u(source), n_2(event))
}
