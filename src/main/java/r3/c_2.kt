// kotlin.jvm.functions.Function1
package r3

interface c_2 : Function1<Any?, Any?>, g3.c_2
