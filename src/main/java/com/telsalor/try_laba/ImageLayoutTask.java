/*
 * Lays out the coin views after a shake. It clears isPlaying, then fits the coin bitmap centered
 * within each view's current size. Each view then moves to its stored y offset and is shown.
 */
package com.telsalor.try_laba;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

class ImageLayoutTask implements Runnable {
	final ImageShakeTask holder;
	private final float[] yOffsets;

	ImageLayoutTask(ImageShakeTask holder, float[] yOffsets) {
		this.holder = holder;
		this.yOffsets = yOffsets;
	}

	@Override
	public void run() {
		holder.activity.isPlaying = false;
		// yOffsets needs at least as many entries as coinViews, in the same order, or the loop
		// throws an index error.
		for (int i = 0; i < holder.activity.coinViews.length; i++) {
			ImageView imageView = holder.activity.coinViews[i];
			Matrix matrix = imageView.getImageMatrix();
			RectF src = new RectF(0, 0, BitmapLoader.coinBitmap.getWidth(), BitmapLoader.coinBitmap.getHeight());
			RectF dst = new RectF(0, 0, imageView.getWidth(), imageView.getHeight());
			matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
			imageView.setImageMatrix(matrix);
			imageView.setY(yOffsets[i]);
			imageView.setVisibility(View.VISIBLE);
			imageView.invalidate();
		}

	}
}
