// an R8 string outline
package B1

object o0_2 {
    @JvmStatic fun s(n: Int, prefix: String, suffix: String): String = prefix + n + suffix
}
