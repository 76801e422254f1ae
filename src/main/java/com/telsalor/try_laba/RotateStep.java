package com.telsalor.try_laba;

import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * One UI-thread frame of the coin animation.
 */
class RotateStep implements Runnable {
    final SpinTask task;
    private final int startX;
    private final float step;

    RotateStep(SpinTask task,int startX,float step) {
        this.task = task;  
        this.startX=startX;
        this.step=step;
 
    }

    @Override
    public void run() {
			// While the coin is right of startX the view itself moves left; after that the view
			// stays and its image content shifts left.
			if(startX<task.listener.activity.spareImage.getX()){
					Matrix matrix =task.listener.activity.spareImage.getImageMatrix();  
					// Matrix is read, changed and set back, so each frame adds another -20
					// degrees.
					matrix.postRotate(-20F, task.listener.activity.spareImage.getWidth()/2F, task.listener.activity.spareImage.getHeight()/2F);  
					task.listener.activity.spareImage.setImageMatrix(matrix);
					// ImageView applies the image matrix only with ScaleType.MATRIX.
					task.listener.activity.spareImage.setScaleType(ImageView.ScaleType.MATRIX);//以此裁剪
					task.listener.activity.spareImage.setX(task.listener.activity.spareImage.getX()-step);
					task.listener.activity.spareImage.invalidate(); 
							
			}else{
				task.listener.activity.spareImage.offsetLeftAndRight(0);
				Matrix matrix0 = task.listener.activity.spareImage.getImageMatrix();  
				// lastY totals the content shift so the rotation pivot follows the image: width/2
				// - lastY.
				task.listener.activity.lastY=task.listener.activity.lastY+step;
				matrix0.postTranslate(0-step, 0);
				task.listener.activity.spareImage.setImageMatrix(matrix0);
				task.listener.activity.spareImage.setScaleType(ImageView.ScaleType.MATRIX);//以此裁剪
				task.listener.activity.spareImage.invalidate();
				Matrix matrix =task.listener.activity.spareImage.getImageMatrix();  
				matrix.postRotate(-20F, task.listener.activity.spareImage.getWidth()/2F-task.listener.activity.lastY, task.listener.activity.spareImage.getHeight()/2F);  
				task.listener.activity.spareImage.setImageMatrix(matrix);
				task.listener.activity.spareImage.setScaleType(ImageView.ScaleType.MATRIX);//以此裁剪
				task.listener.activity.spareImage.invalidate(); 
			}
			
    }
    }
