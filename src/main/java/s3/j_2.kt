/*
 * Copies a collection's elements into an array: a returns a new Object array, and b fills a
 * caller-supplied array when it fits or else a new array of the same element type. Both start from
 * the collection's reported size but trust the iterator, so they grow the array by about half when
 * more elements appear and trim or terminate it when fewer arrive.
 */
@file:JvmName("j_2")

package s3

@JvmField
val a: Array<Any?> = arrayOfNulls<Any>(0)

fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    // An empty collection yields the shared zero-length array, so no allocation happens.
    if (size == 0) return a
    val iterator = collection.iterator()
    if (!iterator.hasNext()) return a
    var r = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        r[i] = iterator.next()
        if (++i >= r.size) {
            // We filled the array. But is there more?
            if (!iterator.hasNext()) return r
            // The new array must be definitely larger than r.size
            var newSize = (i * 3 + 1) ushr 1
            // Only reached when i * 3 + 1 wraps past Int.MAX_VALUE; the size is then capped at
            // Int.MAX_VALUE - 2, and an array already that large cannot grow.
            if (newSize <= i) {
                newSize = Int.MAX_VALUE - 2
                if (i >= Int.MAX_VALUE - 2)
                    throw OutOfMemoryError()
            }
            r = r.copyOf(newSize)
        } else {
            if (!iterator.hasNext()) return r.copyOf(i)
        }
    }
}

fun b(collection: Collection<*>, os: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        if (os.isNotEmpty())
            os[0] = null
        return os
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (os.isNotEmpty())
            os[0] = null
        return os
    }
    // Reuses os when it is large enough; otherwise it reflectively allocates an array with os's
    // component type, so the result keeps the caller's element type.
    var r = if (size <= os.size) os else java.lang.reflect.Array.newInstance(os.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        r[i] = iterator.next()
        if (++i >= r.size) {
            if (!iterator.hasNext())
                return r
            // Grows by about half, rounding up: i = 10 gives 31 ushr 1 = 15.
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                newSize = Int.MAX_VALUE - 2
                if (i >= Int.MAX_VALUE - 2)
                    throw OutOfMemoryError()
            }
            r = r.copyOf(newSize)
        } else {
            if (!iterator.hasNext()) {
                // When the caller's array had spare room, the slot after the last element is set
                // to null and that same array is returned.
                if (r === os) { // using same array
                    os[i] = null // terminate with null
                    return os
                } else {
                    return r.copyOf(i)
                }
            }
        }
    }
}
