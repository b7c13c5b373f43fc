/*
 * Drives GameActivity under Robolectric as a player reaches it, from Home's play or resume button,
 * and checks what it shows, which sounds it plays and what it writes to the save. Helpers follow
 * each started intent into a running activity, list the letter buttons still free and spell a word
 * by tapping them.
 */
package com.almeza.fourPic1wordar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/**
	 * The save that GameActivity and Home share; each test starts with it empty.
	 */
	private SharedPreferences save() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("SAVE_GAME_v1",
				Context.MODE_PRIVATE);
	}

	/**
	 * Checks that `from` started `expected` and is finishing, then runs the target through setup
	 * with that same intent.
	 */
	private <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		assertTrue(from.isFinishing());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	// Opens the game from Home's play or resume button.
	private GameActivity fromHome(int button) {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		home.findViewById(button).performClick();
		return follow(home, GameActivity.class);
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private ViewGroup slots(Activity game) {
		return (ViewGroup) game.findViewById(R.id.answer_line_1);
	}

	// The letter buttons shown.
	private List<Button> letters(Activity game) {
		List<Button> letters = new ArrayList<Button>();
		for (int line : new int[] { R.id.letter_line_1, R.id.letter_line_2 }) {
			ViewGroup group = (ViewGroup) game.findViewById(line);
			// Only visible buttons are free, because putLetter hides a letter once it fills a
			// slot.
			for (int i = 0; i < group.getChildCount(); i++)
				if (group.getChildAt(i).getVisibility() == View.VISIBLE)
					letters.add((Button) group.getChildAt(i));
		}
		return letters;
	}

	// Taps, for each character, a shown letter button that holds it.
	private void spell(Activity game, String word) {
		// A character with no free button is skipped. Since a tapped button hides, a repeated
		// character reaches another button.
		for (char c : word.toCharArray())
			for (Button letter : letters(game))
				if (letter.getText().toString().equals("" + c)) {
					letter.performClick();
					break;
				}
	}

	@Test
	public void newGameShowsTheFirstQuestion() {
		// Play starts a new game, so these saved values must be ignored and the game opens at
		// level 1 with 0 coins.
		save().edit().putInt("level", 3).putInt("money", 50).commit();
		GameActivity game = fromHome(R.id.playbutton);
		assertTrue(text(game, R.id.level_text).endsWith(":1"));
		assertEquals("0", text(game, R.id.money_text));
		int[] images = { R.id.image1, R.id.image2, R.id.image3, R.id.image4 };
		// Question 0 shows pic_100_1 to pic_100_4.
		int[] pictures = { R.raw.pic_100_1, R.raw.pic_100_2, R.raw.pic_100_3, R.raw.pic_100_4 };
		for (int i = 0; i < 4; i++)
			assertEquals(pictures[i], shadowOf(((ImageView) game.findViewById(images[i]))
					.getDrawable()).getCreatedFromResId());
		// ANSWERS[0] has four characters, so there are four empty slots.
		assertEquals(4, slots(game).getChildCount());
		assertEquals("", ((Button) slots(game).getChildAt(0)).getText().toString());
		// Removing one copy of each answer letter from the 12 shown leaves LETTER_COUNT - 4 = 8
		// fillers.
		String shown = "";
		for (Button letter : letters(game))
			shown += letter.getText();
		for (char c : "أحمر".toCharArray())
			shown = shown.replaceFirst("" + c, "");
		assertEquals(8, shown.length());
	}

	@Test
	public void rightAnswerAddsCoinsAndShowsTheNextQuestion() {
		GameActivity game = fromHome(R.id.playbutton);
		spell(game, "أحمر");
		assertTrue(shadowOf(Helper.soundPool).wasResourcePlayed(R.raw.correct));
		assertTrue(shadowOf(Helper.soundPool).wasResourcePlayed(R.raw.cash));
		assertTrue(text(game, R.id.level_text).endsWith(":2"));
		assertEquals(4, slots(game).getChildCount());
		assertEquals("", ((Button) slots(game).getChildAt(0)).getText().toString());
		int coins = save().getInt("money", 0);
		assertTrue(coins > 0);
		assertEquals("" + coins, text(game, R.id.money_text));
		// One right answer moves level 1 to 2 and currentImage 0 to 1, and it is saved, so a new
		// Home shows resume and level 2.
		assertEquals(2, save().getInt("level", 0));
		assertEquals(1, save().getInt("currentImage", 0));
		assertTrue(save().getBoolean("gameSaved", false));

		Home home = Robolectric.buildActivity(Home.class).setup().get();
		assertEquals(View.VISIBLE, home.findViewById(R.id.resumebutton).getVisibility());
		assertEquals("2", text(home, R.id.level_text));
	}

	@Test
	public void wrongAnswerKeepsTheQuestionAndSlotsGiveLettersBack() {
		GameActivity game = fromHome(R.id.playbutton);
		// These are the same four letters out of order. The last tap triggers checkAnswer, which
		// fails, and nothing is saved, since only a right answer or back calls saveGame.
		spell(game, "رمحأ");
		assertTrue(shadowOf(Helper.soundPool).wasResourcePlayed(R.raw.wrong));
		assertFalse(shadowOf(Helper.soundPool).wasResourcePlayed(R.raw.correct));
		assertTrue(text(game, R.id.level_text).endsWith(":1"));
		assertFalse(save().contains("level"));

		// Four of the 12 letters fill slots. Tapping slot 0 returns one, so 8 becomes 9.
		assertEquals(8, letters(game).size());
		slots(game).getChildAt(0).performClick();
		assertEquals("", ((Button) slots(game).getChildAt(0)).getText().toString());
		assertEquals(9, letters(game).size());
	}

	@Test
	public void backSavesAndResumeReturnsToTheQuestion() {
		GameActivity game = fromHome(R.id.playbutton);
		spell(game, "أحمر");
		String coins = text(game, R.id.money_text);
		game.findViewById(R.id.back_button).performClick();
		Home home = follow(game, Home.class);
		assertEquals(View.VISIBLE, home.findViewById(R.id.resumebutton).getVisibility());

		// Resume reloads level 2, the coins and question 1, whose first picture is pic_101_1.
		home.findViewById(R.id.resumebutton).performClick();
		game = follow(home, GameActivity.class);
		assertTrue(text(game, R.id.level_text).endsWith(":2"));
		assertEquals(coins, text(game, R.id.money_text));
		assertEquals(R.raw.pic_101_1, shadowOf(((ImageView) game.findViewById(R.id.image1))
				.getDrawable()).getCreatedFromResId());

		// Play after back stores continue false, so the game restarts at level 1 with 0 coins.
		game.onBackPressed();
		home = follow(game, Home.class);
		home.findViewById(R.id.playbutton).performClick();
		game = follow(home, GameActivity.class);
		assertTrue(text(game, R.id.level_text).endsWith(":1"));
		assertEquals("0", text(game, R.id.money_text));
	}

	@Test
	public void recreatingANewGameKeepsItsProgress() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		home.findViewById(R.id.playbutton).performClick();
		// The controller allows recreate. The right answer's save set continue true, so the new
		// onCreate reloads level 2 even though play had stored false.
		ActivityController<GameActivity> controller = Robolectric.buildActivity(
				GameActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		spell(controller.get(), "أحمر");
		String coins = text(controller.get(), R.id.money_text);
		GameActivity game = controller.recreate().get();
		assertTrue(text(game, R.id.level_text).endsWith(":2"));
		assertEquals(coins, text(game, R.id.money_text));
	}

	@Test
	public void lastAnswerOpensEndGameWhoseExitClearsTheSave() {
		// This is a save at the last question, ANSWERS[4]. Answering raises cur_image to 5, the
		// length of ANSWERS, so showQuestion opens EndGame.
		save().edit().putInt("level", 5).putInt("currentImage", 4).putInt("money", 40)
				.putBoolean("gameSaved", true).commit();
		GameActivity game = fromHome(R.id.resumebutton);
		spell(game, "برتقالي");
		EndGame end = follow(game, EndGame.class);

		// EndGame's back key does not finish it, and its menu's first item is action_settings.
		end.onBackPressed();
		assertFalse(end.isFinishing());
		Menu menu = new RoboMenu(end);
		end.onCreateOptionsMenu(menu);
		assertEquals(R.id.action_settings, menu.getItem(0).getItemId());

		// Its end button finishes it and empties the save, so Home shows level 1 without resume.
		end.findViewById(R.id.end_button).performClick();
		assertTrue(end.isFinishing());
		assertTrue(save().getAll().isEmpty());
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		assertEquals("1", text(home, R.id.level_text));
		assertEquals(View.GONE, home.findViewById(R.id.resumebutton).getVisibility());
	}

	@Test
	public void resumingAFinishedGameOpensEndGame() {
		// currentImage 5 is already past the last question, so the first showQuestion opens
		// EndGame.
		save().edit().putInt("currentImage", 5).putBoolean("gameSaved", true).commit();
		follow(fromHome(R.id.resumebutton), EndGame.class);
	}
}
