/*
 * Exercises the Settings preference screen through its tagged fragment and the shared preferences
 * that LoginTest.prefs() reads. Code and security changes are driven by calling preference setters
 * and listeners directly. Each password question is an AlertDialog: answer() fills its masked
 * fields in order, presses OK and runs the main looper so the outcome lands. Tests seed the stored
 * password or session before open(), because the screen reads them when it is built.
 */
package com.brivetor.smartx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings: account info, change code, security on/off with passwords, change password, Back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private Settings settings;
	private PreferenceFragment fragment;

	private void open() {
		settings = Robolectric.buildActivity(Settings.class, TestSupport.session(Settings.class)).setup().get();
		// The tag is the one the Settings activity gives its fragment. findPreference then reaches
		// each setting by key.
		fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentByTag("Setting_fragment");
	}

	private ListPreference security() {
		return (ListPreference) fragment.findPreference("security_list");
	}

	private Preference info() {
		return fragment.findPreference("security_info_list");
	}

	/** Types into the latest dialog's fields in order and presses its positive button. */
	private static void answer(String... texts) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		ViewGroup fields = (ViewGroup) shadowOf(dialog).getView();
		// The field count must match the answers, so a one-field password check cannot be mistaken
		// for a two-field dialog.
		assertEquals(texts.length, fields.getChildCount());
		for (int i = 0; i < texts.length; i++) {
			EditText field = (EditText) fields.getChildAt(i);
			// Every field must mask its input as a password.
			assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
			field.setText(texts[i]);
		}
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs work posted by the button's handler before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String storedPassword() {
		// Null means no password has been saved.
		return LoginTest.prefs().getString("STORAGE_PASSWORD", null);
	}

	@Test
	public void accountInfoShowsTheMessageAndCode_andBackOpensTheMenuWithTheSession() {
		open();
		// The summary joins the session's MSG extra with the activation code.
		assertEquals("Welcome / Your code is : " + TestSupport.CODE,
				fragment.findPreference("acount_info_list").getSummary().toString());
		// onKeyDown returns true for Back, having already started the menu and finished this
		// screen.
		assertTrue(settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Intent menu = shadowOf(settings).getNextStartedActivity();
		assertEquals(Choose_slider.class.getName(), menu.getComponent().getClassName());
		assertEquals(TestSupport.CODE, menu.getStringExtra("ACTIVECODE"));
		assertEquals("SN1", menu.getStringExtra("SERIAL"));
		assertEquals("TV1", menu.getStringExtra("MODEL"));
		assertEquals("Welcome", menu.getStringExtra("MSG"));
		assertTrue(settings.isFinishing());
	}

	@Test
	public void changeCodeLogsOutToLogin() {
		// A saved code and uid are seeded so that the logout can be seen clearing them.
		LoginTest.prefs().edit().putString("ACTIVECODE_SHARE", TestSupport.CODE).putString("UID_SHARE", "u").commit();
		open();
		Preference change = fragment.findPreference("change_code_list");
		// Value 0 starts nothing. Value 1 logs out to Login.
		change.getOnPreferenceChangeListener().onPreferenceChange(change, "0");
		assertNull(shadowOf(settings).getNextStartedActivity());
		change.getOnPreferenceChangeListener().onPreferenceChange(change, "1");
		assertEquals(Login.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		// Both keys are gone after the logout, so reads fall back to the null default.
		assertNull(LoginTest.prefs().getString("ACTIVECODE_SHARE", null));
		assertNull(LoginTest.prefs().getString("UID_SHARE", null));
	}

	@Test
	public void turningSecurityOnAsksForTheNewPasswordTwice() {
		open();
		security().setValue("0"); // no password yet: off without a question
		// No dialog has been shown at all.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		security().setValue("1");
		// Mismatched entries keep the password unset, put the list back at 0 and leave the
		// change-password entry disabled.
		answer("1234", "5678");
		assertNull(storedPassword());
		assertEquals("0", security().getValue());
		assertFalse(info().isEnabled());

		security().setValue("1");
		// Matching entries store the password, keep the list at 1 and enable changing it.
		answer("1234", "1234");
		assertEquals("1234", storedPassword());
		assertEquals("1", security().getValue());
		assertTrue(info().isEnabled());
	}

	@Test
	public void turningSecurityOffNeedsTheRightPassword() {
		// Seeded before open(), so the screen starts with security on.
		LoginTest.prefs().edit().putString("STORAGE_PASSWORD", "1234").commit();
		open();
		security().setValue("0");
		// A wrong password leaves security on.
		answer("9999");
		assertEquals("1", security().getValue());
		assertTrue(info().isEnabled());

		security().setValue("0");
		// Cancel, like a dismissal through cancel() below, also puts the list back at 1.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", security().getValue());
		security().setValue("0");
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", security().getValue());
		assertTrue(info().isEnabled());

		security().setValue("0");
		// Only the stored password turns security off and disables the change-password entry.
		answer("1234");
		assertEquals("0", security().getValue());
		assertFalse(info().isEnabled());
	}

	@Test
	public void changePasswordNeedsTheRightOldOne() {
		LoginTest.prefs().edit().putString("STORAGE_PASSWORD", "1234").commit();
		open();
		assertTrue(info().isEnabled());
		// The listener is called directly, in place of a click on the entry.
		info().getOnPreferenceClickListener().onPreferenceClick(info());
		// The first field is the old password and the second the new one. A wrong old one leaves
		// 1234 stored.
		answer("1111", "5678");
		assertEquals("1234", storedPassword());
		info().getOnPreferenceClickListener().onPreferenceClick(info());
		answer("1234", "5678");
		assertEquals("5678", storedPassword());
	}
}
