// kotlin.Unit
package g3

class m_2 private constructor() {
    companion object {
        @JvmField val a = m_2()
    }
}
