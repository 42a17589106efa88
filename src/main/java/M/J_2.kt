// androidx.compose.runtime.DisposableEffectScope
package M

import androidx.compose.runtime.DisposableEffectScope

class J_2(@JvmField val a: DisposableEffectScope)
