package com.telsalor.try_laba;

import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

class ImageTiltStep implements Runnable {
    final ImageShakeTask task;
    private final int targetY;
    private final float step;
    float progress;

    ImageTiltStep(ImageShakeTask task,int targetY,float step) {
        this.task = task;        
        this.targetY=targetY;
        this. step=step;
        progress = 0;        
    }

    @Override
    public void run() {
    	// running turns false unless some coin is still above targetY, which ends the loop in
    	// ImageShakeTask. It is set once, after all coins, so the loop never sees a passing false.
    	boolean moving = false;
				for (int k = 0; k < task.activity.coinViews.length; k++) {
					// Coins at or below targetY are hidden and no longer rotate.
					if(targetY>task.activity.coinViews[k].getY()){
					Matrix matrix2 = task.activity.coinViews[k].getImageMatrix();
					matrix2.postRotate(-20F, task.activity.coinViews[k].getWidth()/2F, task.activity.coinViews[k].getHeight()/2F);	
					task.activity.coinViews[k].setImageMatrix(matrix2);
					task.activity.coinViews[k].setScaleType(ImageView.ScaleType.MATRIX);			  
					// Subtracting the negative step moves the coin down.
					task.activity.coinViews[k].setY(task.activity.coinViews[k].getY()-step);
					task.activity.coinViews[k].invalidate();  
					moving = true;
					}else {						
						task.activity.coinViews[k].setVisibility(View.INVISIBLE);
					}
	
}	    			
    	task.running = moving;
    }
    }
