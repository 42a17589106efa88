/*
 * Holds a fixed colour palette as a singleton. At class load, the static block turns each literal
 * into a packed long through o_2.d, and the getters hand those longs out. RainbowColors wraps
 * seven of the longs in t_2 in a fixed order. A few entries are also exposed as boxed Color fields
 * built from the same longs. Nothing is reassigned after class initialisation, so every caller
 * reads the same values.
 */
package stream.backwhen.vhsvault;

import androidx.compose.ui.graphics.Color;

import f0.o_2;
import f0.t_2;

import h3.l_2;

import java.util.List;

public final class VhsTheme {
   /**
    * INSTANCE is built before the static block runs, and the constructor reads none of the colour
    * fields, so it never sees them unset.
    */
   public static final VhsTheme INSTANCE = new VhsTheme();
   /**
    * These fields are assigned in the static block, so they are not compile-time constants and
    * would read as 0 if used before that block finishes.
    */
   private static final long DeepPurple;
   private static final long RadicalViolet;
   private static final long VaultViolet;
   private static final long DarkVioletCard;
   private static final long RackVioletBg;
   private static final long VaultBlack;
   private static final long ShelfWood;
   private static final long ShelfRail;
   private static final long ShelfShadow;
   private static final long TapePlastic;
   private static final long TapeHighlight;
   private static final long TapeWindow;
   private static final long SpoolWhite;
   private static final long SpoolCenter;
   private static final long StickerCream;
   private static final long StickerText;
   private static final long NeonCyan;
   private static final long ElectricMagenta;
   private static final long HotPink;
   private static final long NeonMagenta;
   private static final long NeonYellow;
   private static final long LaserYellow;
   private static final long RadioactiveLime;
   private static final long NeonOrange;
   private static final long RetroRed;
   private static final long ArcadePurple;
   private static final long VcrGreen;
   private static final long TextPrimary;
   private static final long TextSecondary;
   private static final long TextMuted;
   private static final List<t_2> RainbowColors;
   public static final int $stable;

   private VhsTheme() {
   }

   /**
    * The getters return the stored long with no conversion. SynthwaveBackdropKt, for example,
    * passes these values straight into t_2.b.
    */
   public final long getDeepPurple_0d7_KjU() {
      return DeepPurple;
   }

   public final long getRadicalViolet_0d7_KjU() {
      return RadicalViolet;
   }

   public final long getVaultViolet_0d7_KjU() {
      return VaultViolet;
   }

   public final long getDarkVioletCard_0d7_KjU() {
      return DarkVioletCard;
   }

   public final long getRackVioletBg_0d7_KjU() {
      return RackVioletBg;
   }

   public final long getVaultBlack_0d7_KjU() {
      return VaultBlack;
   }

   public final long getShelfWood_0d7_KjU() {
      return ShelfWood;
   }

   public final long getShelfRail_0d7_KjU() {
      return ShelfRail;
   }

   public final long getShelfShadow_0d7_KjU() {
      return ShelfShadow;
   }

   public final long getTapePlastic_0d7_KjU() {
      return TapePlastic;
   }

   public final long getTapeHighlight_0d7_KjU() {
      return TapeHighlight;
   }

   public final long getTapeWindow_0d7_KjU() {
      return TapeWindow;
   }

   public final long getSpoolWhite_0d7_KjU() {
      return SpoolWhite;
   }

   public final long getSpoolCenter_0d7_KjU() {
      return SpoolCenter;
   }

   public final long getStickerCream_0d7_KjU() {
      return StickerCream;
   }

   public final long getStickerText_0d7_KjU() {
      return StickerText;
   }

   public final long getNeonCyan_0d7_KjU() {
      return NeonCyan;
   }

   public final long getElectricMagenta_0d7_KjU() {
      return ElectricMagenta;
   }

   public final long getHotPink_0d7_KjU() {
      return HotPink;
   }

   public final long getNeonMagenta_0d7_KjU() {
      return NeonMagenta;
   }

   public final long getNeonYellow_0d7_KjU() {
      return NeonYellow;
   }

   public final long getLaserYellow_0d7_KjU() {
      return LaserYellow;
   }

   public final long getRadioactiveLime_0d7_KjU() {
      return RadioactiveLime;
   }

   public final long getNeonOrange_0d7_KjU() {
      return NeonOrange;
   }

   public final long getRetroRed_0d7_KjU() {
      return RetroRed;
   }

   public final long getArcadePurple_0d7_KjU() {
      return ArcadePurple;
   }

   public final long getVcrGreen_0d7_KjU() {
      return VcrGreen;
   }

   public final long getTextPrimary_0d7_KjU() {
      return TextPrimary;
   }

   public final long getTextSecondary_0d7_KjU() {
      return TextSecondary;
   }

   public final long getTextMuted_0d7_KjU() {
      return TextMuted;
   }

   /**
    * Returns the same list instance on every call. SynthwaveBackdropKt divides the width by its
    * size and draws one stripe segment per entry, in list order.
    */
   public final List<t_2> getRainbowColors() {
      return RainbowColors;
   }

   static {
      // DeepPurple and VaultBlack come from the same literal, as do NeonYellow and LaserYellow.
      // They are equal but set separately, so editing one literal leaves its twin unchanged.
      DeepPurple = o_2.d(4279109408L);
      RadicalViolet = o_2.d(4279831606L);
      VaultViolet = o_2.d(4279634224L);
      DarkVioletCard = o_2.d(4027975988L);
      RackVioletBg = o_2.d(3994158886L);
      VaultBlack = o_2.d(4279109408L);
      ShelfWood = o_2.d(4279636493L);
      ShelfRail = o_2.d(4280688150L);
      ShelfShadow = o_2.d(4278650634L);
      TapePlastic = o_2.d(4279506208L);
      TapeHighlight = o_2.d(4280427574L);
      TapeWindow = o_2.d(3423473176L);
      SpoolWhite = o_2.d(4293454064L);
      SpoolCenter = o_2.d(4279966502L);
      StickerCream = o_2.d(4294176473L);
      StickerText = o_2.d(4279900179L);
      NeonCyan = o_2.d(4278251775L);
      ElectricMagenta = o_2.d(4294901887L);
      // HotPink and NeonMagenta share one computed value, so changing this literal changes both.
      long pink = o_2.d(4294257611L);
      HotPink = pink;
      NeonMagenta = pink;
      NeonYellow = o_2.d(4294960640L);
      LaserYellow = o_2.d(4294960640L);
      RadioactiveLime = o_2.d(4281990932L);
      NeonOrange = o_2.d(4294928896L);
      RetroRed = o_2.d(4294912578L);
      ArcadePurple = o_2.d(4287299839L);
      VcrGreen = o_2.d(4278255462L);
      TextPrimary = o_2.d(4294967295L);
      TextSecondary = o_2.d(4292929535L);
      TextMuted = o_2.d(4287931320L);
      // This line must stay after the fields it lists, because a field read before its assignment
      // would put 0 into the list. The order here is the stripe's left-to-right order.
      RainbowColors = l_2.Y(new t_2[]{new t_2(ElectricMagenta), new t_2(RetroRed), new t_2(NeonOrange), new t_2(LaserYellow), new t_2(RadioactiveLime), new t_2(NeonCyan), new t_2(ArcadePurple)});
      $stable = 8;
   }

   // Kotlin reads the palette through these as Color properties.
   public static final Color deepPurple = TapeArt.boxColor(DeepPurple);
   /**
    * These Color fields run after the static block because Java runs static initialisers in
    * textual order. Moved above it, boxColor would receive 0 for every colour.
    */
   public static final Color neonCyan = TapeArt.boxColor(NeonCyan);
   public static final Color electricMagenta = TapeArt.boxColor(ElectricMagenta);
   public static final Color neonYellow = TapeArt.boxColor(NeonYellow);
   public static final Color laserYellow = TapeArt.boxColor(LaserYellow);
   public static final Color radioactiveLime = TapeArt.boxColor(RadioactiveLime);
   public static final Color retroRed = TapeArt.boxColor(RetroRed);
   public static final Color vcrGreen = TapeArt.boxColor(VcrGreen);
   public static final Color textSecondary = TapeArt.boxColor(TextSecondary);
   public static final Color textMuted = TapeArt.boxColor(TextMuted);
}
