// DrawScope's $default draw helpers, R8 string outlines, the Layout update outlines, ColumnScope/RowScope.weight
package h0

import M.q_2
import Y.o_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

/**
 * Draw calls that take packed geometry, with mask bits that pick defaults, plus helpers for layout
 * nodes and weights.
 */
object d_2 {
    private fun color(v: Long) = Color(v.toULong())
    /**
     * Width from the high 32 bits and height from the low, as packFloats writes them.
     */
    private fun size(v: Long) = Size(unpackFloat1(v), unpackFloat2(v))
    private fun corner(v: Long) = CornerRadius(unpackFloat1(v), unpackFloat2(v))
    /**
     * A null stroke means fill.
     */
    private fun style(s: h_2?): DrawStyle = s?.a ?: Fill

    /**
     * Mask bit 16 draws from the origin and bit 32 spans the whole drawing area; start and sweep
     * are in degrees.
     */
    @JvmStatic fun p(s: e_2, color: Long, start: Float, sweep: Float, useCenter: Boolean, topLeft: Long, size: Long,
            style: h_2?, mask: Int) = s.scope.drawArc(color(color), start, sweep, useCenter,
        if (mask and 16 != 0) Offset.Zero else offset(topLeft), if (mask and 32 != 0) s.scope.size else size(size),
        style = style(style))

    /**
     * Bit 2 takes half the smaller side as radius, e.g. a 100 by 60 area gives 30; bit 4 centers
     * the circle in the area.
     */
    @JvmStatic fun q(s: e_2, color: Long, radius: Float, center: Long, style: h_2?, mask: Int) = s.scope.drawCircle(
        color(color), if (mask and 2 != 0) s.scope.size.minDimension / 2f else radius,
        if (mask and 4 != 0) s.scope.center else offset(center), style = style(style))

    /**
     * Draws the Compose path held by f0.i_2 in one solid color.
     */
    @JvmStatic fun u(s: e_2, path: f0.i_2, color: Long, style: h_2?, mask: Int) =
        s.scope.drawPath(path.path, color(color), style = style(style))

    /**
     * Bits 2 and 4 pick the origin and the full area as in w; bit 8 draws fully opaque.
     */
    @JvmStatic fun v(s: e_2, brush: f0.S_2, topLeft: Long, size: Long, alpha: Float, style: h_2?, mask: Int) =
        s.scope.drawRect(brush.a, if (mask and 2 != 0) Offset.Zero else offset(topLeft),
            if (mask and 4 != 0) s.scope.size else size(size), if (mask and 8 != 0) 1f else alpha, style(style))

    /**
     * Solid-color fill; bit 2 starts at the origin and bit 4 covers the whole area.
     */
    @JvmStatic fun w(s: e_2, color: Long, topLeft: Long, size: Long, mask: Int) = s.scope.drawRect(color(color),
        if (mask and 2 != 0) Offset.Zero else offset(topLeft), if (mask and 4 != 0) s.scope.size else size(size))

    /**
     * Every geometry argument is used as passed; the corner radius unpacks like a size, x high and
     * y low.
     */
    @JvmStatic fun x(s: e_2, brush: f0.S_2, topLeft: Long, size: Long, cornerRadius: Long, style: h_2?, mask: Int) =
        s.scope.drawRoundRect(brush.a, offset(topLeft), size(size),
            corner(cornerRadius),
            style = style(style))

    /**
     * Same as x with a solid color in place of a brush.
     */
    @JvmStatic fun y(s: e_2, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: h_2?, mask: Int) =
        s.scope.drawRoundRect(color(color), offset(topLeft), size(size),
            corner(cornerRadius),
            style(style))

    /**
     * Appends the int's decimal form, e.g. C("item", 3) gives "item3".
     */
    @JvmStatic fun C(s: String, n: Int): String = s + n

    @JvmStatic fun G(c: q_2, policy: v0.G_2, c2: q_2, locals: M.p0_2): x0.h_2 = layout(c, policy, locals)

    @JvmStatic fun H(c: q_2, policy: w.w_2, c2: q_2, locals: M.p0_2): x0.h_2 = layout(c, policy, locals)

    @JvmStatic fun I(c: q_2, policy: w.b0_2, c2: q_2, locals: M.p0_2): x0.h_2 = layout(c, policy, locals)

    /**
     * Policy first, then locals; each goes through M.d_2.U, which leaves the node alone when the
     * remembered value is equal.
     */
    private fun layout(c: q_2, policy: v0.G_2, locals: M.p0_2): x0.h_2 {
        M.d_2.U(c, policy, x0.j_2.f)
        M.d_2.U(c, locals, x0.j_2.e)
        return x0.j_2.g
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun L(hash: Int, c: q_2, hash2: Int, block: x0.h_2) {
        // Stores the hash in the current slot on every call, then runs block with hash2 on the
        // current node; unlike M.d_2.U this never skips.
        c.composer.updateRememberedValue(hash)
        c.composer.apply(hash2, block.a as Any?.(Int) -> Unit)
        c.sync(Unit)
    }

    /**
     * Both scope singletons are read by reflection once, when the object loads; a missing class or
     * field makes that load fail.
     */
    private val columnScope = Class.forName("androidx.compose.foundation.layout.ColumnScopeInstance")
        .getField("INSTANCE").get(null) as ColumnScope
    private val rowScope = Class.forName("androidx.compose.foundation.layout.RowScopeInstance")
        .getField("INSTANCE").get(null) as RowScope

    /**
     * Weight 1 in a column, so the child shares the leftover height evenly with other weight-1
     * children.
     */
    @JvmStatic fun T(modifier: o_2): o_2 = o_2(with(columnScope) { modifier.m.weight(1f) })

    /**
     * E.g. row children weighted 1f and 2f get a third and two thirds of the leftover width.
     */
    @JvmStatic fun U(modifier: o_2, weight: Float): o_2 = o_2(with(rowScope) { modifier.m.weight(weight) })
}
