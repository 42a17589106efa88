// KeyEvent_androidKt (type), with ui-geometry's InlineClassHelperKt
package p0

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

object d_2 {
    /** The KeyEventType's int: 1 KeyUp, 2 KeyDown, 0 Unknown. */
    @JvmStatic fun G(event: android.view.KeyEvent): Int = when (KeyEvent(event).type) {
        KeyEventType.KeyDown -> 2
        KeyEventType.KeyUp -> 1
        else -> 0
    }

    @JvmStatic fun S(): Nothing = throw IllegalStateException("Size is unspecified")
}
