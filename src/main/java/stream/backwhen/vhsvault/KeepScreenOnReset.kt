/*
 * Compose dispose callback that clears the view's keep-screen-on flag when the effect leaves
 * composition.
 */
package stream.backwhen.vhsvault

import android.view.View
import androidx.compose.runtime.DisposableEffectResult

class KeepScreenOnReset(
    private val view: View,
) : DisposableEffectResult {

    override fun dispose() {
        view.keepScreenOn = false
    }

}
