/*
 * Opens GameSettings from Home's ray menu under Robolectric and checks three things: that it shows
 * the saved level, question and coins; that it returns to Home by button or back key; and that it
 * clears the save only after its reset dialog is confirmed.
 */
package com.almeza.fourPic1wordar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameSettingsTest {

	/**
	 * This is the save file that GameActivity and Home use, empty at the start of each test.
	 */
	private SharedPreferences save() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("SAVE_GAME_v1",
				Context.MODE_PRIVATE);
	}

	// Opens Settings from item 3 of Home's ray menu.
	private GameSettings open() {
		// The control opens the row. The child at index 3 of item_layout is the item that starts
		// GameSettings.
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		home.findViewById(R.id.control_layout).performClick();
		((ViewGroup) home.findViewById(R.id.item_layout)).getChildAt(3).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		return Robolectric.buildActivity(GameSettings.class, intent).setup().get();
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Both ways out must start Home and finish the settings screen.
	 */
	private void assertOpensHome(Activity settings) {
		Intent home = shadowOf(settings).getNextStartedActivity();
		assertEquals(Home.class.getName(), home.getComponent().getClassName());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void showsTheSaveAndItsDefaults() {
		GameSettings settings = open();
		// With nothing saved, the defaults show: level 1, question 0 and 0 coins.
		assertTrue(text(settings, R.id.level_text).endsWith(":1"));
		assertEquals("Q : 0", text(settings, R.id.guess_text));
		assertEquals("0", text(settings, R.id.money_text));

		// The values are written before the next open, so they appear there, with guess_text
		// showing currentImage as "Q : 2".
		save().edit().putInt("level", 3).putInt("currentImage", 2).putInt("money", 20).commit();
		settings = open();
		assertTrue(text(settings, R.id.level_text).endsWith(":3"));
		assertEquals("Q : 2", text(settings, R.id.guess_text));
		assertEquals("20", text(settings, R.id.money_text));
	}

	@Test
	public void backButtonAndBackKeyOpenHome() {
		GameSettings settings = open();
		settings.findViewById(R.id.back_button).performClick();
		assertOpensHome(settings);

		settings = open();
		settings.onBackPressed();
		assertOpensHome(settings);
	}

	@Test
	public void resetAsksThenClearsTheSave() {
		save().edit().putInt("level", 3).putInt("currentImage", 2).putInt("money", 20)
				.putBoolean("gameSaved", true).commit();
		GameSettings settings = open();
		// Cancel closes the dialog and keeps the save; only OK clears it.
		settings.findViewById(R.id.reset_button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.reset_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(3, save().getInt("level", 0));

		settings.findViewById(R.id.reset_button).performClick();
		dialog = ShadowDialog.getLatestDialog();
		// OK empties the whole save, resets the shown values to the defaults and shows a toast. A
		// new Home then finds no saved game, so resume is hidden and the level reads 1.
		dialog.findViewById(R.id.reset_ok).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(save().getAll().isEmpty());
		assertEquals("0", text(settings, R.id.money_text));
		assertEquals("Q : 0", text(settings, R.id.guess_text));
		assertTrue(text(settings, R.id.level_text).endsWith(":1"));
		assertEquals("تم اعادة الضبط بنجاح", ShadowToast.getTextOfLatestToast());

		Home home = Robolectric.buildActivity(Home.class).setup().get();
		assertEquals("1", text(home, R.id.level_text));
		assertEquals(View.GONE, home.findViewById(R.id.resumebutton).getVisibility());
	}
}
