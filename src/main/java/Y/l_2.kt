// androidx.compose.ui.Modifier.Companion
package Y

import androidx.compose.ui.Modifier

/**
 * The empty Modifier in one shared instance a; the private constructor allows no other.
 */
class l_2 private constructor() : o_2(Modifier) {
    companion object {
        @JvmField val a: l_2 = l_2()
    }
}
