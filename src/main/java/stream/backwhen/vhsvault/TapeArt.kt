// The Java tape art (VhsSpineKt, VhsTapeKt, SynthwaveBackdropKt, DeviceProfileKt) in the form Kotlin calls it
@file:JvmName("TapeArt")

package stream.backwhen.vhsvault

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Boxes a packed colour for VhsTheme's Color fields. */
fun boxColor(packed: Long): Color? = Color(packed.toULong())

/**
 * The dp sizes are passed as plain floats, the modifier and current composer are wrapped, and both
 * trailing ints are zero. The defaults draw a 380 by 48 dp spine with no-op callbacks.
 */
@Composable
fun VhsSpine(item: ShelfItem, width: Dp = 380.dp, height: Dp = 48.dp, onClick: () -> Unit = {}, onFocus: () -> Unit = {},
        modifier: Modifier = Modifier) = VhsSpineKt.VhsSpine_ZUYZQmM(item, width.value, height.value, onClick,
    onFocus, Y.o_2(modifier), M.q_2(currentComposer), 0, 0)

/**
 * Same forwarding as VhsSpine, with a default size of 250 by 138 dp.
 */
@Composable
fun VhsTape(item: ShelfItem, width: Dp = 250.dp, height: Dp = 138.dp, onClick: () -> Unit = {}, onFocus: () -> Unit = {},
        modifier: Modifier = Modifier) = VhsTapeKt.VhsTape_ZUYZQmM(item, width.value, height.value, onClick,
    onFocus, Y.o_2(modifier), M.q_2(currentComposer), 0, 0)

/**
 * Forwards only the wrapped modifier and composer, with zero for both trailing ints.
 */
@Composable
fun ShelfRail(modifier: Modifier = Modifier) = VhsTapeKt.ShelfRail(Y.o_2(modifier), M.q_2(currentComposer), 0, 0)

/**
 * Stripe stars are shown unless the caller passes false, as the phone vault does.
 */
@Composable
fun SynthwaveBackdrop(modifier: Modifier = Modifier, showStripeStars: Boolean = true) =
    SynthwaveBackdropKt.SynthwaveBackdrop(Y.o_2(modifier), showStripeStars, M.q_2(currentComposer), 0, 0)

/**
 * The profile comes from the Java side, given the wrapped current composer and zero flags.
 */
@Composable
fun rememberDeviceProfile(): DeviceProfile = DeviceProfileKt.rememberDeviceProfile(M.q_2(currentComposer), 0)
