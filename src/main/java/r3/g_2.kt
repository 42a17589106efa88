// kotlin.jvm.functions.Function4
package r3

interface g_2 : Function4<Any?, Any?, Any?, Any?, Any?>
