/*
 * Main menu. It preloads an interstitial, fades in a rating button, fills a RayMenu with four
 * image items and shows play and resume buttons plus the saved level. Play and resume both store a
 * "continue" flag in SAVE_GAME_v1 (false or true) before starting GameActivity and finishing. The
 * resume button is visible only when the store holds gameSaved as true. The fourth menu item opens
 * GameSettings and finishes this screen; GameSettings starts a new Home on exit. The back key
 * opens a quit dialog instead of leaving at once.
 */
package com.almeza.fourPic1wordar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.almeza.fourPic1wordar.menu.RayMenu;

import java.util.Random;

public class Home extends Activity {
	TextView game_name, level_text;
	ImageView title_image, question_image;
	Button play_button, rateme_button, resume_button, morebutton, thbutton;
	// score & level & saves
	private int level = 100;
	SharedPreferences save;
	SharedPreferences.Editor editor;
	// interstitial
	private InterstitialAd interstitial;
	// get current context
	final Context context = this;

	/**
	 * The index of each drawable is the position the click switch acts on (0 to 3), so reordering
	 * this array changes which action each icon triggers.
	 */
	private static final int[] ITEM_DRAWABLES = { R.drawable.twitterbutton,
			R.drawable.facebookbutton, R.drawable.emailbutton,
			R.drawable.settingsbutton };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, and setFeatureInt must come after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_home);
		getWindow().getDecorView().setBackgroundResource(
				R.drawable.background_in_menu);

		// get title
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.home_title);

		// interstitial
		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		// Loading starts early so the ad may be ready when a menu item calls displayInterstitial.
		interstitial.setAdUnitId(getString(R.string.FullAds));
		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);

		rateme_button = (Button) findViewById(R.id.rateme);

		Animation rateme_fadeInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fadein);
		rateme_button.startAnimation(rateme_fadeInAnimation);

		rateme_button.setOnTouchListener(new OnTouchListener() {

			/**
			 * Dims the button while pressed and restores it when the user releases it
			 */

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The rating page opens on ACTION_DOWN, as soon as the finger touches, not on
				// release.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					rateApp();
					rateme_button.setAlpha(0.5f);

				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					rateme_button.setAlpha(1.0f);

				}
				// Returning false leaves the event unconsumed, so the button's own touch handling
				// still runs.
				return false;
			}

			private void rateApp() {

				String appPackageName = getPackageName(); // getPackageName()
															// from Context or
															// Activity object

				Intent rateintent = new Intent(Intent.ACTION_VIEW);
				rateintent.setData(Uri.parse("market://details?id="
						+ appPackageName));
				startActivity(rateintent);

				
			}

		});
		

		RayMenu rayMenu = (RayMenu) findViewById(R.id.ray_menu);
		final int itemCount = ITEM_DRAWABLES.length;
		for (int i = 0; i < itemCount; i++) {
			ImageView item = new ImageView(this);
			item.setImageResource(ITEM_DRAWABLES[i]);

			// The loop index is copied into a final local so the anonymous listener can read it
			// after the loop moves on.
			final int position = i;
			rayMenu.addItem(item, new OnClickListener() {

				@Override
				public void onClick(View v) {
					switch (position) {
					case 0:
						// Twitter Ray Menu Click Method
						displayInterstitial();
						// playing click sound
						Helper.playSound(getApplicationContext(), "click");

						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(getString(R.string.facebook_url)));
						startActivity(i);

						break;
					case 1:
						// Facebook Ray Menu Click Method
						displayInterstitial();
						// playing click sound
						Helper.playSound(getApplicationContext(), "click");

						Intent g = new Intent(Intent.ACTION_VIEW);
						g.setData(Uri.parse(getString(R.string.facebook_url)));
						startActivity(g);

						break;

					// Shares the app link without playing the click sound, unlike the other items.
					case 2:
						// Share the app
						displayInterstitial();
						ShareApp();

						break;
					case 3:
						// Send to settings activity
						
						//playing click sound
						Helper.playSound(getApplicationContext(), "click");
						
						// This screen finishes here, so getting back to the menu depends on
						// GameSettings starting a new Home.
						Intent i4 = new Intent(Home.this,
								GameSettings.class);
						startActivity(i4);
						finish();

						break;
					}
				}
			});

			// By the braces, everything from here down to the loop's closing brace runs once per
			// menu item, four times in all. Each pass reassigns save and editor and replaces the
			// same listeners, so the last pass's objects are the ones kept.
			Helper.InitSounds(this, new String[] { "click" });

			save = getSharedPreferences("SAVE_GAME_v1", Context.MODE_PRIVATE);
			editor = save.edit();

			resume_button = (Button) findViewById(R.id.resumebutton);
			resume_button.setBackgroundResource(R.drawable.resume_bt);
			resume_button.setText("");
			resume_button.setTypeface(Typeface.createFromAsset(getAssets(),
					"fonts/normalfont.ttf"));

			// hide button if no preference exists
			if (save.contains("gameSaved") && save.getBoolean("gameSaved", false))
				resume_button.setVisibility(View.VISIBLE);
			else
				resume_button.setVisibility(View.GONE);

			// Resume stores continue = true, while play below stores false. commit() writes
			// synchronously, so the flag is saved before GameActivity starts.
			resume_button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					Helper.playSound(getApplicationContext(), "click");

					editor.putBoolean("continue", true);
					editor.commit();

					Intent game_intent = new Intent(Home.this,
							GameActivity.class);
					startActivity(game_intent);

					finish();
				}
			});

			play_button = (Button) findViewById(R.id.playbutton);

			play_button.setBackgroundResource(R.drawable.play_bt);
			play_button.setText("");

			play_button.setTypeface(Typeface.createFromAsset(getAssets(),
					"fonts/normalfont.ttf"));

			// on click -> play
			play_button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					Helper.playSound(getApplicationContext(), "click");

					// A new game is marked by continue = false.
					editor.putBoolean("continue", false);
					editor.commit();

					Intent game_intent = new Intent(Home.this,
							GameActivity.class);
					startActivity(game_intent);

					finish();
				}
			});

		}
		// save is assigned only inside the loop above, so this read relies on ITEM_DRAWABLES being
		// non-empty. The level defaults to 1 when nothing is saved.
		level_text = (TextView) findViewById(R.id.level_text);
		level = save.getInt("level", 1);
		level_text.setTypeface(Typeface.DEFAULT_BOLD);
		level_text.setTextColor(Color.WHITE);

		level_text.setText("" + level);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		finish();
	}

	/**
	 * Sends the Play Store link, built from the package name, as plain text. The intent is started
	 * directly, without a chooser, so the system decides how the targets are offered.
	 */
	private void ShareApp() {
		String appPackageName = getPackageName();
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent
				.putExtra(
						Intent.EXTRA_TEXT,
						"تطبيق أربع صور وكلمة واحدة   : https://play.google.com/store/apps/details?id="
								+ appPackageName);
		sendIntent.setType("text/plain");
		startActivity(sendIntent);
	}

	// override onbackpressed when user hit back btn..
	@Override
	public void onBackPressed() {

		// Uses the context field, the activity itself, to host the quit dialog.
		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.quit_dialog);
		dialog.getWindow().setBackgroundDrawableResource(
				R.drawable.dialogbg);
		// set transition
		dialog.getWindow().getAttributes().windowAnimations = R.style.animation;

		Random rand = new Random();

		dialog.setTitle("الخروج من الاختبار ؟");
		dialog.getWindow().setTitleColor(Color.rgb(140, 12, 13));

		TextView text = (TextView) dialog.findViewById(R.id.text);
		text.setText("هل أنت متأكد من الخروج ؟");

		dialog.show();

		Button yesbutton = (Button) dialog.findViewById(R.id.yes_bt);
		yesbutton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Helper.playSound(getApplicationContext(), "click");

				// finish() runs before dismiss(), so the dialog is closed while the activity is
				// already finishing.
				finish();
				dialog.dismiss();
				
			}
		});

		Button nobutton = (Button) dialog.findViewById(R.id.no_bt);
		nobutton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// playing click sound
				Helper.playSound(getApplicationContext(), "click");

				// Dismissing only closes the dialog and keeps the menu open.
				dialog.dismiss();

			}
		});
	}

	public void displayInterstitial() {

		// The ad is shown only if it has finished loading; no reload is requested after it is
		// shown.
		if (interstitial.isLoaded()) {
			interstitial.show();
			Log.e("Ads 1 Display ", "Ads 1 Display");

		}
		// This log line runs on every call, whether or not an ad appeared.
		Log.e("Ads 2 Display ", "Ads 2 Display");

	}

}
