/*
 * Splash screen that shows a fading image and then, on timers, plays the logo sound, opens the app
 * list and finishes itself. A launch carrying a straighttogame extra opens MainActivity at once
 * and sets finish instead. With finish set, the sound and list steps do nothing, while close still
 * runs. Back presses are swallowed so the timed sequence cannot be cut short.
 */
package com.dalranor.animalbubbles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.kidoz.sdk.api.KidozSDK;

public class openapp extends Activity{
	
	@Override
	public void onBackPressed() {
	// Do nothing!
	}
	
	
	Handler myHandler = new Handler();
	public static String PUBLISHER_ID = "YOUR_PUBLISHER_ID";
	public static String SECURITY_KEY = "YOUR_SECURITY_KEY";
	
	boolean finish = false;

    @Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// getExtras returns null when the launch carries no extras, and the resulting
    	// NullPointerException is caught here so a plain launch falls through to the splash.
    	try {
    	       Intent intent = getIntent();
    	       String straighttogame = intent.getExtras().getString("straighttogame");
    	       if (straighttogame != null) {
    	    	   finish = true;
    	    	   Intent gameIntent = new Intent(this, MainActivity.class);
                   startActivity(gameIntent);
                   finish();
    	       }
    	}
    	catch (Exception ex){
    		
    	}
    	catch (Throwable z){
    		
    	}
    	
    	KidozSDK.initialize(getApplicationContext(), PUBLISHER_ID, SECURITY_KEY);
    	
    	overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    	setContentView(R.layout.openapp);
    	Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
    	ImageView splashimagetoanimate = findViewById(R.id.imageView1);
    	splashimagetoanimate.startAnimation(fadeIn);
    	
    	// All three delays count from this same moment, not from one another: 430, 980 and 1580 ms
    	// after onCreate.
    	myHandler.postDelayed(saykissta, 430);
	    myHandler.postDelayed(openapplist, 980);
	    myHandler.postDelayed(close, 1580);
	    
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    
    // Delayed splash steps: play the logo sound, open the app list, then close the splash
  	private Runnable openapplist = new Runnable() {
          public void run() {
        	  if (!finish){
				Intent appListIntent = new Intent(openapp.this, applistbup.class);
				startActivity(appListIntent);
        	  }
          }
    };
    // Runnable
    private Runnable saykissta = new Runnable() {
          public void run() {
        	  if (!finish){
    		        Playsound2.play(openapp.this,10);
    		        }
          }
    };
    // Runnable
    private Runnable close = new Runnable() {
          public void run() {
        	  finish();
          }
    };
}
