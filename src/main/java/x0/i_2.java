// () -> ComposeUiNode, the layout node factory
package x0;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;

public final class i_2 {
    /**
     * Holds a function that returns a new ComposeUiNode each time it is called.
     */
    public final Function0<ComposeUiNode> f;

    public i_2(Function0<ComposeUiNode> f) {
        this.f = f;
    }
}
