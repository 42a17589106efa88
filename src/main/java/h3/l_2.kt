// kotlin.collections.CollectionsKt
package h3

object l_2 {
    /**
     * A read-only list of the array's elements, in order.
     */
    @JvmStatic fun <T> Y(elements: Array<T>): List<T> = listOf(*elements)

    /**
     * Throws on each call; the Nothing type lets callers use it as an expression.
     */
    @JvmStatic fun a0(): Nothing = throw ArithmeticException("Index overflow has happened.")
}
