package com.dalranor.animalbubbles;

public class Background
{

	float[] hsv;

	// hue step applied on every animation frame
	static float increment = 0.36F;

	public Background()
	{
		increment = 1.0F;
	}

	/**
	 * Keeps the hue in [0, 360), the range Color.HSVToColor expects.
	 */
	public static float getNextColor(float hue)
	{

		return (hue + increment) % 360;
	}

}
