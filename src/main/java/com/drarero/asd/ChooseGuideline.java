/*
 * Displays a local HTML index page in a WebView and turns any link tapped there into opening
 * GuidelineView. The target is one of the two guidelines from Guideline.loadGuidelines, shown in
 * the GuidelineGroup tab.
 */
package com.drarero.asd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

public class ChooseGuideline extends Activity{
	
    private WebView mWebView;
	ArrayList<Guideline> guidelinesList = new ArrayList<Guideline>();

	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.website);
        
        guidelinesList = Guideline.loadGuidelines();
        mWebView = (WebView) findViewById(R.id.web_view);
        
        // Disable zoom controls
        mWebView.getSettings().setSupportZoom(false);
        
        mWebView.setWebViewClient(new WebViewClient() {
        	@Override
        	public boolean shouldOverrideUrlLoading (WebView view, String url) {
        	
        		// Returning true after handling the URL stops the WebView from loading the link
        		// itself.
        		loadUrl(url);
        		
        		return true;
        	}
        });
                
        openBrowser();
	}


	private void loadUrl(String url) {
		Guideline g;

		// Get the activity to reveal at the position we've clicked
		if(url.endsWith("parents-and-carers.html")) {
			g = guidelinesList.get(0);
		}
		else {
			g = guidelinesList.get(1);
		}
		
		Intent i = new Intent(ChooseGuideline.this, GuidelineView.class);				
		i.putExtra("com.drarero.sign.guideline",g.toBundle());
		
		// Replace with activity for navigation in browsing history stack
		final View guidelineView = GuidelineGroup.group.getLocalActivityManager().startActivity("guideline_view",i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();				
		GuidelineGroup.group.replaceView(guidelineView);	
	}


	private void openBrowser() {
		String localURL = "file:///android_asset/guidelines/index.html";
		mWebView.loadUrl(localURL);
    }

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		return true;
	}

}
