/*
 * Covers activation and the menu against the test server. One test chains LoginTest.login into
 * Enter and follows a refused code back to Login. Another clicks each Choose_slider button and
 * checks that the session extras are passed on. The last sends connectivity broadcasts while
 * changing the shadow network state and the activity's lifecycle, and reads both Global's flag and
 * the menu's label.
 */
package com.brivetor.smartx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Activation (Login, then Enter), the menu (Choose_slider) and the connectivity receiver. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
	}

	@Test
	public void aRefusedCodeIsShownClearedAndOkLeadsBackToLogin() {
		// The server refuses 4321.
		Intent toEnter = LoginTest.login("4321");
		Enter enter = Robolectric.buildActivity(Enter.class, toEnter).setup().get();
		ListView list = enter.findViewById(R.id.list_status);
		// The status list only gets an adapter once the server's reply has arrived.
		assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null));
		// getView builds row 0 directly, whether or not the list has been laid out.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("0", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
		assertEquals("Activation refused: this code has no active subscription.",
				((TextView) row.findViewById(R.id.tvMsg)).getText().toString());
		// After the refusal no code remains stored.
		assertNull(LoginTest.prefs().getString("ACTIVECODE_SHARE", null));

		View ok = enter.findViewById(R.id.button_enter_ok);
		assertEquals(View.VISIBLE, ok.getVisibility());
		ok.performClick();
		Intent toLogin = shadowOf(enter).getNextStartedActivity();
		assertEquals(Login.class.getName(), toLogin.getComponent().getClassName());
		// the code is gone, so Login asks again instead of forwarding to Enter
		Login login = Robolectric.buildActivity(Login.class, toLogin).setup().get();
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	@Test
	public void eachMenuButtonOpensItsScreenWithTheSessionAndTheMessageShows() {
		Choose_slider menu = Robolectric.buildActivity(Choose_slider.class, TestSupport.session(Choose_slider.class))
				.setup().get();
		assertEquals("Welcome", ((TextView) menu.findViewById(R.id.text_msg)).getText().toString());
		// Parallel arrays: button i must open screens[i].
		int[] buttons = { R.id.button_radio, R.id.button_live, R.id.button_vod, R.id.button_settings };
		Class<?>[] screens = { Radio.class, List_epg_player_exo.class, Vod_main_2.class, Settings.class };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			// Taking each intent off the queue means the next iteration reads the next one.
			Intent next = shadowOf(menu).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertEquals(TestSupport.CODE, next.getStringExtra("ACTIVECODE"));
			assertEquals(TestSupport.UID, next.getStringExtra("UID"));
			assertEquals("SN1", next.getStringExtra("SERIAL"));
			assertEquals("TV1", next.getStringExtra("MODEL"));
			assertEquals("Welcome", next.getStringExtra("MSG"));
			// Radio comes back to this menu; the others open a new one on Back
			assertEquals(i > 0, menu.isFinishing());
		}
	}

	@Test
	public void theReceiverUpdatesTheVisibleMenuOnlyWhileItIsResumed() {
		Global app = (Global) RuntimeEnvironment.getApplication();
		ActivityController<Choose_slider> controller =
				Robolectric.buildActivity(Choose_slider.class, TestSupport.session(Choose_slider.class)).setup();
		TextView state = controller.get().findViewById(R.id.text_connection);
		// The first broadcast runs under the default network, which counts as connected.
		broadcast();
		assertTrue(app.isConnected());
		assertEquals("Connected", state.getText().toString());

		// IntroTest.offline takes the network down; the NetworkInfo it returns is set back as the
		// active network further on.
		NetworkInfo connected = IntroTest.offline();
		broadcast();
		assertFalse(app.isConnected());
		assertEquals("No connection", state.getText().toString());

		// While paused, a reconnect is broadcast, yet both the app's flag and the label keep the
		// offline state.
		controller.pause();
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		shadowOf(cm).setActiveNetworkInfo(connected);
		broadcast();
		assertFalse(app.isConnected());
		assertEquals("No connection", state.getText().toString());
	}

	// the system's connectivity broadcast, delivered to the receiver the manifest declares
	@SuppressWarnings("deprecation")
	private static void broadcast() {
		// sendBroadcast only queues delivery on the main looper; idle() runs it, so the receiver
		// has finished before the asserts read its effects.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
