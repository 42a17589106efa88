// androidx.compose.runtime.internal.ComposableLambdaKt
package U

import M.q_2
import M.run
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

object c_2 {
    /** The block is the error slot of M2.A_2.d: it gets its scope, state and composer wrapped. */
    @JvmStatic fun c(key: Int, block: Any, c: q_2): Any = c.run {
        rememberComposableLambda(key, true) { scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Error,
                composer: Composer, changed: Int ->
            (block as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(scope, state, q_2(composer), changed)
            Unit
        }
    }
}
