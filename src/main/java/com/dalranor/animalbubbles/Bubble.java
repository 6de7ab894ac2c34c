/*
 * Moves one bubble's rectangle through a small set of states driven by wall-clock time rather than
 * frame counts. Each frame the caller runs updateBubble, which recomputes sRect from the time
 * since lastUpdate and the anchor top and left. setEffect switches state and re-anchors those
 * three fields to the current rectangle. In the bounce state a BounceInterpolator sets the height,
 * and its last three samples are kept so checkBounce can tell when the fall turns back up.
 * updateBubble returns true once the bubble has risen past the top edge or drifted past a side
 * edge.
 */
package com.dalranor.animalbubbles;

import android.graphics.Rect;
import android.view.animation.BounceInterpolator;

public class Bubble
{

	int id;
	int top;
	int left;
	Rect sRect;
	short state;
	long lastUpdate;
	float incrementPerMilli;
	boolean visible;
	int upHeight;
	boolean leftOrRight;
	int gWidth;
	int gHeight;
	boolean hasAnimal;
	int distanceToBottom;
	float lastInterpolation;
	float olderInterpolation, prevInterpolation;
	BounceInterpolator interpolater;

	/**
	 * movesLeft picks the exit side: true moves left, false moves right.
	 */
	public Bubble(Rect pSrect, int nId, int gameheight, int gamewidth,
			boolean hasAnim, boolean movesLeft)
	{
		sRect = pSrect;
		id = nId;
		state = Application_Constants.ANIMAL_ADDED;
		lastUpdate = System.currentTimeMillis();
		// Pixels per millisecond for the rise, so crossing the full height takes PassMillis. A
		// 2000-pixel-high game gives 0.2, which is 1000 pixels after 5000 ms.
		incrementPerMilli = gameheight * 1.0F / Application_Constants.PassMillis;
		top = pSrect.top;
		left = pSrect.left;
		hasAnimal = hasAnim;

		gHeight = gameheight;

		gWidth = gamewidth;
		upHeight = (int) (gHeight * Application_Constants.BUBBLE_UP_FACTOR);
		leftOrRight = movesLeft;
		interpolater = new BounceInterpolator();
	}

	/**
	 * Positions come from elapsed time, not from a step added each frame, so uneven frame gaps do
	 * not change the speed. Every branch measures from top, left and lastUpdate, which setEffect
	 * resets on each state change.
	 */
	public boolean updateBubble()
	{

		// move the animal based on its current state
		boolean needsResetting = false;

		if (state == Application_Constants.ANIMAL_ADDED)
		{

			int translation = (int) ((System.currentTimeMillis() - lastUpdate) * incrementPerMilli);
			sRect.bottom = top - translation + sRect.height();
			sRect.top = top - translation;

			if (sRect.bottom < 0)
			{
				needsResetting = true;
			}
		}
		else if (state == Application_Constants.ANIMAL_UP)
		{
			int translation = (int) ((System.currentTimeMillis() - lastUpdate) * incrementPerMilli);
			sRect.bottom = top - translation + sRect.height();
			sRect.top = top - translation;

			// Full width per sideMillis: a 1000-pixel-wide game gives 0.2 pixels per millisecond,
			// so 200 pixels sideways after one second.
			incrementPerMilli = gWidth * 1.0F / Application_Constants.sideMillis;

			translation = (int) (System.currentTimeMillis() - lastUpdate);
			// Compound assignment on an int truncates the float product back to whole pixels.
			translation *= incrementPerMilli;

			if (leftOrRight)
			{
				sRect.right = left - translation + sRect.width();
				sRect.left = left - translation;

			}
			else
			{
				sRect.right = left + translation + sRect.width();
				sRect.left = left + translation;
			}

			// Once the hop has climbed upHeight above the pop point, the fall starts from the
			// current rectangle.
			if (sRect.top < top - upHeight)
			{

				setEffect(Application_Constants.ANIMAL_BOUNCE);
			}

		}

		else if (state == Application_Constants.ANIMAL_DOWN)
		{

			int translation = (int) ((System.currentTimeMillis() - lastUpdate) * incrementPerMilli);
			sRect.bottom = top + translation + sRect.height();
			sRect.top = top + translation;

			if (sRect.bottom >= gHeight)
			{
				setEffect(Application_Constants.ANIMAL_BOUNCE);
			}

		}
		else if (state == Application_Constants.ANIMAL_BOUNCE)
		{

			int translation = (int) (System.currentTimeMillis() - lastUpdate);

			if (leftOrRight)
			{

				sRect.top = (int) (top + topValue(translation));
				translation *= incrementPerMilli;
				sRect.right = left - translation + sRect.width();
				sRect.left = left - translation;
				if (sRect.right < 0)
				{
					needsResetting = true;
				}
			}
			else
			{
				sRect.top = (int) (top + topValue(translation));

				translation *= incrementPerMilli;

				sRect.right = left + translation + sRect.width();
				sRect.left = left + translation;
				if (sRect.left > gWidth)
				{
					needsResetting = true;
				}
			}

		}

		return needsResetting;

	}

	/**
	 * Each branch resets lastUpdate and copies sRect's current corner into top and left. The next
	 * updateBubble therefore continues from where the bubble is instead of jumping back to an
	 * older anchor. Any other effect value, including ANIMAL_ADDED, changes nothing.
	 */
	public void setEffect(short effect)
	{

		if (effect == Application_Constants.ANIMAL_UP)
		{
			state = Application_Constants.ANIMAL_UP;

			lastUpdate = System.currentTimeMillis();
			incrementPerMilli = sRect.height() * 1.0F / Application_Constants.upMillis;
			top = sRect.top;
			left = sRect.left;

		}
		else if (effect == Application_Constants.ANIMAL_DOWN)
		{
			state = Application_Constants.ANIMAL_DOWN;

			lastUpdate = System.currentTimeMillis();

			left = sRect.left;
			top = sRect.top;
		}
		else if (effect == Application_Constants.ANIMAL_BOUNCE)
		{
			// Clearing the sample history keeps checkBounce from firing on values left over from
			// before this bounce.
			lastInterpolation = 0;
			prevInterpolation = 0;
			olderInterpolation = 0;
			state = Application_Constants.ANIMAL_BOUNCE;

			lastUpdate = System.currentTimeMillis();

			incrementPerMilli = gWidth * 1.0F / Application_Constants.sideMillis;
			left = sRect.left;
			top = sRect.top;

			// This fall distance puts the rectangle's bottom exactly on gHeight when the curve
			// reaches 1. For example, 2000 − 1500 − 259 = 241 pixels.
			distanceToBottom = gHeight - top - sRect.height();
		}

	}

	public void setVisible(boolean f)
	{

		visible = f;

	}

	/**
	 * Turns elapsed milliseconds into a fraction of downMillis (1100 ms gives 0.5) and runs it
	 * through the bounce curve. It caps the result at 1 and scales it by distanceToBottom.
	 */
	public float topValue(int inc)
	{
		float topChange = interpolateBounce(inc * 1.0F / Application_Constants.downMillis);
		if (topChange >= 1.0)
		{
			topChange = 1;
		}
		return distanceToBottom * topChange;

	}

	public float interpolateBounce(float i)
	{

		float f = interpolater.getInterpolation(i);

		olderInterpolation = prevInterpolation;
		prevInterpolation = lastInterpolation;
		lastInterpolation = f;

		return f;
	}

	/**
	 * True when the middle of the last three samples is a peak, meaning the bubble touched the
	 * bottom and started rising again. Before any bounce all three samples are 0, so it returns
	 * false.
	 */
	public boolean checkBounce()
	{
		if (lastInterpolation < prevInterpolation
				&& prevInterpolation > olderInterpolation)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
