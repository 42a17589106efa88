/*
 * Draws a synthwave background on a canvas. The layers are a sky gradient, a receding floor grid,
 * sparkles, rotated triangle outlines, wave squiggles, small marks, an optional rainbow stripe and
 * scanlines. SynthwaveBackdrop works out from its flags which arguments changed, then either skips
 * or builds a draw lambda that is cached in the composer slot and passed with the modifier to
 * p3.a_2.a. Shape positions are fixed fractions of the canvas width and height, colours come from
 * VhsTheme, and drawSquiggle_iZkvYq4 is the one helper the lambda calls. Afterwards a restart
 * lambda is stored on the scope so the call can rerun with the same arguments.
 */
package stream.backwhen.vhsvault;

import M.u0;

import Y.l_2;
import Y.o_2;

import android.graphics.Path;

import androidx.compose.runtime.Composer;

import e0.f_2;

import f0.i_2;
import f0.t_2;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SynthwaveBackdropKt {
   public static final void SynthwaveBackdrop(o_2 modifier, boolean showStripeStars, M.m_2 $composer, int $changed, int $default) {
      M.q_2 $composer2 = (M.q_2) $composer;
      $composer2.W(1699256479);
      int $dirty;
      // $dirty holds two bits per parameter: mask 6 for modifier and mask 48 for showStripeStars.
      // A defaulted parameter is marked 6 or 48. Otherwise, unless the caller already set the
      // pair, it is marked 4 or 32 when f or g returns true and 2 or 16 when it returns false.
      if (($default & 1) != 0) {
         $dirty = $changed | 6;
      } else if (($changed & 6) == 0) {
         $dirty = ($composer2.f(modifier) ? 4 : 2) | $changed;
      } else {
         $dirty = $changed;
      }

      if (($default & 2) != 0) {
         $dirty |= 48;
      } else if (($changed & 48) == 0) {
         $dirty |= $composer2.g(showStripeStars) ? 32 : 16;
      }

      // Mask 19 keeps bit 1 and both low "false" bits. Example: $changed 0, no defaults, and f and
      // g both false give 2|16 = 18, so if B() is also true, P() runs and nothing is drawn. If f
      // returns true instead, $dirty is 20, and since 20 & 19 = 16 the canvas path runs.
      if (($dirty & 19) == 18 && $composer2.B()) {
         $composer2.P();
      } else {
         // Defaults are filled in only on the drawing path. The restart lambda below passes
         // $default on unchanged, so a rerun applies them again.
         if ((1 & $default) != 0) {
            modifier = l_2.a;
         }

         if ((2 & $default) != 0) {
            showStripeStars = true;
         }

         o_2 bgModifier = modifier.j(androidx.compose.foundation.layout.a_2.c);
         $composer2.U(1108800182);
         // The draw lambda captures the stripe flag but not the modifier. So only the stripe slot
         // (mask 112) decides whether the cached lambda is rebuilt. It is also built when K()
         // returns Composer.Empty.
         boolean invalid$iv = ($dirty & 112) == 32;
         Object it$iv = $composer2.K();
         if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
            final boolean drawStripe = showStripeStars;
            it$iv = new Function1<Object, Object>() {
               public final Unit invoke(h0.e_2 $this$Canvas) {
                  Intrinsics.checkNotNullParameter($this$Canvas, "$this$Canvas");
                  float w = f_2.d($this$Canvas.g());
                  float h = f_2.b($this$Canvas.g());
                  List skyColors = h3.l_2.Y(new t_2[]{new t_2(f0.o_2.d(4281077842L)), new t_2(f0.o_2.d(4279634224L)), new t_2(f0.o_2.d(4278780692L))});
                  float centerX = w * 0.5F;
                  // Positions are fractions of w and h. For example, the glow centre on a 400 by
                  // 400 canvas is (200, 180).
                  long glowCenter = u3.a_2.a(centerX, h * 0.45F);
                  // size packs two floats into one long. Below, its high and low 32 bits, each
                  // masked to drop the sign bit, are read back and the larger is multiplied by
                  // 0.75 to give the gradient radius, so 400 and 300 give 300.
                  long size = $this$Canvas.g();
                  // an unspecified size has no dimensions to measure
                  if (size == 9205357640488583168L) {
                     p0.d_2.S();
                     throw null;
                  }

                  // sky gradient over the whole canvas
                  h0.d_2.v($this$Canvas, T1.A_2.C(skyColors, glowCenter, Math.max(Float.intBitsToFloat((int) (size >> 32 & 0x7fffffffL)), Float.intBitsToFloat((int) (size & 0x7fffffffL))) * 0.75F), 0L, 0L, 0.0F, null, 126);
                  // The horizon sits at 58% of the height, so the floor grid fills the lower 42%.
                  // With h = 500, horizonY is 290 and horizonH is 210.
                  float horizonY = h * 0.58F;
                  float horizonH = h - horizonY;
                  int row = 1;

                  // horizontal grid lines, denser towards the horizon
                  do {
                     // row runs from 1 to 8 inclusive because the loop test uses the value before
                     // the increment. Squaring t packs lines toward the horizon: with h = 500, row
                     // 1 lands about 3.3 below it, row 4 lands 52.5 below it, and row 8 lands on
                     // the bottom edge.
                     float t = (float) row / 8;
                     float y = t * t * horizonH + horizonY;
                     // The stroke width grows with t, from about 1.39 at row 1 to 2.7 at row 8.
                     $this$Canvas.D(t_2.b(p0.c_2.i(t * 0.22F, 0.04F, 0.25F), VhsTheme.INSTANCE.getNeonCyan_0d7_KjU()), u3.a_2.a(0.0F, y), u3.a_2.a(w, y), t * 1.5F + 1.2F, 0, 1.0F, null, 3);
                  } while (row++ != 8);

                  int column = 0;

                  // perspective lines from the horizon centre to the bottom edge
                  do {
                     // column runs from 0 to 14 inclusive, which draws 15 lines from the horizon
                     // centre to evenly spaced points on the bottom edge. With w = 700 the step is
                     // 50 and the last line ends at x = 700.
                     float x = w / 14 * column;
                     $this$Canvas.D(t_2.b(0.16F, VhsTheme.INSTANCE.getElectricMagenta_0d7_KjU()), u3.a_2.a(centerX, horizonY), u3.a_2.a(x, h), 1.3F, 0, 1.0F, null, 3);
                  } while (column++ != 14);

                  float midY = h * 0.48F;
                  Iterator sparkles = h3.l_2.Y(new e0.c_2[]{new e0.c_2(u3.a_2.a(w * 0.08F, h * 0.16F)), new e0.c_2(u3.a_2.a(w * 0.92F, h * 0.22F)), new e0.c_2(u3.a_2.a(w * 0.48F, h * 0.08F)), new e0.c_2(u3.a_2.a(w * 0.88F, h * 0.82F)), new e0.c_2(u3.a_2.a(w * 0.12F, h * 0.84F)), new e0.c_2(u3.a_2.a(w * 0.35F, h * 0.52F)), new e0.c_2(u3.a_2.a(w * 0.65F, midY))}).iterator();

                  while (sparkles.hasNext()) {
                     long pos = ((e0.c_2) sparkles.next()).a;
                     // Each sparkle is two strokes of length 2·arm crossing at pos, one horizontal
                     // and one vertical, all in the same colour and width.
                     float arm = $this$Canvas.I(7);
                     VhsTheme theme = VhsTheme.INSTANCE;
                     $this$Canvas.D(t_2.b(0.5F, theme.getLaserYellow_0d7_KjU()), u3.a_2.a(e0.c_2.d(pos) - arm, e0.c_2.e(pos)), u3.a_2.a(e0.c_2.d(pos) + arm, e0.c_2.e(pos)), 3.0F, 0, 1.0F, null, 3);
                     $this$Canvas.D(t_2.b(0.5F, theme.getLaserYellow_0d7_KjU()), u3.a_2.a(e0.c_2.d(pos), e0.c_2.e(pos) - arm), u3.a_2.a(e0.c_2.d(pos), e0.c_2.e(pos) + arm), 3.0F, 0, 1.0F, null, 3);
                  }

                  float topY = h * 0.12F;
                  Iterator triangles = h3.l_2.Y(new e0.c_2[]{new e0.c_2(u3.a_2.a(w * 0.05F, midY)), new e0.c_2(u3.a_2.a(w * 0.94F, h * 0.54F)), new e0.c_2(u3.a_2.a(w * 0.78F, topY)), new e0.c_2(u3.a_2.a(w * 0.22F, topY))}).iterator();
                  int index = 0;

                  // outlined triangles, each rotated a further 45 degrees
                  while (triangles.hasNext()) {
                     Object next = triangles.next();
                     int nextIndex = index + 1;
                     if (index < 0) {
                        h3.l_2.a0();
                        throw null;
                     }

                     long center = ((e0.c_2) next).a;
                     float radius = $this$Canvas.I(10);
                     // This converts index·45 degrees to radians, so the first triangle starts at
                     // 0 and the fourth starts at 3π/4.
                     double angle = index * 45.0 * 0.017453292519943295;
                     i_2 triangle = f0.o_2.g();
                     double radiusD = radius;
                     Path path = triangle.a;
                     path.moveTo((float) (Math.cos(angle) * radiusD + e0.c_2.d(center)), (float) (Math.sin(angle) * radiusD + e0.c_2.e(center)));
                     // The other two vertices lie 2π/3 and 4π/3 further round, which makes an
                     // equilateral triangle inscribed in a circle of the given radius about
                     // center.
                     double second = angle + 2.0943951023931953;
                     triangle.b((float) (Math.cos(second) * radiusD + e0.c_2.d(center)), (float) (Math.sin(second) * radiusD + e0.c_2.e(center)));
                     double third = angle + 4.1887902047863905;
                     triangle.b((float) (Math.cos(third) * radiusD + e0.c_2.d(center)), (float) (Math.sin(third) * radiusD + e0.c_2.e(center)));
                     path.close();
                     h0.d_2.u($this$Canvas, triangle, t_2.b(0.45F, VhsTheme.INSTANCE.getNeonCyan_0d7_KjU()), new h0.h_2(2.5F, 0.0F, 0, 0, 30), 52);
                     index = nextIndex;
                  }

                  long squiggleStart = u3.a_2.a(w * 0.04F, 0.3F * h);
                  float squiggleLength = $this$Canvas.I(55);
                  float smallDp = 6;
                  float amplitude = $this$Canvas.I(smallDp);
                  VhsTheme theme = VhsTheme.INSTANCE;
                  // The three squiggles start near the left edge, the right side and the bottom,
                  // each with its own length, amplitude and colour.
                  drawSquiggle_iZkvYq4($this$Canvas, squiggleStart, squiggleLength, amplitude, t_2.b(0.55F, theme.getElectricMagenta_0d7_KjU()));
                  drawSquiggle_iZkvYq4($this$Canvas, u3.a_2.a(0.9F * w, 0.38F * h), $this$Canvas.I(50), $this$Canvas.I(smallDp), t_2.b(0.55F, theme.getHotPink_0d7_KjU()));
                  drawSquiggle_iZkvYq4($this$Canvas, u3.a_2.a(w * 0.42F, 0.92F * h), $this$Canvas.I(60), $this$Canvas.I(7), t_2.b(0.45F, theme.getRadioactiveLime_0d7_KjU()));
                  // The four marks that follow sit at fixed fractions of the canvas. The two lime
                  // marks pass the same h0.h_2 settings as the triangles, while the yellow and
                  // cyan marks pass null and a different last argument.
                  h0.d_2.q($this$Canvas, t_2.b(0.45F, theme.getRadioactiveLime_0d7_KjU()), $this$Canvas.I(smallDp), u3.a_2.a(0.18F * w, h * 0.42F), new h0.h_2(2.5F, 0.0F, 0, 0, 30), 104);
                  h0.d_2.q($this$Canvas, t_2.b(0.45F, theme.getRadioactiveLime_0d7_KjU()), $this$Canvas.I(5), u3.a_2.a(w * 0.82F, 0.68F * h), new h0.h_2(2.5F, 0.0F, 0, 0, 30), 104);
                  h0.d_2.q($this$Canvas, t_2.b(0.5F, theme.getLaserYellow_0d7_KjU()), $this$Canvas.I(3), u3.a_2.a(0.28F * w, h * 0.88F), null, 120);
                  h0.d_2.q($this$Canvas, t_2.b(0.5F, theme.getNeonCyan_0d7_KjU()), $this$Canvas.I((float) 3.5), u3.a_2.a(0.72F * w, 0.86F * h), null, 120);
                  // rainbow stripe along the top edge
                  if (drawStripe) {
                     float stripeH = $this$Canvas.I(4);
                     // The width is split evenly among the rainbow colours, in list order from the
                     // left.
                     float segW = w / theme.getRainbowColors().size();
                     Iterator<t_2> colors = theme.getRainbowColors().iterator();
                     int segment = 0;

                     while (colors.hasNext()) {
                        Object color = colors.next();
                        int nextSegment = segment + 1;
                        if (segment < 0) {
                           h3.l_2.a0();
                           throw null;
                        }

                        // Each segment is drawn 1 wider than segW, so neighbours overlap by 1.
                        // With w = 700 and seven colours, segment 3 starts at 300 and is 101 wide.
                        h0.d_2.w($this$Canvas, ((t_2) color).a, u3.a_2.a(segment * segW, 0.0F), a.a_2.l(1.0F + segW, stripeH), 120);
                        segment = nextSegment;
                     }
                  }

                  // faint scanlines
                  float sw = h / 100.0F;
                  // The scanline spacing is h/100 but never below 3, so h = 200 gives 3 and h =
                  // 1000 gives 10.
                  if (sw < 3.0F) {
                     sw = 3.0F;
                  }

                  // The bands start at y = 0, and each is 45% of the spacing tall. For example, h
                  // = 1000 gives 100 bands of height 4.5, and h = 0 draws none.
                  for (float y = 0.0F; y < h; y += sw) {
                     h0.d_2.w($this$Canvas, t_2.b(0.1F, t_2.b), u3.a_2.a(0.0F, y), a.a_2.l(w, sw * 0.45F), 120);
                  }

                  return Unit.INSTANCE;
               }

               public Object invoke(Object receiver) {
                  return this.invoke((h0.e_2) receiver);
               }
            };
            // The new lambda is stored in the slot so that later passes with an unchanged stripe
            // flag reuse it.
            $composer2.e0(it$iv);
         }

         Function1<Object, Object> onDraw = (Function1<Object, Object>) it$iv;
         $composer2.p(false);
         p3.a_2.a(bgModifier, onDraw, $composer2, 0);
      }

      // t() is called on both the skip path and the draw path. When it returns a scope, that
      // scope's d receives a lambda that reruns SynthwaveBackdrop with the captured arguments, the
      // same $default, and $changed with bit 1 set before going through M.d_2.Y.
      u0 scope = $composer2.t();
      if (scope != null) {
         final o_2 localModifier = modifier;
         final boolean localShowStripeStars = showStripeStars;
         scope.d = new Function2<Object, Object, Object>() {
            public final void invoke(M.m_2 composer, int changed) {
               SynthwaveBackdropKt.SynthwaveBackdrop(localModifier, localShowStripeStars, composer, M.d_2.Y($changed | 1), $default);
            }

            public Object invoke(Object composer, Object changed) {
               this.invoke((M.m_2) composer, ((Integer) changed).intValue());
               return Unit.INSTANCE;
            }
         };
      }

   }

   // draws a wave of alternating up and down arcs starting at the given point
   private static final void drawSquiggle_iZkvYq4(h0.e_2 $this$drawSquiggle, long start, float length, float amplitude, long color) {
      // The path starts at start and moves in steps of up to 14 along x. Each step ends back on
      // start's y.
      i_2 squiggle = f0.o_2.g();
      Path path = squiggle.a;
      path.moveTo(e0.c_2.d(start), e0.c_2.e(start));
      float x2;
      // Each step's control point sits at the step's x-midpoint, offset by +amplitude for even
      // step numbers and -amplitude for odd ones. With length 55, the steps begin at 0, 14, 28 and
      // 42 and use +, -, +, -. A length of 0 or less skips the loop, leaving only the starting
      // point.
      for (float x = 0.0F; x < length; x = x2) {
         x2 = p0.c_2.f(x + 14.0F, length);
         path.quadTo(e0.c_2.d(start) + (x + x2) / 2.0F, e0.c_2.e(start) + ((int) (x / 14.0F) % 2 == 0 ? amplitude : -amplitude), e0.c_2.d(start) + x2, e0.c_2.e(start));
      }

      // The whole path is drawn once after every step is added, with the same h0.h_2 settings as
      // the triangles.
      h0.d_2.u($this$drawSquiggle, squiggle, color, new h0.h_2(2.5F, 0.0F, 0, 0, 30), 52);
   }
}
