/*
 * Android entry activity that stacks a banner ad above the game view in one relative layout and
 * forwards pause, resume and destroy to the ad. When game code calls openStore, it opens a store
 * search. onCreate sets the fullscreen and wake options, builds the ad view first, then the game
 * view, then requests an ad and shows the layout.
 */
package com.pellelio.sticks.android;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pellelio.sticks.GameListener;
import com.pellelio.sticks.StoreOpener;

public class AndroidLauncher extends AndroidApplication implements StoreOpener
{
	protected AdView adView;
	protected View gameView;
	Intent storeIntent;
	
	private View createGameView(AndroidApplicationConfiguration cfg)
	{
		gameView = initializeForView(new GameListener(this), cfg);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		// This rule reads adView's id, so createAdView must have run before this method.
		params.addRule(RelativeLayout.BELOW, adView.getId());

		gameView.setLayoutParams(params);

		return gameView;
	}

	private void loadAd(AdView adView)
	{
		adView.loadAd(new AdRequest.Builder().build());
	}

	private AdView createAdView()
	{
		adView = new AdView(this);

		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// A fixed id is needed because the game view's BELOW rule refers to the ad by its id.
		adView.setId(12345);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		adView.setLayoutParams(params);
		adView.setBackgroundColor(Color.BLACK);
		adView.setAdListener(new AdVisibilityListener(this));

		return adView;
	}
	
	@Override
	public void openStore() {
		// storeIntent is set in onCreate, so this relies on onCreate having run.
		startActivity(storeIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Create a game configuration
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();

		cfg.useAccelerometer = false;
		cfg.useCompass = false;
		cfg.hideStatusBar = true;
		
		cfg.useImmersiveMode = true;
		cfg.useWakelock = true;
		storeIntent = new Intent(Intent.ACTION_VIEW);
		storeIntent.setData(Uri.parse("market://search?q=pub:examplepublisher"));

		// Android requires window features to be requested before setContentView, which runs last
		// here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
        RelativeLayout layout = new RelativeLayout(this);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		// This is the same object that createAdView stores in the adView field, which the
		// lifecycle methods use.
		AdView adView = createAdView();
		layout.addView(adView);
		layout.addView(createGameView(cfg));
		// The ad request goes out only after both views are in the layout.
		loadAd(adView);

		setContentView(layout);
	}
	
	@Override
	protected void onDestroy()
	{
		adView.destroyDrawingCache();
		adView.destroy();
		super.onDestroy();
	}
	
	@Override
	protected void onPause()
	{
		adView.pause();
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		// super.onResume runs first here, while adView.pause runs before super.onPause, so the ad
		// resumes after the activity and pauses before it.
		super.onResume();
		adView.resume();
	}
	
}
