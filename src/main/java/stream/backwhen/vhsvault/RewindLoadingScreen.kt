/*
 * Draws a full-screen "rewind" loading screen: a dark backdrop with scanlines and a rolling band,
 * a blinking VCR header with a falling tape counter, and a cassette whose reels turn and whose
 * wound tape shifts from right to left. RewindLoadingScreen owns all the moving state: one
 * infinite transition for the spool angle and band position, and two coroutine loops for the blink
 * and the counter. From the counter it derives a 0..1 progress value and hands it, with the spool
 * angle, to AnimatedVhsCassette. That composable paints the shell and window through drawScrew and
 * drawAnimatedHub and lays out a paper label from the item, season, episode and subtitle.
 * formatRewindTime turns the counter into header text, and drawTrackingBand paints the band.
 */
package stream.backwhen.vhsvault

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Only the cassette label uses item, season, episode and subtitle; they pass through unchanged to
 * AnimatedVhsCassette. The modifier is applied to the root Box, ahead of its own fillMaxSize and
 * background.
 */
@Composable
fun RewindLoadingScreen(
    item: ShelfItem,
    season: Int? = null,
    episode: Int? = null,
    subtitle: String? = null,
    modifier: Modifier = Modifier
) {
    // The single transition drives both looping values on every frame. The spool angle runs
    // linearly from 0 to -360 in 320 ms and restarts; because -360 and 0 are the same pose, the
    // restart shows no jump. A falling angle turns counterclockwise in Compose's y-down drawing.
    // spoolAngle is read through `by` during composition, so this composable recomposes each
    // frame. trackingBandY is kept as a State object and is read only inside the Canvas draw.
    val infiniteTransition = rememberInfiniteTransition(label = "rewindMotion")

    // 1. Spool spin (reverse rotation, fast)
    val spoolAngle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = -360f,
        animationSpec = infiniteRepeatable(
            animation = tween(320, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "spoolSpin"
    )

    // 2. Tracking band rolling vertically
    val trackingBandY = infiniteTransition.animateFloat(
        initialValue = -50f,
        targetValue = 1100f,
        animationSpec = infiniteRepeatable(
            animation = tween(3200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "trackingBand"
    )

    // 3. Blinking "REW" header
    var blinkVisible by remember { mutableStateOf(true) }
    // Keyed on Unit, this effect starts once when the screen enters composition and is cancelled
    // when it leaves. The cancellable delay ends the loop then. Each 400 ms tick flips visibility,
    // so one full blink cycle lasts 800 ms.
    LaunchedEffect(Unit) {
        while (isActive) {
            delay(400)
            blinkVisible = !blinkVisible
        }
    }

    // 4. Tape position counter in milliseconds; drops 52 s every 40 ms and wraps back to the start value near zero
    var counterMs by remember { mutableLongStateOf(5743200L) }
    // The counter starts at 5,743,200 ms, which shows as -01:35:43. Every 40 ms tick removes
    // 52,000 ms, making the tape run about 1,300 times faster than real time.
    LaunchedEffect(Unit) {
        while (isActive) {
            delay(40)
            counterMs -= 52000L
            // Trace: after 108 ticks the value is 127,200, which is still above the limit and
            // shows as -00:02:07. Tick 109 gives 75,200, so it resets to the start value. One
            // sweep therefore takes about 109 × 40 ms, roughly 4.4 s. Progress, computed as 1 -
            // counter / 5,743,200, tops out near 0.978 and never reaches 1.
            if (counterMs <= 100000L) {
                counterMs = 5743200L
            }
        }
    }

    // Rewind progress relative to the starting counter value
    val progress = (1f - counterMs / 5743200f).coerceIn(0f, 1f)

    // Box children paint in order, so the canvas effects stay behind the header, the cassette and
    // the footer that follow.
    Box(modifier = modifier.fillMaxSize().background(Color(0xFF06070B))) {
        // --- Background Canvas FX ---
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Sizes are in pixels. The tracking band below reads its State here in the draw
            // lambda, so band motion redraws this canvas without needing composition for that
            // value.
            val w = size.width
            val h = size.height

            // Vignette
            drawRect(
                brush = Brush.radialGradient(
                    colors = listOf(Color(0x00000000), Color(0x99000000)),
                    center = Offset(w / 2f, h / 2f),
                    radius = 0.7f * w
                )
            )

            // Scanlines every 4px
            var y = 0f
            // There is one faint line every 4 px, so a 1080 px tall canvas draws 270 lines each
            // time the canvas draws.
            while (y < h) {
                drawLine(Color(0x12000000), Offset(0f, y), Offset(w, y), strokeWidth = 1f)
                y += 4f
            }

            // Rolling VHS tracking band, only while it is on screen
            drawTrackingBand(trackingBandY, h0.e_2(this))
        }

        // Top Header: rewind indicator & tape position display
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 42.dp, vertical = 26.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // On the "off" half of the blink, a string of spaces replaces the label so the Row
                // keeps its space and the neighbouring text does not jump sideways.
                Text(
                    text = if (blinkVisible) "REW ◀◀  -64x" else "             ",
                    color = VhsTheme.vcrGreen,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = FontFamily.Monospace,
                    letterSpacing = 1.5.sp
                )
                Spacer(Modifier.width(18.dp))
                Text(
                    text = "SP  AUTO-TRACKING  CH 3",
                    color = VhsTheme.vcrGreen.copy(alpha = 0.75f),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Monospace
                )
            }

            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "TAPE POS: ",
                    color = VhsTheme.vcrGreen.copy(alpha = 0.65f),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Monospace
                )
                // This text re-renders whenever counterMs changes, so it changes every 40 ms.
                Text(
                    text = formatRewindTime(counterMs),
                    color = VhsTheme.vcrGreen,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = FontFamily.Monospace,
                    letterSpacing = 1.5.sp
                )
            }
        }

        // Center: message and animated cassette
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "OOPS! SOMEONE FORGOT TO REWIND...",
                color = VhsTheme.neonYellow,
                fontSize = 26.sp,
                fontWeight = FontWeight.Black,
                fontFamily = FontFamily.Monospace,
                letterSpacing = 1.8.sp,
                textAlign = TextAlign.Center
            )

            Row(
                modifier = Modifier.padding(top = 6.dp, bottom = 22.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Just a minute! Fast-reversing tape to beginning  ",
                    color = Color.White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily.SansSerif
                )
                Text(
                    text = "◀◀",
                    color = VhsTheme.neonCyan,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = FontFamily.Monospace
                )
            }

            // The cassette gets a fixed 540 × 295 dp frame, and all of its inner geometry is
            // fractions of that size. spoolAngle and progress are its only animated inputs.
            AnimatedVhsCassette(
                item = item,
                season = season,
                episode = episode,
                subtitle = subtitle,
                spoolAngle = spoolAngle,
                progress = progress,
                frameWidth = 540.dp,
                frameHeight = 295.dp
            )
        }

        // Bottom Details: sticker strip & hardware specs
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The strip's fill and border use the same yellow as the text, at alpha 0x33 and 0x66,
            // so the border reads stronger than the fill.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color(0x33FFE600))
                    .border(1.dp, Color(0x66FFE600), RoundedCornerShape(4.dp))
                    .padding(horizontal = 14.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "★ VIDEO STORE COURTESY: \$1.50 REWIND FEE WAIVED BY REELHOUSE ★",
                    color = VhsTheme.neonYellow,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = FontFamily.Monospace,
                    letterSpacing = 0.5.sp
                )
            }

            Text(
                text = "DOLBY B-NR • HI-FI STEREO SOUND • NTSC HIGH GRADE T-120",
                modifier = Modifier.padding(top = 6.dp),
                color = Color(0xFF6B728C),
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Monospace
            )
        }
    }
}

/**
 * Builds the cassette as stacked layers. First a Canvas paints the shell details, the tape window,
 * the reels and the hubs. Then a Column lays the paper label over the upper half. Last, a tilted
 * sticker is aligned to the bottom-right corner. progress only sets the reel radii, and spoolAngle
 * only turns the hub spokes.
 */
@Composable
private fun AnimatedVhsCassette(
    item: ShelfItem,
    season: Int? = null,
    episode: Int? = null,
    subtitle: String? = null,
    spoolAngle: Float,
    progress: Float,
    frameWidth: Dp,
    frameHeight: Dp,
) {
    // One shape is shared by shadow, clip and border so all three follow the same corners. The
    // shadow comes before the clip so the shadow is cast outside the clipped area.
    val shellShape = RoundedCornerShape(10.dp)

    // Cassette shell housing
    Box(
        modifier = Modifier
            .width(frameWidth)
            .height(frameHeight)
            .shadow(
                elevation = 28.dp,
                shape = shellShape,
                ambientColor = Color.Black,
                spotColor = Color(0xAA00FF66)
            )
            .clip(shellShape)
            .background(Brush.verticalGradient(listOf(Color(0xFF242630), Color(0xFF14151B), Color(0xFF0D0E13))))
            .border(BorderStroke(2.dp, Color(0x40FFFFFF)), shellShape)
    ) {
        // The canvas paints first, so the label and sticker cover it. The label Column below is
        // padded from 11% to 49% of the frame height, which leaves it just above this tape window
        // starting at 52%.
        Canvas(modifier = Modifier.fillMaxSize()) {
            val w = size.width
            val h = size.height

            // Grip ribs along the top edge
            val ribTop = h * 0.04f
            // Five rib pairs are drawn: a dark 2.2 px line with a faint 1 px highlight 1.2 px
            // below it, spaced 4.2 px apart. These are pixel offsets, so they do not scale with
            // the frame.
            for (i in 0 until 5) {
                val y = i * 4.2f + ribTop
                drawLine(Color(0xFF090A0D), Offset(w * 0.12f, y), Offset(w * 0.88f, y), strokeWidth = 2.2f)
                drawLine(Color(0x24FFFFFF), Offset(w * 0.12f, y + 1.2f), Offset(w * 0.88f, y + 1.2f), strokeWidth = 1f)
            }

            // Hardware screws at the corners and bottom center
            val screwRadius = 4f
            // The four screws are inset 4.5% horizontally and 8% vertically from the corners. A
            // slightly smaller fifth screw sits at the bottom center.
            drawScrew(w * 0.045f, h * 0.08f, screwRadius)
            drawScrew(w * 0.955f, h * 0.08f, screwRadius)
            drawScrew(w * 0.045f, h * 0.92f, screwRadius)
            drawScrew(w * 0.955f, h * 0.92f, screwRadius)
            drawScrew(w * 0.5f, h * 0.93f, 3.8f)

            // Tape window
            val cassetteLeft = w * 0.09f
            // The window spans 9%–91% of the width and 52%–91% of the height. In the 540 × 295 dp
            // frame that is about 443 × 115 dp. The corner radius of 0.46 × height is close to
            // half the height, giving near-pill ends.
            val cassetteTop = h * 0.52f
            val cassetteWidth = w * 0.82f
            val cassetteHeight = h * 0.39f
            val corner = cassetteHeight * 0.46f

            // Dark frame around the window
            drawRoundRect(
                color = Color(0xFF08090C),
                topLeft = Offset(cassetteLeft - 2f, cassetteTop - 2f),
                size = Size(cassetteWidth + 4f, cassetteHeight + 4f),
                cornerRadius = CornerRadius(corner + 2f, corner + 2f)
            )

            // Smoked window plastic
            val cassetteBottom = cassetteTop + cassetteHeight
            // This is the second of three layers: the dark frame is 2 px larger on every side,
            // this smoked fill comes next, and the 1.2 px edge stroke goes on top.
            drawRoundRect(
                brush = Brush.verticalGradient(
                    colors = listOf(Color(0xF00A0B11), Color(0xEB131622), Color(0xF008090E)),
                    startY = cassetteTop,
                    endY = cassetteBottom
                ),
                topLeft = Offset(cassetteLeft, cassetteTop),
                size = Size(cassetteWidth, cassetteHeight),
                cornerRadius = CornerRadius(corner, corner)
            )

            // Window edge highlight
            drawRoundRect(
                color = Color(0x35FFFFFF),
                topLeft = Offset(cassetteLeft, cassetteTop),
                size = Size(cassetteWidth, cassetteHeight),
                cornerRadius = CornerRadius(corner, corner),
                style = Stroke(width = 1.2f)
            )

            // Tape wound on the reels: the left reel grows and the right one shrinks as progress rises
            val reelY = cassetteHeight * 0.5f + cassetteTop
            // The reel centers sit at 26% and 74% of the window width, about 212 dp apart in the
            // default frame. That distance is well above the largest possible sum of the two
            // radii, so the reels never overlap.
            val leftReelX = cassetteWidth * 0.26f + cassetteLeft
            val rightReelX = 0.74f * cassetteWidth + cassetteLeft
            // tapeShift runs from 0 to 0.16. It is added to one radius and subtracted from the
            // other, so the two radii always sum to 0.72 × window height, keeping the amount of
            // tape constant.
            val tapeShift = progress * 0.16f

            // Left radius trace: progress 0 gives 0.28 × height, and progress 0.978 gives about
            // 0.436 × height. Two stroked rings at 90% and 75% of the radius suggest wound layers.
            val leftRadius = (tapeShift + 0.28f) * cassetteHeight
            drawCircle(Color(0xFF1E1712), radius = leftRadius, center = Offset(leftReelX, reelY))
            drawCircle(Color(0xFF2D231B), radius = leftRadius * 0.9f, center = Offset(leftReelX, reelY), style = Stroke(width = 2f))
            drawCircle(Color(0xFF1B140F), radius = leftRadius * 0.75f, center = Offset(leftReelX, reelY), style = Stroke(width = 1.5f))

            // The right radius mirrors the left: 0.44 × height at progress 0 shrinking toward
            // 0.28, which is below half the window height, so the reel stays inside the window.
            val rightRadius = (0.44f - tapeShift) * cassetteHeight
            drawCircle(Color(0xFF1E1712), radius = rightRadius, center = Offset(rightReelX, reelY))
            drawCircle(Color(0xFF2D231B), radius = rightRadius * 0.9f, center = Offset(rightReelX, reelY), style = Stroke(width = 2f))

            // The hub radius of 0.22 × height stays below the smallest reel radius of 0.28, so a
            // ring of tape always shows around each hub. Both hubs share one angle and turn in
            // step.
            val hubRadius = cassetteHeight * 0.22f
            drawAnimatedHub(leftReelX, reelY, hubRadius, spoolAngle)
            drawAnimatedHub(rightReelX, reelY, hubRadius, spoolAngle)

            // Tape guide line near the bottom of the window
            val guideY = cassetteHeight * 0.85f + cassetteTop
            // The guide line spans 12%–88% of the window width at 85% of its height, below the hub
            // centers.
            drawLine(
                Color(0xFF0F0A08),
                Offset(cassetteWidth * 0.12f + cassetteLeft, guideY),
                Offset(cassetteWidth * 0.88f + cassetteLeft, guideY),
                strokeWidth = 4f
            )

            // Glare streak across the window
            val flapPath = Path().apply {
                // This closed quadrilateral leans left: its top edge spans 20%–36% of the window
                // width, and its bottom edge spans 0%–16%.
                moveTo(cassetteWidth * 0.2f + cassetteLeft, cassetteTop)
                lineTo(cassetteWidth * 0.36f + cassetteLeft, cassetteTop)
                lineTo(cassetteWidth * 0.16f + cassetteLeft, cassetteBottom)
                lineTo(cassetteLeft, cassetteBottom)
                close()
            }
            // It is drawn after the reels and hubs so the very faint white (alpha 0x0E) glare lies
            // over them.
            drawPath(flapPath, color = Color(0x0EFFFFFF))

            // Footer highlight line
            drawLine(Color(0x28FFFFFF), Offset(w * 0.06f, h * 0.95f), Offset(w * 0.94f, h * 0.95f), strokeWidth = 1f)
        }

        // Paper label
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = frameWidth * 0.08f,
                    top = frameHeight * 0.11f,
                    end = frameWidth * 0.08f,
                    bottom = frameHeight * 0.51f
                )
                .clip(RoundedCornerShape(5.dp))
                .background(Color(0xFFF7F4EB))
                .border(1.2.dp, Color(0xFFD3CABE), RoundedCornerShape(5.dp))
        ) {
            // Label header strip: brand + year
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp)
                    .background(Color(0xFF1B365D))
                    .padding(horizontal = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "VHS VAULT ARCHIVE • HIGH GRADE T-120",
                    color = Color.White,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = FontFamily.Monospace,
                    letterSpacing = 0.8.sp
                )
                // A year of 0 or below falls back to "NTSC COLOR"; for example, 1987 shows "1987
                // NTSC".
                Text(
                    text = if (item.year > 0) "${item.year} NTSC" else "NTSC COLOR",
                    color = VhsTheme.neonYellow,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = FontFamily.Monospace
                )
            }

            // Label body: title details + barcode/serial
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center
                ) {
                    // The episode code is appended only when both season and episode are non-null.
                    // For example, title "Twin Peaks" with season 2 and episode 5 gives "TWIN
                    // PEAKS - S2E5"; a season without an episode shows just the title.
                    val displayHeader = if (season != null && episode != null) {
                        val header = item.title.uppercase()
                        "$header - S${season}E$episode"
                    } else {
                        item.title.uppercase()
                    }
                    Text(
                        text = displayHeader,
                        color = Color(0xFF111215),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Black,
                        fontFamily = FontFamily.SansSerif,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )

                    Row(
                        modifier = Modifier.padding(top = 2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This uses the same both-non-null rule as the header, so a lone season or
                        // a lone episode counts as a feature cassette.
                        val typeSuffix = if (season != null && episode != null) "[TAPE $episode]" else "[FEATURE CASSETTE]"
                        Text(
                            text = typeSuffix,
                            color = Color(0xFF991B1B),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily = FontFamily.Monospace
                        )
                        Spacer(Modifier.width(8.dp))
                        // A null or empty subtitle falls back to the fixed hardware line.
                        // Otherwise the subtitle is wrapped in double quotes and cut with an
                        // ellipsis if it overflows one line.
                        val sub = if (!subtitle.isNullOrEmpty()) {
                            "\"$subtitle\""
                        } else {
                            "HI-FI STEREO • DOLBY B-NR • 2-HEAD TRACKING"
                        }
                        Text(
                            text = sub,
                            color = Color(0xFF4A4E5A),
                            fontSize = 8.5.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily.Monospace,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }

                // Barcode and serial number
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.End
                ) {
                    Text(
                        text = "|||| ||| ||||| || |",
                        color = Color(0xFF1A1B1F),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Black,
                        fontFamily = FontFamily.Monospace,
                        letterSpacing = (-0.5).sp
                    )
                    // Kotlin's mod with a positive divisor never returns a negative result, so the
                    // serial always falls in 1000..9998, even for negative hash codes. For
                    // example, a hash of -5 gives 8994 + 1000 = 9994. The same title always yields
                    // the same number.
                    val serial = item.title.hashCode().mod(8999) + 1000
                    Text(
                        text = "№ $serial",
                        color = Color(0xFF6A6B74),
                        fontSize = 8.5.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace
                    )
                }
            }
        }

        // Tilted "please rewind" sticker
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 18.dp, bottom = 12.dp)
                .rotate(-3.5f)
                .shadow(6.dp, RoundedCornerShape(3.dp))
                .clip(RoundedCornerShape(3.dp))
                .background(Color(0xFFFFDD00))
                .border(1.2.dp, Color(0xFFC7A900), RoundedCornerShape(3.dp))
                .padding(horizontal = 8.dp, vertical = 3.dp)
        ) {
            // The sticker is aligned to the shell's bottom-right, rotated 3.5° counterclockwise,
            // and composed last, so it sits on top of the window's right end.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "BE KIND  \ud83d\udcfc  PLEASE REWIND",
                    color = Color(0xFF0F172A),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = FontFamily.Monospace,
                    letterSpacing = 0.5.sp
                )
            }
        }
    }
}

/**
 * Paints a hub as a light disc with a grey rim and a dark core at 52% of its radius. Six light
 * spokes run from 22% to 50% of the radius, so they lie inside the dark core.
 */
private fun DrawScope.drawAnimatedHub(centerX: Float, centerY: Float, hubRadius: Float, rotationDegree: Float) {
    // Plastic center hub
    drawCircle(Color(0xFFEDEDF5), radius = hubRadius, center = Offset(centerX, centerY))
    drawCircle(Color(0xFFB5B5C2), radius = hubRadius, center = Offset(centerX, centerY), style = Stroke(width = 1.2f))
    drawCircle(Color(0xFF14151C), radius = hubRadius * 0.52f, center = Offset(centerX, centerY))

    // 6 spinning ribs
    val baseRad = rotationDegree * (Math.PI / 180.0)
    // The spokes are 60° apart and offset by the given angle in radians. A 60° turn maps the
    // pattern onto itself, so the visible pattern repeats every 320 / 6 ≈ 53 ms of the spin.
    for (i in 0 until 6) {
        val angle = i * 60.0 * (Math.PI / 180.0) + baseRad
        val outer = 0.5f * hubRadius
        val endX = centerX + (Math.cos(angle) * outer).toFloat()
        val endY = centerY + (Math.sin(angle) * outer).toFloat()
        val inner = 0.22f * hubRadius
        val innerX = centerX + (Math.cos(angle) * inner).toFloat()
        val innerY = centerY + (Math.sin(angle) * inner).toFloat()
        drawLine(Color(0xFFE2E2EC), Offset(endX, endY), Offset(innerX, innerY), strokeWidth = 2.4f)
    }
}

/**
 * Paints a screw as a dark rim 1.2 px wider than the head, a grey head with a faint outline, and a
 * cross slot whose arms reach 65% of the radius from the center.
 */
private fun DrawScope.drawScrew(centerX: Float, centerY: Float, radius: Float) {
    // Outer rim
    drawCircle(Color(0xFF0A0B0E), radius = radius + 1.2f, center = Offset(centerX, centerY))
    // Main screw head
    drawCircle(Color(0xFF5A5C69), radius = radius, center = Offset(centerX, centerY))
    // Highlight
    drawCircle(Color(0x35FFFFFF), radius = radius, center = Offset(centerX, centerY), style = Stroke(width = 0.8f))
    // Cross slot
    val size3 = 0.65f * radius
    val crossLine = Color(0xFF1A1C22)
    drawLine(crossLine, Offset(centerX - size3, centerY), Offset(centerX + size3, centerY), strokeWidth = 1.2f)
    drawLine(crossLine, Offset(centerX, centerY - size3), Offset(centerX, centerY + size3), strokeWidth = 1.2f)
}

/**
 * Integer division drops the milliseconds, and a minus sign is always prefixed. For example,
 * 5,743,200 ms becomes 5,743 s, which is 1 h, 35 min and 43 s, formatted as "-01:35:43". Locale.US
 * keeps the digits ASCII.
 */
private fun formatRewindTime(ms: Long): String {
    val totalSec = ms / 1000
    val h = totalSec / 3600
    val m = (totalSec % 3600) / 60
    val s = totalSec % 60
    return String.format(Locale.US, "-%02d:%02d:%02d", h, m, s)
}

/** Draws the rolling tracking band at [trackingBandY] while it is on screen. */
fun drawTrackingBand(trackingBandY: State<Float>, drawScope: h0.e_2): Any {
    // The band's state is read here at draw time. The drawing uses the size and draw calls of
    // drawScope.scope.
    with(drawScope.scope) {
        val w = size.width
        val h = size.height
        val trackingBandY = trackingBandY.value
        // The transition moves the value from -50 to 1100 px over 3.2 s, so it is skipped at the
        // start of each pass and whenever it is past the canvas bottom. On a canvas taller than
        // 1100 px, the band never reaches the lowest rows. When drawn, it is an 18 px strip fading
        // in and out around a faint green-white center.
        if (trackingBandY in 0f..h) {
            drawRect(
                brush = Brush.verticalGradient(
                    colors = listOf(Color.Transparent, Color(0x1800FF66), Color(0x28FFFFFF), Color(0x1800FF66), Color.Transparent),
                    startY = trackingBandY,
                    endY = trackingBandY + 18f
                ),
                topLeft = Offset(0f, trackingBandY),
                size = Size(w, 18f)
            )
        }
    }
    return Unit
}
