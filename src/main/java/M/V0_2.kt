// androidx.compose.runtime.State
package M

import androidx.compose.runtime.State

/**
 * A State whose value is untyped; q.g_2 returns anonymous implementations.
 */
interface V0_2 : State<Any?>
