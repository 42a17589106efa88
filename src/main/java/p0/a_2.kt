// androidx.compose.ui.input.key.Key
package p0

import androidx.compose.ui.input.key.Key

class a_2 {
    companion object {
        /**
         * Compose key codes for the directional pad and Enter, read once.
         */
        @JvmField val c: Long = Key.DirectionUp.keyCode
        @JvmField val d: Long = Key.DirectionDown.keyCode
        @JvmField val f: Long = Key.DirectionRight.keyCode
        @JvmField val g: Long = Key.DirectionCenter.keyCode
        @JvmField val j: Long = Key.Enter.keyCode

        /**
         * True only when both codes name the same key, e.g. a(c, c) but not a(c, d).
         */
        @JvmStatic fun a(key: Long, other: Long): Boolean = Key(key) == Key(other)
    }
}
