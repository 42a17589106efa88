// androidx.compose.ui.node.ComposeUiNode
package x0;

import androidx.compose.ui.node.ComposeUiNode;

public interface k_2 {
    /**
     * An interface constant, so any implementer can refer to ComposeUiNode.Companion as `j`
     * without qualifying it.
     */
    ComposeUiNode.Companion j = ComposeUiNode.Companion;
}
