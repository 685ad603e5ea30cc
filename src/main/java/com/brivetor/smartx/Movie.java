/*
 * Detail screen for one title. It copies the title's fields from the intent extras into static
 * fields and shows the name, a description assembled from labeled fields, and a poster loaded with
 * Picasso. Play forwards the fields to VOD_player and closes this screen, and Back acts as a back
 * press.
 */
package com.brivetor.smartx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class Movie extends Activity
{
	/**
	 * These fields are static, so they are shared by all instances and overwritten by each
	 * onCreate. The Play listener reads them at click time, not at creation.
	 */
	static String movie;
	static String name;
	static String description;
	static String img;
	static String actors;
	static String date;
    static String genre;
    static String lang;
    static String isHistory;
	Button backButton;
	Button playButton;
	TextView nameView;
	TextView descriptionView;
	ImageView imageView;

	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.movie);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		nameView = (TextView)findViewById(R.id.textView_image_name);
        nameView.setSelected(true);
		descriptionView = (TextView)findViewById(R.id.textView_description_edit);
		imageView = (ImageView)findViewById(R.id.imageView_image_name);
		Intent intent = getIntent();
		intent.getExtras().getString("ACTIVECODE");
		intent.getExtras().getString("UID");
		intent.getExtras().getString("SERIAL");
		intent.getExtras().getString("MODEL");
		movie = intent.getExtras().getString("MOVIE");
		name = intent.getExtras().getString("NAME");
		description = intent.getExtras().getString("DESCRIPTION");
		img = intent.getExtras().getString("IMG");
		actors = intent.getExtras().getString("ACTORS");
		date = intent.getExtras().getString("DATE");
		genre = intent.getExtras().getString("GENRE");
		lang = intent.getExtras().getString("LANG");
		isHistory = intent.getExtras().getString("IS_HISTORY");
		nameView.setText(TextFormatter.format(name));
		// Joins localized labels and values in a fixed order: description, language, genre,
		// actors, date, with blank lines between them. A missing extra appears as the text "null"
		// through string concatenation.
		descriptionView.setText(getResources().getString(R.string.description) + " \n \n" +
										description +"\n \n "+
									getResources().getString(R.string.language) + " : " +
											lang + "\n \n "+
									getResources().getString(R.string.genre) + " : " +
											genre + "\n \n "+
									getResources().getString(R.string.actors) + " : " +
											actors + "\n \n "+
									getResources().getString(R.string.date) + " : " +
											date);
		// Lets the long description scroll inside its view.
		descriptionView.setMovementMethod(new ScrollingMovementMethod());

		RequestCreator t = Picasso.with(getBaseContext()).load(img);
		// fit scales the loaded image to the bounds of the image view.
		t.fit();
		t.into(imageView);
		
		playButton = (Button)findViewById(R.id.play_button);
        backButton = (Button) findViewById(R.id.back_button);
		// Focus starts on Play, so a D-pad select plays the title right away.
		playButton.requestFocus();

		backButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				onBackPressed();
			}

		});

		playButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view) {

                Intent intent1 = new Intent(Movie.this, VOD_player.class);
                intent1.putExtra("MOVIE", movie);
                intent1.putExtra("NAME", name);
                // The description is forwarded under the key DESC, while this screen reads it from
                // DESCRIPTION.
                intent1.putExtra("DESC", description);
                intent1.putExtra("ACTORS", actors);
                intent1.putExtra("DATE", date);
                intent1.putExtra("GENRE", genre);
                intent1.putExtra("LANG", lang);
                intent1.putExtra("IMG", img);
                intent1.putExtra("IS_HISTORY", isHistory);
                startActivity(intent1);
                // This screen is finished after starting the player, so it is removed from the
                // back stack.
                finish();
            }

        });

	}
}
