/*
 * Tests the movie details screen and VOD_player. openMovie builds Movie with the extras a grid
 * click passes, and play() presses Play and returns the VOD_player intent. The player test then
 * pauses, resumes, presses Back and reopens that intent while advancing the main looper by hand,
 * and it reads the player's fields directly. Back stores the name and position in "MyPrefs" and
 * keeps one history row, which history() reads from MovieDatabase. A reopened player then shows a
 * resume layout whose Resume and Start buttons choose where playback restarts.
 */
package com.brivetor.smartx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import com.google.android.exoplayer2.Player;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Movie details and the VOD player: play, save on Back, Resume or Start. */
@RunWith(RobolectricTestRunner.class)
public class MovieTest {

	/**
	 * A non-Latin title that must come back unchanged in the VOD_player extras and the saved
	 * preference.
	 */
	static final String NAME = "\u0631\u062D\u0644\u0629 \u0627\u0644\u0635\u062D\u0631\u0627\u0621";
	String base;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		// Media and image links point at the test server, which serves the WAV that the player
		// loads.
		base = ((Global) RuntimeEnvironment.getApplication()).getBaseUrl();
	}

	// the extras Vod_genre_lang puts when a movie is clicked
	Movie openMovie() {
		Intent intent = TestSupport.session(Movie.class).putExtra("MOVIE", base + "/media/vod/desert-journey.wav")
				.putExtra("NAME", NAME).putExtra("DESCRIPTION", "A caravan crosses the desert.")
				.putExtra("LANG", "Arabic").putExtra("GENRE", "Arabic, Action")
				.putExtra("IMG", base + "/img/vod/desert-journey.png").putExtra("ACTORS", "Karim Nour, Salma Adel")
				.putExtra("DATE", "2014").putExtra("IS_HISTORY", "no");
		return Robolectric.buildActivity(Movie.class, intent).setup().get();
	}

	Intent play() {
		Movie movie = openMovie();
		movie.findViewById(R.id.play_button).performClick();
		// Play finishes the details screen as it starts the player.
		assertTrue(movie.isFinishing());
		return shadowOf(movie).getNextStartedActivity();
	}

	@Test
	public void movieShowsDetailsPlaysAndGoesBack() {
		Movie movie = openMovie();
		// The title view does not show NAME itself: the expected value is a different sequence of
		// code points, compared exactly.
		assertEquals("\uFEAD\uFEA3\uFEE0\uFE94 \uFE8D\uFEDF\uFEBC\uFEA4\uFEAE\uFE8D\uFE80",
				((TextView) movie.findViewById(R.id.textView_image_name)).getText().toString());
		// The description block joins the labelled fields in a fixed order, with " \n \n" style
		// separators between them.
		assertEquals("Description \n \nA caravan crosses the desert.\n \n Language : Arabic\n \n Genre : Arabic, Action"
				+ "\n \n Actors : Karim Nour, Salma Adel\n \n Date : 2014",
				((TextView) movie.findViewById(R.id.textView_description_edit)).getText().toString());
		movie.findViewById(R.id.back_button).performClick();
		assertTrue(movie.isFinishing());

		Intent play = play();
		assertEquals(VOD_player.class.getName(), play.getComponent().getClassName());
		assertEquals(base + "/media/vod/desert-journey.wav", play.getStringExtra("MOVIE"));
		assertEquals(NAME, play.getStringExtra("NAME"));
		// The description reaches the player under DESC rather than DESCRIPTION.
		assertEquals("A caravan crosses the desert.", play.getStringExtra("DESC"));
		assertEquals("Arabic|Arabic, Action|Karim Nour, Salma Adel|2014|no|" + base + "/img/vod/desert-journey.png",
				String.join("|", play.getStringExtra("LANG"), play.getStringExtra("GENRE"), play.getStringExtra("ACTORS"),
						play.getStringExtra("DATE"), play.getStringExtra("IS_HISTORY"), play.getStringExtra("IMG")));
	}

	@Test
	public void playerSavesOnBackAndOffersResumeOrStart() {
		Intent play = play();
		ActivityController<VOD_player> shown = Robolectric.buildActivity(VOD_player.class, play).setup();
		VOD_player player = shown.get();
		// The player has to be ready before the layouts and positions below mean anything.
		assertTrue(TestSupport.waitFor(() -> player.player.getPlaybackState() == Player.STATE_READY));
		assertEquals(View.GONE, player.resumeLayout.getVisibility());
		assertEquals(View.GONE, player.bufferingLayout.getVisibility());
		shown.pause(); // Home: the movie waits, and plays on when the player is back
		long away = player.player.getCurrentPosition();
		idle(1000);
		// No time passes in the movie while the activity is paused.
		assertEquals(away, player.player.getCurrentPosition());
		shown.resume();
		idle(1500);
		long left = player.player.getCurrentPosition();
		// 1500 ms of playback after resume leaves the position between 1500 and 2000, so the pause
		// started within the first 500 ms.
		assertTrue(left >= 1500 && left < 2000);
		back(player);
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0);
		assertEquals(NAME, prefs.getString("MOVIE_NAME", null));
		// The position is stored as milliseconds in a string.
		assertEquals(String.valueOf(left), prefs.getString("MOVIE_TEMPS", null));
		// The 3-second WAV gives 00:00:03; the position saved at 1500–1999 ms shows as 00:00:01,
		// so seconds are truncated.
		assertEquals("desert-journey.wav|Arabic|A caravan crosses the desert.|00:00:03|00:00:01", history());

		// the movie left last: paused when ready, Resume seeks to the saved position
		VOD_player second = reopen(play);
		second.resumeButton.performClick();
		assertEquals(View.GONE, second.resumeLayout.getVisibility());
		idle(500);
		long resumedAt = second.player.getCurrentPosition(); // from the saved position, playing
		// Playback restarts at the saved position, and 500 ms of looper time add about 500 ms
		// more; the 200 ms margin absorbs timer granularity.
		assertTrue(resumedAt >= left + 500 && resumedAt < left + 700);

		// Start seeks to 0; its Back updates the one history entry
		VOD_player third = reopen(play);
		third.startButton.performClick();
		assertEquals(View.GONE, third.resumeLayout.getVisibility());
		// Start seeks to the beginning.
		assertTrue(third.player.getCurrentPosition() < 100);
		back(third);
		assertTrue(Long.parseLong(prefs.getString("MOVIE_TEMPS", null)) < 100);
		// history() still finds exactly one row, now with position 00:00:00.
		assertEquals("desert-journey.wav|Arabic|A caravan crosses the desert.|00:00:03|00:00:00", history());
	}

	VOD_player reopen(Intent play) {
		VOD_player player = Robolectric.buildActivity(VOD_player.class, play).setup().get();
		// A saved position makes the reopened player show the resume layout.
		assertTrue(TestSupport.waitFor(() -> player.resumeLayout.getVisibility() == View.VISIBLE));
		idle(1000);
		// After a further second the position is still 0: the player waits, paused, for a choice.
		assertEquals(0, player.player.getCurrentPosition());
		return player;
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void back(VOD_player player) {
		player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	// the history's only row: link, language, description, duration, position
	static String history() {
		// try-with-resources closes the cursor even when an assert fails.
		try (Cursor c = new MovieDatabase(RuntimeEnvironment.getApplication()).getHistory()) {
			// Exactly one row: a second Back on the same movie updates its entry rather than
			// adding one.
			assertEquals(1, c.getCount());
			c.moveToFirst();
			return c.getString(c.getColumnIndex("CH")).replaceAll(".*/", "") + "|" + c.getString(c.getColumnIndex("LANG"))
					+ "|" + c.getString(c.getColumnIndex("DESCRIPTION")) + "|" + c.getString(c.getColumnIndex("ALL_DURATION"))
					+ "|" + c.getString(c.getColumnIndex("CURRENT_DURATION"));
		}
	}
}
