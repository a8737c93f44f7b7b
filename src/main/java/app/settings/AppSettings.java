/*
 * Static app-wide state that MainActivity fills in onCreate: theme index, 24-hour flag and screen
 * size, plus twelve preset colour pairs. textColor and backgroundColor return per-theme overrides
 * saved under FG_ and BG_ keys and fall back to the preset at the same index, so i must be 0 to
 * 11. The remaining members are thin wrappers over platform and java.util helpers, plus
 * colour-science constants.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import java.util.Objects;

/** The app's settings, colour themes and the colour constants shared by the clock screens. */
public final class AppSettings {
	/** The selected colour theme, 0 to 11. */
	public static int selectedIndex;
	public static boolean use24Hour;
	/** Screen size in pixels. */
	public static int displayWidth, displayHeight;

	/** A theme's text and background colours. */
	public static final class ColorPair {
		public final int text, background;

		public ColorPair(int text, int background) {
			this.text = text; this.background = background;
		}
	}

	public static final ColorPair[] presets = {
		new ColorPair(0xFFFFFFFF, 0xFF000000),
		new ColorPair(0xFF000000, 0xFFFFFFFF),
		new ColorPair(0xFF00FF00, 0xFF000000),
		new ColorPair(0xFFFF3D00, 0xFF000000),
		new ColorPair(0xFF00E5FF, 0xFF002040),
		new ColorPair(0xFFFFEB3B, 0xFF212121),
		new ColorPair(0xFFFFFFFF, 0xFF1565C0),
		new ColorPair(0xFFFFFFFF, 0xFFB71C1C),
		new ColorPair(0xFF000000, 0xFFFFD600),
		new ColorPair(0xFFFFFFFF, 0xFF2E7D32),
		new ColorPair(0xFFFF9800, 0xFF000000),
		new ColorPair(0xFFFFFFFF, 0xFF6A1B9A)};

	/** The saved text colour of theme i, else its preset. */
	public static int textColor(SharedPreferences prefs, int i) {
		// Example: theme 3 with nothing saved under FG_3 returns presets[3].text.
		return prefs.getInt("FG_" + i, presets[i].text);
	}

	/** The saved background colour of theme i, else its preset. */
	public static int backgroundColor(SharedPreferences prefs, int i) {
		return prefs.getInt("BG_" + i, presets[i].background);
	}

	public static Drawable loadDrawable(Context context, int resId) {
		return context.getDrawable(resId);
	}

	public static boolean objectsEqual(Object a, Object b) {
		// True for two nulls, false when exactly one is null, otherwise a.equals(b).
		return Objects.equals(a, b);
	}

	public static int hashOf(Object... values) {
		// The array becomes Objects.hash's varargs array, so equal values in the same order give
		// the same hash.
		return Objects.hash(values);
	}

	/** The D65 white point in XYZ, with Y = 100. */
	public static final float[] whitePoint = {95.047F, 100.0F, 108.883F};

	/** CAM16's matrix from XYZ to cone responses. */
	public static final float[][] coneMatrix = {
		{0.401288F, 0.650173F, -0.051461F},
		{-0.250268F, 1.204414F, 0.045854F},
		{-0.002079F, 0.048952F, 0.953127F}};

	/** The luminance Y of mid grey, L* = 50. */
	public static float midGreyLuminance() {
		// Inverts L* = 116·f − 16: f = 66/116 ≈ 0.5690, and 100·f³ ≈ 18.42.
		double f = (50.0 + 16.0) / 116.0;
		return (float) (100.0 * f * f * f);
	}
}
