// kotlin.Pair
package g3

class g_2(@JvmField val a: Any?, @JvmField val b: Any?)
