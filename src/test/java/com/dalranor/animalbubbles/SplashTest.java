/*
 * Checks openapp's timeline to the millisecond: the logo animation set at create, the KidozSDK
 * log, back being ignored, the dalranor sound from 430 ms, applistbup started at 980 ms and the
 * splash finishing at 1580 ms. With the straighttogame extra, it starts MainActivity at once,
 * finishes and plays nothing. Each check pairs a time one millisecond early with the time itself,
 * so a shift either way fails.
 */
package com.dalranor.animalbubbles;

import static com.dalranor.animalbubbles.GameTest.idle;
import static com.dalranor.animalbubbles.GameTest.playing;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	/**
	 * The uptime at which the splash is created; at() counts from it.
	 */
	long start;

	/** Lets the app's time pass until ms after the splash was created. */
	void at(int ms) {
		// Idles only for what is left until start + ms, so the times below are absolute rather
		// than summed.
		idle((int) (start + ms - SystemClock.uptimeMillis()));
	}

	@Before
	public void setUp() {
		GameTest.host();
		// Frames come only when the test idles the looper.
		ShadowChoreographer.setPaused(true);
	}

	@Test
	public void splashFadesInPlaysTheLogoOpensTheListAndCloses() {
		start = SystemClock.uptimeMillis();
		Activity splash = Robolectric.buildActivity(openapp.class).create().get();
		assertNotNull(splash.findViewById(R.id.imageView1).getAnimation());
		// KidozSDK logs under that tag on initialize here, so a log shows it was called during
		// create.
		assertFalse(ShadowLog.getLogsForTag("KidozSDK").isEmpty());
		// Back during the splash does not finish it.
		splash.onBackPressed();
		assertFalse(splash.isFinishing());
		at(429);
		assertNull(playing());
		at(430);
		assertEquals("dalranor", playing());
		at(979);
		assertNull(shadowOf(splash).getNextStartedActivity());
		at(980);
		assertEquals(applistbup.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		at(1579);
		assertFalse(splash.isFinishing());
		at(1580);
		assertTrue(splash.isFinishing());
		// The logo sound does not loop.
		assertNull(playing());
	}

	@Test
	public void straightToGameOpensTheGameAlone() {
		Intent intent = new Intent().putExtra("straighttogame", "straighttogame");
		Activity splash = Robolectric.buildActivity(openapp.class, intent).create().get();
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Two seconds later nothing else has been started and no sound plays.
		idle(2000);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertNull(playing());
	}
}
