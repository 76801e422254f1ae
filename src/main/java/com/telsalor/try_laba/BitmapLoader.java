/*
 * Static store of the game's bitmaps and the layout sizes derived from them. loadBitmaps saves the
 * context, which loadResource and loadAsset need. It then sizes the background to the reel width
 * and decodes the coin and three ad images that AdView copies.
 */
package com.telsalor.try_laba;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {
	static Context context;
	public static Bitmap background;

	public static Bitmap coinBitmap;

	public static Bitmap ad1Bitmap;
	public static Bitmap ad2Bitmap;
	public static Bitmap ad3Bitmap;

	public static void updateLayoutSizes() {
		if(background == null) {
			background = loadResource(R.drawable.lol_laba2);
		}
		ScreenConfig.backgroundWidth = ScreenConfig.reelWidth;
		// Keeps the image's aspect ratio at reel width: a 400x3000 image with reelWidth 200 gives
		// height 1500 and reelHeight 100, one fifteenth.
		ScreenConfig.backgroundHeight = (int)((background.getHeight() / (float) background.getWidth()) * ScreenConfig.backgroundWidth);
		ScreenConfig.reelHeight = (int)(ScreenConfig.backgroundHeight / 15.0f);
	}

	public static void loadBitmaps(Context context) {
		BitmapLoader.context = context;

		updateLayoutSizes();
		// Swaps the decoded source for a copy drawn at exactly the computed size; later
		// updateLayoutSizes calls then measure this copy, whose ratio matches within rounding.
		background = drawToBitmap(context.getResources().getDrawable(R.drawable.lol_laba2), ScreenConfig.backgroundWidth, ScreenConfig.backgroundHeight);

		coinBitmap = loadResource(R.drawable.coin_10_btn01);
		ad1Bitmap = loadResource(R.drawable.ad1);
		ad2Bitmap = loadResource(R.drawable.ad2);
		ad3Bitmap = loadResource(R.drawable.ad3);

	}

	public static Bitmap drawToBitmap(Drawable drawable, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}


	public static Bitmap loadAsset(String filename) {
		Bitmap bitmap = null;
		// Returns null when the asset cannot be opened; try-with-resources closes the stream in
		// both outcomes.
		try (InputStream in = context.getAssets().open(filename)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	
	public static Bitmap loadResource(int drawableId) {
		return BitmapFactory.decodeResource(context.getResources(), drawableId);
	}


	public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
		Matrix matrix = new Matrix();
		// Scales uniformly from the origin; passing true to createBitmap filters the pixels while
		// scaling.
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

}
