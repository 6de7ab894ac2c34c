/*
 * Shows the titles from the titles string array in a grid and turns a tap on a cell into a Play
 * Store search for that title. The Play button starts openapp with the straighttogame extra.
 * Sounds go through Playsound2: number 5 on every resume, and number 89 on back just before the
 * activity finishes.
 */
package com.dalranor.animalbubbles;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app list: the maker's titles with their icons, each opening its store page, and Play, which
 * goes through openapp straight to the game.
 */
public class applistbup extends Activity {

	/**
	 * The title is appended after Uri.encode, so "Colors" gives ...?q=Colors, and a space inside a
	 * title becomes %20 instead of breaking the query.
	 */
	private String SEARCH = "https://play.google.com/store/search?q=";

	ArrayList<String> titles;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.applistbup);

		// Kept in a field, not only handed to the adapter, because the click listener below reads
		// the title at the clicked position from it. Positions match because the adapter gets this
		// same list.
		titles = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.titles)));
		GridView grid = findViewById(R.id.gridview);
		grid.setAdapter(new MyGridviewAdapter(this, titles));
		// The adapter's getItem gives null, so the title comes from this list.
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SEARCH + Uri.encode(titles.get(position)))));
			}
		});

		findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(applistbup.this, openapp.class);
				intent.putExtra("straighttogame", "straighttogame");
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The intro loops while the list shows, and starts again on coming back from the game.
		Playsound2.play(this, 5);
	}

	@Override
	public void onBackPressed() {
		Playsound2.play(this, 89);
		finish();
	}
}
