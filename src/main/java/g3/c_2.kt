// kotlin.Function
package g3

interface c_2 : Function<Any?>
