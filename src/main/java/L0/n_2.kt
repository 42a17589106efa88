// androidx.compose.ui.text.font.FontFamily.Companion
package L0

import androidx.compose.ui.text.font.FontFamily

/**
 * Shared boxed sans-serif and monospace families, created once when the object loads.
 */
object n_2 {
    @JvmField val b = m_2(FontFamily.SansSerif)
    @JvmField val c = m_2(FontFamily.Monospace)
}
