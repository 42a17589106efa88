// androidx.compose.animation.core.AnimationSpecKt
package q

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

object d_2 {
    /**
     * A tween with no delay and fast-out-slow-in easing, e.g. k(300, ...) runs for 300 ms.
     */
    @JvmStatic fun k(durationMillis: Int, mask: Int, unused: Any?): TweenSpec<Any?> = tween(durationMillis, 0, FastOutSlowInEasing)
}
