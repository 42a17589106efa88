// androidx.compose.runtime.DisposableEffectScope
package M

interface J_2
