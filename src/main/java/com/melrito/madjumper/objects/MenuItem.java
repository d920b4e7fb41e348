/*
 * A menu button that keeps its starting place and size, so that down can shrink it when pressed
 * and up can restore it.
 */
package com.melrito.madjumper.objects;

import com.melrito.madjumper.other.GameObject;

public class MenuItem extends GameObject {
	float x, y;
	float stateTime;
	public float width, height;
	float downSize = 0.75f;
	int screenWidth = 480;

	public MenuItem(float x, float y, float width, float height) {
		super(x, y, width, height);
		this.x = x;
		this.y = y;
		this.stateTime = 0;
		this.width = width;
		this.height = height;
	}

	public void update(float deltaTime) {
		stateTime += deltaTime;

		bounds.x = position.x - bounds.width / 2;
		bounds.y = position.y - bounds.height / 2;
	}

	/**
	 * Shrinks the button to 75% and moves y up by half the height lost; for example, height 80
	 * becomes 60 and y gains 10. x becomes 240 minus half the new width, and repeated calls
	 * compound the shrink.
	 */
	public void down() {
		position.y += (bounds.height - (bounds.height * downSize)) / 2;
		bounds.width = bounds.width * (downSize);
		bounds.height = bounds.height * (downSize);
		position.x = screenWidth / 2 - bounds.width / 2;
	}

	public void up() {
		bounds.width = width;
		bounds.height = height;
		position.y = y;
		position.x = x;
	}
}
