/*
 * Checks the watch-history screen against two movies saved straight into its database before each
 * test: the grid's order and cards, the extras sent to the player, the information line for a
 * selected movie, the language, genre and search filters, and the Menu key. Background loads run
 * inline so the screen's list is ready when setup returns, and the helpers wait until the grid has
 * drawn its cards before reading them.
 */
package com.brivetor.smartx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** History: the movies the player saved, with filters, search, watched time and the way back. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

	private Vod_genre_lang_history screen;
	private GridView grid;

	@Before
	public void open() throws Exception {
		TestSupport.startServer();
		// saved as VOD_player saves them: name, link, logo, description, actors, date, genre, language,
		// duration, position, watching date
		MovieDatabase saved = new MovieDatabase(RuntimeEnvironment.getApplication());
		// Duration 01:30:00 and position 00:45:00, so 45 of 90 minutes are watched, 50%.
		saved.addToHistory("Night Signal", "http://localhost:8580/media/vod/night-signal.wav",
				"http://localhost:8580/img/vod/night-signal.png", "A radio station receives calls from an empty town.",
				"Ellen Grey, Victor Hale", "2018", "Horror", "English", "01:30:00", "00:45:00", "2026-01-02 09:15:00");
		// A zero duration, used to check that selecting this movie changes no information.
		saved.addToHistory("Coup de Foudre", "http://localhost:8580/media/vod/coup-de-foudre.wav",
				"http://localhost:8580/img/vod/coup-de-foudre.png", "A wedding planner falls for the wrong guest.",
				"Paul Leroy, Anne Morel", "2017", "Comedy", "French", "00:00:00", "00:10:00", "2026-01-03 10:00:00");
		saved.close();
		// the load runs at once, where the screen starts it: it must find its list there
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		screen = Robolectric.buildActivity(Vod_genre_lang_history.class, TestSupport.session(Vod_genre_lang_history.class))
				.setup().get();
		grid = screen.findViewById(R.id.vod_listchannel);
	}

	/** The names in the grid once its first card shows the first of them. */
	private String shown(int count) {
		// Waits until the grid holds count items and, when there are any, its first card shows the
		// first item's name, so the cards are bound and not stale.
		assertTrue(TestSupport.waitFor(() -> grid.getCount() == count && (count == 0 || grid.getChildCount() > 0
				&& name(0).equals(((MovieItem) grid.getItemAtPosition(0)).getName()))));
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < count; i++)
			names.append(i == 0 ? "" : ", ").append(((MovieItem) grid.getItemAtPosition(i)).getName());
		return names.toString();
	}

	private String name(int card) {
		return ((TextView) grid.getChildAt(card).findViewById(R.id.vod_channel_name)).getText().toString();
	}

	@Test
	public void showsTheSavedMoviesOnTheFirstOpenAndOpensOne() {
		// The grid keeps the order the movies were saved in.
		assertEquals("Night Signal, Coup de Foudre", shown(2));
		TextView position = grid.getChildAt(0).findViewById(R.id.vod_channel_current_duration);
		assertEquals("00:45:00", position.getText().toString());

		grid.getChildAt(1).findViewById(R.id.btn_watch_movie).performClick();
		Intent movie = shadowOf(screen).getNextStartedActivity();
		assertEquals(Movie.class.getName(), movie.getComponent().getClassName());
		assertEquals(TestSupport.CODE, movie.getStringExtra("ACTIVECODE"));
		assertEquals("Coup de Foudre", movie.getStringExtra("NAME"));
		assertEquals("http://localhost:8580/media/vod/coup-de-foudre.wav", movie.getStringExtra("MOVIE"));
		assertEquals("http://localhost:8580/img/vod/coup-de-foudre.png", movie.getStringExtra("IMG"));
		assertEquals("French", movie.getStringExtra("LANG"));
		assertEquals("Comedy", movie.getStringExtra("GENRE"));
		assertEquals("Paul Leroy, Anne Morel", movie.getStringExtra("ACTORS"));
		assertEquals("2017", movie.getStringExtra("DATE"));
		assertEquals("A wedding planner falls for the wrong guest.", movie.getStringExtra("DESCRIPTION"));
		assertEquals("yes", movie.getStringExtra("IS_HISTORY"));
	}

	@Test
	public void watchButtonOfARecycledCardOpensItsOwnMovie() {
		MovieDatabase saved = new MovieDatabase(RuntimeEnvironment.getApplication());
		// Eight more entries make ten, more than the grid shows at once, so scrolling to the end
		// reuses card views.
		for (int i = 1; i <= 8; i++)
			saved.addToHistory("Reel " + i, "", "http://localhost:8580/img/vod/night-signal.png", "", "", "", "", "", "", "", "");
		screen = Robolectric.buildActivity(Vod_genre_lang_history.class, TestSupport.session(Vod_genre_lang_history.class))
				.setup().get();
		grid = screen.findViewById(R.id.vod_listchannel);
		shown(10);
		grid.setSelection(9); // scrolled down: the cards are reused
		assertTrue(TestSupport.waitFor(() -> grid.getLastVisiblePosition() == 9 && grid.getFirstVisiblePosition() > 0));
		// Every visible card, reused or not, must start the movie whose name it displays.
		for (int i = 0; i < grid.getChildCount(); i++) {
			grid.getChildAt(i).findViewById(R.id.btn_watch_movie).performClick();
			assertEquals(name(i), shadowOf(screen).getNextStartedActivity().getStringExtra("NAME"));
		}
	}

	@Test
	public void selectingAMovieShowsItsTimesAndWatchedPercentage() {
		shown(2);
		TextView info = screen.findViewById(R.id.history_information_text);
		ProgressBar progress = screen.findViewById(R.id.progressBar_movie_info);
		// The first Right press selects Night Signal: 00:45:00 of 01:30:00 gives 50 in both the
		// text and the progress bar.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertTrue(TestSupport.waitFor(() -> info.getText().toString().startsWith("Movie name : Night Signal")));
		assertEquals("Movie name : Night Signal | Current Time : 00:45:00 | Movie Duration : 01:30:00"
				+ " | Watching Date : 2026-01-02 09:15:00 | 50%", info.getText().toString());
		assertEquals(50, progress.getProgress());

		// a movie without a duration leaves the information as it was
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		// The second press reaches Coup de Foudre, whose 00:00:00 duration leaves the line still
		// naming Night Signal.
		assertTrue(TestSupport.waitFor(() -> grid.getSelectedItemPosition() == 1));
		assertTrue(info.getText().toString().startsWith("Movie name : Night Signal"));
	}

	@Test
	public void languagesGenresAndSearchFilterTheHistory() {
		shown(2);
		// The language list may fill after the grid, so the test waits for its five entries.
		assertTrue(TestSupport.waitFor(() -> screen.langSpinner.getCount() == 5));
		assertEquals("Categories", screen.langSpinner.getItemAtPosition(0));
		assertEquals("French", screen.langSpinner.getItemAtPosition(2));
		screen.langSpinner.setSelection(2);
		assertEquals("Coup de Foudre", shown(1));
		// With French chosen, the genre at index 10 matches nothing, so the grid empties.
		screen.genreSpinner.setSelection(10);
		assertEquals("", shown(0));
		// Back at the language placeholder both movies show again, even though the genre spinner
		// still reads 10.
		screen.langSpinner.setSelection(0);
		shown(2);
		// Going through 0 makes the next choice of 10 a real change, since a spinner calls its
		// listener only when the selection moves; index 10 then keeps Night Signal alone.
		screen.genreSpinner.setSelection(0);
		screen.genreSpinner.setSelection(10);
		assertEquals("Night Signal", shown(1));

		// The search ignores case: foudre finds Coup de Foudre.
		screen.searchView.setQuery("foudre", false);
		assertEquals("Coup de Foudre", shown(1));
		// An empty query lists both movies again.
		screen.searchView.setQuery("", false);
		shown(2);
	}

	@Test
	public void menuOpensTheMovies() {
		// Menu leaves for the movie catalogue with the session extras, SN1 being the serial the
		// session helper supplies, and finishes this screen.
		screen.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		Intent movies = shadowOf(screen).getNextStartedActivity();
		assertEquals(Vod_genre_lang.class.getName(), movies.getComponent().getClassName());
		assertEquals(TestSupport.CODE, movies.getStringExtra("ACTIVECODE"));
		assertEquals("SN1", movies.getStringExtra("SERIAL"));
		assertTrue(screen.isFinishing());
	}
}
