package com.telsalor.try_laba;

import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * One UI-thread frame of the coin animation.
 */
class RotateStep implements Runnable {
    final SpinTask task;
    private final int targetX;
    private final float step;

    RotateStep(SpinTask task,int targetX,float step) {
        this.task = task;  
        this.targetX=targetX;
        this.step=step;
 
    }

    @Override
    public void run() {
			// While the coin is right of targetX the view itself moves left; after that the view
			// stays and its image content shifts left.
			if(targetX<task.listener.activity.betCoin.getX()){
					Matrix matrix =task.listener.activity.betCoin.getImageMatrix();  
					// Matrix is read, changed and set back, so each frame adds another -20
					// degrees.
					matrix.postRotate(-20F, task.listener.activity.betCoin.getWidth()/2F, task.listener.activity.betCoin.getHeight()/2F);  
					task.listener.activity.betCoin.setImageMatrix(matrix);
					// ImageView applies the image matrix only with ScaleType.MATRIX.
					task.listener.activity.betCoin.setScaleType(ImageView.ScaleType.MATRIX);//以此裁剪
					task.listener.activity.betCoin.setX(task.listener.activity.betCoin.getX()-step);
					task.listener.activity.betCoin.invalidate(); 
							
			}else{
				task.listener.activity.betCoin.offsetLeftAndRight(0);
				Matrix matrix0 = task.listener.activity.betCoin.getImageMatrix();  
				// betCoinShift totals the content shift so the rotation pivot follows the image:
				// width/2 - betCoinShift.
				task.listener.activity.betCoinShift=task.listener.activity.betCoinShift+step;
				matrix0.postTranslate(0-step, 0);
				task.listener.activity.betCoin.setImageMatrix(matrix0);
				task.listener.activity.betCoin.setScaleType(ImageView.ScaleType.MATRIX);//以此裁剪
				task.listener.activity.betCoin.invalidate();
				Matrix matrix =task.listener.activity.betCoin.getImageMatrix();  
				matrix.postRotate(-20F, task.listener.activity.betCoin.getWidth()/2F-task.listener.activity.betCoinShift, task.listener.activity.betCoin.getHeight()/2F);  
				task.listener.activity.betCoin.setImageMatrix(matrix);
				task.listener.activity.betCoin.setScaleType(ImageView.ScaleType.MATRIX);//以此裁剪
				task.listener.activity.betCoin.invalidate(); 
			}
			
    }
    }
