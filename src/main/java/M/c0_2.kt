// androidx.compose.runtime.MutableLongState
package M

interface c0_2 : V0_2
