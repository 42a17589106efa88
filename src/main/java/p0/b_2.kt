// androidx.compose.ui.input.key.KeyEvent (boxed)
package p0

/**
 * Boxes a platform KeyEvent so it can be passed as one object.
 */
class b_2(@JvmField val a: android.view.KeyEvent)
