// kotlin.jvm.functions.Function0
package r3

interface a_2 : Function0<Any?>, g3.c_2
