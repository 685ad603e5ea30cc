/*
 * Drives the Vod_main_2 carousel with key events and clicks, then checks which screen each starts
 * and with which session extras. press() sends a full down-and-up pair, lets queued main-thread
 * work run and returns the next started intent, or null if none.
 */
package com.brivetor.smartx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** VOD menu: the Movies / Series carousel. */
@RunWith(RobolectricTestRunner.class)
public class VodMenuTest {

	private Vod_main_2 menu;

	private Intent press(int keyCode) {
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		// A condition that is already true makes waitFor idle the main looper once and return.
		TestSupport.waitFor(() -> true);
		return shadowOf(menu).getNextStartedActivity();
	}

	private static void assertSession(Intent in, Class<?> screen) {
		assertEquals(screen.getName(), in.getComponent().getClassName());
		assertEquals(TestSupport.CODE, in.getStringExtra("ACTIVECODE"));
		assertEquals("SN1", in.getStringExtra("SERIAL"));
		assertEquals("TV1", in.getStringExtra("MODEL"));
	}

	@Test
	public void leftAndRightCentreACardThatEnterOrAClickOpens() {
		menu = Robolectric.buildActivity(Vod_main_2.class, TestSupport.session(Vod_main_2.class)).setup().get();
		View list = menu.findViewById(R.id.list_horizontal);
		assertEquals("Movies", ((TextView) menu.findViewById(R.id.c_item_1)).getText().toString());

		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		Intent series = press(KeyEvent.KEYCODE_ENTER);
		assertSession(series, Vod_activity_serie.class);
		// The series card passes pack 101.
		assertEquals("101", series.getStringExtra("PACK_ID"));

		press(KeyEvent.KEYCODE_DPAD_LEFT);
		Intent movies = press(KeyEvent.KEYCODE_DPAD_CENTER);
		assertSession(movies, Vod_genre_lang.class);
		// The movies screen starts without a pack id.
		assertNull(movies.getStringExtra("PACK_ID"));

		// a click on either picture opens the centred card
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		// The tag-0 picture opens Series here because Right has just centred it. Tag 1 opens
		// Movies after Left, so the target follows the centred card.
		list.findViewWithTag(0).performClick();
		assertSession(shadowOf(menu).getNextStartedActivity(), Vod_activity_serie.class);
		press(KeyEvent.KEYCODE_DPAD_LEFT);
		list.findViewWithTag(1).performClick();
		assertSession(shadowOf(menu).getNextStartedActivity(), Vod_genre_lang.class);
	}

	@Test
	public void backOpensTheMainMenu() {
		menu = Robolectric.buildActivity(Vod_main_2.class, TestSupport.session(Vod_main_2.class)).setup().get();
		// Back goes through dispatchKeyEvent like the other keys.
		Intent main = press(KeyEvent.KEYCODE_BACK);
		assertSession(main, Choose_slider.class);
		assertEquals("Welcome", main.getStringExtra("MSG"));
		assertTrue(menu.isFinishing());
	}
}
