/*
 * Posted by SpinTask after the last RotateStep. It fits the whole coin bitmap, centered, into the
 * bet coin view and moves the view back to betCoinX, which undoes the earlier rotations and
 * shifts.
 */
package com.telsalor.try_laba;

import android.graphics.Matrix;
import android.graphics.RectF;

class ResetImageMatrix implements Runnable {
    final SpinTask task;
    

    ResetImageMatrix(SpinTask task) {
        this.task = task;    
    }
    @Override
	public void run() {             
    Matrix matrix2 = task.listener.activity.betCoin.getImageMatrix();    		
	// setRectToRect overwrites the matrix rather than composing with it, so every earlier rotation
	// and translation is dropped.
	matrix2.setRectToRect(
			new RectF(0, 0,BitmapLoader.coinBitmap.getWidth(), BitmapLoader.coinBitmap.getHeight()), 
			new RectF(0, 0,task. listener.activity.betCoin.getWidth(), task.listener.activity. betCoin.getHeight()),
           Matrix.ScaleToFit.CENTER);
	task.listener.activity.betCoin.setImageMatrix(matrix2);
	// betCoinX holds the saved button X.
	task.listener.activity.betCoin.setX(task.listener.activity.betCoinX);  
	task.listener.activity.betCoin.invalidate();  
}
    }
