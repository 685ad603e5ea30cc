/*
 * Offline screen whose Retry button checks connectivity again through NetworkChecker. When online
 * it opens Login and finishes; otherwise it shows a toast and stays.
 */
package com.brivetor.smartx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

public class No_cnx extends Activity {

    Button retryButton;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.no_internet);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        retryButton = (Button) findViewById(R.id.button_retry);
        retryButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){

	  // The check runs only when Retry is clicked. Nothing on this screen retries automatically,
	  // so each failed press just shows the toast again.
	  if(NetworkChecker.isConnected(No_cnx.this)){
            Intent intent1 = new Intent(getBaseContext(), Login.class);
            startActivity(intent1);
            finish();  
	  }else{
		  Toast.makeText(No_cnx.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
	  				}
			}

        });
    }
}
