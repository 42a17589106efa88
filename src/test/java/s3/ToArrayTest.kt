/*
 * Exercises a and b with plain lists, empty lists and Shifting collections, whose reported size
 * disagrees with what their iterators yield. Results are compared by identity or element by
 * element.
 */
package s3

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ToArrayTest {
    /** Reports [size] but yields [items]: a collection that changes while it is copied. */
    private class Shifting(override val size: Int, val items: List<String>) : AbstractCollection<String>() {
        override fun iterator() = items.iterator()
    }

    @Test fun copiesWhatTheIteratorYields() {
        assertSame(a, a(emptyList<String>()))
        assertArrayEquals(arrayOf("x", "y"), a(listOf("x", "y")))
        // One case reports three elements but yields one, and the next reports two but yields
        // four, so the iterator runs short of size and then past it.
        assertArrayEquals(arrayOf("x"), a(Shifting(3, listOf("x"))))
        assertArrayEquals(arrayOf("x", "y", "z", "w"), a(Shifting(2, listOf("x", "y", "z", "w"))))
    }

    @Test fun fillsTheGivenArrayOrMakesOneOfItsType() {
        val room = arrayOf<Any?>("old", "old", "old")
        assertSame(room, b(listOf("x"), room))
        assertArrayEquals(arrayOf("x", null, "old"), room)
        // arrayOfNulls<String> makes a String array at runtime, and the cast changes only its
        // static type, which is why the component-type check below can expect String.
        @Suppress("UNCHECKED_CAST") val grown = b(listOf("x", "y"), arrayOfNulls<String>(1) as Array<Any?>)
        assertArrayEquals(arrayOf("x", "y"), grown)
        assertSame(String::class.java, grown.javaClass.componentType)
        assertArrayEquals(arrayOf<Any?>(null, "old"), b(emptyList<String>(), arrayOf<Any?>("old", "old")))
    }
}
