/*
 * Image view that keeps an x and y position and a ready flag; ready is false from construction,
 * and setPosition only records the coordinates without moving the view.
 */
package com.telsalor.try_laba;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

public class CoinImageView extends ImageView {
	private int posX;
	private int posY;
	private boolean ready;

	public CoinImageView(Context context) {
		super(context);
		ready = false;
	}
	
	public void setPosition(int x, int y) {
		posX = x;
		posY = y;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		System.out.println("do");
		super.onDraw(canvas);
	}

	public boolean isReady() {
		return ready;
	}
}
