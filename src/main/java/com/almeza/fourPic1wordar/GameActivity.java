package com.almeza.fourPic1wordar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * The quiz: four pictures and one Arabic word, spelled with the letter buttons.
 */
public class GameActivity extends Activity {

	/**
	 * Question i shows pic_(100+i)_1 to pic_(100+i)_4. Each question's pictures are shades of one
	 * colour and its answer is that colour's name.
	 */
	private static final String[] ANSWERS = { "أحمر", "أزرق", "أخضر", "أصفر",
			"برتقالي" };
	// letters that fill the letter lines beside the answer's own
	private static final String LETTERS = "ابتثجحخدذرزسشصضطظعغفقكلمنهوي";
	private static final int LETTER_COUNT = 12;
	// coins added for each right answer
	private static final int PRIZE = 10;

	private TextView level_text, money_text;
	private ImageView[] images;
	private LinearLayout answer_line, letter_line_1, letter_line_2;
	private int level, cur_image, money;
	private String answer;
	private Typeface font;
	// the answer's slots, and the letter button that filled each one
	private Button[] slots, slot_letters;

	// for saving
	SharedPreferences save;
	SharedPreferences.Editor editor;
	final Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView. The title layout is set only after the content.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.game);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.endgame_title);

		// get main background window
		getWindow().setBackgroundDrawableResource(R.drawable.background_ingame);

		// init in_game sounds
		Helper.InitSounds(this, new String[] { "click", "correct", "wrong",
				"cash", "tip" });

		save = getSharedPreferences("SAVE_GAME_v1", Context.MODE_PRIVATE);
		editor = save.edit();

		Button back_button = (Button) findViewById(R.id.back_button);
		back_button.setVisibility(View.VISIBLE);
		back_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		level_text = (TextView) findViewById(R.id.level_text);
		money_text = (TextView) findViewById(R.id.money_text);
		images = new ImageView[] { (ImageView) findViewById(R.id.image1),
				(ImageView) findViewById(R.id.image2),
				(ImageView) findViewById(R.id.image3),
				(ImageView) findViewById(R.id.image4) };
		answer_line = (LinearLayout) findViewById(R.id.answer_line_1);
		letter_line_1 = (LinearLayout) findViewById(R.id.letter_line_1);
		letter_line_2 = (LinearLayout) findViewById(R.id.letter_line_2);
		font = Typeface.createFromAsset(getAssets(), "fonts/normalfont.ttf");

		// Home stores continue: true from resume, false from play, which starts a new game. Once
		// this game is saved it is true, so a recreated screen goes on with it.
		if (save.getBoolean("continue", false)) {
			level = save.getInt("level", 1);
			cur_image = save.getInt("currentImage", 0);
			money = save.getInt("money", 0);
		} else {
			level = 1;
			cur_image = 0;
			money = 0;
		}

		showQuestion();
	}

	private void showQuestion() {
		// every question answered
		if (cur_image >= ANSWERS.length) {
			startActivity(new Intent(GameActivity.this, EndGame.class));
			finish();
			return;
		}

		level_text.setText("المستوى:" + level);
		money_text.setText("" + money);

		int question = 100 + cur_image;
		for (int i = 0; i < images.length; i++)
			images[i].setImageResource(getResources().getIdentifier(
					"pic_" + question + "_" + (i + 1), "raw", getPackageName()));

		answer = ANSWERS[cur_image];

		// one empty slot per letter
		answer_line.removeAllViews();
		slots = new Button[answer.length()];
		slot_letters = new Button[answer.length()];
		for (int i = 0; i < slots.length; i++) {
			final int position = i;
			slots[i] = new Button(this);
			slots[i].setTypeface(font);
			slots[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					returnLetter(position);
				}
			});
			answer_line.addView(slots[i]);
		}

		// the answer's letters and random ones, shuffled
		ArrayList<Character> letters = new ArrayList<Character>();
		for (char c : answer.toCharArray())
			letters.add(c);
		Random rand = new Random();
		while (letters.size() < LETTER_COUNT)
			letters.add(LETTERS.charAt(rand.nextInt(LETTERS.length())));
		Collections.shuffle(letters, rand);

		letter_line_1.removeAllViews();
		letter_line_2.removeAllViews();
		for (int i = 0; i < letters.size(); i++) {
			final Button letter = new Button(this);
			letter.setText("" + letters.get(i));
			letter.setTypeface(font);
			letter.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					putLetter(letter);
				}
			});
			(i < LETTER_COUNT / 2 ? letter_line_1 : letter_line_2).addView(letter);
		}
	}

	// A tapped letter fills the first empty slot.
	private void putLetter(Button letter) {
		for (int i = 0; i < slots.length; i++) {
			if (slot_letters[i] == null) {
				Helper.playSound(getApplicationContext(), "click");
				slot_letters[i] = letter;
				slots[i].setText(letter.getText());
				letter.setVisibility(View.INVISIBLE);
				if (isAnswerFull())
					checkAnswer();
				return;
			}
		}
	}

	// A tapped slot gives its letter back.
	private void returnLetter(int position) {
		if (slot_letters[position] == null)
			return;
		Helper.playSound(getApplicationContext(), "click");
		slot_letters[position].setVisibility(View.VISIBLE);
		slot_letters[position] = null;
		slots[position].setText("");
	}

	private boolean isAnswerFull() {
		for (Button letter : slot_letters)
			if (letter == null)
				return false;
		return true;
	}

	private void checkAnswer() {
		String guess = "";
		for (Button slot : slots)
			guess += slot.getText();

		if (!guess.equals(answer)) {
			// The letters stay, to be changed.
			Helper.playSound(getApplicationContext(), "wrong");
			Toast.makeText(context, "إجابة خاطئة، حاول مرة أخرى",
					Toast.LENGTH_SHORT).show();
			return;
		}

		Helper.playSound(getApplicationContext(), "correct");
		money += PRIZE;
		Helper.playSound(getApplicationContext(), "cash");
		level++;
		cur_image++;
		saveGame();
		showQuestion();
	}

	private void saveGame() {
		editor.putInt("level", level);
		editor.putInt("currentImage", cur_image);
		editor.putInt("money", money);
		editor.putBoolean("gameSaved", true);
		editor.putBoolean("continue", true);
		editor.commit();
	}

	@Override
	public void onBackPressed() {
		saveGame();
		// Home finished itself when the game started, so back starts a new one.
		startActivity(new Intent(GameActivity.this, Home.class));
		finish();
	}
}
