/*
 * Tests Vod_genre_lang's movie grid against the test server. Before each test the screen is built
 * with a session, and the test waits for all 9 movies and the 5 entries of the language spinner.
 * Tests then change the spinners or the search query and read the result through shown(), click
 * cards or their watch buttons, and check started intents, toasts and card alpha. The filters
 * combine: a genre applies within the chosen language, and position 0 of a spinner lifts its
 * filter.
 */
package com.brivetor.smartx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Movies: languages and movies from the server, filters, search, a movie's details, the history. */
@RunWith(RobolectricTestRunner.class)
public class MoviesTest {

	private Vod_genre_lang screen;
	private GridView grid;

	@Before
	public void open() throws Exception {
		TestSupport.startServer();
		screen = Robolectric.buildActivity(Vod_genre_lang.class, TestSupport.session(Vod_genre_lang.class)).setup().get();
		grid = screen.findViewById(R.id.vod_listchannel);
		// Five language entries: "Categories" at 0, then the languages up to "Arabic" at 4.
		assertTrue(TestSupport.waitFor(() -> grid.getCount() == 9 && screen.langSpinner.getCount() == 5));
	}

	/** The names in the grid, once its cards show them; each card's date view must show the movie's date. */
	private String shown(int count) {
		// The wait also needs the first card to show the first item's name, so the cards are bound
		// to the filtered data and not to a previous list.
		assertTrue(TestSupport.waitFor(() -> grid.getCount() == count && grid.getChildCount() > 0
				&& text(grid.getChildAt(0), R.id.vod_channel_name).equals(((Channel) grid.getItemAtPosition(0)).getName())));
		StringBuilder names = new StringBuilder();
		// Names come from the adapter, so items scrolled out of view are counted too.
		for (int i = 0; i < count; i++)
			names.append(i == 0 ? "" : ", ").append(((Channel) grid.getItemAtPosition(i)).getName());
		// Only laid-out cards can be checked for their date.
		for (int i = 0; i < grid.getChildCount(); i++)
			assertEquals(((Channel) grid.getItemAtPosition(i)).getDate(), text(grid.getChildAt(i), R.id.vod_channel_date));
		return names.toString();
	}

	private static String text(View card, int id) {
		return ((TextView) card.findViewById(id)).getText().toString();
	}

	private Intent clickFirst() {
		// The item id is taken from the adapter, as a real click would pass it.
		grid.performItemClick(grid.getChildAt(0), 0, grid.getItemIdAtPosition(0));
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void loadsTheLanguagesAndMoviesAndOpensAMovie() {
		assertEquals("Categories", screen.langSpinner.getItemAtPosition(0));
		assertEquals("Arabic", screen.langSpinner.getItemAtPosition(4));
		assertEquals("The Long Harbor", text(grid.getChildAt(0), R.id.vod_channel_name));
		assertEquals("2016", text(grid.getChildAt(0), R.id.vod_channel_date));

		// The card's watch button starts the movie by itself, apart from the grid's item click.
		grid.getChildAt(0).findViewById(R.id.btn_watch_movie).performClick();
		Intent movie = shadowOf(screen).getNextStartedActivity();
		assertEquals(Movie.class.getName(), movie.getComponent().getClassName());
		assertEquals(TestSupport.CODE, movie.getStringExtra("ACTIVECODE"));
		assertEquals("The Long Harbor", movie.getStringExtra("NAME"));
		assertTrue(movie.getStringExtra("MOVIE").endsWith("/media/vod/the-long-harbor.wav"));
		assertTrue(movie.getStringExtra("IMG").endsWith("/img/vod/the-long-harbor.png"));
		assertEquals("A harbour master keeps a promise for thirty years.", movie.getStringExtra("DESCRIPTION"));
		assertEquals("English", movie.getStringExtra("LANG"));
		assertEquals("Drama", movie.getStringExtra("GENRE"));
		assertEquals("Sam Reed, Nora Vale", movie.getStringExtra("ACTORS"));
		assertEquals("2016", movie.getStringExtra("DATE"));
		// A movie opened from the grid is marked as not coming from history.
		assertEquals("no", movie.getStringExtra("IS_HISTORY"));
	}

	@Test
	public void watchButtonOfARecycledCardOpensItsOwnMovie() {
		// Jumping to the last item scrolls the grid, so its card views are reused for other
		// positions.
		grid.setSelection(8); // scrolled down: the cards are reused
		assertTrue(TestSupport.waitFor(() -> grid.getLastVisiblePosition() == 8 && grid.getFirstVisiblePosition() > 0));
		for (int i = 0; i < grid.getChildCount(); i++) {
			grid.getChildAt(i).findViewById(R.id.btn_watch_movie).performClick();
			// Each reused card's button must open the movie that card shows, not the one it was
			// first bound to.
			assertEquals(text(grid.getChildAt(i), R.id.vod_channel_name),
					shadowOf(screen).getNextStartedActivity().getStringExtra("NAME"));
		}
	}

	@Test
	public void languageAndGenreFilterTheGrid() {
		screen.langSpinner.setSelection(2);
		assertEquals("Le Dernier Train, Coup de Foudre", shown(2));
		// Choosing a language also shows a toast, compared verbatim.
		assertEquals("French/null", ShadowToast.getTextOfLatestToast());
		screen.genreSpinner.setSelection(4);
		// Genre 4 within French leaves a single movie.
		assertEquals("Coup de Foudre", shown(1));
		assertEquals("Coup de Foudre", clickFirst().getStringExtra("NAME"));
		screen.langSpinner.setSelection(0);
		shown(9);
		screen.genreSpinner.setSelection(0);
		// With both spinners back at 0 all 9 movies return.
		shown(9);
		screen.genreSpinner.setSelection(4);
		// Genre 4 alone, across all languages, gives 3.
		assertEquals("Laugh Track, Coup de Foudre, ليالي المدينة", shown(3));
	}

	@Test
	public void searchFindsByNameOrActors() {
		// Upper case still matches "The Long Harbor", so the search ignores case.
		screen.searchView.setQuery("HARBOR", false);
		assertEquals("The Long Harbor", shown(1));
		// "lucia" is not in the title it finds, so the match comes from another field than the
		// name.
		screen.searchView.setQuery("lucia", false);
		assertEquals("La Casa Azul", shown(1));
		assertEquals("2021", clickFirst().getStringExtra("DATE"));
		// A non-Latin query matches the title that contains it.
		screen.searchView.setQuery("الصحراء", false);
		assertEquals("رحلة الصحراء", shown(1));
		// An empty query lists all 9 again.
		screen.searchView.setQuery("", false);
		shown(9);
	}

	private void longPress(View card) {
		long now = SystemClock.uptimeMillis();
		// The touch lands inside the card: centred across it and 20 px below its top.
		grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
				card.getLeft() + card.getWidth() / 2f, card.getTop() + 20, 0));
		// Moving the looper past the long-press timeout, plus 200 ms, lets the view's long-press
		// check fire before the up event arrives.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
		grid.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
				card.getLeft() + card.getWidth() / 2f, card.getTop() + 20, 0));
	}

	@Test
	public void longPressDimsACardAndMenuOpensTheHistory() {
		View card = grid.getChildAt(1);
		// Long-pressing the same card twice dims it to 0.2 and then restores it to 1, with a toast
		// each time.
		for (float alpha : new float[] {0.2f, 1f}) {
			longPress(card);
			assertEquals(alpha, card.getAlpha(), 0.001f);
			assertEquals("long press", ShadowToast.getTextOfLatestToast());
		}
		// The neighbouring card keeps full alpha.
		assertEquals(1f, grid.getChildAt(0).getAlpha(), 0.001f);

		// on a grid filtered by language the pressed card dims too
		screen.langSpinner.setSelection(2);
		shown(2);
		longPress(grid.getChildAt(1));
		// After filtering, the long press still dims the card that was pressed.
		assertEquals(0.2f, grid.getChildAt(1).getAlpha(), 0.001f);

		// Menu opens the history screen with the session and finishes this one.
		screen.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		Intent history = shadowOf(screen).getNextStartedActivity();
		assertEquals(Vod_genre_lang_history.class.getName(), history.getComponent().getClassName());
		assertEquals(TestSupport.CODE, history.getStringExtra("ACTIVECODE"));
		assertEquals("TV1", history.getStringExtra("MODEL"));
		assertTrue(screen.isFinishing());
	}
}
