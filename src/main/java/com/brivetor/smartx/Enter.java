/*
 * Sends the code with the device's uid, serial and model on a background task, then decrypts and
 * parses the answer on the main thread. Only a status of "1" opens the menu, passing the session
 * extras on with the server's message; every other outcome, a failed request included, goes down
 * the refusal path.
 */
package com.brivetor.smartx;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Asks the server to activate the code from Login. An acceptance opens Choose_slider with the
 * server's message; a refusal or no answer is shown, the stored code is cleared and OK goes back
 * to Login.
 */
public class Enter extends Activity
{
	String activeCode, uid, serial, model, passphrase;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enter);

		Intent intent = getIntent();
		activeCode = intent.getExtras().getString("ACTIVECODE");
		uid = intent.getExtras().getString("UID");
		serial = intent.getExtras().getString("SERIAL");
		model = intent.getExtras().getString("MODEL");

		Global app = (Global) getApplication();
		// Kept in a field because decrypt, run later from onPostExecute, needs it together with
		// the uid.
		passphrase = app.getKey();
		new ActivationTask().execute(app.getBaseUrl() + "/active.php?login=" + activeCode + "&uid=" + uid
				+ "&serial=" + serial + "&model=" + model);
	}

	// AES key from the SHA-256 of the passphrase, IV from the MD5 of the uid, as in Radio
	public String decrypt(String encrypted) throws Exception
	{
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, Radio.aesKey(passphrase), new IvParameterSpec(Radio.hexToBytes(Radio.md5(uid))));
		// The body is Base64 text; doFinal strips the PKCS5 padding, and the bytes become a string
		// in the platform's default charset.
		return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)));
	}

	public class ActivationTask extends AsyncTask<String, String, String>
	{
		@Override
		protected String doInBackground(String... urls)
		{
			try {
				HttpClient httpClient = new DefaultHttpClient();
				return EntityUtils.toString(httpClient.execute(new HttpGet(urls[0])).getEntity());
			} catch (Exception e) {
				// A network or read failure becomes null, which onPostExecute treats as no answer.
				return null;
			}
		}

		@Override
		protected void onPostExecute(String result)
		{
			StatusItem item = new StatusItem();
			try {
				// A null result makes the Base64 decoding throw, and a wrong key, bad padding or
				// missing field throws too; each lands in the catch below.
				JSONObject answer = new JSONObject(decrypt(result));
				item.setStatus(answer.getString("status"));
				item.setMessage(answer.getString("message"));
			} catch (Exception e) {
				// Any status other than "1", this one included, takes the refusal path.
				item.setStatus("-1");
				item.setMessage("No answer from the server");
			}

			if (item.getStatus().equals("1")) {
				Intent menu = new Intent(Enter.this, Choose_slider.class);
				menu.putExtra("ACTIVECODE", activeCode);
				menu.putExtra("UID", uid);
				menu.putExtra("SERIAL", serial);
				menu.putExtra("MODEL", model);
				menu.putExtra("MSG", item.getMessage());
				startActivity(menu);
				// Closing this screen keeps Back on the menu from coming back to the activation
				// check.
				finish();
				return;
			}

			// Refused: clear the stored code as Settings' change-code does, else Login would
			// forward here again.
			SharedPreferences.Editor editor = getSharedPreferences("MyPrefs", MODE_PRIVATE).edit();
			// Putting null removes the key, and commit writes synchronously before the OK button
			// can be pressed.
			editor.putString("ACTIVECODE_SHARE", null);
			editor.putString("UID_SHARE", null);
			editor.commit();

			ArrayList<StatusItem> items = new ArrayList<StatusItem>();
			items.add(item);
			((ListView) findViewById(R.id.list_status)).setAdapter(new StatusAdapter(Enter.this, R.layout.row_status, items));

			View okButton = findViewById(R.id.button_enter_ok);
			okButton.setVisibility(View.VISIBLE);
			okButton.requestFocus();
			okButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					startActivity(new Intent(Enter.this, Login.class));
					finish();
				}
			});
		}
	}
}
