/*
 * Broadcast receiver that reacts only to actions ending with the alarm suffix: it logs the receipt
 * and calls MainActivity.ensureMinMoney with the receiving context.
 */
package com.telsalor.try_laba;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().endsWith("com.irons.try_laba.alarm")) {
            System.out.println("receive");
            Log.e("receive", "receive");
            MainActivity.ensureMinMoney(context);
        }
    }
}
