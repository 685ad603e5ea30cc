package com.brivetor.smartx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * The main menu: opens live TV, VOD, radio and settings with the session extras and shows the
 * connection state that InternetConnector_Receiver forwards while the menu is visible.
 */
public class Choose_slider extends Activity
{
	/** The visible menu's connection text, set in onResume and cleared in onPause. */
	static TextView connectionText;
	String activeCode, uid, serial, model, msg;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_slider);

		Intent intent = getIntent();
		// The screen must be started with extras, as Enter does. Without them getExtras() returns
		// null and these calls throw.
		activeCode = intent.getExtras().getString("ACTIVECODE");
		uid = intent.getExtras().getString("UID");
		serial = intent.getExtras().getString("SERIAL");
		model = intent.getExtras().getString("MODEL");
		msg = intent.getExtras().getString("MSG");
		((TextView) findViewById(R.id.text_msg)).setText(msg);

		setOpener(R.id.button_live, List_epg_player_exo.class);
		setOpener(R.id.button_vod, Vod_main_2.class);
		setOpener(R.id.button_radio, Radio.class);
		setOpener(R.id.button_settings, Settings.class);
	}

	private void setOpener(int buttonId, final Class<?> screen)
	{
		findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent in = new Intent(Choose_slider.this, screen);
				in.putExtra("ACTIVECODE", activeCode);
				in.putExtra("UID", uid);
				in.putExtra("SERIAL", serial);
				in.putExtra("MODEL", model);
				in.putExtra("MSG", msg);
				// Every screen opened from this menu gets pack 100, whatever the session held.
				in.putExtra("PACK_ID", "100");
				startActivity(in);
				// Live TV, VOD and settings open a new menu on Back; Back from Radio returns here.
				if (screen != Radio.class)
					finish();
			}
		});
	}

	/** Called by the receiver on a new instance, so it writes to the visible menu's view. */
	public void updateConnection(boolean connected)
	{
		// Null while no menu is resumed, so an update that comes then is dropped.
		if (connectionText != null)
			connectionText.setText(connected ? "Connected" : "No connection");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The view is set before the flag is raised, and the flag is lowered before the view is
		// cleared. So the view is set whenever the flag is true.
		connectionText = (TextView) findViewById(R.id.text_connection);
		VisibilityChecker.activityVisible = true;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		VisibilityChecker.activityVisible = false;
		connectionText = null;
	}
}
