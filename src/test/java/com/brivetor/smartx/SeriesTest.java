package com.brivetor.smartx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Series: every series item (pack 999), the bouquet spinners of pack 101, search, an episode's details. */
@RunWith(RobolectricTestRunner.class)
public class SeriesTest {

	private Vod_activity_serie screen;

	@Before
	public void open() throws Exception {
		TestSupport.startServer();
		// a selection notifies once, as on a device (Robolectric's own spinner selection notifies twice,
		// and each notice here starts a load into the same list)
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		// setup() starts the first load, of all series, at once, so each test begins by waiting
		// for the grid of seven.
		screen = Robolectric.buildActivity(Vod_activity_serie.class,
				TestSupport.session(Vod_activity_serie.class).putExtra("PACK_ID", "101")).setup().get();
	}

	@After
	public void close() {
		// System properties are shared by the whole JVM, so clearing this keeps the real spinner
		// selection from reaching later test classes.
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	private GridView grid() {
		return screen.findViewById(R.id.vod_listchannel);
	}

	/** The names in the grid once its first card shows the first of them. */
	private String shown(int count) {
		// Checking the first card's label as well as the count waits for the views to be rebound,
		// not only for the data to change. getMovieId holds the episode name that the card shows.
		assertTrue(TestSupport.waitFor(() -> grid().getCount() == count && grid().getChildCount() > 0
				&& text(grid().getChildAt(0), R.id.vod_channel_name).equals(((MovieRecord) grid().getItemAtPosition(0)).getMovieId())));
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < count; i++)
			names.append(i == 0 ? "" : ", ").append(((MovieRecord) grid().getItemAtPosition(i)).getMovieId());
		return names.toString();
	}

	private static String text(View card, int id) {
		return ((TextView) card.findViewById(id)).getText().toString();
	}

	private static String items(Spinner spinner) {
		// Spinner entries arrive after a load. Without this wait the loop could return an empty
		// string.
		assertTrue(TestSupport.waitFor(() -> spinner.getCount() > 0));
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < spinner.getCount(); i++)
			names.append(i == 0 ? "" : ", ").append(spinner.getItemAtPosition(i));
		return names.toString();
	}

	@Test
	public void listsEverySeriesAndOpensAnEpisode() {
		assertEquals(7, shown(7).split(", ").length);
		assertEquals("Desert Roads - Episode 1", text(grid().getChildAt(0), R.id.vod_channel_name));
		assertEquals("2019", text(grid().getChildAt(0), R.id.vod_channel_date));
		// The first spinner entry is the "All Sections" header. Desert Roads and Comedies are pack
		// 101's top bouquets.
		assertEquals("All Sections, Desert Roads, Comedies", items(screen.spinner1));

		// Index 3 is Family Table - Episode 1. Its watch button starts the Movie screen.
		grid().getChildAt(3).findViewById(R.id.btn_watch_movie).performClick();
		Intent movie = shadowOf(screen).getNextStartedActivity();
		assertEquals(Movie.class.getName(), movie.getComponent().getClassName());
		assertEquals(TestSupport.CODE, movie.getStringExtra("ACTIVECODE"));
		assertEquals("Family Table - Episode 1", movie.getStringExtra("NAME"));
		// Media and image URLs are checked by suffix only, leaving the server address aside.
		assertTrue(movie.getStringExtra("MOVIE").endsWith("/media/serie/family-table-1.wav"));
		assertTrue(movie.getStringExtra("IMG").endsWith("/img/serie/family-table.png"));
		assertEquals("Sunday lunch goes wrong.", movie.getStringExtra("DESCRIPTION"));
		assertEquals("Rita Lane, Ben Hart", movie.getStringExtra("ACTORS"));
		assertEquals("2020", movie.getStringExtra("DATE"));
		// An episode opened from this list is marked as not coming from history.
		assertEquals("no", movie.getStringExtra("IS_HISTORY"));
	}

	@Test
	public void bouquetSpinnersCascadeToTheirSeries() {
		// These waits settle the first load and the bouquet spinner before any selection, so the
		// selection's load does not race the initial one.
		shown(7);
		items(screen.spinner1);
		// type 1: its series, and no further level
		screen.spinner1.setSelection(1);
		// Position 1 replaces all seven with Desert Roads' three episodes.
		assertEquals("Desert Roads - Episode 1, Desert Roads - Episode 2, Desert Roads - Episode 3", shown(3));
		assertEquals(View.INVISIBLE, screen.spinner2.getVisibility());
		// type 2: the next level, whose type 1 bouquet loads its series
		screen.spinner1.setSelection(2);
		// Comedies fills spinner2 with its own header and child bouquets, and shows it.
		assertEquals("All Sections, Family Table, Office Hours", items(screen.spinner2));
		assertEquals(View.VISIBLE, screen.spinner2.getVisibility());
		// Position 2 of spinner2, Office Hours, loads two episodes and no third level.
		screen.spinner2.setSelection(2);
		assertEquals("Office Hours - Episode 1, Office Hours - Episode 2", shown(2));
		assertEquals(View.INVISIBLE, screen.spinner3.getVisibility());
		// A click on the card itself also starts a screen with the episode's details. Index 1 is
		// Office Hours - Episode 2.
		grid().performItemClick(grid().getChildAt(1), 1, 1);
		assertEquals("The printer strikes back.", shadowOf(screen).getNextStartedActivity().getStringExtra("DESCRIPTION"));
	}

	@Test
	public void searchFindsSeriesByName() {
		shown(7);
		// "episode 2" matches names regardless of case, anywhere in the name, across all three
		// series.
		screen.searchView.setQuery("episode 2", false);
		assertEquals("Desert Roads - Episode 2, Family Table - Episode 2, Office Hours - Episode 2", shown(3));
		// The second match, Family Table - Episode 2, shows 2020.
		assertEquals("2020", text(grid().getChildAt(1), R.id.vod_channel_date));
		grid().performItemClick(grid().getChildAt(2), 2, 2);
		assertEquals("Office Hours - Episode 2", shadowOf(screen).getNextStartedActivity().getStringExtra("NAME"));
		// An empty query restores the full list of seven.
		screen.searchView.setQuery("", false);
		shown(7);
	}
}
