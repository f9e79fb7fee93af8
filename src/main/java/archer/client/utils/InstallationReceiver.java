/*
 * Handles install broadcasts. Every intent first goes to the analytics campaign receiver. For a
 * Play Store install-referrer intent, the referrer string is then URL-decoded and its cpid, subcp
 * and nick values are stored in preferences.
 */
package archer.client.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.analytics.tracking.android.CampaignTrackingReceiver;

import java.net.URLDecoder;

public class InstallationReceiver extends BroadcastReceiver {
    @Override
	public void onReceive(Context context, Intent intent) {
        
        // Any exception from the analytics receiver or from reading the extras makes the method
        // return before the referrer is handled.
        try{
        	new CampaignTrackingReceiver().onReceive(context, intent);
        	Bundle extras = intent.getExtras();
            if (extras != null){
	        	extras.containsKey(null);
            }
        }catch(Exception ex){
        	return;
        }
        
        if(intent.getAction().equals("com.android.vending.INSTALL_REFERRER")){
            String sparam = intent.getStringExtra("referrer");
            if(sparam == null || sparam.length() == 0)
            	return;
            try{
            	sparam = URLDecoder.decode(sparam, "utf-8");
            }catch(Exception ex){}
            // For "cpid=12&subcp=ab&nick=x", cpid 12, subcp "ab" and recommender "x" are stored; a
            // pair such as "a=b=c" or "flag" does not split into exactly two parts and is skipped.
            String[] items = sparam.split("&");
            for(String item : items){
            	String[] keyvals = item.split("=");
            	if(keyvals.length != 2){
            		continue;
            	}
            	if(keyvals[0].equalsIgnoreCase("cpid")){
            		try{
            			// A non-numeric cpid is ignored and nothing is stored for it.
            			Prefs.setCpId(context, Integer.parseInt(keyvals[1]));
            		}catch(NumberFormatException ex){}
            	}else if(keyvals[0].equalsIgnoreCase("subcp")){
            		Prefs.setSubcp(context, keyvals[1]);
            	}else if(keyvals[0].equalsIgnoreCase("nick")){
            		String nick = keyvals[1];
            		// The nick bypasses Prefs and is written directly under the key "recommender".
            		SharedPreferences pref = context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
    		        SharedPreferences.Editor editor1 = pref.edit();
    		        editor1.putString("recommender", nick);
    		        editor1.commit();
            	}
            }
        }
    }
}
