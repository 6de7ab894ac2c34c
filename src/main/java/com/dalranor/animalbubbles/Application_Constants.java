package com.dalranor.animalbubbles;

public class Application_Constants
{
	/** The maximum number of animals being displayed at any time. */
	public static final int MaxNumberOfAnimalsOnScreen = 11;

	/** The scaling factor for the size of the animals. */
	public static final float BUBBLE_WIDTH_FACTOR = 0.24F;

	/** The maximum length of time for waiting inbetween animals. */
	public static final int WaitMillisMaximum = 750;

	/** The minimum length of time for waiting inbetween animals. */
	public static final int WaitMillisMinimum = 400;

	/** The length of time for an animal to go from the bottom to the top. */
	public static final int PassMillis = 10000;

	/** The upping factor of the bubble when it is popped. */
	public static final float BUBBLE_UP_FACTOR = 0.01F;

	/** The length of time for a bubble to go up and to the left/ right side of
	 * the screen. */
	public static final int sideMillis = 5000;

	/** The length of time for an animal to reach the bottom of the screen. */
	public static final int downMillis = 2200;

	/** The length of time for the splat effect to be drawn on the screen. */
	public static final int SplatEffectMillis = 400;

	/** The length of time for a full spectrum of the background to be
	 * displayed. */
	public static final int Rainbow_SpanMillis = 20000;

	/**
	 * Time for a popped animal to rise by its own height; Bubble divides the bubble height by this
	 * to get pixels per millisecond.
	 */
	public static final int upMillis = 100;

	/**
	 * Delay between animation ticks; 20 ms gives about 50 updates a second.
	 */
	public static final int animMillis = 20;

	public static final int FRAME_RATE = 50;

	/**
	 * States of a Bubble; ADDED means rising inside its bubble from the bottom edge.
	 */
	public static final short ANIMAL_ADDED = 0;

	/**
	 * UP is the short rise after a pop, DOWN a fall, and BOUNCE the sideways exit with a bouncing
	 * drop.
	 */
	public static final short ANIMAL_UP = 1;
	public static final short ANIMAL_DOWN = 2;
	public static final short ANIMAL_BOUNCE = 3;
}
