// androidx.compose.foundation.gestures.TapGestureDetectorKt
package t

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.util.packFloats

object W0_2 {
    /**
     * Wraps a callback so each tap Offset reaches it packed into one Long. A null callback stays
     * null, so that gesture is not waited for.
     */
    private fun tap(f: ((e0.c_2) -> Unit)?): ((Offset) -> Unit)? = f?.let { { o: Offset -> it(e0.c_2(packFloats(o.x, o.y))) } }

    /**
     * Suspends while it detects single and double taps in the pointer scope.
     */
    @JvmStatic suspend fun d(scope: PointerInputScope, onDoubleTap: ((e0.c_2) -> Unit)?, onTap: ((e0.c_2) -> Unit)?, mask: Int) =
        scope.detectTapGestures(onDoubleTap = tap(onDoubleTap), onTap = tap(onTap))
}
