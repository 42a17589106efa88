// androidx.compose.foundation.lazy.LazyItemScope
package x

interface c_2
