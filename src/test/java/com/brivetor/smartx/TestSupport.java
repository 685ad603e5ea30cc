package com.brivetor.smartx;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import java.net.URI;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import standin.TvServer;

/** Shared by the tests and the start: the server stand-in, the session extras, waiting for loads. */
public final class TestSupport {

	public static final String CODE = "123456";
	public static final String UID = "";

	private static TvServer server;

	private TestSupport() {
	}

	/** Starts the server stand-in once, on the port and with the passphrase of the app's settings. */
	public static synchronized void startServer() throws Exception {
		// Runs once per copy of this class.
		if (server != null)
			return;
		Global app = (Global) RuntimeEnvironment.getApplication();
		// The port comes from the app's base URL, so the app reaches the server it expects.
		server = new TvServer(URI.create(app.getBaseUrl()).getPort(), app.getKey());
		try {
			server.start();
		} catch (java.net.BindException e) {
			// Another Robolectric sandbox of this run (its own copy of this class) serves it already.
		}
	}

	/** An intent for a screen after the activation check, with the session extras. */
	public static Intent session(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen)
				.putExtra("ACTIVECODE", CODE).putExtra("UID", UID)
				.putExtra("SERIAL", "SN1").putExtra("MODEL", "TV1").putExtra("MSG", "Welcome");
	}

	/** Runs the main looper until the condition holds (loads finish on other threads). */
	public static boolean waitFor(BooleanSupplier condition) {
		// A wall-clock limit of 15 s. Callers assert the result, so a timeout fails the test.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			// Runs posted main-thread work, such as load callbacks, before each check.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return true;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return false;
	}
}
