// kotlin.collections.CollectionsKt
package h3

object l_2 {
    @JvmStatic fun Y(elements: Array<Any?>): List<Any?> = listOf(*elements)

    @JvmStatic fun a0(): Nothing = throw ArithmeticException("Index overflow has happened.")
}
