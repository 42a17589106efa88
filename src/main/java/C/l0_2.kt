// androidx.compose.foundation.text.KeyboardActionScope
package C

import androidx.compose.foundation.text.KeyboardActionScope

class l0_2(@JvmField val a: KeyboardActionScope)
