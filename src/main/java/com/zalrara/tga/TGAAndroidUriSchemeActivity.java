/*
 * Records the data URI of the launching intent in a static field, then closes itself and starts
 * the package's launcher activity, which can read that field afterwards.
 */
package com.zalrara.tga;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

public class TGAAndroidUriSchemeActivity extends Activity {

	// =============================================
	// Data
	// =============================================
	
	public static String currentUriStr;
	
	
	// ==============================================
	// Life Cycle
	// ==============================================
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
			
		System.out.println("TGAAndroidUriSchemeActivity onCreate");
		
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    	    
	    Uri uri = getIntent().getData();
	    // A launch without data stores null, so a value left by an earlier link is overwritten
	    // rather than kept.
	    TGAAndroidUriSchemeActivity.currentUriStr = uri == null ? null : uri.toString();	    
	    
	    Intent intent = new Intent(this, getMainActivityClass());
	    // finish() only marks this activity to close, so startActivity on the next line still
	    // runs.
	    finish();
	    startActivity(intent);
	    	    
	}
	
	
	// ==========================================
	// Private
	// ==========================================
	
	private Class<?> getMainActivityClass() {
	    
    	final String packageName = getPackageName();
        final Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
        Class<?> targetActivityClass = null;
        // Any exception, such as a missing launch intent or a class that cannot be loaded, is
        // swallowed and leaves the result null.
        try {
        	targetActivityClass = Class.forName(launchIntent.getComponent().getClassName());
        } catch (Exception e) {}
        return targetActivityClass;
    }
	

}
