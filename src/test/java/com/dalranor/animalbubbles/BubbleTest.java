/*
 * Checks the timed behaviour of the game's pieces: how a Bubble rises and when updateBubble
 * reports it removable, the UP-then-BOUNCE path of a popped animal, how many getDispatched calls a
 * Splat lasts, and Background's hue step. Each test moves the clock by hand with pass and then
 * calls the update under test, so positions are exact numbers, not ranges.
 */
package com.dalranor.animalbubbles;

import static org.junit.Assert.*;

import android.graphics.Rect;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** Bubble's clock is Robolectric's (instrumentedPackages), so time moves only when the test says. */
@RunWith(RobolectricTestRunner.class)
public class BubbleTest {

	/**
	 * Moves the uptime clock that Bubble reads; nothing runs in between, so the next updateBubble
	 * sees exactly this much elapsed time.
	 */
	static void pass(int ms) {
		ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
	}

	@Test
	public void addedRisesOverTenSecondsAndIsRemovedOnlyAboveTheTop() {
		// Starting from top 1000, the bubble's top is at 500 after 5 s: 500 px in 5 s, or 100 px a
		// second.
		Bubble b = new Bubble(new Rect(100, 1000, 200, 1100), 0, 1000, 500, true, true);
		pass(5000);
		assertFalse(b.updateBubble());
		assertEquals(new Rect(100, 500, 200, 600), b.sRect);
		// At 11 s the top has moved 1100 px to -100, so the bottom sits at 0 and the bubble is
		// still kept. 10 ms more puts the bottom above 0, and updateBubble returns true.
		pass(6000);
		assertFalse(b.updateBubble());
		assertEquals(0, b.sRect.bottom);
		pass(10);
		assertTrue(b.updateBubble());
	}

	@Test
	public void poppedAnimalRisesOnePercentThenBouncesToTheFloorAndLeavesOnItsSide() {
		Bubble b = new Bubble(new Rect(100, 500, 200, 600), 0, 1000, 500, true, true);
		b.setEffect(Application_Constants.ANIMAL_UP);
		// It rises its own height in 100 ms, and turns past 1% of the height (10 px).
		pass(11);
		// 11 ms of that climb is 11 px: the top goes from 500 to 489.
		b.updateBubble();
		assertEquals(Application_Constants.ANIMAL_BOUNCE, b.state);
		assertEquals(489, b.sRect.top);
		ArrayList<Integer> bounces = new ArrayList<Integer>();
		boolean removed = false;
		// Steps 20 ms at a time and records each time at which checkBounce is true, until
		// updateBubble reports the animal gone.
		for (int t = 20; !removed; t += 20) {
			pass(20);
			removed = b.updateBubble();
			if (b.checkBounce()) {
				bounces.add(t);
			}
			if (t == 1500) {
				// 150 px of 500 in 5 s, moving left from where UP left it.
				assertEquals(99 - 150, b.sRect.left);
			}
			if (t == 2200) {
				// At 2.2 s the top is 900, so the 100 px animal rests with its bottom on 1000.
				assertEquals(1000 - 100, b.sRect.top);
			}
		}
		// The gaps between bounces shrink: 760 ms, then 440 ms.
		assertEquals(Arrays.asList(720, 1480, 1920), bounces);
		assertTrue(b.sRect.right < 0);
	}

	@Test
	public void splatLastsTwentyOneTicks() {
		// A Splat built with a null first argument still counts ticks: getDispatched is false 20
		// times and true on the 21st call.
		Splat s = new Splat(null, new Rect(0, 0, 10, 10));
		for (int i = 0; i < 20; i++) {
			assertFalse(s.getDispatched());
		}
		assertTrue(s.getDispatched());
	}

	@Test
	public void backgroundHueWrapsAt360() {
		// 0 steps to 0.36. 359.8 plus 0.36 is 360.16, which wraps to 0.16.
		assertEquals(0.36F, Background.getNextColor(0), 0.0001);
		assertEquals(0.16F, Background.getNextColor(359.8F), 0.001);
	}
}
