/*
 * Shows a closing screen with a fixed Arabic heading and message, a banner ad and a preloaded
 * full-screen ad. Its only button is the way out. A click tries to show the full-screen ad, plays
 * the click sound, wipes every entry in the SAVE_GAME_v1 preferences and finishes the activity.
 * Because the store is emptied, Home and GameSettings fall back to their defaults for level, money
 * and currentImage, and Home hides its resume button once gameSaved is gone. The back key is
 * swallowed, so the button is the only exit the code provides.
 */
package com.almeza.fourPic1wordar;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class EndGame extends Activity {

	private TextView end_head,end_text;
	private Button exit_to_menu_button;
	//interstitial
	private InterstitialAd interstitial;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, and setFeatureInt for the custom
		// title only after it, otherwise the framework rejects the title request.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.endgame);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.endgame_title);
		
		//get main background window
		getWindow().setBackgroundDrawableResource(R.drawable.background_ingame);
		
		
		//interstitial
				// Create the interstitial.
				interstitial = new InterstitialAd(this);
				// Loading starts here so the ad has time to arrive before the button is clicked;
				// displayInterstitial shows it only if loading has finished by then.
				interstitial.setAdUnitId(getString(R.string.FullAds));
				// Create ad request.
				AdRequest adRequest = new AdRequest.Builder().build();
				// Begin loading your interstitial.
				interstitial.loadAd(adRequest);
		
		//Ads Banner
				AdView mAdView = (AdView) findViewById(R.id.adView);
				AdRequest adBRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adBRequest);

		
		end_head = (TextView) findViewById(R.id.end_head);
		end_head.setText("تهانينا !");
		end_head.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/normalfont.ttf"));
		end_head.setTextColor(Color.BLACK);

				
		end_text = (TextView) findViewById(R.id.end_text);
		end_text.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/normalfont.ttf"));
		end_text.setText("لقد قمت باجابة جميع الأسئلة");
		end_text.setTextColor(Color.BLACK);
		
		
		exit_to_menu_button = (Button)findViewById(R.id.end_button);
		// The label is cleared because the exitbutton drawable carries the button's look.
		exit_to_menu_button.setText("");
		exit_to_menu_button.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/normalfont.ttf"));
		exit_to_menu_button.setBackgroundResource(R.drawable.exitbutton);
		exit_to_menu_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				//to show ads
				displayInterstitial();
				
				// playing click sound
				Helper.playSound(getApplicationContext(), "click");		
				
				//clear continue
				SharedPreferences save = getSharedPreferences("SAVE_GAME_v1",
						Context.MODE_PRIVATE);
				// clear preferences
				save.edit().clear().commit();
				
				// clear().commit() above writes synchronously, so the store is already empty when
				// this screen closes and the next screen reads it.
				finish();
				
			}
		});
		

	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.end_game, menu);
		return true;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		finish();
	}
	// block back button
	@Override
	public void onBackPressed() {
		
	}


	//interstitial
		public void displayInterstitial()
		{
			
			// If the ad has not loaded yet, nothing is shown and no new load is requested.
			if(interstitial.isLoaded())
			{
				interstitial.show();
				Log.e("Ads 1 Display ", "Ads 1 Display"); 

			}
					// This log line runs on every call, whether or not an ad was shown.
					Log.e("Ads 2 Display ", "Ads 2 Display"); 

					
			}
		

}
