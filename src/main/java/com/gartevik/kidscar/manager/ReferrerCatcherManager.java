package com.gartevik.kidscar.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * A BroadcastReceiver that catches the install referrer
 * and hands it to the referrer api so we'll be able to determine where installations come from
 *
 */
public class ReferrerCatcherManager extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// extras may be null when the intent carries none; only the second send checks it.
		Bundle extras = intent.getExtras();

		
		// The send runs off the main thread; only if starting it fails does the extras-based send
		// below run.
		try{
			String referrer = intent.getStringExtra("referrer");
			ReferrerTracker referrerTracker = new ReferrerTracker();
			referrerTracker.execute(new String[] { referrer });
			return;
		}catch(Exception e){

		}

		if (extras != null) {

			String referrer = extras.getString("referrer");
			ReferrerTracker referrerTracker = new ReferrerTracker();
			referrerTracker.execute(new String[] { referrer });
		}
	}    
}
