/*
 * Hosts the game screen and handles its sound, banner and exit. onCreate builds BubblePlayView
 * without attaching it. Each onResume runs BitmapWorkerTask, which loads sounds and bitmaps off
 * the UI thread the first time and then puts the view into the container. onPause takes the view
 * out again, which stops its timers. A stored preference decides whether the SDK banner is tried,
 * and onDestroy flips it, so the attempt alternates between launches.
 */
package com.dalranor.animalbubbles;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.kidoz.sdk.api.KidozBanner;
import com.kidoz.sdk.api.KidozInterstitial;
import com.kidoz.sdk.api.ui_views.kidoz_banner.KidozBannerListener;

public class MainActivity extends Activity 
{
	BubblePlayView mGameView;
		
	int pWidth,pHeight;		
	RelativeLayout rl;
	
	
	SoundManager sm;
	
	Handler myHandler = new Handler();
	private static boolean backpressedonce=false;  	
	
	FrameLayout adContainer;
	boolean isShowingBanner;
	boolean isKidoz;
	
	KidozInterstitial mKidozInterstitial;
	KidozBanner mKidozBanner;
	BitmapWorkerTask mTask;
	private String URL = "https://play.google.com/store/apps/details?id=com.dalranor.animalballoonpop";

	
	class BitmapWorkerTask extends AsyncTask<BubblePlayView,Integer,Integer>{



		@Override
		protected void onPostExecute(Integer result) {
			// Runs on the UI thread. Clearing the container first means the view is never added
			// twice, and any exception from the swap is caught and ignored.
			try{
				rl.removeAllViews();
				rl.addView(mGameView);
				}catch(Exception e){
					
				}
			
			
		}

		@Override
		protected Integer doInBackground(BubblePlayView... params) {
			
			// Loading happens only on the first run; later runs return at once, so onPostExecute
			// just reattaches the view.
			if(!mGameView.started )
		{
			SoundManager.loadSounds();	
			mGameView.setDrawable();
			// Set once the first load ends, so a later or queued task skips reloading.
			mGameView.started = true;
		
		}		
			return 0;
		}
	
		
	}	
		

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		Log.e("MainActivity", "onCreate : "+ (savedInstanceState==null));
		setContentView(R.layout.activity_main);	
				
		sm = SoundManager.getInstance();
		sm.initSounds(this);
		
		int pWidth, pHeight;

				// API 13 and later read the display size through getSize; older versions use
				// getWidth and getHeight.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
				Display display = getWindowManager().getDefaultDisplay();
						Point size = new Point();
						display.getSize(size);
						pWidth = size.x;
						pHeight = size.y;
				}else{
					Display display = getWindowManager().getDefaultDisplay();
					pHeight = display.getHeight();
					pWidth = display.getWidth();

				}
				setupAd(savedInstanceState);
				
				rl = findViewById(R.id.gameContainer);
				rl.removeAllViews();
				
				// The view is sized to the whole display and stays detached until BitmapWorkerTask
				// finishes.
				mGameView = new BubblePlayView(this,pWidth,pHeight);		 
				Playsound2.play(this,79);
				
				
	}
	
	public void setupAd(Bundle savedInstance)
	{
		SharedPreferences sPref = getSharedPreferences("ad", MODE_PRIVATE);
		// The flag defaults to false, so a first launch tries no SDK banner here; onDestroy stores
		// the opposite value.
		isKidoz= sPref.getBoolean("ad", false);
		
		adContainer = findViewById(R.id.adContainer);
		adContainer.removeAllViews();
		
		mKidozBanner = new KidozBanner(this);
		mKidozInterstitial = new KidozInterstitial(this);	
		// The interstitial starts loading now so onBackPressed can show it if it is ready by then.
		if(!mKidozInterstitial.isLoaded())
			mKidozInterstitial.loadAd();
		
		if(isKidoz )
		{
		//put Kidoz banner here
			
		isShowingBanner = false;
		showKidozBanner();
		
		
		}
		
	
	}
	
	private void showKidozBanner() {

		Log.e("MainActivity", "showKidozBanner Called");
		adContainer.addView(mKidozBanner);

		mKidozBanner.setKidozBannerListener(new KidozBannerListener() {

			@Override
			public void onBannerReady() {
				super.onBannerReady();
				Log.e("MainActivity", "MKIDOZBANNER Ready : "
						+ isShowingBanner);
				mKidozBanner.showBanner();
			}

			@Override
			public void onBannerContentLoadFailed() {
				super.onBannerContentLoadFailed();
				Log.e("MainActivity", "MKIDOZBANNER Failed");

				// Both branches end in showCustomBanner: showSABanner calls it when isKidoz is
				// true, and isKidoz does not change after setupAd.
				if (isKidoz)
					showSABanner();
				else
					showCustomBanner();

			}

		});

		
	}
	private void showSABanner() {
		Log.e("MainActivity", "showSABanner");
		if(!isKidoz)
			showKidozBanner();
		else
			showCustomBanner();

	}

	private void showCustomBanner() {
		Log.e("MainActivity", "showCustomBanner");
		FrameLayout.LayoutParams lParams =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		ImageView iv = new ImageView(this);
		iv.setImageResource(R.drawable.custom_ad);

		iv.setAdjustViewBounds(true);
		// Clearing the container removes the failed banner view, so only the image remains.
		adContainer.removeAllViews();
		adContainer.addView(iv);

		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openLink();
			}
		});

	}

	private void openLink() {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
		startActivity(browserIntent);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// A new task starts on every resume because onPause took the view out of the container.
		mTask = (BitmapWorkerTask) new BitmapWorkerTask().execute(mGameView);
		
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		Playsound2.stop();
		// A load still running must not attach the view after this; the next resume attaches it.
		mTask.cancel(false);
		// Removing the view triggers its onDetachedFromWindow, which cancels the spawn and
		// animation callbacks.
		rl.removeAllViews();
		sm.autoPause();

			
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Playsound2.stop();
		sm.cleanup();
		Log.e("MainActivity", "onDestroy");
		adContainer.removeAllViews();
		SharedPreferences sPrefs = getSharedPreferences("ad", MODE_PRIVATE);
		// Storing the opposite value flips whether the next launch tries the SDK banner; commit
		// writes the change synchronously.
		sPrefs.edit().putBoolean("ad", !isKidoz).commit();
	}

	public void playAnimalSound(int animalid)
	{
		sm.playSound(animalid, 1);
	}
	/**
	 * Any other name plays nothing, and background playback uses the SOUND_BOUNCE id.
	 */
	public void playSound(String s)
	{
		if(s.equalsIgnoreCase("pop"))
		sm.playSound(SoundManager.SOUND_POP, 1);
		else if(s.equalsIgnoreCase("bounce"))
		sm.playSound(SoundManager.SOUND_BOUNCE, 1);
		else if(s.equalsIgnoreCase("background"))
		{
			sm.playBackgroundSound(SoundManager.SOUND_BOUNCE, 1);
		}
	
	}
	
	@Override
	
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	
		
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		
		if(hasFocus)
		{
			Playsound2.stop();
			Playsound2.play(this,79);
			
		}
	}
	
		@Override
		public void onBackPressed() {
                // The first press only shows the toast and sets the flag for 2600 ms. A second
                // press in that window cancels the pending reset, shows the interstitial if it has
                // loaded, and finishes. The flag is static, so every instance of this activity
                // shares it.
                if(backpressedonce){
                	myHandler.removeCallbacks(exit);
                	backpressedonce=false;
                	Playsound2.stop();
                	if(mKidozInterstitial.isLoaded())
                	{
                		Log.e("MainACtivity", "mKidozInterstitial loaded");
                		mKidozInterstitial.show();
                	}
                	finish();

                } else {
                  Toast.makeText(this, getResources().getString(R.string.close), Toast.LENGTH_LONG).show();
                        backpressedonce = true;
                        myHandler.postDelayed(exit, 2600); 
                }
		 
		
		}
        private final Runnable exit = new Runnable() {
            @Override
            public void run() {
                    backpressedonce = false;
                    
            }
    };


/**
 * Falls back to showKidozBanner only for placement 31365, and only when isKidoz is false.
 */
public void didFailToLoadAdForPlacementId(int placementId)
{
	if(placementId == 31365)
	{
		if(!isKidoz)
			showKidozBanner();
	}
}
   
	    	   

}
