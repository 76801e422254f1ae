package com.telsalor.try_laba;

import android.widget.LinearLayout;

/**
 * Reposts itself every scrollDelay3 ms on every path, so the third reel keeps scrolling until the
 * callback is removed elsewhere.
 */
class AutoScrollTask2 implements Runnable{
	
    private final LinearLayout layout;
    final MainActivity activity;
 
    AutoScrollTask2(MainActivity activity,LinearLayout layout){
        this.activity=activity;
        this.layout=layout;
    }
    @Override
    public void run() {    
        layout.getHeight();      
        int measuredHeight = layout.getMeasuredHeight();
        int scrollHeight=activity.scrollView3.getHeight();    	 
       // Until the layout is measured its height is 0, so the tick only reschedules.
       if(measuredHeight>0){                 
   	    	 	   	    // Each tick moves reelExtraScroll/5 px, truncated; e.g. 100 gives 20
   	    	 	   	    // px.
   	    	 	   	    activity.scrollView3.scrollBy(0,(int)(activity.reelExtraScroll/5F));
   	    	 	   	    activity.reel3Offset++;
   	    	 		   	    // Wraps back to the top only when scrollY exactly equals content
   	    	 		   	    // height minus viewport height.
   	    	 		   	    if(activity.scrollView3.getScrollY()==measuredHeight-scrollHeight){
     	   	    		 // 捲到底後回到頂端
     	   	    		 activity.scrollView3.scrollBy(0,0-(measuredHeight-scrollHeight));
     	   	    		 activity.reel3Offset=0;
     	   	    		 activity.uiHandler.postDelayed(this, activity.scrollDelay3 );
     	   	    		 }else{
     	   	    		 activity.uiHandler.postDelayed(this, activity.scrollDelay3 );
     	   	    	 }
   	    	 	 }else{  
   	    	 		        	 activity.uiHandler.postDelayed(this, activity.scrollDelay3 ); 
   	    	 	 }}
}
