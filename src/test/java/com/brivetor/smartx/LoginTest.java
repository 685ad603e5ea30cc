/*
 * Checks Login in Robolectric: each test builds the activity, works the code field and buttons,
 * then inspects the next started intent and the "MyPrefs" preferences. login() and prefs() are
 * static so that MenuTest can reuse them, to produce an Enter intent and to check the stored code.
 */
package com.brivetor.smartx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Login: OK stores the code and opens Enter; empty field; stored code; Back; Done and Cancel. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	static SharedPreferences prefs() {
		// This is the same preferences file the asserts read ACTIVECODE_SHARE and UID_SHARE from.
		return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
	}

	/** Types the code and presses OK; returns the intent Login started (null if none). */
	static Intent login(String code) {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		((EditText) login.findViewById(R.id.editText_login)).setText(code);
		login.findViewById(R.id.button_login_ok).performClick();
		// Null when OK started nothing, as happens for an empty field.
		return shadowOf(login).getNextStartedActivity();
	}

	@Test
	public void okWithACodeStoresItAndOpensEnterWithTheDeviceValues() {
		Intent enter = login("4321");
		assertEquals(Enter.class.getName(), enter.getComponent().getClassName());
		assertEquals("4321", enter.getStringExtra("ACTIVECODE"));
		// OK also stores the code, which a later launch uses to skip the form.
		assertEquals("4321", prefs().getString("ACTIVECODE_SHARE", null));
		// The UID extra is the one kept in UID_SHARE.
		assertEquals(prefs().getString("UID_SHARE", null), enter.getStringExtra("UID"));
		assertTrue(enter.hasExtra("SERIAL"));
		// Spaces in the device model become underscores; "Pixel 4" would be sent as "Pixel_4".
		assertEquals(android.os.Build.MODEL.replace(' ', '_'), enter.getStringExtra("MODEL"));
	}

	@Test
	public void emptyFieldGivesAToastAndStays() {
		assertNull(login(""));
		assertEquals("No data was entred", ShadowToast.getTextOfLatestToast());
		// A rejected entry stores nothing.
		assertFalse(prefs().contains("ACTIVECODE_SHARE"));
	}

	@Test
	public void aStoredCodeGoesStraightToEnter() {
		// With a code already stored, Login forwards during setup without any click.
		prefs().edit().putString("ACTIVECODE_SHARE", "777").commit();
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		Intent enter = shadowOf(login).getNextStartedActivity();
		assertEquals(Enter.class.getName(), enter.getComponent().getClassName());
		assertEquals("777", enter.getStringExtra("ACTIVECODE"));
		assertTrue(login.isFinishing());
	}

	@Test
	public void backOpensHomeAndDoneLocksTheFieldCancelClearsAndUnlocksIt() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		EditText field = login.findViewById(R.id.editText_login);
		field.setText("12");
		// Done locks the field so that neither keys nor touch can focus it.
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertFalse(field.isFocusable());
		assertFalse(field.isFocusableInTouchMode());
		// Cancel empties the field and makes it focusable again.
		login.findViewById(R.id.button_login_cancel).performClick();
		assertEquals("", field.getText().toString());
		assertTrue(field.isFocusable());
		assertTrue(field.isFocusableInTouchMode());

		// onKeyDown returns true, so Back is consumed: it starts the home screen and finishes
		// Login instead of going back.
		assertTrue(login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Intent home = shadowOf(login).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(login.isFinishing());
	}
}
