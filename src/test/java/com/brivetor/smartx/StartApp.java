/*
 * Opens one screen under Robolectric with native graphics, so it can be both inspected and drawn.
 * The activity class is read from the intent, so the launcher and a named screen follow the same
 * path. After setup come forty steps in which the main looper and real time each advance 100 ms,
 * letting background loads and the app's timers progress together. It then prints the tree of
 * visible views and draws the content view into a PNG.
 */
package com.brivetor.smartx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start under Robolectric: `mvn test -Dtest=StartApp [-Dscreen=Choose_slider]`. Starts the
 * server stand-in, launches the manifest's launcher activity (or the named screen with the
 * session extras), lets its loads finish, prints what it shows and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		TestSupport.startServer();
		String screen = System.getProperty("screen", "");
		// Without -Dscreen the manifest's launcher is used. A name is taken as a class in the
		// app's package, e.g. Choose_slider.
		Intent intent = screen.isEmpty()
				? RuntimeEnvironment.getApplication().getPackageManager()
						.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
				: TestSupport.session(Class.forName("com.brivetor.smartx." + screen));
		@SuppressWarnings("unchecked")
		Class<Activity> start = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(start, intent).setup().get();
		for (int i = 0; i < 40; i++) { // 4 s of loads, the app's clock moving with them
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
		View content = activity.findViewById(android.R.id.content);
		System.out.println("Screen: " + activity.getClass().getSimpleName());
		print(content, "");
		// Math.max keeps the bitmap at least 1 by 1, since createBitmap rejects a zero width or
		// height.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, content.getWidth()), Math.max(1, content.getHeight()),
				Bitmap.Config.ARGB_8888);
		content.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/screen.png");
	}

	private static void print(View view, String indent) {
		// Hidden and gone views are left out, together with all their children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + text);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
