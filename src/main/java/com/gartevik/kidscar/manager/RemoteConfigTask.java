/*
 * Background task that sends device details to a stats endpoint and applies the plain-text reply
 * as remote settings. doInBackground passes the arguments to fetchConfig, which reads only the
 * first StatReporterVO, builds a GET query, reads the whole body, strips line breaks and splits
 * the text into key=value pairs. Known keys write straight into the AdManager carried by that
 * argument and into AppController's serverVersion. After the loop, a positive version triggers
 * AppController's update decision. Exceptions inside the request and parsing are printed, and the
 * task always returns null.
 */
package com.gartevik.kidscar.manager;

import android.os.AsyncTask;

import com.gartevik.kidscar.data.vo.StatReporterVO;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class RemoteConfigTask extends AsyncTask<StatReporterVO, Void, Void>{
	
	private AdManager adManager;
	
	@Override
	protected Void doInBackground(StatReporterVO... args) {
		return fetchConfig(args);
	}
	
	protected Void fetchConfig (StatReporterVO... params) {
		String androidId = params[0].androidId;
		String model = params[0].model;
		String version = params[0].version;
		adManager = params[0].adManager;
		try {
			HttpClient client = new DefaultHttpClient();
			 String URL = "https://stats.example/ios/event.php?app_id="+37;	
			  // Only the model is URL-encoded, and a random number is added to each request URL.
			  URL+="&udid="+androidId+"&model="+URLEncoder.encode("Android "+model)+"&version="+version+"&rnd="+Math.random();
			  HttpGet get = new HttpGet(URL);
			  HttpResponse responseGet = client.execute(get);
			  BufferedReader reader = new BufferedReader(new InputStreamReader(responseGet.getEntity().getContent()));
			  StringBuffer s = new StringBuffer("");
			  String line = "";
			  String NL = System.getProperty("line.separator");
			  while ((line = reader.readLine()) != null) {
			  s.append(line + NL);
			  }
			  reader.close();
			  // The separator added after each line is removed again, so the lines are joined with
			  // nothing between them, and pairs must be separated by '&'.
			  String result = s.toString().replaceAll("\n", "").replaceAll("\r", "");
			  boolean forceUpdate = false;
			  if(result.length()>0){
			      // The response is a list of key=value pairs joined by '&'
			      String[] variables = result.split("&");
			      int serverVersion = 0;
			      for(int i=0; i<variables.length;i++){
				      // A pair without '=' makes variable[1] throw, which jumps to the catch and
				      // skips the remaining pairs, while settings already applied stay. A value is
				      // cut at its next '='.
				      String[] variable =  variables[i].split("=");
				      String var = variable[0];
				      String val = variable[1];
				      if(var.equalsIgnoreCase("ad_type")){
				    	  adManager.network = val.trim();  	
				      }
				      if(var.equalsIgnoreCase("version")){
				    	  // The version is stored in AppController at once, but the update check
				    	  // waits until after the loop, so force_update may come before or after
				    	  // version.
				    	  serverVersion = Integer.valueOf(val.trim());
				    	  AppController.getInstance().serverVersion = serverVersion;
				      }
				      if(var.equalsIgnoreCase("force_update")){
				    	  int force_update = Integer.valueOf(val.trim());
				    	  forceUpdate = force_update==1;
				      }
				      if(var.equalsIgnoreCase("directory_exit")){
				    	  int directory_exit = Integer.valueOf(val.trim());
				    	  if(directory_exit==1){
				    		  adManager.directoryExit = true;
				    	  }
				    	  else{
				    		  adManager.directoryExit = false;
				    	  }	  
				      }
				      if(var.equalsIgnoreCase("hide_ad")){
				    	  int hide_ad = Integer.valueOf(val.trim());
				    	  if(hide_ad==1){
				    		  adManager.hideAd = true;
				    	  }
				    	  else{
				    		  adManager.hideAd = false;
				    	  }
				      }
				      if(var.equalsIgnoreCase("hide_ad_buddiz")){
				    	  int hide_ad_buddiz = Integer.valueOf(val.trim());
				    	  if(hide_ad_buddiz==1){
				    		  adManager.hideAdBuddiz = true;
				    	  }
				    	  else{
				    		  adManager.hideAdBuddiz = false;
				    	  }
				      }
				      if(var.equalsIgnoreCase("admobe_key")){
				    	  adManager.bannerId = val.trim();
				    	  // Assigning an ad id triggers an immediate recreate or reload with the
				    	  // new value.
				    	  adManager.recreateBanner();
				      }
				      if(var.equalsIgnoreCase("i_admobe_key")){
				    	  adManager.interstitialId = val.trim();
				    	  adManager.reloadInterstitial();
				      }
				      if(var.equalsIgnoreCase("prime_ad_percentage")){
				    	 adManager.showPercent = Integer.parseInt(val.trim());
				      }
			      }
			      // A missing or zero version skips the check. For example, version=3,
			      // force_update=1 and a local version of 2 end in showForcedUpdate.
			      if(serverVersion>0){
			    	AppController.getInstance().setForceUpdate(forceUpdate);  
			      }
			  }  
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return null;
	}
	

}
