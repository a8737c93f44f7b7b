package com.panagola.app.worldclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The start: MainActivity shows the clocks; it prints what each cell shows and writes a screenshot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
	static final int[] TEXTS = {R.id.txtClockTitle, R.id.txtClockTime1, R.id.txtClockTime2, R.id.txtClockDate, R.id.txtClockWeekday};

	static String cellText(View cell) {
		StringBuilder shown = new StringBuilder();
		for (int id : TEXTS) {
			TextView text = cell.findViewById(id);
			if (text.getVisibility() == View.VISIBLE) shown.append(text.getText()).append(' ');
		}
		return shown.toString().trim();
	}

	@Test
	public void startsWithLocalClockAndWritesScreenshot() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup clocks = activity.clockList;
		assertEquals(1, clocks.getChildCount());
		for (int i = 0; i < clocks.getChildCount(); i++) System.out.println("Clock " + i + ": " + cellText(clocks.getChildAt(i)));
		String now = new SimpleDateFormat("h:mm", Locale.US).format(new Date());
		assertEquals("Local " + now, cellText(clocks.getChildAt(0)).replaceAll("(AM|PM).*", "").trim());

		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/screenshot.png");
	}
}
