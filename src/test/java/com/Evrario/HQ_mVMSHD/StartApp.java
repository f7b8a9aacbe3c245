/*
 * Renders the started screen under Robolectric and reports on it: it prints every visible text,
 * then saves a PNG of the whole window. NATIVE graphics mode is what makes draw put real pixels
 * into the bitmap. The qualifiers set a 411 by 731 dp screen at xhdpi, which is 822 by 1462
 * pixels.
 */
package com.Evrario.HQ_mVMSHD;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Evrario.HQ_mVMSHD.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, with Robolectric as its host: prints the texts the started screen shows and
 * writes its picture to target/start-screen.png. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A fixed half-second wait and then an idle give start-up background work time to post its
		// results; unlike settle, nothing is polled.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		printTexts(root);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must exist, as it does in a Maven build; the quality value 100 has
		// no effect on PNG.
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen picture: target/start-screen.png");
	}

	private static void printTexts(View view) {
		// isShown also checks ancestors, and returning here skips the whole hidden subtree, so
		// hidden pages print nothing.
		if (!view.isShown()) {
			return;
		}
		// TextViews with empty text, empty input fields among them, are skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("screen text: " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
