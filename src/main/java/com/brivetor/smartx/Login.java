/*
 * Activation screen backed by the private preferences file MyPrefs. If an activation code was
 * saved earlier, it opens Enter at once with that code, the wlan0 MAC address, the Android ID and
 * the device model. Otherwise it waits for a typed code, saves it with the MAC address, and opens
 * Enter with the same four extras. Back goes to the home screen and ends the task.
 */
package com.brivetor.smartx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class Login extends Activity {
	Button okButton, cancelButton;
	EditText codeInput;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	int sdkVersion;

	/**
	 * Looks for the interface named wlan0, ignoring case, and formats its hardware address as
	 * lowercase hex bytes joined by colons, without zero padding. For example, bytes 0x0A and 0xFF
	 * give "a:ff". It returns "" when there is no wlan0, when the address is null, or when any
	 * exception is thrown.
	 */
	public static String getWlanMacAddress() {
		try {
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface
					.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {
				if (!intf.getName().equalsIgnoreCase("wlan0"))
					continue;

				byte[] mac = intf.getHardwareAddress();
				if (mac == null) {
					return "";
				}

				StringBuilder buf = new StringBuilder();
        	    	    // Masking with 0xFF turns a signed byte into 0 to 255, so byte -1 prints
        	    	    // as "ff" rather than "ffffffff".
        	    	    for (byte aMac : mac) buf.append(Integer.toHexString(aMac & 0xFF) + ":");

				// Removes the trailing colon. An empty address array leaves "" unchanged.
				if (buf.length() > 0)
					buf.deleteCharAt(buf.length() - 1);
				return buf.toString();
			}
		} catch (Exception ex) {
		}
		return "";
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.login);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		sdkVersion = Build.VERSION.SDK_INT;
		TextView textViewEnter = (TextView) findViewById(R.id.textView_enter_code);
		codeInput = (EditText) findViewById(R.id.editText_login);
		okButton = (Button) findViewById(R.id.button_login_ok);
		cancelButton = (Button) findViewById(R.id.button_login_cancel);
		codeInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// The Done action hides the soft keyboard and makes the field unfocusable until Cancel
		// turns focus back on.
		codeInput.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				 if (actionId==EditorInfo.IME_ACTION_DONE){			
					 InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				     imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				 	codeInput.setFocusable(false);
					codeInput.setFocusableInTouchMode(false);
					Log.v("actionDonnnnne", "pressed");
				     return true;
				 }
				 return false;
			}
			});

		// Null when no code has been saved. It is read once here and is final so the OK listener
		// can use this value.
		final String activeCode = prefs.getString("ACTIVECODE_SHARE", null);
		prefs.getString("UID_SHARE", null);

		// Spaces become underscores, so a model of "Model X 2" is sent as "Model_X_2".
		final String model = Build.MODEL.replaceAll(" ", "_");

		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View p1) {
				codeInput.setText("");
				codeInput.setFocusable(true);
				codeInput.setFocusableInTouchMode(true);
				}
		});

		okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View p1) {
			// Any non-empty input is accepted. Empty input only shows a toast.
			if (codeInput.length() >= 1) {
					String uid = getWlanMacAddress();
					String serial = android.provider.Settings.Secure.getString(getApplicationContext().getContentResolver(),
		                            android.provider.Settings.Secure.ANDROID_ID);
					String activationCode = codeInput.getText().toString();
					// Acts only if no code was saved when the screen opened. When a code was
					// saved, onCreate has already started Enter and finished.
					if(activeCode == null){
						prefsEditor = prefs.edit();
						prefsEditor.putString("ACTIVECODE_SHARE", activationCode);
						prefsEditor.putString("UID_SHARE", uid);
						// commit writes the preferences synchronously, before the activity is
						// left.
						prefsEditor.commit();

						Intent enter = new Intent(getBaseContext(), Enter.class);
						enter.putExtra("ACTIVECODE", activationCode);
						enter.putExtra("UID", uid);
						enter.putExtra("SERIAL", serial);
						enter.putExtra("MODEL", model);
						startActivity(enter);
						finish();
					}
				} else {
					Toast.makeText(getBaseContext(),"No data was entred", Toast.LENGTH_LONG).show();
				}
			}
		});

		// A saved code skips input entirely. The code is shown in the box and the current MAC
		// address and Android ID are sent with it.
		if (activeCode != null) {
			
			String serial = android.provider.Settings.Secure.getString(getApplicationContext().getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID);

			String uid2 = getWlanMacAddress();
			
			try{
				codeInput.setText(activeCode+"");
			}catch(Exception exxxx){
				Log.e("error_code_saved_in_box", exxxx.getMessage());
			}
		
			Intent enter = new Intent(getBaseContext(), Enter.class);
			enter.putExtra("ACTIVECODE", activeCode);
			enter.putExtra("UID", uid2);
			enter.putExtra("SERIAL", serial);
			enter.putExtra("MODEL", model);
			startActivity(enter);
			finish();
		}

	}

	/**
	 * Keys other than Back return false without calling the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		// BACK opens the home screen and closes this task instead of going back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent1 = new Intent(Intent.ACTION_MAIN);
			intent1.addCategory(Intent.CATEGORY_HOME);
			// CLEAR_TOP is set on the home intent before this task is closed.
			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent1);
			// finishAffinity exists only from API 16, so on older versions only this activity is
			// finished.
			if (sdkVersion <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				finish();
			}else{
			finishAffinity();
			}

			handled = true;
		} else {	
			handled =  false;
		}
		return handled;
	}
}
