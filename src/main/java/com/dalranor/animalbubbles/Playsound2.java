/*
 * Plays one of four bundled raw sounds, picked by an integer code, and tracks live players in a
 * shared static set. Every play first stops and releases all tracked players and empties the set,
 * so at most one player from this class sounds at once.
 */
package com.dalranor.animalbubbles;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.util.HashSet;

public class Playsound2 {

	private static HashSet<MediaPlayer> mpSet = new HashSet<MediaPlayer>();

	// Sound codes: 5 intro, 10 logo, 79 background, 89 exit; 5 and 79 restart when they finish
	static void play(final Context context, final int resource) {
		try {
			stop();
			final MediaPlayer mp = new MediaPlayer();
			if (resource == 5) {
				mp.setDataSource(context, Uri.parse("android.resource://com.dalranor.animalbubbles/raw/intronew"));
			}
			if (resource == 10) {
				mp.setDataSource(context, Uri.parse("android.resource://com.dalranor.animalbubbles/raw/dalranor"));
			}
			if (resource == 79) {
				mp.setDataSource(context, Uri.parse("android.resource://com.dalranor.animalbubbles/raw/background"));
			}
			if (resource == 89) {
				mp.setDataSource(context, Uri.parse("android.resource://com.dalranor.animalbubbles/raw/exit2"));
			}
			mp.setAudioStreamType(AudioManager.STREAM_RING);
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Removed before release so the replay below, which begins with stop, does not
					// stop or release this same player a second time.
					mpSet.remove(mp);
					mp.stop();
					mp.release();
					if (resource == 5){
						play (context, 5);
					}
					if (resource == 79){
						play (context, 79);
					}
				}
			});
			mp.prepare();
			mpSet.add(mp);
			mp.start();
		} catch (IOException ignored) {
		}
	}

	static void stop() {
		if (mpSet != null) {
			for (MediaPlayer mp : mpSet) {
				if (mp != null) {
					mp.stop();
					mp.release();
				}
			}
		}
		// Emptied after the loop so released players are never touched again.
		mpSet.clear();
	}
}
