/*
 * Drives MainActivity and its BubblePlayView on Robolectric. It covers start-up and music, bubbles
 * rising and leaving, taps that pop or add bubbles, pause and resume, the double back that leaves,
 * the ad banner fallback across launches, the options menu, and sounds played by name. Each test
 * gets a fresh activity from setUp, and the app's time moves only through idle, which runs the
 * main looper. host, idle and playing are static so that AppListTest and SplashTest can share
 * them. playing and pool read Playsound2's and SoundManager's private statics by reflection to see
 * which sounds were started.
 */
package com.dalranor.animalbubbles;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import com.kidoz.sdk.api.KidozBanner;
import com.kidoz.sdk.api.KidozInterstitial;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	ActivityController<MainActivity> controller;
	MainActivity activity;
	BubblePlayView view;

	/** The host's part: no media decoder here, so each sound is said to last 1 s. */
	static void host() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// AsyncTasks run at once on the calling thread, so whatever they load is there by the next
		// line.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Robolectric keeps the app's static fields from one test to the next.
		Playsound2.stop();
	}

	@Before
	public void setUp() {
		host();
		// setup() runs create, start and resume and makes the activity visible; mGameView is read
		// only after that.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		view = activity.mGameView;
		// Runs the tasks already posted without moving time on.
		idle(0);
	}

	static void idle(int ms) {
		// Moves the main looper's clock on by ms and runs each posted task as its time comes, so
		// frames and delayed callbacks fire in order.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The raw sound that Playsound2 is playing, or null. */
	static String playing() {
		// Only a player that is playing counts, and its data source must equal the
		// android.resource URI of one of the four names; any other sound gives null.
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

	static ShadowSoundPool pool() {
		return shadowOf((SoundPool) ReflectionHelpers.getStaticField(SoundManager.class, "mSoundPool"));
	}

	/**
	 * Sends only ACTION_DOWN, and fails the test if the view does not consume it.
	 */
	void tap(int x, int y) {
		long now = SystemClock.uptimeMillis();
		assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0)));
	}

	@Test
	public void startsTheGameWithMusic() {
		RelativeLayout rl = activity.findViewById(R.id.gameContainer);
		assertSame(view, rl.getChildAt(0));
		assertTrue(view.started);
		// Made to the display's width, 320 px here.
		assertEquals((int) (320 * Application_Constants.BUBBLE_WIDTH_FACTOR), view.animalBitmaps.get(6).getWidth());
		assertEquals(7, view.animalBubbleBitmaps.size());
		// The seventh animal rises in its own bubble, not the first one's.
		assertFalse(view.animalBubbleBitmaps.get(6).sameAs(view.animalBubbleBitmaps.get(0)));
		assertEquals("background", playing());
		idle(1000);
		assertEquals("background", playing());
		// After the music is stopped by hand, regaining window focus starts background again.
		Playsound2.stop();
		activity.onWindowFocusChanged(true);
		assertEquals("background", playing());
	}

	@Test
	public void bubblesRiseFromTheBottomAndLeaveAtTheTop() {
		Bubble first = view.bubbles.get(0);
		// A new bubble starts with its top at gHeight, just below the visible area.
		assertEquals(view.gHeight, first.sRect.top);
		idle(5000);
		// After 5 s its top is near half height, within 2% of gHeight.
		assertEquals(view.gHeight / 2, first.sRect.top, view.gHeight / 50);
		// The hue steps 0.36 a 20 ms tick: 90 after 5 s.
		assertEquals(90, view.hsv[0], 2);
		// By 12 s the first bubble has gone, while the bubble count stays between 5 and the
		// maximum.
		idle(7000);
		assertFalse(view.bubbles.contains(first));
		assertTrue(view.bubbles.size() >= 5 && view.bubbles.size() <= Application_Constants.MaxNumberOfAnimalsOnScreen);
	}

	@Test
	public void tapOnAnAnimalBubblePopsItAndItBouncesAway() {
		// 8 s gives the bubbles time to rise into view before one is chosen.
		idle(8000);
		Bubble animal = null;
		for (Bubble b : view.bubbles) {
			// The chosen bubble holds an animal, is clear of the bottom edge, and is the first
			// bubble in list order under its own centre, which the tap below depends on.
			if (b.hasAnimal && b.sRect.bottom < view.gHeight && firstUnder(b.sRect.centerX(), b.sRect.centerY()) == b) {
				animal = b;
				break;
			}
		}
		assertNotNull(animal);
		tap(animal.sRect.centerX(), animal.sRect.centerY());
		assertEquals(Application_Constants.ANIMAL_UP, animal.state);
		assertEquals(1, view.splats.size());
		assertTrue(pool().wasResourcePlayed(R.raw.pop));
		// The test expects ids 0 to 6 to map to these sounds in this order.
		int[] sounds = { R.raw.chick, R.raw.pig, R.raw.cow, R.raw.dog, R.raw.cat, R.raw.chicken, R.raw.mouse };
		assertTrue(pool().wasResourcePlayed(sounds[animal.id]));
		// The bounce sound is not played on the tap itself; it has been played by the time the 6 s
		// below have passed.
		assertFalse(pool().wasResourcePlayed(R.raw.bounce));
		idle(20);
		assertEquals(Application_Constants.ANIMAL_BOUNCE, animal.state);
		// After 6 s the animal has been removed and its splat has run out.
		idle(6000);
		assertTrue(pool().wasResourcePlayed(R.raw.bounce));
		assertFalse(view.bubbles.contains(animal));
		assertTrue(view.splats.isEmpty());
	}

	Bubble firstUnder(int x, int y) {
		for (Bubble b : view.bubbles) {
			if (b.sRect.contains(x, y)) {
				return b;
			}
		}
		return null;
	}

	@Test
	public void tapOnOpenSpaceAddsAnEmptyBubbleAndATapPopsIt() {
		// New bubbles start below the bottom edge, so the middle is open space.
		int count = view.bubbles.size();
		// An empty bubble is appended at the end of the list, centred on the tap, and no splat is
		// made.
		tap(160, 200);
		Bubble added = view.bubbles.get(count);
		assertFalse(added.hasAnimal);
		assertEquals(160, added.sRect.centerX());
		assertEquals(200, added.sRect.centerY());
		assertTrue(view.splats.isEmpty());
		// Tapping the same point again pops that bubble: it leaves the list, one splat appears and
		// the pop sound plays.
		tap(160, 200);
		assertFalse(view.bubbles.contains(added));
		assertEquals(1, view.splats.size());
		assertTrue(pool().wasResourcePlayed(R.raw.pop));
	}

	@Test
	public void pauseTakesTheViewOffAndResumePutsItBackWithoutLoading() {
		// Kept so that after resume the test can check by identity that the bitmaps were not
		// loaded again.
		ArrayList<Bitmap> bitmaps = view.animalBitmaps;
		idle(2000);
		// After pause, the game view is out of its container and no music plays.
		controller.pause();
		RelativeLayout rl = activity.findViewById(R.id.gameContainer);
		assertEquals(0, rl.getChildCount());
		assertNull(playing());
		int count = view.bubbles.size();
		// Three seconds while paused change nothing: no bubble is added or removed.
		idle(3000);
		assertEquals(count, view.bubbles.size());
		controller.resume();
		// Runs whatever resume posted before the container is checked.
		idle(0);
		assertSame(view, rl.getChildAt(0));
		assertSame(bitmaps, view.animalBitmaps);
	}

	@Test
	public void secondBackWithinTheWindowLeavesTheGame() {
		String close = activity.getString(R.string.close);
		// A first back only shows the close toast.
		activity.onBackPressed();
		assertEquals(close, ShadowToast.getTextOfLatestToast());
		// A back 2.6 s later shows the toast a second time instead of leaving.
		idle(2600);
		activity.onBackPressed();
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(activity.isFinishing());
		// A back 2.5 s after that one finishes the activity and stops the music.
		idle(2500);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertNull(playing());
		// Offline the interstitial never loads, and back still leaves.
		MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A fresh interstitial on which loadAd was never called reports not loaded, and two quick
		// backs still finish the activity.
		offline.mKidozInterstitial = new KidozInterstitial(offline);
		offline.onBackPressed();
		offline.onBackPressed();
		assertTrue(offline.isFinishing());
	}

	@Test
	public void adBannerOnAlternateLaunchesFallsBackToTheCustomBanner() {
		FrameLayout ads = activity.findViewById(R.id.adContainer);
		assertEquals(0, ads.getChildCount());
		// Reporting a failed placement puts a KidozBanner into the empty ad container.
		activity.didFailToLoadAdForPlacementId(31365);
		assertTrue(ads.getChildAt(0) instanceof KidozBanner);
		// Destroying the activity leaves true under "ad" in the "ad" preferences; the launch below
		// then shows the custom banner.
		controller.pause().stop().destroy();
		assertTrue(activity.getSharedPreferences("ad", 0).getBoolean("ad", false));

		MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle(0);
		ImageView banner = (ImageView) ((FrameLayout) next.findViewById(R.id.adContainer)).getChildAt(0);
		// This launch shows the custom_ad image, and a click on it opens a Play Store details
		// page.
		assertEquals(R.drawable.custom_ad, shadowOf(banner.getDrawable()).getCreatedFromResId());
		banner.performClick();
		Intent store = shadowOf(next).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.dalranor.animalballoonpop", store.getDataString());
	}

	@Test
	public void optionsMenuIsInflatedIntoTheActionBar() {
		assertNotNull(activity.getActionBar());
		// A PopupMenu supplies a Menu to inflate into. onCreateOptionsMenu must return true for
		// Android to show the menu.
		assertTrue(activity.onCreateOptionsMenu(new PopupMenu(activity, view).getMenu()));
	}

	@Test
	public void soundsPlayByNameAtTheMusicVolume() {
		// Names match regardless of case, as "POP" plays pop once.
		activity.playSound("POP");
		activity.playSound("bounce");
		activity.playSound("background");
		activity.playSound("moo");
		assertEquals(1, pool().getResourcePlaybacks(R.raw.pop).size());
		// "background" makes the second R.raw.bounce playback. It loops (-1) at half the left
		// volume of the plain bounce, which plays once (0).
		ShadowSoundPool.Playback bounce = pool().getResourcePlaybacks(R.raw.bounce).get(0);
		ShadowSoundPool.Playback background = pool().getResourcePlaybacks(R.raw.bounce).get(1);
		assertEquals(0, bounce.loop);
		assertEquals(-1, background.loop);
		assertEquals(bounce.leftVolume / 2, background.leftVolume, 0.001);
		// Id 20 is registered at run time and then played by id.
		SoundManager.addSound(20, R.raw.cow);
		SoundManager.playSound(20, 1);
		assertTrue(pool().wasResourcePlayed(R.raw.cow));
	}
}
