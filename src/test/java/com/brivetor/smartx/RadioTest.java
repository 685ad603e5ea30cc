package com.brivetor.smartx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Radio: categories and stations, filter by category, search by name, play, a failing station, Back. */
@RunWith(RobolectricTestRunner.class)
public class RadioTest {

	ActivityController<Radio> shown;
	Radio radio;
	GridView grid;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		Radio.activeCode = Radio.uid = null; // the first open: no session kept from an earlier one
		// The session extras put the screen past the activation check. setup() runs create, start
		// and resume, so the first load starts here.
		shown = Robolectric.buildActivity(Radio.class, TestSupport.session(Radio.class)).setup();
		radio = shown.get();
		grid = radio.findViewById(R.id.radio_listchannel);
	}

	String names() {
		StringBuilder names = new StringBuilder();
		// Joins names with '|', so two items give "Atlas FM|Medina Voice". The cast assumes every
		// grid item is a Channel3.
		for (int i = 0; i < grid.getCount(); i++)
			names.append(i > 0 ? "|" : "").append(((Channel3) grid.getItemAtPosition(i)).getName());
		return names.toString();
	}

	String text(int id) {
		return ((TextView) radio.findViewById(id)).getText().toString();
	}

	// the clock a second at a time: each tick of the timer posts the next one
	static void seconds(int n) {
		for (int i = 0; i < n; i++)
			MovieTest.idle(1000);
	}

	@Test
	public void loadsFiltersByCategoryAndSearches() {
		Spinner spinner = radio.findViewById(R.id.all_lang);
		assertTrue(TestSupport.waitFor(() -> spinner.getCount() == 5 && grid.getCount() == 7));
		assertEquals("Categories|France|Morocco|Egypt|USA", spinner.getItemAtPosition(0) + "|" + spinner.getItemAtPosition(1)
				+ "|" + spinner.getItemAtPosition(2) + "|" + spinner.getItemAtPosition(3) + "|" + spinner.getItemAtPosition(4));

		// Position 4 is USA, which narrows the grid to its two stations.
		spinner.setSelection(4);
		assertTrue(TestSupport.waitFor(() -> names().equals("Prairie Country 99|Dead Air Radio")));
		((Filterable) grid.getAdapter()).getFilter().filter("morocco");
		// The adapter's text filter, given "morocco", yields the two Moroccan stations while USA
		// is still selected, so the filter does not stay within the spinner's category.
		assertTrue(TestSupport.waitFor(() -> names().equals("Atlas FM|Medina Voice")));
		spinner.setSelection(0);
		// Position 0, the Categories header, brings back all seven stations.
		assertTrue(TestSupport.waitFor(() -> grid.getCount() == 7));

		// The query is not submitted, yet the list changes, so the search filters as the text
		// changes. "jazz" still finds "Paris Jazz Wave", so matching ignores case.
		radio.searchView.setQuery("jazz", false);
		assertTrue(TestSupport.waitFor(() -> names().equals("Paris Jazz Wave")));
	}

	@Test
	public void clickPlaysFailsOnDeadAirAndBackReleases() {
		assertTrue(TestSupport.waitFor(() -> grid.getCount() == 7));
		// Taken before any click, so the same drawable's running state can be checked after a
		// failure and after a start.
		Animatable loading = (Animatable) ((ImageView) radio.findViewById(R.id.drawee)).getDrawable();

		// Position 6 is the last station, Dead Air Radio, which fails to play.
		grid.performItemClick(null, 6, 6);
		assertEquals("Dead Air Radio", text(R.id.image_text_center));
		assertTrue(TestSupport.waitFor(() -> text(R.id.image_text_center_status).equals("Failed to play")));
		// After the failure the loading animation has stopped, and the timer below stays at zero
		// even as time passes.
		assertFalse(loading.isRunning());
		seconds(2);
		assertEquals("00:00:00", text(R.id.image_text_center_timer));

		// The click sets position 0's labels and starts the animation right away, before playback
		// is ready.
		grid.performItemClick(null, 0, 0);
		assertEquals("Radio Lumiere|France|Playing|00:00:00", text(R.id.image_text_center) + "|" + text(R.id.country_name)
				+ "|" + text(R.id.image_text_center_status) + "|" + text(R.id.image_text_center_timer));
		assertTrue(loading.isRunning());
		// The player is a private field, so it is read by reflection to see its real state.
		SimpleExoPlayer player = ReflectionHelpers.getField(radio, "player");
		// Waits for two things: ExoPlayer reaching STATE_READY and the station logo arriving as a
		// bitmap.
		assertTrue(TestSupport.waitFor(() -> player.getPlaybackState() == Player.STATE_READY
				&& ((ImageView) radio.findViewById(R.id.image_logo_center)).getDrawable() instanceof BitmapDrawable));
		// Three one-second steps move the timer from 00:00:00 to 00:00:03.
		seconds(3);
		assertEquals("00:00:03", text(R.id.image_text_center_timer));
		assertEquals("Playing", text(R.id.image_text_center_status));

		// Back alone puts the player into STATE_IDLE, before the activity is destroyed.
		radio.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Player.STATE_IDLE, player.getPlaybackState());
		shown.pause().stop().destroy(); // and the timer stops with the screen
		seconds(2);
		assertEquals("00:00:03", text(R.id.image_text_center_timer));
	}
}
