/*
 * Shows a link opened from a guideline page and keeps every further link inside the same WebView.
 * A URL containing "includes" loads with default view settings; any other loads zoomed out to the
 * page width with zoom controls. The menu drives back, forward, stop and reload, and once the
 * history is empty the back key leaves through the hosting group.
 */
package com.drarero.asd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class GuidelineWebview extends Activity {
	private String mUrl;
	private WebView mWebView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.website);
	    Intent listViewIntent = getIntent();
	    mUrl = listViewIntent.getStringExtra("com.drarero.sign.url");
	    
		mWebView = (WebView) findViewById(R.id.web_view);
   		mWebView.setWebViewClient(new WebsiteWebViewClient());
   		
   		openBrowser();
	}
	  
	private void openBrowser() {
   		mWebView.getSettings().setJavaScriptEnabled(true);
   		if (mUrl.contains("includes")) {
   			mWebView.loadUrl(mUrl);
   		}
   		else {
	   		mWebView.getSettings().setUseWideViewPort(true);
	   		// With the wide viewport, a scale of 1 lets the WebView fit the whole page width on
	   		// screen.
	   		mWebView.setInitialScale(1);
	   		mWebView.getSettings().setBuiltInZoomControls(true);
	   		mWebView.getSettings().setSupportZoom(true);
	   		mWebView.loadUrl(mUrl);
	   	}
	}
	
	private class WebsiteWebViewClient extends WebViewClient {
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    	// Loading in the same view keeps navigation in the app and in the history that back
	    	// and forward use.
	    	view.loadUrl(url);
	        return true;
	    }
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.website_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case R.id.back:
	        	if (mWebView.canGoBack() == true){
	        		mWebView.goBack();
	        	}
	        	break;
	        case R.id.forward:
	        	if (mWebView.canGoForward() == true){
	        		mWebView.goForward();
	        	}
	        	break;
	        case R.id.stop:
	        	mWebView.stopLoading();
	        	break;
	        case R.id.reload:
	        	mWebView.reload();
	        	break;
	        default:
	        	// Unhandled items get the superclass's result instead of true.
	        	return super.onOptionsItemSelected(item);
	    }
	    return true;
	}

	@Override
	public void onBackPressed() {
		if (mWebView.canGoBack() == true){
			mWebView.goBack();
	    }
	    else{
	    	// getParent must return the hosting group; the group is chosen by its local class
	    	// name.
	    	String className = getParent().getLocalClassName();
	    	
	    	if (className.equals("GuidelineGroup")) {
	    		GuidelineGroup.group.back();
	    	}
	    	else if (className.equals("BookmarkGroup")) {
	    		BookmarkGroup.group.back();
	    	}
	    	else if (className.equals("SearchGroup")) {
	    		SearchGroup.group.back();
	    	}
	    }
	}
}
