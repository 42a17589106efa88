/*
 * Polls for an update in the background and, once one is both found and downloaded, shows a
 * focusable, clickable label offering to install it. The first effect loops on the IO dispatcher
 * until the ready state holds a version info and file pair, and the composable emits nothing
 * before that. After that, a second effect asks for focus so the label can be activated by remote
 * as well as by touch.
 */
package stream.backwhen.vhsvault

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Shown once an update has been downloaded; tapping (or OK-ing) it hands the file to the
// system installer. Nothing is shown until a downloaded update is available.
@Suppress("UNCHECKED_CAST")
@Composable
fun UpdateChip(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Re-check on a timer until an update has been checked and downloaded successfully.
    var ready by remember { mutableStateOf<Pair<Updater.Info, File>?>(null) }
    LaunchedEffect(Unit) {
        // The loop reads the ready state on each pass and ends only once a non-null pair has been
        // stored, so success stops all further checks.
        while (ready == null) {
            val found = withContext(Dispatchers.IO) {
                // A null from either the check or the download leaves the result null, so a failed
                // download is treated the same as no update.
                Updater.check()?.let { info -> Updater.download(context, info)?.let { info to it } }
            }
            // On failure, the wait is 6 × 60 × 60 × 1000 = 21,600,000 ms before the next attempt.
            if (found != null) ready = found else delay(UPDATE_RECHECK_MS)
        }
    }
    // While nothing is ready this returns early, and the assignment above triggers recomposition
    // that gets past it.
    val (info, file) = ready ?: return

    val touch = rememberDeviceProfile().touch
    val focus = remember { FocusRequester() }
    // The state is held as a MutableState object, not only as a delegated var, so the holder
    // itself can be passed to the focus handler below.
    val focusedState = remember { mutableStateOf(false) }
    var focused by focusedState
    // runCatching keeps a failed focus request from throwing out of the effect.
    LaunchedEffect(Unit) { runCatching { focus.requestFocus() } }

    // For example, version 2.1 on a touch device gives "UPDATE READY v2.1  -  tap to install".
    val label = "UPDATE READY v" + info.version + if (touch) "  -  tap to install" else "  -  press OK"
    Box(modifier.padding(24.dp)) {
        Text(label,
            modifier = Modifier
                .background(if (focused) Color(0xFFFFE600) else Color(0xCC000000), RoundedCornerShape(10.dp))
                .border(3.dp, Color(0xFFFFE600), RoundedCornerShape(10.dp))
                .focusRequester(focus)
                .onFocusChanged { VaultUnaryDispatcher(M.e0_2(focusedState as MutableState<Any?>), 6)(it) }
                .clickable { VaultNullaryCapture(context, 4, Pair(info, file))() }
                .focusable()
                .padding(horizontal = 18.dp, vertical = 10.dp),
            color = if (focused) Color.Black else Color.White,
            fontSize = if (touch) 14.sp else 18.sp, fontWeight = FontWeight.Bold)
    }
}

// Re-check cadence for UpdateChip while no update is ready.
private const val UPDATE_RECHECK_MS = 6L * 60 * 60 * 1000
