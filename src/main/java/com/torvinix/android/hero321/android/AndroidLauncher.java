/*
 * Hosts the game in an Android activity. It builds the Google connection helper and the ad helper,
 * passes the connection helper to the game as its IAndroidListener, and places the game view and
 * the banner ad view in one RelativeLayout. Each lifecycle callback calls super first and then
 * forwards the event to the connection helper.
 */
package com.torvinix.android.hero321.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.torvinix.android.hero321.MainGdxGame;
import com.torvinix.game.helper.AdmobAdsListener;
import com.torvinix.game.helper.GoogleConnectListener;

public class AndroidLauncher extends AndroidApplication {
    
	private MainGdxGame main;
	private GoogleConnectListener connect;
	private AdmobAdsListener admob;
	
	public MainGdxGame getGame() {
		return main;
	}

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);	// Don't Show AppName on The top of screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);	// set fullscreen
		
        connect = new GoogleConnectListener(this);
		admob = new AdmobAdsListener(this);
		// The game is handed only connect, so the ad helper is attached to it here, before the
		// game is constructed.
		connect.setAds(admob);
		admob.setIsAdsEnable(true);

		main = new MainGdxGame(connect);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();		
        // initializeForView returns the game's view instead of setting it as the content, so it
        // can be placed inside the custom layout below.
        View gameView = initializeForView(main, config);
		
		// Combine GameView and AdView for Banner
		
		RelativeLayout layout = new RelativeLayout(this);
		
		RelativeLayout.LayoutParams paramsGame = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		paramsGame.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		paramsGame.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		
		RelativeLayout.LayoutParams paramsAds = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		paramsAds.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		paramsAds.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		
		layout.addView(gameView, paramsGame);
		// Both views are pinned to the top-left corner. The ad view is added second, so
		// RelativeLayout draws it over the top strip of the game, across the full width.
		layout.addView(admob.getAdView(), paramsAds);
		
		setContentView(layout);
		// The banner is requested only after the layout holding the ad view has been set as the
		// content.
		admob.loadBanner();

    }
	
	@Override
	protected void onStart() {
		super.onStart();
		connect.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		connect.onStop();
	}
	
	@Override 
	public void onBackPressed() {
		// Back presses on any screen other than the cover are swallowed. Only on the cover does
		// the default handling run.
		if(main.pressBack())
			super.onBackPressed();
	}
	
	@Override
    protected void onActivityResult(int request,int response,Intent data) {
        super.onActivityResult(request,response,data);
        connect.onActivityResult(request,response,data);
    }
	
	@Override
	public void onPause() {
        super.onPause();
		connect.onPause();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		connect.onDestroy();
	}
	
	@Override
	protected void onResume() {
        super.onResume();
        connect.onResume();
    }
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        connect.onSaveInstanceState(outState);
    }
}
