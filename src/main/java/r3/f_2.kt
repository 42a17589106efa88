// kotlin.jvm.functions.Function3
package r3

interface f_2 : Function3<Any?, Any?, Any?, Any?>
