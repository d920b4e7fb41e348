/*
 * A plain game object with a fixed 15 by 3 size and no behaviour of its own.
 */
package com.melrito.madjumper.objects;

import com.melrito.madjumper.other.GameObject;

public class Castle extends GameObject {
	public static float CASTLE_WIDTH = 15;
	public static float CASTLE_HEIGHT = 3;

	public Castle(float x, float y) {
		super(x, y, CASTLE_WIDTH, CASTLE_HEIGHT);
	}

}
