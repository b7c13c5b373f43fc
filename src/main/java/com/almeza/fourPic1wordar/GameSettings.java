/*
 * Shows the saved progress from the SAVE_GAME_v1 preferences (level, current question index and
 * coins) and offers a reset. The reset button opens a confirmation dialog. Confirming clears the
 * whole store and rewrites the three labels by hand; cancelling only closes the dialog. Both paths
 * then try to show the preloaded interstitial. Leaving the screen, by the back key or the
 * on-screen back button, always starts a new Home and finishes this activity. The in-game sounds
 * are registered with Helper in onCreate, before any click can play them.
 */
package com.almeza.fourPic1wordar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class GameSettings extends Activity {

	private TextView reset_text, level_text, guess_text, money_text;
	/**
	 * The initial 100 never reaches the screen, because onCreate overwrites it with the saved
	 * value, which defaults to 0.
	 */
	private int money = 100;
	private int level, guess;

	// for saving
	SharedPreferences save;
	SharedPreferences.Editor editor;

	// game images
	private String[] images;
	int cur_image = 0;

	// reset button
	Button reset_button;
	/**
	 * Holds the activity so the anonymous click listeners, where `this` is the listener, can build
	 * a Dialog with it.
	 */
	final Context context = this;
	// interstitial
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, and setFeatureInt must come after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.game_settings);

		// get main background window
		getWindow().setBackgroundDrawableResource(R.drawable.background_in_menu);
		// Reuses the end-game title layout for this screen's custom title.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.endgame_title);

		// init in_game sounds
		Helper.InitSounds(this, new String[] { "click", "correct", "wrong",
				"cash", "tip" });

		// interstitial
		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.FullAds));
		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);

		// Ads Banner
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adBRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adBRequest);

		// for saving
		save = getSharedPreferences("SAVE_GAME_v1", Context.MODE_PRIVATE);
		editor = save.edit();

		Button back_button = (Button) findViewById(R.id.back_button);
		back_button.setVisibility(View.VISIBLE);
		// The on-screen back button routes through onBackPressed, so both exits share the same
		// navigation to Home.
		back_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// onBackPressed --> to home
				onBackPressed();

			}
		});

		reset_text = (TextView) findViewById(R.id.reset_text);
		reset_text.setText("اعادة ضبط اللعبة ؟");
		reset_text.setTextSize(15);
		reset_text.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/normalfont.ttf"));
		reset_text.setTextColor(Color.BLACK);

		reset_button = (Button) findViewById(R.id.reset_button);
		reset_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// playing click sound
				Helper.playSound(getApplicationContext(), "click");

				// Custom Dialogue
				final Dialog dialog = new Dialog(context);
				// The dialog's views exist only after this call, so the findViewById lookups on
				// the dialog below depend on it.
				dialog.setContentView(R.layout.reset_dialog);
				dialog.getWindow().setBackgroundDrawableResource(
						R.drawable.dialogbg);
				// set transition
				dialog.getWindow().getAttributes().windowAnimations = R.style.animation;

				Random rand = new Random();
				dialog.setTitle("اعادة ضبط الاختبار ؟");
				dialog.getWindow().setTitleColor(Color.rgb(140, 12, 13));

				TextView text = (TextView) dialog.findViewById(R.id.text);
				text.setText("هل أنت متأكد من اعادة الضبط ؟ سيتم فقدان جميع البيانات والأرصدة !");

				dialog.show();

				Button okbutton = (Button) dialog.findViewById(R.id.reset_ok);
				okbutton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// playing click sound
						Helper.playSound(getApplicationContext(), "click");

						Toast.makeText(GameSettings.this, "تم اعادة الضبط بنجاح",
								Toast.LENGTH_SHORT).show();

						// The labels are patched directly because onCreate, which reads the store,
						// does not run again while this screen stays open.
						money_text.setText("0");
						guess_text.setText("Q : 0");

						level_text.setText("LEVEL:1");
						
						// This looks up the same store the save field points to. clear().commit()
						// removes every key synchronously, so Home will then find no gameSaved and
						// show level 1.
						SharedPreferences save = getSharedPreferences("SAVE_GAME_v1",
								Context.MODE_PRIVATE);
						// clear preferences
						save.edit().clear().commit();

						dialog.dismiss();

						// display ads
						displayInterstitial();																								

					}
				});

				Button cancelbutton = (Button) dialog
						.findViewById(R.id.reset_cancel);
				cancelbutton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// playing click sound
						Helper.playSound(getApplicationContext(), "click");

						// Cancelling leaves the store untouched.
						dialog.dismiss();

						// display ads
						displayInterstitial();

					}
				});

			}
		});

		level_text = (TextView) findViewById(R.id.level_text);
		// The level defaults to 1 when the key is missing, for example after a reset.
		level = save.getInt("level", 1);
		level_text.setTypeface(Typeface.DEFAULT_BOLD);
		// The width-based size, for example 1080 / 60 = 18, is replaced by the setTextSize(20)
		// call below, so 20 is what takes effect.
		level_text.setTextSize(Helper.getScreenSize().x / 60);
		level_text.setTextColor(Color.BLACK);
		level_text.setTextSize(20);

		level_text.setText("المستوى:" + level);

		guess_text = (TextView) findViewById(R.id.guess_text);
		guess_text.setTypeface(Typeface.DEFAULT_BOLD);
		guess_text.setTextSize(Helper.getScreenSize().x / 60);

		// currentImage defaults to 0, which shows "Q : 0".
		guess = save.getInt("currentImage", 0);

		guess_text.setText("Q : " + guess);
	
		guess_text.setTextColor(Color.BLACK);
		guess_text.setTextSize(20);

		money_text = (TextView) findViewById(R.id.money_text);
		money_text.setTypeface(Typeface.DEFAULT_BOLD);
		money_text.setTextSize(Helper.getScreenSize().x / 60);

		// money defaults to 0, so a fresh or reset store shows 0 coins.
		money = save.getInt("money", 0);

		money_text.setText("" + money);
		money_text.setTextColor(Color.BLACK);
		money_text.setTextSize(20);
		


	}

	public void displayInterstitial() {

		// The ad is shown only if loading finished; otherwise the call does nothing visible.
		if (interstitial.isLoaded()) {
			interstitial.show();
			Log.e("Ads 1 Display ", "Ads 1 Display");

		}
		// This log line runs on every call, shown or not.
		Log.e("Ads 2 Display ", "Ads 2 Display");

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Home finishes itself when it opens this screen, so a new Home is started rather than
	 * returning to one. finish() keeps this screen from staying beneath it.
	 */
	@Override
	public void onBackPressed() {

		// Intent to main menu
		Intent i = new Intent(GameSettings.this, Home.class);
		startActivity(i);
		finish();
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
	}

}
