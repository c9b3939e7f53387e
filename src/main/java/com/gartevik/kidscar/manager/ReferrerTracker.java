/*
 * AsyncTask that sends one referrer string to the referrer API as an HTTP GET, off the main
 * thread.
 */
package com.gartevik.kidscar.manager;

import android.os.AsyncTask;

import java.net.URLEncoder;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 *
 * A Helper async class to send referrer information to our api
 */
public class ReferrerTracker extends AsyncTask {

	protected Void sendReferrer(String ...referrers) {
		String referrer = referrers[0];
		try {

			HttpClient client = new DefaultHttpClient();
			// The referrer is URL-encoded and sent as a query parameter with a fixed app_id. A
			// null referrer makes encode throw, and the catch below absorbs that, like any network
			// error.
			String getUrl = "http://apps.example/ios/referer_api.php?ref="
					+ URLEncoder.encode(referrer) + "&app_id=" + 37;
			HttpGet get = new HttpGet(getUrl);
			client.execute(get);

		} catch (Exception e) {
		}
		return null;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast works because callers pass a String[] to execute, so params is that same array
		// at run time.
		return sendReferrer((String[])params);
	}
}
