/*
 * Holds a bitmap and a copied rectangle, counting calls until it expires.
 */
package com.dalranor.animalbubbles;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class Splat {
	Bitmap bitmap; 
	Rect sRect;
	int counter;
	int maxCounter;
	
	public Splat(Bitmap b, Rect s){
		bitmap = b;
		sRect = new Rect(s);
		counter = 0;
		maxCounter = 20;
	}
	
	/**
	 * Returns true from the 21st call on.
	 */
	public boolean getDispatched(){
		counter++;
		if (counter > maxCounter)
			return true;
		else
			return false;
	}
}
