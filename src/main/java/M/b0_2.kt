// androidx.compose.runtime.MutableIntState
package M

interface b0_2
