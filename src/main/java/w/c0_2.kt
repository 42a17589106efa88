// androidx.compose.foundation.layout.RowScope
package w

interface c0_2
