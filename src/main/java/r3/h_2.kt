// kotlin.jvm.functions.Function5
package r3

interface h_2 : Function5<Any?, Any?, Any?, Any?, Any?, Any?> {
    fun a(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? = invoke(p1, p2, p3, p4, p5)
}
