/*
 * Checks Home under Robolectric: its custom title, the level and resume button it takes from the
 * save, and how play and resume start GameActivity. It also covers the rate button, the four ray
 * menu items and the quit dialog on back.
 */
package com.almeza.fourPic1wordar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	private SharedPreferences save() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("SAVE_GAME_v1",
				Context.MODE_PRIVATE);
	}

	// Home as the launcher starts it.
	private Home launch() {
		// Takes the launcher intent from the manifest and checks that it names Home, so the tests
		// start the same screen a launcher would.
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Home.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(Home.class, launch).setup().get();
	}

	/**
	 * The control shows the item row, and tapping an item hides it again, as RayMenu.addItem does,
	 * before its listener runs. Returns the intent that listener started.
	 */
	private Intent clickRayItem(Home home, int position) {
		home.findViewById(R.id.control_layout).performClick();
		ViewGroup items = (ViewGroup) home.findViewById(R.id.item_layout);
		assertEquals(View.VISIBLE, items.getVisibility());
		items.getChildAt(position).performClick();
		assertEquals(View.GONE, items.getVisibility());
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void startsUnderItsTitleWithLevelOne() {
		Home home = launch();
		assertTrue(home.getWindow().hasFeature(Window.FEATURE_CUSTOM_TITLE));
		assertEquals("1", ((TextView) home.findViewById(R.id.level_text)).getText().toString());
		assertEquals(View.GONE, home.findViewById(R.id.resumebutton).getVisibility());
	}

	@Test
	public void resumeShowsOnlyForASavedGame() {
		// Only gameSaved decides resume. A stored level with gameSaved false still hides it, and
		// once gameSaved is true the stored level shows.
		save().edit().putBoolean("gameSaved", false).putInt("level", 4).commit();
		assertEquals(View.GONE, launch().findViewById(R.id.resumebutton).getVisibility());

		save().edit().putBoolean("gameSaved", true).commit();
		Home home = launch();
		assertEquals(View.VISIBLE, home.findViewById(R.id.resumebutton).getVisibility());
		assertEquals("4", ((TextView) home.findViewById(R.id.level_text)).getText().toString());
	}

	@Test
	public void playAndResumeStartTheGame() {
		int[] buttons = { R.id.playbutton, R.id.resumebutton };
		for (int i = 0; i < buttons.length; i++) {
			save().edit().putBoolean("gameSaved", true).commit();
			Home home = launch();
			home.findViewById(buttons[i]).performClick();
			// The default is the opposite of the expected value, so a missing key fails: play must
			// store continue false and resume must store true.
			assertEquals(i == 1, save().getBoolean("continue", i == 0));
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
			assertTrue(home.isFinishing());
		}
	}

	@Test
	public void rateOpensTheStorePage() {
		Home home = launch();
		long now = SystemClock.uptimeMillis();
		// Rate is reached with a raw ACTION_DOWN at (1, 1) rather than a click.
		home.findViewById(R.id.rateme).dispatchTouchEvent(
				MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Intent rate = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.almeza.fourPic1wordar", rate.getDataString());
	}

	@Test
	public void rayMenuItemsOpenPageShareAndSettings() {
		Home home = launch();
		// Items 0 and 1 both open the page held in a string resource. Item 2 shares plain text
		// ending in the app's store id and leaves Home open, while item 3 opens GameSettings and
		// finishes Home.
		String page = home.getString(R.string.facebook_url);
		assertEquals(page, clickRayItem(home, 0).getDataString());
		assertEquals(page, clickRayItem(home, 1).getDataString());

		Intent share = clickRayItem(home, 2);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
				"details?id=com.almeza.fourPic1wordar"));
		assertFalse(home.isFinishing());

		Intent settings = clickRayItem(home, 3);
		assertEquals(GameSettings.class.getName(), settings.getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	@Test
	public void backAsksBeforeQuitting() {
		Home home = launch();
		// Back opens a dialog instead of quitting: no_bt closes it and Home stays, while yes_bt
		// finishes Home.
		home.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		dialog.findViewById(R.id.no_bt).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());

		home.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_bt).performClick();
		assertTrue(home.isFinishing());
	}
}
