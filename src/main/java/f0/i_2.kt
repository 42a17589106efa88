// androidx.compose.ui.graphics.AndroidPath
package f0

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath

class i_2(@JvmField val path: Path) {
    /**
     * Android form of the path, obtained once when the wrapper is built.
     */
    @JvmField val a: android.graphics.Path = path.asAndroidPath()

    /**
     * Adds a straight segment from the current point to (x, y).
     */
    fun b(x: Float, y: Float) = path.lineTo(x, y)
}
