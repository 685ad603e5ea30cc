/*
 * Drives the live TV screen in Robolectric against the test server, with the favourites table
 * recreated before each test. Each test opens List_epg_player_exo with a session intent and waits
 * for the five top-level bouquets. It then picks rows by adapter position, sends key events
 * straight to the activity and reads the views back. The main looper is paused, so images, the
 * channel-number overlay and the OSD hide delay only run when advance moves its clock. tearDown
 * puts back the default time zone, which one test replaces so that its guide times are fixed.
 */
package com.brivetor.smartx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.time.Duration;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Live TV: bouquets, channels with the guide, zapping, the player's error, tracks, OSD. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {

	/**
	 * Captured when the test instance is built, before any test can change it, so that tearDown
	 * can restore it; without this, later tests in the same JVM would run in the shifted zone.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@Before
	public void setUp() throws Exception {
		// Every wait on bouquets, channels and images below depends on this server answering.
		TestSupport.startServer();
		favouritesTable();
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	/** Intro creates the favourites table on every launch (DbHelper's upgrade); the screen relies on it. */
	static void favouritesTable() {
		// onUpgrade is called directly from version 0 to 1 on a writable database, so the table
		// exists without launching Intro.
		DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
		db.onUpgrade(db.getWritableDatabase(), 0, 1);
	}

	static Activity open(Intent intent) {
		// setup() takes the activity through create, start and resume, but its lists fill later,
		// hence the wait that follows.
		Activity a = Robolectric.buildActivity(List_epg_player_exo.class, intent).setup().get();
		ListView packs = a.findViewById(R.id.listview_pack);
		// Five rows at the top level, Favorites first; every test waits for this count before it
		// touches a list.
		assertTrue(TestSupport.waitFor(() -> packs.getChildCount() == 5));
		return a;
	}

	static View row(ListView list, int position) {
		// getChildAt counts only laid-out children, so the adapter position is shifted by the
		// first visible one: position 12 with 10 first visible gives child 2, and a row scrolled
		// off gives null.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	static void click(ListView list, int position) {
		// The position also serves as the id; performItemClick runs the list's item-click
		// listener, which is where the screen reacts to a choice.
		list.performItemClick(row(list, position), position, position);
	}

	/** Opens a bouquet of the top level and waits for its channels. */
	static ListView channels(Activity a, int bouquet, int count) {
		click(a.findViewById(R.id.listview_pack), bouquet);
		ListView list = a.findViewById(R.id.listview_channels);
		// Children alone would only show that some adapter is laid out; the count confirms the
		// chosen bouquet's channels, for example 14 for General at position 1.
		assertTrue(TestSupport.waitFor(() -> list.getChildCount() > 0 && list.getAdapter().getCount() == count));
		return list;
	}

	static void key(Activity a, int code) {
		// Only the activity's onKeyDown sees the key: no view dispatch or focus handling takes
		// part.
		a.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Runs the screen's clock (and the player's timers) on by ms. */
	static void advance(long ms) {
		// idleFor moves the paused main looper's clock forward and runs every task that falls due
		// in that span; advance(5000), for example, lets the channel-number overlay hide.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void bouquetsLevelsAndBackToTheMenu() {
		Activity tv = open(TestSupport.session(List_epg_player_exo.class));
		ListView packs = tv.findViewById(R.id.listview_pack);
		// The pack adapter holds Bouquet objects, not strings, so its first entry can be read
		// directly.
		Bouquet favorites = (Bouquet) packs.getAdapter().getItem(0);
		assertEquals("Favorites", favorites.getName());
		// The logo URI carries the package name and the drawable's resource id; the next assert
		// pins that id to R.drawable.favorites.
		assertEquals("android.resource://com.brivetor.smartx/2131230909", favorites.getLogo());
		assertEquals(R.drawable.favorites, 2131230909);
		assertTrue(TestSupport.waitFor(() -> {
			// Advancing on each poll lets the loader's batched results reach the row.
			advance(300); // the image loader batches its results
			return ((ImageView) row(packs, 0).findViewById(R.id.ivImage)).getDrawable() != null;
		}));
		assertEquals("Sports", text(row(packs, 2), R.id.tvName));

		click(packs, 2); // type 2: its second level
		ListView second = tv.findViewById(R.id.listview_pack_2);
		assertTrue(TestSupport.waitFor(() -> second.getChildCount() == 2));
		assertEquals("Football", text(row(second, 0), R.id.tvName));
		// Only one of the two bouquet lists is visible at a time.
		assertTrue(!shown(tv, R.id.listview_pack) && shown(tv, R.id.listview_pack_2));

		click(second, 0);
		ListView list = tv.findViewById(R.id.listview_channels);
		assertTrue(TestSupport.waitFor(() -> list.getChildCount() > 0));
		assertEquals("Goal Arena", text(row(list, 0), R.id.tvName));
		assertEquals("Group : Football", text(tv, R.id.groupe_epg));

		key(tv, KeyEvent.KEYCODE_BACK); // channels -> second level
		assertTrue(shown(tv, R.id.listview_pack_2) && !shown(tv, R.id.listview_channels));
		key(tv, KeyEvent.KEYCODE_BACK); // second level -> top level, Favorites first again
		assertTrue(TestSupport.waitFor(() -> packs.getChildCount() == 5));
		assertTrue(shown(tv, R.id.listview_pack) && !shown(tv, R.id.listview_pack_2));
		assertEquals("Favorites", text(row(packs, 0), R.id.tvName));
		assertEquals("General", text(row(packs, 1), R.id.tvName));
		// No activity has been started while Back only steps down the levels.
		assertTrue(shadowOf(tv).getNextStartedActivity() == null);

		key(tv, KeyEvent.KEYCODE_BACK); // top level -> the menu
		Intent menu = shadowOf(tv).getNextStartedActivity();
		assertEquals(Choose_slider.class.getName(), menu.getComponent().getClassName());
		// The session extras are passed on to the menu.
		assertEquals("123456", menu.getStringExtra("ACTIVECODE"));
		assertEquals("SN1", menu.getStringExtra("SERIAL"));
		assertEquals("Welcome", menu.getStringExtra("MSG"));
		assertTrue(tv.isFinishing());
	}

	@Test
	public void channelsGuidePlayFullScreenZapAndJump() {
		// a zone in which it is now 10:00 (or 10:01): General's "Good Morning" runs from 08:00 to 12:00
		long off = Math.floorMod(600 - System.currentTimeMillis() / 60000 % 1440 + 720, 1440) - 720;
		// off is the minute offset that makes the local time 10:00, kept between -720 and 719: at
		// 09:00 UTC, 600 - 540 + 720 = 780, which leaves 60 after subtracting 720, so the zone is
		// GMT+01:00; an offset of -90 formats as GMT-01:30.
		String gmt = String.format("GMT%s%02d:%02d", off < 0 ? "-" : "+", Math.abs(off) / 60, Math.abs(off) % 60);
		TimeZone.setDefault(TimeZone.getTimeZone(gmt));
		Activity tv = open(TestSupport.session(List_epg_player_exo.class));
		// The minute may roll over between computing off and building the screen, so 10:01 is
		// accepted; the '+' is escaped for the regex, and the clock text ends in a space.
		assertTrue(text(tv, R.id.channel_time).matches("10:0[01] \\(" + gmt.replace("+", "\\+") + "\\) "));

		// General is bouquet 1 and holds 14 channels, at positions 0 to 13.
		ListView list = channels(tv, 1, 14);
		assertEquals("Group : General", text(tv, R.id.groupe_epg));
		View first = row(list, 0);
		// Numbers are 1-based and end in a dot.
		assertEquals("1.", text(first, R.id.tvNum));
		assertEquals("Alpha One", text(first, R.id.tvName));
		assertEquals("Good Morning", text(first, R.id.current));
		Channel alpha = (Channel) list.getAdapter().getItem(0);
		// Alpha One starts with the empty star and empty lock icons.
		assertEquals(R.drawable.star_empty, alpha.getFavoriteIcon());
		assertEquals(R.drawable.lock_empty, alpha.getLockIcon());
		// Both the logo and the star image must have loaded before the row counts as drawn.
		assertTrue(TestSupport.waitFor(() -> {
			advance(300);
			return ((ImageView) first.findViewById(R.id.ivImage)).getDrawable() != null
					&& ((ImageView) first.findViewById(R.id.image_star)).getDrawable() != null;
		}));

		// The first click on a channel plays it and keeps both the list and the guide on screen.
		click(list, 0); // plays, with the guide
		assertTrue(shown(tv, R.id.container_player) && shown(tv, R.id.container_list));
		assertEquals("1. Alpha One", text(tv, R.id.channel_name_epg));
		assertEquals("Good Morning", text(tv, R.id.textView_current_info));
		assertEquals("08:00", text(tv, R.id.textView_current_time_start));
		assertEquals("12:00", text(tv, R.id.textView_current_time_end));
		assertEquals("Midday Kitchen", text(tv, R.id.textView_next_info));
		assertEquals("12:00", text(tv, R.id.textView_next_time_start));
		assertEquals("16:00", text(tv, R.id.textView_next_time_end));
		assertEquals("News, weather and guests.", text(tv, R.id.epg_current_desc));
		// two of the four hours have run
		assertEquals("50%", text(tv, R.id.progressBar_epg_00_txt));
		// 120 of the programme's 240 minutes have run at 10:00; at 10:01 it is 121 of 240, which
		// is still 50 whether it is truncated or rounded.
		assertEquals(50, ((ProgressBar) tv.findViewById(R.id.progressBar_epg_00)).getProgress());
		ViewGroup controls = tv.findViewById(R.id.controls_root);
		// The single child is the audio-track button for the WAV stream, which
		// audioTrackButtonOpensTheSelection checks by its text.
		assertTrue(TestSupport.waitFor(() -> controls.getChildCount() == 1)); // the WAV's audio track

		// A click on the channel that is already playing switches to full screen instead of
		// restarting it.
		click(list, 0); // the playing channel again: full screen
		assertTrue(!shown(tv, R.id.container_list) && !shown(tv, R.id.container_epg));
		key(tv, KeyEvent.KEYCODE_BACK); // hides the controls first

		// Up from channel 1 wraps to the last of the 14.
		key(tv, KeyEvent.KEYCODE_DPAD_UP); // from the first to the last
		assertEquals("14. Metro Info", text(tv, R.id.channel_name_epg));
		assertEquals("14", text(tv, R.id.num_channel));
		assertTrue(shown(tv, R.id.num_channel));
		// Metro Info has no guide data, so the progress text falls to 0%.
		assertEquals("No programme information", text(tv, R.id.textView_current_info));
		assertEquals("0%", text(tv, R.id.progressBar_epg_00_txt));
		advance(5000);
		// The number overlay is gone once 5 s have passed.
		assertTrue(!shown(tv, R.id.num_channel));
		// Down from 14 wraps to 1, and the number overlay shows again.
		key(tv, KeyEvent.KEYCODE_DPAD_DOWN); // and back round to the first
		assertEquals("1. Alpha One", text(tv, R.id.channel_name_epg));
		assertEquals("1", text(tv, R.id.num_channel));
		key(tv, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals("2. Alpha Two", text(tv, R.id.channel_name_epg));

		// Back out of full screen returns to the list instead of leaving the screen.
		key(tv, KeyEvent.KEYCODE_BACK); // back to the list: Left/Right jump by ten
		assertTrue(shown(tv, R.id.container_list));
		list.setSelection(2);
		key(tv, KeyEvent.KEYCODE_DPAD_RIGHT);
		// From position 2, Right adds ten to give 12; from 12 it stops at the last position, 13.
		assertEquals(12, list.getSelectedItemPosition());
		key(tv, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(13, list.getSelectedItemPosition());
		key(tv, KeyEvent.KEYCODE_DPAD_LEFT);
		// From 13, Left takes ten to give 3; from 3 it stops at 0.
		assertEquals(3, list.getSelectedItemPosition());
		key(tv, KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(0, list.getSelectedItemPosition());
	}

	@Test
	public void playerErrorReplaysTheChannel() {
		// a favourite whose stream is gone: the server answers 404
		String base = ((Global) RuntimeEnvironment.getApplication()).getBaseUrl();
		// Writes the favourite straight into the database; its stream path is one the server
		// answers with 404.
		new DbHelper(RuntimeEnvironment.getApplication()).insertData("Gone TV", base + "/offline/gone.wav?code=1",
				base + "/img/ch/gone.png", "", "", "", "", "", "", "100", "H264");
		Activity tv = open(TestSupport.session(List_epg_player_exo.class));
		// Favourites now holds just this channel.
		ListView list = channels(tv, 0, 1);
		click(list, 0);
		TextView name = tv.findViewById(R.id.channel_name_epg);
		assertEquals("1. Gone TV", name.getText().toString());
		// The name is cleared so that seeing it written again shows the player's error handler has
		// replayed the channel.
		name.setText("");
		assertTrue(TestSupport.waitFor(() -> name.getText().toString().equals("1. Gone TV")));
	}

	@Test
	public void audioTrackButtonOpensTheSelection() {
		Activity tv = open(TestSupport.session(List_epg_player_exo.class));
		ListView list = channels(tv, 1, 14);
		ViewGroup controls = tv.findViewById(R.id.controls_root);
		click(list, 2);
		assertTrue(TestSupport.waitFor(() -> controls.getChildCount() == 1));
		// The controls row's only child is the audio button.
		TextView audio = (TextView) controls.getChildAt(0);
		assertEquals("Audio", audio.getText().toString());
		// A second click on the same row gives full screen.
		click(list, 2); // full screen, where the buttons work
		assertTrue(shown(tv, R.id.controls_root));
		audio.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertEquals("Audio", shadowOf(dialog).getTitle().toString());
		ViewGroup tracks = (ViewGroup) shadowOf(dialog).getView();
		// The dialog lists "None" first, then the stream's one audio format.
		assertEquals("None", ((TextView) tracks.getChildAt(0)).getText().toString());
		assertEquals("audio/wav, 1 ch, 8000 Hz", ((TextView) tracks.getChildAt(1)).getText().toString());
	}

	@Test
	public void storedOsdSettingsShow() {
		// commit() writes at once, before the activity reads the values; a transparency of 25
		// gives an alpha of 1 - 25/100 = 0.75 on the guide.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("osd_time_list", "10000").putString("osd_transparence_list", "25").commit();
		Activity tv = open(TestSupport.session(List_epg_player_exo.class));
		assertEquals(0.75f, tv.findViewById(R.id.container_epg).getAlpha(), 0.001f);
		ListView list = channels(tv, 1, 14);
		click(list, 0);
		click(list, 0); // full screen shows the controls for the OSD time
		assertTrue(shown(tv, R.id.controls_root));
		// With a 10000 ms OSD time the controls are still up at 9000 ms and hidden by 10500 ms.
		advance(9000);
		assertTrue(shown(tv, R.id.controls_root));
		advance(1500);
		assertTrue(!shown(tv, R.id.controls_root));
	}
}
