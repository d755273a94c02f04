/*
 * Produces an image instead of assertions. In native graphics mode, drawing onto a Canvas yields
 * real pixels, so the main screen at 640 dp height is rendered from its decor view into a PNG file
 * whose path is then printed.
 */
package com.velverio.protectionyeuxvize;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start: opens the main screen on Robolectric and draws it into target/main.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h640dp")
public class Launch {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// a short idle lets the loaded ad reach a layout pass
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		View decor = activity.getWindow().getDecorView();
		// The bitmap is sized from the decor view's layout, so the whole window is captured.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The relative path resolves against the working directory, whose target folder must
		// already exist.
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("target/main.png");
	}
}
