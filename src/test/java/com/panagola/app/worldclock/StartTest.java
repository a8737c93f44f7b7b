/*
 * Checks the screen right after start: it must show exactly one clock cell, whose leading text
 * reads "Local" and the current US-format h:mm time. The test then draws the whole window into a
 * bitmap and saves it as a PNG. Native graphics mode makes the drawing real, and the fixed xhdpi
 * 360 by 640 dp qualifiers fix the screen size.
 */
package com.panagola.app.worldclock;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The start: prints what each clock cell shows and writes a screenshot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends ScreenTest {
	@Test
	public void startsWithLocalClockAndWritesScreenshot() throws Exception {
		assertEquals(1, activity.clockList.getChildCount());
		for (int i = 0; i < activity.clockList.getChildCount(); i++) System.out.println("Clock " + i + ": " + cell(i));
		String now = new SimpleDateFormat("h:mm", Locale.US).format(new Date());
		// The pattern cuts everything from an optional space before AM or PM onward, dropping date
		// and weekday, so "Local 9:05 PM Mon" becomes "Local 9:05".
		assertEquals("Local " + now, cell(0).replaceAll(" ?(AM|PM).*", ""));

		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, and the target folder must already
		// exist, or FileOutputStream throws.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/screenshot.png");
	}
}
