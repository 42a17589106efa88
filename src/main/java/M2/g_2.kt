// coil.compose.AsyncImagePainter.State.Error
package M2

import coil.compose.AsyncImagePainter

class g_2(@JvmField val a: AsyncImagePainter.State.Error)
