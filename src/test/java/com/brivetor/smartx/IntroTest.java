/*
 * Checks the intro screen's three exits, which open Login when a network is active and No_cnx with
 * a toast when none is, and the favourites table it creates; then checks that No_cnx's Retry stays
 * put while offline and opens Login once a network returns. Connectivity is switched through
 * Robolectric's shadow of ConnectivityManager.
 */
package com.brivetor.smartx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.VideoView;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Intro (OK key, tap, clip end; favourites table) and No_cnx (Retry). */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

	/** Drops the active network; returns the one there was. */
	static NetworkInfo offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returned so a test can put the same network back, as the Retry test does.
		NetworkInfo was = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		return was;
	}

	private static MotionEvent touch(int action) {
		// An event at (10, 10) with zero times; only its action matters to these tests.
		return MotionEvent.obtain(0, 0, action, 10, 10, 0);
	}

	// the three ways out of the intro: the OK key, a tap (on lifting), the clip's end
	private static final Consumer<Intro> KEY = a -> a.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER,
			new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
	private static final Consumer<Intro> TAP = a -> a.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
	private static final Consumer<Intro> END = a -> shadowOf((VideoView) a.findViewById(R.id.videoView))
			.getOnCompletionListener().onCompletion(null);

	/**
	 * Builds a fresh intro on each call, so one trigger's result never carries into the next.
	 */
	private static void assertOpens(Class<?> next, Consumer<Intro> trigger) {
		Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
		trigger.accept(intro);
		assertEquals(next.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
		assertTrue(intro.isFinishing());
	}

	@Test
	public void okKeyTapAndClipEndOpenLoginWhenConnected_andTheFavouritesTableIsMade() {
		Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
		// Opening the helper's database must have created favorite_table with a CODEC column.
		try (Cursor c = new DbHelper(intro).getReadableDatabase().rawQuery("SELECT * FROM favorite_table", null)) {
			assertTrue(c.getColumnIndex("CODEC") >= 0);
		}
		assertEquals("Press OK to skip the Into", ShadowToast.getTextOfLatestToast());
		// a finger going down does not skip yet, nor does another key
		intro.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
		intro.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
		assertNull(shadowOf(intro).getNextStartedActivity());
		assertFalse(intro.isFinishing());
		assertOpens(Login.class, KEY);
		assertOpens(Login.class, TAP);
		assertOpens(Login.class, END);
	}

	@Test
	public void withoutConnectionEachWayOpensNoCnxWithAToast() {
		offline();
		for (Consumer<Intro> trigger : java.util.Arrays.asList(KEY, TAP, END)) {
			// Cleared each round so the toast checked is the one this trigger raised.
			ShadowToast.reset();
			assertOpens(No_cnx.class, trigger);
			assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void noCnxRetryStaysWhileOfflineThenOpensLogin() {
		NetworkInfo connected = offline();
		Activity noCnx = Robolectric.buildActivity(No_cnx.class).setup().get();
		// Offline, Retry only repeats the toast; it neither starts a screen nor closes.
		noCnx.findViewById(R.id.button_retry).performClick();
		assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(noCnx).getNextStartedActivity());
		assertFalse(noCnx.isFinishing());

		ConnectivityManager cm = (ConnectivityManager) noCnx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Restores the network saved by offline, after which the same button opens Login and
		// finishes.
		shadowOf(cm).setActiveNetworkInfo(connected);
		noCnx.findViewById(R.id.button_retry).performClick();
		assertEquals(Login.class.getName(), shadowOf(noCnx).getNextStartedActivity().getComponent().getClassName());
		assertTrue(noCnx.isFinishing());
	}
}
