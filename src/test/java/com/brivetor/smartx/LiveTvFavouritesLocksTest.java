/*
 * Drives the live TV screen through its long-press options to add and remove favourites and locks,
 * checking the row icons, the rows written to DbHelper and LockDb, the Favorites bouquet in a
 * later session and zapping inside it. With security on, a locked channel asks for the password
 * stored under MyPrefs before it plays or before its lock is removed; with security off, locked
 * channels play and the remove-lock button is disabled.
 */
package com.brivetor.smartx;

import static com.brivetor.smartx.LiveTvTest.channels;
import static com.brivetor.smartx.LiveTvTest.click;
import static com.brivetor.smartx.LiveTvTest.key;
import static com.brivetor.smartx.LiveTvTest.open;
import static com.brivetor.smartx.LiveTvTest.shown;
import static com.brivetor.smartx.LiveTvTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Live TV: favourites (DbHelper) and locks (LockDb) from the long-press options. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvFavouritesLocksTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		LiveTvTest.favouritesTable();
	}

	private static void longPress(ListView list, int position) {
		// Calls the list's long-click listener directly with the row's view, using the position as
		// the id too.
		list.getOnItemLongClickListener().onItemLongClick(list, LiveTvTest.row(list, position), position, position);
	}

	private static Channel channel(ListView list, int position) {
		return (Channel) list.getAdapter().getItem(position);
	}

	/** The security setting and password where Settings keeps them. */
	private void security(String on) {
		// security_list "1" turns locking on and "0" off; the stored password is what the lock
		// panel compares against.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("security_list", on).commit();
		app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("STORAGE_PASSWORD", "1234").commit();
	}

	/**
	 * Answers the lock panel: types the password into its field, then presses submit.
	 */
	private static void submit(Activity tv, String password) {
		((EditText) tv.findViewById(R.id.password_lock)).setText(password);
		tv.findViewById(R.id.btn_submit).performClick();
	}

	@Test
	public void favouriteAddedListedOnTheCodeAndRemoved() {
		Activity tv = open(TestSupport.session(List_epg_player_exo.class));
		ListView list = channels(tv, 1, 14);
		longPress(list, 2);
		// For a channel that is not yet a favourite, the options panel offers Add and hides
		// Remove.
		assertTrue(shown(tv, R.id.linearLayout_options) && shown(tv, R.id.btn_add_favorite));
		assertTrue(!shown(tv, R.id.btn_supp_favorite));
		tv.findViewById(R.id.btn_add_favorite).performClick();
		assertTrue(!shown(tv, R.id.linearLayout_options));
		assertEquals(R.drawable.star_fully, channel(list, 2).getFavoriteIcon());
		Cursor stored = new DbHelper(app).getAllData();
		assertTrue(stored.moveToFirst() && stored.getCount() == 1);
		// Column 1 holds the name and column 2 the stream link, carrying the session's code
		// 123456.
		assertEquals("City News", stored.getString(1));
		assertTrue(stored.getString(2).endsWith("/media/live/city-news.wav?code=123456"));
		longPress(list, 3);
		tv.findViewById(R.id.btn_add_favorite).performClick();

		// a later session on another code: the stars show in the bouquet, the Favorites bouquet lists them
		tv = open(TestSupport.session(List_epg_player_exo.class).putExtra("ACTIVECODE", "654321"));
		list = channels(tv, 1, 14);
		assertEquals(R.drawable.star_fully, channel(list, 2).getFavoriteIcon());
		assertEquals(R.drawable.star_fully, channel(list, 3).getFavoriteIcon());
		assertEquals(R.drawable.star_empty, channel(list, 4).getFavoriteIcon());
		key(tv, KeyEvent.KEYCODE_BACK);
		list = channels(tv, 0, 2);
		assertEquals("Group : Favorites", text(tv, R.id.groupe_epg));
		assertEquals("City News", text(LiveTvTest.row(list, 0), R.id.tvName));
		// The listed link carries the current code, not the 123456 it was stored with.
		assertTrue(channel(list, 0).getUrl().endsWith("/media/live/city-news.wav?code=654321"));
		click(list, 0);
		assertEquals("1. City News", text(tv, R.id.channel_name_epg));
		ViewGroup controls = tv.findViewById(R.id.controls_root);
		assertTrue(TestSupport.waitFor(() -> controls.getChildCount() == 1)); // the re-templated link plays

		// full screen: Up and Down zap round the two favourites, not the 14 channels opened before
		click(list, 0);
		key(tv, KeyEvent.KEYCODE_BACK);
		// Down from City News gives Coast TV, a second Down wraps to City News, and Up wraps back:
		// only the two favourites are in the ring.
		key(tv, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals("2. Coast TV", text(tv, R.id.channel_name_epg));
		key(tv, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals("1. City News", text(tv, R.id.channel_name_epg));
		key(tv, KeyEvent.KEYCODE_DPAD_UP);
		assertEquals("2. Coast TV", text(tv, R.id.channel_name_epg));
		key(tv, KeyEvent.KEYCODE_BACK);

		longPress(list, 0);
		assertTrue(shown(tv, R.id.btn_supp_favorite) && !shown(tv, R.id.btn_add_favorite));
		tv.findViewById(R.id.btn_supp_favorite).performClick();
		// Removal confirms with the channel's name in the toast and empties its star.
		assertEquals("City News est effac\u00e9 de favorie ", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.star_empty, channel(list, 0).getFavoriteIcon());
		// Coast TV's row stays, so one favourite remains.
		assertEquals(1, new DbHelper(app).getAllData().getCount());
	}

	@Test
	public void lockAsksThePasswordAndIsRemovedWithIt() {
		security("1");
		Activity first = open(TestSupport.session(List_epg_player_exo.class));
		ListView list = channels(first, 1, 14);
		longPress(list, 1);
		// With security on, the Add lock button is shown and enabled.
		assertTrue(shown(first, R.id.btn_add_lock) && first.findViewById(R.id.btn_add_lock).isEnabled());
		first.findViewById(R.id.btn_add_lock).performClick();
		assertEquals("Alpha Two est ajout\u00e9 a Lock", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.lock_fully, channel(list, 1).getLockIcon());
		Cursor stored = new LockDb(app).getAllData();
		assertTrue(stored.moveToFirst() && stored.getCount() == 1);
		assertEquals("Alpha Two", stored.getString(1));

		// in a later session the locked channel asks for the password and meanwhile plays the intro clip (no audio track)
		Activity tv = open(TestSupport.session(List_epg_player_exo.class));
		list = channels(tv, 1, 14);
		ViewGroup controls = tv.findViewById(R.id.controls_root);
		// zapping onto it in full screen asks too, and plays the intro clip, not the channel
		click(list, 0);
		click(list, 0);
		key(tv, KeyEvent.KEYCODE_BACK);
		// Down from Alpha One lands on the locked Alpha Two: the password panel opens, the name
		// line shows it, and the player reaches READY on the intro clip while no stream control
		// appears.
		key(tv, KeyEvent.KEYCODE_DPAD_DOWN);
		assertTrue(shown(tv, R.id.relative_password_lock));
		assertEquals("2. Alpha Two", text(tv, R.id.channel_name_epg));
		assertTrue(TestSupport.waitFor(() -> ((SimpleExoPlayer) ReflectionHelpers.getField(tv, "player")).getPlaybackState() == Player.STATE_READY));
		assertEquals(0, controls.getChildCount());

		// Choosing the locked row from the list shows the panel again, with its loading message
		// and no stream.
		click(list, 1);
		assertTrue(shown(tv, R.id.relative_password_lock));
		assertTrue(TestSupport.waitFor(() -> text(tv, R.id.progressBar_error_message).equals("loading")));
		assertEquals(0, controls.getChildCount());
		// A wrong password keeps the panel; the right one closes both the panel and the list and
		// plays Alpha Two.
		submit(tv, "0000");
		assertEquals("Password incorrect ", ShadowToast.getTextOfLatestToast());
		assertTrue(shown(tv, R.id.relative_password_lock));
		submit(tv, "1234");
		assertEquals("Password correct ", ShadowToast.getTextOfLatestToast());
		assertTrue(!shown(tv, R.id.relative_password_lock) && !shown(tv, R.id.container_list));
		assertEquals("2. Alpha Two", text(tv, R.id.channel_name_epg));
		assertTrue(TestSupport.waitFor(() -> controls.getChildCount() == 1)); // its own stream now

		// back to the list; removing the lock asks for the password too
		key(tv, KeyEvent.KEYCODE_BACK);
		key(tv, KeyEvent.KEYCODE_BACK);
		assertTrue(shown(tv, R.id.container_list));
		longPress(list, 1);
		assertTrue(shown(tv, R.id.btn_supp_lock) && !shown(tv, R.id.btn_add_lock));
		// the field still holds the last password, which the button would take at once: the user clears it
		((EditText) tv.findViewById(R.id.password_lock)).setText("");
		tv.findViewById(R.id.btn_supp_lock).performClick();
		// Removing asks first: the empty field fails, the panel opens, and the lock row is kept
		// until the correct password is submitted.
		assertEquals("Password incorrect ", ShadowToast.getTextOfLatestToast());
		assertTrue(shown(tv, R.id.relative_password_lock));
		assertEquals(1, new LockDb(app).getAllData().getCount());
		submit(tv, "1234");
		assertEquals(0, new LockDb(app).getAllData().getCount());
		assertEquals(R.drawable.lock_empty, channel(list, 1).getLockIcon());
		assertTrue(!shown(tv, R.id.relative_password_lock));
	}

	@Test
	public void securityOffLetsLockedChannelsPlay() {
		security("0");
		for (int i = 0; i < 50; i++) { // more than fifty of each
			new LockDb(app).insertData("Gone " + i);
			new DbHelper(app).insertData("Gone " + i, "", "", "", "", "", "", "", "", "100", "H264");
		}
		// Alpha One is added after the fifty fillers, as the 51st row of each table, and still
		// gets both icons.
		new LockDb(app).insertData("Alpha One");
		new DbHelper(app).insertData("Alpha One", "", "", "", "", "", "", "", "", "100", "H264");
		Activity tv = open(TestSupport.session(List_epg_player_exo.class));
		ListView list = channels(tv, 1, 14);
		// With security off the lock shows as lock_fully_disable rather than lock_fully.
		assertEquals(R.drawable.lock_fully_disable, channel(list, 0).getLockIcon());
		assertEquals(R.drawable.star_fully, channel(list, 0).getFavoriteIcon());
		click(list, 0);
		// No password panel: the locked channel opens at once.
		assertTrue(!shown(tv, R.id.relative_password_lock));
		assertEquals("1. Alpha One", text(tv, R.id.channel_name_epg));
		longPress(list, 0);
		// The remove-lock button still appears for the locked channel but stays disabled while
		// security is off.
		assertTrue(shown(tv, R.id.btn_supp_lock) && !tv.findViewById(R.id.btn_supp_lock).isEnabled());
	}
}
