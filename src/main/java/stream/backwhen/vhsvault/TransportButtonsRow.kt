/*
 * Adapts a plain composable lambda into FlowRow content, so the transport buttons become the row's
 * children.
 */
package stream.backwhen.vhsvault

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable

@OptIn(ExperimentalLayoutApi::class)
internal class TransportButtonsRow(
    private val transportButtons: @Composable () -> Unit
) {
    val content: @Composable FlowRowScope.() -> Unit = {
        transportButtons()
    }
}
