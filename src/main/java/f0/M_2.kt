// androidx.compose.ui.graphics.ReusableGraphicsLayerScope
package f0

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Each setter writes one layer property straight into the wrapped scope, e.g. e(0.5f) halves the
 * drawn width.
 */
class M_2(scope: GraphicsLayerScope) : A_2(scope) {
    fun e(scaleX: Float) { scope.scaleX = scaleX }
    fun f(scaleY: Float) { scope.scaleY = scaleY }
    fun o(translationY: Float) { scope.translationY = translationY }
}
