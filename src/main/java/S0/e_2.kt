// androidx.compose.ui.unit.Dp (boxed)
package S0

class e_2(@JvmField val k: Float)
