/*
 * A help-page entry that draws a 64-unit border centered on its position, a 48-unit icon inset 8
 * units inside it, and a title and description to its right.
 */
package com.melrito.madjumper.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melrito.madjumper.Assets;
import com.melrito.madjumper.other.GameObject;

public class Checkbox extends GameObject {
	public static final float WIDTH = 96;
	public static final float HEIGHT = 96;

	boolean checked = false;
	float stateTime = 0;

	String text;
	String des;
	TextureRegion sprite;

	public Checkbox(float x, float y, String text, String description, TextureRegion sprite) {
		super(x, y, WIDTH, HEIGHT);
		this.text = text;
		this.des = description;
		this.sprite = sprite;
		// Shifts bounds so that position is its center: with a 96-wide box, x 50 gives bounds.x 2.
		bounds.x = position.x - bounds.width / 2;
		bounds.y = position.y - bounds.height / 2;
	}

	public void update(float deltaTime) {
		stateTime += deltaTime;
	}

	public void render(SpriteBatch batcher) {
		batcher.draw(Assets.border, position.x - (64 / 2), position.y - (64 / 2), 64, 64);
		// The fonts are shared through Assets, so each scale is set only for this draw and put
		// back to 1.0 afterwards, which keeps other text at normal size.
		Assets.fontBerlin.getData().setScale(0.3f);
		Assets.fontBerlin.draw(batcher, getText(), position.x + 48, position.y + 28);
		Assets.berlinBlack.getData().setScale(0.4f);
		Assets.berlinBlack.draw(batcher, des, position.x + 60, position.y + 5);
		Assets.berlinBlack.getData().setScale(1.0f);
		Assets.fontBerlin.getData().setScale(1.0f);
		batcher.draw(sprite, (position.x - (64 / 2)) + 8, (position.y - (64 / 2)) + 8, 48, 48);

	}

	public void setChecked(boolean check) {
		this.checked = check;
	}

	public boolean getChecked() {
		return this.checked;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
