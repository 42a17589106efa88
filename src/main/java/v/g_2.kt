// androidx.compose.foundation.interaction.MutableInteractionSource
package v

import androidx.compose.foundation.interaction.MutableInteractionSource

class g_2 {
    @JvmField val a = MutableInteractionSource()
}
