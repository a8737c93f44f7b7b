/*
 * Builds the DEFAULT set once in a static initializer, from the white point, cone matrix and
 * mid-grey luminance in AppSettings. The white point is mapped to cone responses and partly
 * adapted by a clamped degree of adaptation. It is then compressed by a luminance-dependent factor
 * and summed into an achromatic response. The results are stored in final fields through the
 * constructor.
 */
package app.theme;

import app.settings.AppSettings;

// Pre-computed values of the viewing conditions used for color appearance calculations
public final class ViewingConditions {
	public static final ViewingConditions DEFAULT;
	/**
	 * The array is stored as passed, so changing its elements later changes this instance.
	 */
	public final float[] rgbFactors;
	public final float background;
	public final float z;
	public final float fl;
	public final float fourthRootFl; // == (float) Math.pow(fl, 0.25);
	public final float achromaticResponse;
	public final float colorfulnessFactor;
	public final float surround;
	public final float brightnessFactor;
	public final float chromaticFactor;

	static {
		float[] whitePoint = AppSettings.whitePoint;
		float adaptingLuminance = (float) (AppSettings.midGreyLuminance() * 63.66197723675813 / 100.0);
		// white point converted with the cone matrix
		float[][] coneMatrix = AppSettings.coneMatrix;
		float[] row0 = coneMatrix[0];
		float rW = row0[0] * whitePoint[0] + row0[1] * whitePoint[1] + row0[2] * whitePoint[2];
		float[] row1 = coneMatrix[1];
		float gW = row1[0] * whitePoint[0] + row1[1] * whitePoint[1] + row1[2] * whitePoint[2];
		float[] row2 = coneMatrix[2];
		float bW = whitePoint[0] * row2[0] + whitePoint[1] * row2[1] + whitePoint[2] * row2[2];
		float surroundFactor;
		if (1.0F >= 0.9) {
			surroundFactor = 0.100000046F + 0.59F;
		} else {
			surroundFactor = 0.12999998F + 0.525F;
		}
		// degree of adaptation, clamped to [0 .. 1]
		float D = (1.0F - (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
		if (D > 1.0) {
			D = 1.0F;
		} else if (D < 0.0) {
			D = 0.0F;
		}
		// Each factor blends between 1 at no adaptation and 100 over the white response at full
		// adaptation; for example, rW 50 and D 0.5 give 100/50*0.5+0.5 = 1.5.
		float[] rgbFactors = {100.0F / rW * D + 1.0F - D, 100.0F / gW * D + 1.0F - D, 100.0F / bW * D + 1.0F - D};
		float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
		float k4 = k * k * k * k;
		float k4F = 1.0F - k4;
		// k shrinks as luminance grows, moving weight from the k4 term to the cube-root term; at
		// luminance 0, k is 1 and fl is 0.
		float fl = 0.1F * k4F * k4F * (float) Math.cbrt(adaptingLuminance * 5.0) + k4 * adaptingLuminance;
		float backgroundLuminFactor = AppSettings.midGreyLuminance() / whitePoint[1];
		float z = (float) Math.sqrt(backgroundLuminFactor) + 1.48F;
		// Both z and nbb depend only on the ratio of the background luminance to the white point's
		// second component.
		float nbb = 0.725F / (float) Math.pow(backgroundLuminFactor, 0.2);
		// adapted white point responses
		float[] adaptedWhite = new float[3];
		adaptedWhite[0] = (float) Math.pow(rgbFactors[0] * fl * rW / 100.0, 0.42);
		adaptedWhite[1] = (float) Math.pow(rgbFactors[1] * fl * gW / 100.0, 0.42);
		adaptedWhite[2] = (float) Math.pow(rgbFactors[2] * fl * bW / 100.0, 0.42);
		// The three compressed responses are weighted 2, 1 and 0.05 and scaled by nbb.
		final float A_w = (400.0F * adaptedWhite[2] / (adaptedWhite[2] + 27.13F) * 0.05F
				+ (adaptedWhite[0] * 400.0F / (adaptedWhite[0] + 27.13F) * 2.0F + adaptedWhite[1] * 400.0F / (adaptedWhite[1] + 27.13F))) * nbb;
		// nbb is passed as both the brightness and the chromatic factor, and colorfulness is fixed
		// at 1.
		DEFAULT = new ViewingConditions(backgroundLuminFactor, A_w, nbb, nbb, surroundFactor, 1.0F,
				rgbFactors, fl, (float) Math.pow(fl, 0.25), z);
	}

	public ViewingConditions(float backgroundLuminence, float aW, float N_bb, float c, float surround, float colorfulness, float[] rgbFactors, float fl, float fourthRootFl,
							  float z) {
		this.background = backgroundLuminence;
		this.achromaticResponse = aW;
		this.brightnessFactor = N_bb;
		this.chromaticFactor = c;
		this.surround = surround;
		this.colorfulnessFactor = colorfulness;
		this.rgbFactors = rgbFactors;
		this.fl = fl;
		this.fourthRootFl = fourthRootFl;
	 	this.z = z;
	}
}
