/*
 * Robolectric tests of the app list. The first test drives the built activity through its grid,
 * store link, Play button and back, checking the started intents and the sound Playsound2 is
 * playing. The second builds MyGridviewAdapter by hand with titles that differ only slightly, to
 * check how icons are picked.
 */
package com.dalranor.animalbubbles;

import static com.dalranor.animalbubbles.GameTest.idle;
import static com.dalranor.animalbubbles.GameTest.playing;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {

	@Before
	public void setUp() {
		// Clears Playsound2's static players left by an earlier test and gives every sound a
		// length, which the intro checks below need.
		GameTest.host();
	}

	@Test
	public void listShowsTitlesOpensStorePagesAndPlays() {
		// setup() takes the activity through create, start and resume, so onResume has already
		// started the intro.
		applistbup list = Robolectric.buildActivity(applistbup.class).setup().get();
		GridView grid = list.findViewById(R.id.gridview);
		// 65 is the number of entries the titles array must hold; the first cell's label is its
		// first entry.
		assertEquals(65, grid.getAdapter().getCount());
		View first = grid.getChildAt(0);
		assertEquals("Feed the Baby", ((TextView) first.findViewById(R.id.grid_item_label)).getText().toString());
		assertEquals("intronew", playing());
		// One second is the length the host gives each sound, so the intro still playing after it
		// shows that it loops.
		idle(1000);
		assertEquals("intronew", playing());

		// Position 2 is "Colors", so the search URL carries it with no escapes.
		shadowOf(grid).performItemClick(2);
		Intent page = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("https://play.google.com/store/search?q=Colors", page.getDataString());

		list.findViewById(R.id.play).performClick();
		Intent play = shadowOf(list).getNextStartedActivity();
		assertEquals(openapp.class.getName(), play.getComponent().getClassName());
		assertNotNull(play.getStringExtra("straighttogame"));

		// After back, exit2 is the sound playing() finds, and the list is finishing.
		list.onBackPressed();
		assertEquals("exit2", playing());
		assertTrue(list.isFinishing());
	}

	@Test
	public void iconsFollowTheExactTitle() {
		// Uses create() only, so onResume does not run; the adapter is built by hand from four
		// titles that differ by a space or by case.
		applistbup list = Robolectric.buildActivity(applistbup.class).create().get();
		MyGridviewAdapter adapter = new MyGridviewAdapter(list,
				new ArrayList<String>(Arrays.asList("Colors", "Colors ", " ", "colors")));
		int[] icons = { R.drawable.color96, R.drawable.color96z, R.drawable.clear };
		// Icons match the exact string: "Colors" and "Colors " get different drawables, " " gets
		// clear, and "colors" gets no drawable at all, as the check after the loop shows.
		for (int i = 0; i < icons.length; i++) {
			ImageView icon = adapter.getView(i, null, null).findViewById(R.id.grid_item_image);
			assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
		assertNull(((ImageView) adapter.getView(3, null, null).findViewById(R.id.grid_item_image)).getDrawable());
	}
}
