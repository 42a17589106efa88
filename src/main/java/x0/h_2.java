// ComposeUiNode.(T) -> Unit, a layout node updater
package x0;

import kotlin.jvm.functions.Function2;

@SuppressWarnings("rawtypes")
public final class h_2 {
    public final Function2 a;

    public h_2(Function2 a) {
        this.a = a;
    }
}
