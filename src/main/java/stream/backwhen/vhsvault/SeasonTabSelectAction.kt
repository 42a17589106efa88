/*
 * Zero-argument callback that, when invoked, writes its fixed index into the shared
 * selected-season state.
 */
package stream.backwhen.vhsvault

internal class SeasonTabSelectAction(
    private val selectedSeasonIdx: androidx.compose.runtime.MutableIntState,
    private val idx: Int,
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        selectedSeasonIdx.intValue = idx
    }
}
