package com.dalranor.animalbubbles;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.RelativeLayout;

import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The raw sound that Playsound2 is playing, or null. */
	static String playing() {
		HashSet<MediaPlayer> set = ReflectionHelpers.getStaticField(Playsound2.class, "mpSet");
		for (MediaPlayer mp : set) {
			for (String raw : new String[] { "intronew", "dalranor", "background", "exit2" }) {
				if (mp.isPlaying() && shadowOf(mp).getDataSource().equals(DataSource.toDataSource(
						"android.resource://com.dalranor.animalbubbles/raw/" + raw))) {
					return raw;
				}
			}
		}
		return null;
	}

	@Test
	public void startsTheGame() {
		RelativeLayout rl = activity.findViewById(R.id.gameContainer);
		assertSame(activity.mGameView, rl.getChildAt(0));
		assertTrue(activity.mGameView.started);
		assertNotNull(activity.mGameView.backgroundTile);
		assertEquals(7, activity.mGameView.animalBitmaps.size());
		assertEquals("background", playing());
	}
}
