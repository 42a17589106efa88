/*
 * Hosts the app's single Compose UI and its screen navigation. onCreate sets up the window first:
 * always edge-to-edge, plus a landscape lock and hidden bars on non-TV devices.
 * MainActivityContent then keeps one MutableState holding the current Screen and renders the
 * composable for it. Screens change through inline lambdas and through the action objects passed
 * as callbacks. The top-level functions at the end each store a Screen subtype into the shared
 * MutableState<Any?>, so it still reads back as a Screen.
 */
package stream.backwhen.vhsvault

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import M.e0_2

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draw behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        // With the bars hidden, a swipe from the edge shows them only briefly instead of restoring
        // them for good.
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        val isTv = DeviceProfile.isTelevision(this)

        // Mobile only: landscape lock, hidden system bars + cutout
        if (!isTv) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
            // The cutout mode attribute exists only from API 28, so older devices keep their
            // default cutout handling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window.attributes = window.attributes.apply {
                    layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
        }

        // A missing intent or a missing extra both give false, because the nullable result is
        // compared with true.
        val startRewind = intent?.getBooleanExtra("preview_rewind", false) == true

        setContent { MainActivityContent(isTv, startRewind) }
    }

    @Composable
    private fun MainActivityContent(isTv: Boolean, previewRewind: Boolean) {
        rememberCoroutineScope()

        // The state is held with remember, not rememberSaveable, so a recreated activity starts
        // again at Vault, or at the preview player when the extra is set.
        val screenState = remember<MutableState<Screen>> {
            mutableStateOf(
                if (previewRewind) Screen.Player(
                    ShelfItem("tt0094721", "Beetlejuice", 1988, "movie",
                        synopsis = "The spirits of a deceased couple hire a malicious spirit to drive out an unbearable family."),
                    true
                ) else Screen.Vault
            )
        }
        var screen by screenState
        // The navigation actions below read and write the screen through this state.
        @Suppress("UNCHECKED_CAST")
        val navigation = remember { e0_2(screenState as MutableState<Any?>) }

        // The Unit key makes this run once when the content enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            ApiClient.sendTelemetry(this@MainActivity, "ping", "app_start")
        }

        // Mobile only: back from Search returns to the Vault
        BackHandler(enabled = !isTv && screen == Screen.Search, onBack = VaultNullarySupplier(navigation, 3) as () -> Unit)

        // On TV the Box gets a bare Modifier, with no fill, background or insets padding. On
        // mobile it fills the screen in deep purple and pads for the system bars on every screen
        // except Player, which draws edge to edge.
        Box(
            modifier = if (isTv) Modifier else Modifier
                .fillMaxSize()
                .background(VhsTheme.deepPurple)
                .then(if (screen is Screen.Player) Modifier else Modifier.windowInsetsPadding(WindowInsets.systemBars))
        ) {
            when (val s = screen) {
                // Playing from the Vault passes false as the final Player flag. The Series path
                // below passes true, and that flag decides where closePlayer returns.
                Screen.Vault -> VhsVaultHome(
                    onSearch = VaultNullarySupplier(navigation, 2) as () -> Unit,
                    onItemPlayed = { item, season, episode, title, positionMs ->
                        screen = Screen.Player(item, false, season, episode, title, positionMs, false)
                    },
                    onSeriesTapped = VaultUnaryDispatcher(navigation, 0) as (ShelfItem) -> Unit
                )
                Screen.Search -> SearchScreen(
                    onBack = VaultNullarySupplier(navigation, 1) as () -> Unit,
                    onItemPlayed = VaultBinaryCapture(this@MainActivity, 0, navigation) as (ShelfItem) -> Unit,
                    onItemTapped = VaultUnaryDispatcher(navigation, 1) as (ShelfItem) -> Unit
                )
                is Screen.Series -> SeriesBoxSetScreen(
                    item = s.item,
                    onPlayEpisode = { season, episode, epTitle ->
                        val progress = TapeManager.getProgress(this@MainActivity, s.item.id, season, episode)
                        screen = Screen.Player(s.item, false, season, episode, epTitle, progress, true)
                    },
                    onBack = VaultNullarySupplier(navigation, 4) as () -> Unit
                )
                is Screen.Player -> PlayerScreen(
                    item = s.item,
                    isPreviewRewind = s.isPreviewRewind,
                    season = s.season,
                    episode = s.episode,
                    resumeLabel = s.episodeTitle,
                    initialPosMs = s.initialPosMs,
                    onBack = VaultNullaryCapture(s, 0, navigation) as () -> Unit
                )
            }

            // Update chip only on the Vault screen
            if (screen == Screen.Vault) {
                // The chip sits top-right on TV and bottom-right on mobile.
                UpdateChip(Modifier.align(if (isTv) Alignment.TopEnd else Alignment.BottomEnd))
            }
        }
    }
}

// The navigation actions of MainActivity's screens; the Java action classes call them by kind.

internal fun playItem(activity: MainActivity, navigation: MutableState<Any?>, item: ShelfItem): Any {
    // This uses the two-argument progress lookup, which has no season or episode, unlike the
    // series path that looks up per-episode progress.
    val progress = TapeManager.getProgress(activity, item.id)
    // Every Player field other than the item and start position keeps its default here.
    navigation.value = Screen.Player(item, initialPosMs = progress)
    return Unit
}

/**
 * Example: a player opened from a series box set with returnToSeries true goes back to Series for
 * the same item, and any other player goes back to the Vault.
 */
internal fun closePlayer(player: Screen.Player, navigation: MutableState<Any?>): Any {
    // Rebuilding Series from player.item means the box set opens again for the show that was
    // playing.
    navigation.value = if (player.returnToSeries) Screen.Series(player.item) else Screen.Vault
    return Unit
}

internal fun showVault(navigation: MutableState<Any?>): Any {
    navigation.value = Screen.Vault
    return Unit
}

internal fun showSearch(navigation: MutableState<Any?>): Any {
    navigation.value = Screen.Search
    return Unit
}

/**
 * The series screen always opens from the given item alone, with no saved season or episode
 * carried over.
 */
internal fun openSeries(navigation: MutableState<Any?>, item: ShelfItem): Any {
    navigation.value = Screen.Series(item)
    return Unit
}
