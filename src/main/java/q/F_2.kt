// androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState
package q

interface F_2 : M.V0_2
