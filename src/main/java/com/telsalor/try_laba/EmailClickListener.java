/*
 * Opens an email chooser with a fixed recipient, a subject and a prize-claim body. The body asks
 * for a name and an address and ends with activity.encryptedDate as the code to keep.
 */
package com.telsalor.try_laba;

import android.content.Intent;
import android.view.View;

class EmailClickListener implements View.OnClickListener{
	
	final MainActivity activity;
	
	EmailClickListener(MainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		final Intent emailIntent = new Intent(
				android.content.Intent.ACTION_SEND);
		String address[] = { "prize@mail.example" };
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, address);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
		"恭喜您中了頭獎，請留下您的收件資料給我們，感謝您的支持，我們將會寄送小禮物給您(數量有限，送完為止)。"
		+"\n\n\n(*)姓名:"
		+"\n(*)地址:"
		+ "\n\n\n認證碼(請勿刪除):\n"+activity.encryptedDate
		);// 認證碼
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "巨喵中獎通知");
		// The message/rfc822 MIME type limits the chooser to apps that handle email messages.
		emailIntent.setType("message/rfc822");
		activity.startActivity(Intent.createChooser(emailIntent,
				"Send Email"));
	}	

}
