// kotlin.text.StringsKt
package y3

object f_2 {
    @JvmStatic fun D(text: CharSequence): Boolean = text.isBlank()
}
