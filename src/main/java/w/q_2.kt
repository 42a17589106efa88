// androidx.compose.foundation.layout.BoxScope
package w

interface q_2
