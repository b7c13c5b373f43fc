package com.almeza.fourPic1wordar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.media.SoundPool;
import android.util.DisplayMetrics;

import java.util.HashMap;

/**
 * Sounds shared by every screen, and the display's size.
 */
public class Helper {

	static SoundPool soundPool;
	// sound name -> id loaded into soundPool
	private static final HashMap<String, Integer> sounds = new HashMap<String, Integer>();

	/**
	 * Loads the res/raw files of these names into a new pool. A name with no file loads nothing.
	 */
	public static void InitSounds(Context context, String[] names) {
		if (soundPool != null)
			soundPool.release();
		soundPool = new SoundPool.Builder().setMaxStreams(names.length).build();
		sounds.clear();
		for (String name : names) {
			int resId = context.getResources().getIdentifier(name, "raw",
					context.getPackageName());
			if (resId != 0)
				sounds.put(name, soundPool.load(context, resId, 1));
		}
	}

	// Plays a sound loaded by InitSounds. Any other name plays nothing.
	public static void playSound(Context context, String name) {
		Integer soundId = sounds.get(name);
		if (soundId != null)
			soundPool.play(soundId, 1, 1, 1, 0, 1);
	}

	// The display's size in pixels.
	public static Point getScreenSize() {
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}
}
