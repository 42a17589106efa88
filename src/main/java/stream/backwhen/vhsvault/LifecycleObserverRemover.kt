/*
 * Compose dispose callback that detaches the given observer from the owner's lifecycle, so it gets
 * no further lifecycle events once the effect leaves composition.
 */
package stream.backwhen.vhsvault

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleEventObserver

class LifecycleObserverRemover(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {

    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }

}
