// androidx.compose.runtime.Composer.Companion
package M

class l_2 {
    companion object {
        /** Composer.Empty */
        @JvmField val a: W_2 = W_2()
    }
}
