// KeyEventType (equals), with kotlin.ranges.RangesKt
package p0

object c_2 {
    /**
     * Plain int equality of two event-type codes.
     */
    @JvmStatic fun l(type: Int, other: Int): Boolean = type == other

    /**
     * Negative values become 0.
     */
    @JvmStatic fun e(value: Long): Long = value.coerceAtLeast(0L)

    @JvmStatic fun g(value: Long, max: Long): Long = value.coerceAtMost(max)

    @JvmStatic fun f(value: Float, max: Float): Float = value.coerceAtMost(max)

    /**
     * Clamps into [min, max]; coerceIn throws when min exceeds max.
     */
    @JvmStatic fun i(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
