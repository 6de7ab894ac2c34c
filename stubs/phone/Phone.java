// Stand-in for the phone that runs the app, with Robolectric as the Android host. It starts the
// launcher's activity, follows the activities that the app starts and finishes, lets the app's
// time pass on the main looper, and reads a player's commands from standard input, one a line:
//   wait MS      lets MS milliseconds of the app's time pass
//   tap X Y      a touch down and up at window coordinates of the front screen
//   back         the back key on the front screen
//   shot FILE    the front window drawn to a PNG
// After each it prints the front activity and any toast shown.
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Phone.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// Robolectric leaves threads running, so the JVM is ended here.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** The app's activities, the front one last. */
	ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<>();

	Application app;

	@Test
	public void run() throws Exception {
		// The host's part: there is no media decoder here, so every sound is said to last 1 s.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// A background task runs on its own thread, and the app's time waits for it to end.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			Thread thread = new Thread(task);
			thread.start();
			try {
				thread.join();
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		});
		// Screen frames come only as the app's time passes, not on their own.
		ShadowChoreographer.setPaused(true);
		app = RuntimeEnvironment.getApplication();
		launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		int toasts = 0;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] word = line.trim().split("\\s+");
			if (stack.isEmpty() || word[0].isEmpty()) {
				continue;
			}
			Activity front = stack.get(stack.size() - 1).get();
			if (word[0].equals("wait")) {
				for (int ms = Integer.parseInt(word[1]); ms > 0; ms -= 10) {
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, ms)));
					follow();
				}
			} else if (word[0].equals("tap")) {
				// Down and up carry the same uptime, so a tap here has no length, unlike a finger
				// on a real screen.
				touch(front, MotionEvent.ACTION_DOWN, word);
				touch(front, MotionEvent.ACTION_UP, word);
			} else if (word[0].equals("back")) {
				// onBackPressed is called directly, with no back key event, whereas a phone
				// delivers the key through the activity's key handling first.
				front.onBackPressed();
			} else if (word[0].equals("shot")) {
				View window = front.getWindow().getDecorView();
				// The host draws no frames of its own, so view animations are drawn at the app's time.
				ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
				Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
				window.draw(new Canvas(shot));
				try (FileOutputStream out = new FileOutputStream(word[1])) {
					shot.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
			} else {
				System.out.println("unknown command: " + line);
			}
			shadowOf(Looper.getMainLooper()).idle();
			follow();
			System.out.println(line + " -> front: "
					+ (stack.isEmpty() ? "none, the app has closed" : stack.get(stack.size() - 1).get().getLocalClassName()));
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
		}
	}

	void touch(Activity front, int action, String[] word) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, Float.parseFloat(word[1]), Float.parseFloat(word[2]), 0);
		front.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Launches the started activity in front: the one under it is paused and stopped. */
	void launch(Intent intent) throws ClassNotFoundException {
		if (!stack.isEmpty()) {
			// On Android the activity below is stopped only after the new one has resumed; here it
			// is paused and stopped before the new one is even created.
			stack.get(stack.size() - 1).windowFocusChanged(false).pause().stop();
		}
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		stack.add(Robolectric.buildActivity(activity, intent).setup());
		// Its window is attached at its first frame.
		shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
		stack.get(stack.size() - 1).windowFocusChanged(true);
	}

	/** Takes in what the app started and finished since the last look. */
	void follow() throws ClassNotFoundException {
		for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null;) {
			if (next.getComponent() == null) {
				// A phone would pass an intent with no component, such as a store page, to another
				// app; here it is only printed.
				System.out.println("opens " + next.getAction() + " " + next.getDataString());
			} else {
				launch(next);
			}
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> controller = stack.get(i);
			if (controller.get().isFinishing()) {
				boolean front = i == stack.size() - 1;
				if (front) {
					controller.pause().stop();
				}
				controller.destroy();
				stack.remove(i);
				if (front && !stack.isEmpty()) {
					stack.get(stack.size() - 1).restart().resume().windowFocusChanged(true);
				}
			}
		}
	}
}
