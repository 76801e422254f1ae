/*
 * Image view that cycles through three ad images. A Timer runs AdRotateTask every second, which
 * messages AdViewHandler, which calls nextAd to advance the index and swap the bitmap.
 */
package com.telsalor.try_laba;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;

import java.util.Timer;

public class AdView extends ImageView {
    private int[] adResIds = {R.drawable.ad1, R.drawable.ad2, R.drawable.ad3};
    /**
     * The array copies BitmapLoader's static bitmaps when the view is built, so
     * BitmapLoader.loadBitmaps must have run first or these entries are null.
     */
    private Bitmap[] adBitmaps = {BitmapLoader.ad1Bitmap, BitmapLoader.ad2Bitmap, BitmapLoader.ad3Bitmap};

    private int adIndex;
    private int adResId = adResIds[0];
    private final Timer timer = new Timer();

    public AdView(Context context) {
        super(context);

        setImageBitmap(adBitmaps[adIndex]);
        AdViewHandler handler = new AdViewHandler(this);
        timer.schedule(new AdRotateTask(this, handler), 1000, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the one-second ticks once the view leaves the window; a cancelled Timer cannot be
        // scheduled again.
        timer.cancel();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    final void nextAd() {
        adIndex++;
        // Wraps back to the first ad after the last one: index 2 becomes 3, which equals the
        // length and resets to 0.
        if (adIndex >= adResIds.length) {
            adIndex = 0;
        }
        adResId = adResIds[adIndex];
        setImageBitmap(adBitmaps[adIndex]);
        invalidate();
    }

    public int getAdResId() {
        return adResId;
    }
}
