// kotlin.jvm.functions.Function2
package r3

interface e_2 : Function2<Any?, Any?, Any>
