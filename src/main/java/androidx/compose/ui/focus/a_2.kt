// androidx.compose.ui.focus.FocusChangedModifierKt
package androidx.compose.ui.focus

import Y.o_2

object a_2 {
    /**
     * Forwards each focus-state change to onChange and ignores its return value.
     */
    @JvmStatic fun b(modifier: o_2, onChange: Function1<Any?, Any?>): o_2 = o_2(modifier.m.onFocusChanged { onChange.invoke(it) })
}
