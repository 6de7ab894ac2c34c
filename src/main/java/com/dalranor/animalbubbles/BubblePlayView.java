/*
 * Runs the game screen. A spawn timer adds rising bubbles, an animation timer moves them and
 * shifts the background hue, onDraw paints everything, and taps pop bubbles or add new ones.
 * setDrawable must run before the view is attached, because attaching starts both timers and both
 * onDraw and the spawn timer read the bitmaps it builds. The timers post on Handlers created on
 * the UI thread, where touch events also arrive, so the bubbles and splats lists change only on
 * that thread.
 */
package com.dalranor.animalbubbles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

public class BubblePlayView extends View
{

	int gWidth;

	int gHeight;

	ArrayList<Bitmap> animalBitmaps;

	ArrayList<Bitmap> animalBubbleBitmaps;

	Bitmap emptyBitmap;

	Bitmap backgroundTile;

	Bitmap splatBitmap;

	/**
	 * These ids line up by index with animalBubbleBitmapIds, so a bubble's id picks both its
	 * bubbled and bare image. MainActivity also receives the id as the animal sound id.
	 */
	int[] animalBitmapIds = { R.drawable.animal1, R.drawable.animal2,
			R.drawable.animal3, R.drawable.animal4, R.drawable.animal5,
			R.drawable.animal6, R.drawable.animal7 };

	int[] animalBubbleBitmapIds = { R.drawable.animal1b, R.drawable.animal2b,
			R.drawable.animal3b, R.drawable.animal4b, R.drawable.animal5b,
			R.drawable.animal6b, R.drawable.animal7b };

	Paint mPaint;

	Context mContext;

	ArrayList<Bubble> bubbles;

	Random rnd;

	Handler senderController;

	Handler animateController;

	float[] hsv;

	MainActivity mainActivity;

	public boolean started;

	ArrayList<Splat> splats;

	public BubblePlayView(Context context)
	{
		super(context);

	}

	public BubblePlayView(MainActivity activity, final int pWidth,
			final int pHeight)
	{

		super(activity.getApplicationContext());
		started = false;
		gWidth = pWidth;
		gHeight = pHeight;

		// set up some working variables
		mPaint = new Paint();
		mainActivity = activity;
		mContext = activity.getApplicationContext();
		bubbles = new ArrayList<Bubble>();
		splats = new ArrayList<Splat>();
		rnd = new Random();

		// set up the background variables
		// this record the current colour of the background
		hsv = new float[3];
		hsv[0] = 0;
		hsv[1] = 1;
		hsv[2] = 1;

	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// draw the background colour
		canvas.drawColor(Color.HSVToColor(hsv));

		// draw the background pattern
		for (int i = 0; i < gWidth / backgroundTile.getWidth() + 1; i++)
		{
			// Both loops add one extra tile to cover the leftover strip. A 1080-pixel width with
			// 259-pixel tiles gives 4 + 1 = 5 columns, spanning 1295 pixels.
			for (int j = 0; j < gHeight / backgroundTile.getHeight() + 1; j++)
			{
				canvas.drawBitmap(backgroundTile, backgroundTile.getWidth() * i,
						backgroundTile.getHeight() * j, mPaint);
			}
		}

		for (int i = 0; i < splats.size(); i++)
		{
			canvas.drawBitmap(splats.get(i).bitmap, splats.get(i).sRect.left,
					splats.get(i).sRect.top, mPaint);
		}

		for (int i = 0; i < bubbles.size(); i++)
		{
			if (bubbles.get(i).hasAnimal)
			{
				// Only a bubble that has not been popped shows the animal inside its bubble; after
				// a pop it shows the bare animal.
				if (bubbles.get(i).state == Application_Constants.ANIMAL_ADDED)
				{
					canvas.drawBitmap(animalBubbleBitmaps.get(bubbles.get(i).id),
							bubbles.get(i).sRect.left, bubbles.get(i).sRect.top,
							mPaint);
				}
				else
				{
					canvas.drawBitmap(animalBitmaps.get(bubbles.get(i).id),
							bubbles.get(i).sRect.left, bubbles.get(i).sRect.top,
							mPaint);
				}

			}
			else
			{
				canvas.drawBitmap(emptyBitmap, bubbles.get(i).sRect.left,
						bubbles.get(i).sRect.top, mPaint);
			}

		}

	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();

		senderController = new Handler();
		animateController = new Handler();

		// Both loops start only when the view joins a window, which MainActivity does after the
		// bitmaps are loaded.
		senderController.post(SenderRunnable);
		animateController.post(animRunnable);

	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();

		senderController.removeCallbacks(SenderRunnable);
		animateController.removeCallbacks(animRunnable);

	}

	/**
	 * Adds at most one bubble per run and always reposts itself, so spawning resumes whenever
	 * removals drop the count below the cap.
	 */
	Runnable SenderRunnable = new Runnable()
	{

		@Override
		public void run()
		{
			// Create the new bubble if the amount of bubbles is less than
			// allocated

			if (bubbles.size() < Application_Constants.MaxNumberOfAnimalsOnScreen)
			{

				// generate a position for the animal
				int left = rnd.nextInt(gWidth
						- animalBitmaps.get(0).getWidth());
				// The start rectangle sits just below the bottom edge. The left position above
				// needs gWidth to be larger than the image width, or nextInt throws.
				int id = rnd.nextInt(animalBitmaps.size());
				boolean hasAnim = false;
				// nextInt(4) gives 0 to 3, so three values in four, about 75% of bubbles, carry an
				// animal.
				if (rnd.nextInt(4) < 3)
				{
					hasAnim = true;
				}

				// place the animal into the queue
				bubbles.add(new Bubble(new Rect(left, gHeight, left
						+ animalBitmaps.get(id).getWidth(), gHeight
						+ animalBitmaps.get(id).getHeight()), id, gHeight,
						gWidth, hasAnim, rnd.nextBoolean()));
				bubbles.get(bubbles.size() - 1).setVisible(true);

			}

			// The delay is 0–749 plus 400, giving 400 to 1149 ms between spawn attempts.
			senderController.postDelayed(SenderRunnable,
					rnd.nextInt(Application_Constants.WaitMillisMaximum)
							+ Application_Constants.WaitMillisMinimum);

		}
	};

	Runnable animRunnable = new Runnable()
	{

		@Override
		public void run()
		{
			// change the background colour
			hsv[0] = Background.getNextColor(hsv[0]);

			for (int i = 0; i < bubbles.size(); i++)
			{
				// checkBounce runs before updateBubble, so it reports on the samples taken in the
				// previous frame.
				if (bubbles.get(i).checkBounce())
				{
					mainActivity.playSound("bounce");
				}

				if (bubbles.get(i).updateBubble())
				{
					bubbles.remove(i);
				}

			}

			for (int i = 0; i < splats.size(); i++)
			{
				if (splats.get(i).getDispatched())
				{
					splats.remove(i);
				}

			}
			BubblePlayView.this.invalidate();
			animateController.postDelayed(animRunnable,
					Application_Constants.animMillis);

		}
	};

	/**
	 * Each image is drawn into a square bitmap whose side is 24% of the game width, for example
	 * 259 pixels on a 1080-pixel screen. Bubble rectangles and hit tests use this size. The size
	 * is fixed when this method runs.
	 */
	public void setDrawable()
	{
		int w = (int) (gWidth * Application_Constants.BUBBLE_WIDTH_FACTOR);

		animalBitmaps = new ArrayList<Bitmap>();
		animalBubbleBitmaps = new ArrayList<Bitmap>();

		// load all the animals into memory
		for (int i = 0; i < animalBitmapIds.length; i++)
		{
			animalBitmaps
					.add(Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888));
			Drawable tDrawable = mContext.getResources().getDrawable(
					animalBitmapIds[i]);
			tDrawable.setBounds(0, 0, w, w);
			Canvas canvas = new Canvas(animalBitmaps.get(i));
			tDrawable.draw(canvas);
		}

		// load the corresponding animal bubble into memory
		for (int i = 0; i < animalBubbleBitmapIds.length; i++)
		{
			animalBubbleBitmaps
					.add(Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888));
			Drawable tDrawable = mContext.getResources().getDrawable(
					animalBubbleBitmapIds[i]);
			tDrawable.setBounds(0, 0, w, w);
			Canvas canvas = new Canvas(animalBubbleBitmaps.get(i));
			tDrawable.draw(canvas);
		}

		// set up the empty bubble
		emptyBitmap = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_4444);
		Drawable tDrawable = mContext.getResources().getDrawable(
				R.drawable.bubble);
		tDrawable.setBounds(0, 0, w, w);
		Canvas canvas = new Canvas(emptyBitmap);
		tDrawable.draw(canvas);

		// set up the background pattern
		backgroundTile = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_4444);
		tDrawable = mContext.getResources().getDrawable(R.drawable.bgtile);
		tDrawable.setBounds(0, 0, w, w);
		canvas = new Canvas(backgroundTile);
		tDrawable.draw(canvas);

		// set up the splat image
		splatBitmap = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_4444);
		tDrawable = mContext.getResources().getDrawable(R.drawable.pop);
		tDrawable.setBounds(0, 0, w, w);
		canvas = new Canvas(splatBitmap);
		tDrawable.draw(canvas);

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		// Only the view's stored size changes here. Bubbles already on screen keep the width and
		// height they were given when created.
		gWidth = w;
		gHeight = h;
	}

	/**
	 * Only ACTION_DOWN does anything. Bubbles are tested in list order, oldest first, and the
	 * first hit ends the search, so one tap pops at most one bubble even where bubbles overlap.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int action = event.getActionMasked();
		boolean isPopped = false;

		switch (action)
		{

		case MotionEvent.ACTION_DOWN:

			int x = (int) event.getX();

			int y = (int) event.getY();

			for (int i = 0; i < bubbles.size(); i++)

			{

				if (bubbles.get(i).sRect.contains(x, y))
				{
					mainActivity.playSound("pop");
					// A bubble that was already popped still matches here, and it restarts its hop
					// from where it is now.
					if (bubbles.get(i).hasAnimal)
					{

						bubbles.get(i).setEffect(
								Application_Constants.ANIMAL_UP);

						// The splat gets a copy of the rectangle, so it stays where the pop
						// happened while the animal moves on.
						splats.add(new Splat(splatBitmap, new Rect(
								bubbles.get(i).sRect)));

						mainActivity.playAnimalSound(bubbles.get(i).id);
						isPopped = true;

					}
					else
					{

						splats.add(new Splat(splatBitmap, new Rect(
								bubbles.get(i).sRect)));
						bubbles.remove(i);

						isPopped = true;
					}

					return true;
				}
			}

			if (isPopped == false)
			{

				// A tap that hits nothing adds an empty bubble centred on the touch point. The
				// bitmap is square, so using its width and height interchangeably here gives the
				// same rectangle.
				bubbles.add(new Bubble(new Rect(x - emptyBitmap.getWidth() / 2,
						y - emptyBitmap.getWidth() / 2, x
								+ emptyBitmap.getHeight() / 2, y
								+ emptyBitmap.getHeight() / 2), 0, gHeight,
						gWidth, false, rnd.nextBoolean()));

				bubbles.get(bubbles.size() - 1).setVisible(true);

			}

			break;
		}

		return true;
	}
}
