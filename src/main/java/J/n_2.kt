// androidx.compose.material3.TextKt
package J

import M.q_2
import M.run
import Y.o_2
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Turns flat arguments into a call to Material's Text: packed longs for colors and text units, int
 * codes for overflow, and boxed wrappers for the modifier and font.
 */
object n_2 {
    /** A packed TextUnit: type in the high word (1 sp, 2 em), float bits in the low word. */
    private fun unit(packed: Long): TextUnit = when (packed ushr 32) {
        // E.g. a value with 1 in the high word and the bits of 16f below yields 16.sp; any high
        // word other than 1 or 2, zero included, yields Unspecified.
        1L -> Float.fromBits(packed.toInt()).sp
        2L -> Float.fromBits(packed.toInt()).em
        else -> TextUnit.Unspecified
    }

    /**
     * Each set mask bit replaces one argument with a default: 2 modifier, 4 color, 8 fontSize, 32
     * fontWeight, 64 fontFamily, 128 letterSpacing, 1024 lineHeight, 2048 overflow, 4096 softWrap,
     * 8192 maxLines, 16384 minLines, 32768 onTextLayout, 65536 style. E.g. mask 8 or 8192 sizes
     * the text by its style and allows any number of lines. A null modifier also falls back to the
     * empty Modifier. Without bit 65536, style must be a TextStyle or the cast throws.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun a(text: String, modifier: o_2?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: L0.k_2?,
            fontFamily: L0.m_2?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int,
            softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?, style: Any?, c: M.m_2, changed: Int,
            changed1: Int, mask: Int) = (c as q_2).run {
        // c must be a q_2 or the cast throws; run refreshes its cached inserting flag and key hash
        // once Text returns.
        Text(
            text,
            modifier = if (mask and 2 != 0 || modifier == null) Modifier else modifier.m,
            color = if (mask and 4 != 0) Color.Unspecified else Color(color.toULong()),
            fontSize = if (mask and 8 != 0) TextUnit.Unspecified else unit(fontSize),
            fontWeight = if (mask and 32 != 0) null else fontWeight?.a,
            fontFamily = if (mask and 64 != 0) null else fontFamily?.a,
            letterSpacing = if (mask and 128 != 0) TextUnit.Unspecified else unit(letterSpacing),
            lineHeight = if (mask and 1024 != 0) TextUnit.Unspecified else unit(lineHeight),
            overflow = if (mask and 2048 != 0) TextOverflow.Clip else when (overflow) {
                // Overflow codes: 2 ellipsizes and 3 lets text draw past its bounds.
                2 -> TextOverflow.Ellipsis
                // Any other code, 1 included, clips.
                3 -> TextOverflow.Visible
                else -> TextOverflow.Clip
            },
            softWrap = if (mask and 4096 != 0) true else softWrap,
            maxLines = if (mask and 8192 != 0) Int.MAX_VALUE else maxLines,
            minLines = if (mask and 16384 != 0) 1 else minLines,
            onTextLayout = if (mask and 32768 != 0) null else onTextLayout as ((TextLayoutResult) -> Unit)?,
            style = if (mask and 65536 != 0) LocalTextStyle.current else style as TextStyle,
        )
    }
}
