// androidx.compose.ui.text.font.GenericFontFamily
package L0

import androidx.compose.ui.text.font.GenericFontFamily

/**
 * Boxes a generic font family; J.n_2.a unwraps field a.
 */
class m_2(@JvmField val a: GenericFontFamily)
