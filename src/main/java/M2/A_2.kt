// coil.compose.SingletonAsyncImageKt and SingletonSubcomposeAsyncImageKt
package M2

import M.q_2
import M.run
import Y.o_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageScope

object A_2 {
    @JvmStatic fun b(model: Any?, contentDescription: String?, modifier: o_2, c: q_2, changed: Int) = c.run {
        AsyncImage(model, contentDescription, modifier.m, contentScale = ContentScale.Crop)
    }

    /** The slot is a ComposableLambda: an unchecked cast, as Kotlin's function-arity check would see it as Function2. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> slot(slot: Any): T = slot as T

    @JvmStatic fun d(model: Any?, contentDescription: String?, modifier: o_2, slot: Any, c: q_2) = c.run {
        SubcomposeAsyncImage(model, contentDescription, modifier.m,
            error = slot<@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit>(slot))
    }
}
