/*
 * Runs one spin on a background thread. It picks the scroll delays, chooses the bet coin from
 * betAmount and animates it toward the money hole with 30 RotateStep posts, then resets it. After
 * that it posts the three reel stop tasks with random pauses between them. Finally it replaces any
 * old animation timer through scheduleSpinTimer.
 */
package com.telsalor.try_laba;

class SpinTask implements Runnable{
	
	final SpinClickListener listener;
	
	SpinTask(SpinClickListener listener){
		this.listener = listener;
	}			
				@Override
				public void run() {				
					listener.activity.pickScrollDelays();
					// Saves each bet button's X; ResetImageMatrix puts the moved coin back at
					// betCoinX.
					listener.activity.bet10X=listener.activity.btnPlus10.getX();//原圖x
					listener.activity.bet30X=listener.activity.btnPlus30.getX();
					listener.activity.bet50X=listener.activity.btnPlus50.getX();
					// Any other bet keeps betCoin and betCoinX from before.
					if(listener.activity.betAmount==listener.activity.COIN_COST_1){
						listener.activity.betCoin=listener.activity.btnPlus10;
						listener.activity.betCoinX=listener.activity.bet10X;
					}else if(listener.activity.betAmount==listener.activity.COIN_COST_2){
						listener.activity.betCoin=listener.activity.btnPlus30;
						listener.activity.betCoinX=listener.activity.bet30X;
					}else if(listener.activity.betAmount==listener.activity.COIN_COST_3){
						listener.activity.betCoin=listener.activity.btnPlus50;
						listener.activity.betCoinX=listener.activity.bet50X;
					}
					listener.activity.betCoin.getImageMatrix();
					listener.activity.betCoin.getScaleX();
					listener.activity.betCoin.getScaleY();
					// RotateStep adds to betCoinShift when it moves the rotation pivot, so this
					// round must start it at zero.
					listener.activity.betCoinShift=0;
					int[] holeLocation = new int[2];
					listener.activity.moneyInHole.getLocationInWindow(holeLocation);
					// The target is the hole's window X plus 45% of its width. A hole at x 200
					// that is 100 wide gives 245.
					int target      =(int)(holeLocation[0]+ listener.activity.moneyInHole.getWidth()/100F*45F);
							// The step is the coin's right edge divided by 30 steps. A coin at x
							// 300 that is 60 wide moves 12 px per step.
							float step = (listener.activity.betCoin.getX() + listener.activity.betCoin.getWidth()) / 30F;
							// The RotateStep posts are 50 ms apart, so the coin animation lasts
							// about 1.5 s. Each step runs on the UI thread.
							for (int j = 0; j < 30; j++) {
								try {
									Thread.sleep(50);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}								
								listener.activity.runOnUiThread(
										new RotateStep(this,target,step)
										);
							}					
						// Posted after all RotateStep posts, so the UI thread runs it after the
						// last one.
						listener.activity.runOnUiThread(new ResetImageMatrix(this));	
					
				
				// Expects stopPhase to be 0 on entry; otherwise some reel stop tasks are never
				// posted.
				for(int j=0;j<3;j++) {
					// stopPhase goes 1, 2, 3 across the loop. Reel 1 stops at once, reel 2 after
					// reel2Delay, and reel 3 after a further reel3Delay. An interrupted sleep is
					// only printed.
					listener.activity.stopPhase=listener.activity.stopPhase+1;
					if(listener.activity.stopPhase==1) {
						 listener.activity.uiHandler.post(listener.activity.task1);
				    }else if(listener.activity.stopPhase==2) {
				    	// Reels 2 and 3 stop after randomDelay ms each; AnimationTimerTask reuses
				    	// reel2Delay.
				    	listener.activity.reel2Delay=listener.activity. randomDelay();
						 try {
							Thread.sleep(listener.activity.reel2Delay);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}										
						 listener.activity.uiHandler.post(listener.activity.task2 );
				    }else if(listener.activity.stopPhase==3) {
				    	listener.activity.reel3Delay=listener.activity. randomDelay();
				    	try {
							Thread.sleep(listener.activity.reel3Delay);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}										
				    	 listener.activity.uiHandler.post(listener. activity.task3 );
				    }
				}
				
				listener.activity.reel1Index=-1;
				listener.activity.reel2Index=-1;
				listener.activity.reel3Index=-1;
				listener.activity.isRunning = true;	
				// Any animTimer from an earlier spin is purged and cancelled first, so it can't
				// fire alongside the new timer.
				if (listener.activity.animTimer != null) {
					listener.activity.animTimer.purge();
					listener.activity.animTimer.cancel(); 
					}
				listener.activity.scheduleSpinTimer();
					
				}					
			}
