/*
 * Shows one guideline page from the app's assets in a WebView and exchanges data with the page
 * through a JavaScript bridge registered as "js". onCreate reads the guideline and the scroll,
 * font and search extras from the launching intent, sets the font size and loads the page. When
 * loading finishes, the WebView client runs scripts that scroll, highlight a search match and send
 * the h1 titles and offsets back, which calculateBookmarks turns into Bookmark objects.
 * calculateH1 uses the position last passed to currentScrollY to pick the current heading and
 * appends it to the JSON list kept in the "bookmarkList" preferences. Links and the contents menu
 * open other activities inside the parent ActivityGroup.
 */
package com.drarero.asd;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuidelineView extends Activity {
	private Guideline mGuideline;
	private WebView mWebView;
	/**
	 * Vertical offset to scroll to once the page has loaded; only values above 0 cause a scroll,
	 * so the default 0 means stay at the top.
	 */
	private int contentsScrollTo;
	private int bookmarkScrollTo;
	/**
	 * A value of 0 means the intent gave no size, so the saved font preference is used instead.
	 */
	private int bookmarkFontSize;
	private String searchString;
	/**
	 * -1 means there is no search match to jump to.
	 */
	private int guidelineSearchPosition;
	/**
	 * Kept as text because the page passes the count through the bridge; calculateBookmarks parses
	 * it.
	 */
	private String numberOfBookmarkPlaces;
	private String[] bookmarkTitles;
	private String[] bookmarkPosY;
	/**
	 * Null until calculateBookmarks has run; calculateH1 and showContents both read it.
	 */
	private ArrayList<Bookmark> guidelineBookmarks;
	private int currentScrollY;
	private String currentBookmarkSubTitle;
	
	// Getters & Setters
	public void setNumberOfBookmarkPlaces(String n) {
		numberOfBookmarkPlaces = n;
	}
	public String getNumberOfBookmarkPlaces() {
		return numberOfBookmarkPlaces;
	}
	public void setBookmarkTitles(String[] s) {
		bookmarkTitles = s;
	}
	public String[] getBookmarkTitles() {
		return bookmarkTitles;
	}
	public void setBookmarkPosY(String[] s) {
		bookmarkPosY = s;
	}
	public String[] getBookmarkPosY() {
		return bookmarkPosY;
	}
	public void setGuidelineBookmarks(ArrayList<Bookmark> bookmarks) {
		guidelineBookmarks = bookmarks;
	}
	public ArrayList<Bookmark> getGuidelineBookmarks() {
		return guidelineBookmarks;
	}
	public void setCurrentScrollY(int y) {
		currentScrollY = y;
	}
	public int getCurrentScrollY() {
		return currentScrollY;
	}
	public void setCurrentBookmarkSubTitle(String subTitle) {
		currentBookmarkSubTitle = subTitle;
	}
	public String getCurrentBookmarkSubTitle() {
		return currentBookmarkSubTitle;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.website);
		Intent listViewIntent = getIntent();
		mGuideline = Guideline.fromBundle(listViewIntent.getBundleExtra("com.drarero.sign.guideline"));
		contentsScrollTo = listViewIntent.getIntExtra("com.drarero.sign.contents_scrollTo", 0);
		bookmarkScrollTo = listViewIntent.getIntExtra("com.drarero.sign.bookmark_scrollTo", 0);
		bookmarkFontSize = listViewIntent.getIntExtra("com.drarero.sign.bookmarkFontSize", 0);
		searchString = listViewIntent.getStringExtra("com.drarero.sign.searchString");
		guidelineSearchPosition = listViewIntent.getIntExtra("com.drarero.sign.guidelineSearchPosition", -1);
		
		mWebView = (WebView) findViewById(R.id.web_view);
	   	mWebView.setWebViewClient(new GuidelineWebViewClient());
	   	mWebView.getSettings().setJavaScriptEnabled(true);
	   	mWebView.getSettings().setSupportZoom(false);
	   	// Page scripts reach the bridge methods as window.js.<method>.
	   	mWebView.addJavascriptInterface(new JavascriptInterface(), "js");
	   	
	   	// Example: an intent without the font extra yields 0, so the stored preference applies, or
	   	// 20 if none was ever saved.
	   	if (bookmarkFontSize == 0) {
	 		SharedPreferences prefs = getSharedPreferences("fontPreference", MODE_PRIVATE);
			mWebView.getSettings().setDefaultFontSize(prefs.getInt("fontPreference", 20));
	   	}
	   	else {
	   		mWebView.getSettings().setDefaultFontSize(bookmarkFontSize);
	   	}
	   	
	   	openBrowser();
	}
	 
	private void openBrowser() {
	   	// The URL is the assets guidelines directory followed directly by the guideline's folder
	   	// name.
	   	String localURL = "file:///android_asset/guidelines/" + mGuideline.getFolderName();
	   	mWebView.loadUrl(localURL);
	}
	
	/**
	 * The setters fill the activity's fields one call at a time, so the count, titles and offsets
	 * must all arrive before calculateBookmarks reads them.
	 */
	final class JavascriptInterface {
	
		public void numberOfBookmarks(String bookmarkPlaces) {
			setNumberOfBookmarkPlaces(bookmarkPlaces);
		}
	
		public void bookmarkTitles(String[] titles) {
			setBookmarkTitles(titles);
		}
	
		/**
		 * Joins the items with glue between them, e.g. ["10","250"] with " " gives "10 250"; an
		 * empty array gives null.
		 */
		public String combine(String[] s, String glue)
	    {
	      int k=s.length;
	      if (k==0)
	        return null;
	      StringBuilder out=new StringBuilder();
	      out.append(s[0]);
	      for (int x=1;x<k;++x)
	        out.append(glue).append(s[x]);
	      return out.toString();
	    }
	
		public void bookmarkPosY(String[] posYs) {
			// String.valueOf turns a null join result into the text "null", so an empty array
			// still logs.
			Log.w("root", String.valueOf(combine(posYs, " ")));
			setBookmarkPosY(posYs);
		}
	
		public void currentScrollY(String positionY) {
			// The text must be a whole decimal number, or parseInt throws NumberFormatException.
			setCurrentScrollY(Integer.parseInt(positionY));
		}
	
		/**
		 * The page answers after calculateH1 has saved its bookmark, so the subtitle is written
		 * into the last bookmark stored.
		 */
		public void subTitle(String subTitle) {
			setCurrentBookmarkSubTitle(subTitle);
			SharedPreferences sharedPref = getSharedPreferences("bookmarkList", MODE_PRIVATE);
			try {
				// An empty preference makes the JSONArray constructor throw, and so does an empty
				// list when index -1 is read; either way the catch below prints the error and
				// nothing is saved.
				JSONArray storedBookmarkListJSON = new JSONArray(sharedPref.getString("bookmarkList", ""));
				int last = storedBookmarkListJSON.length() - 1;
				// Each stored element is read as a string holding a JSON object, and it is written
				// back in the same form.
				JSONObject bookmark = new JSONObject(storedBookmarkListJSON.getString(last));
				storedBookmarkListJSON.put(last, bookmark.put("subTitle", subTitle).toString());
				
				SharedPreferences.Editor prefsEditor = sharedPref.edit();
				prefsEditor.putString("bookmarkList", storedBookmarkListJSON.toString());
				prefsEditor.commit();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	
		public void calculateBookmarks() {
			// Every index below this count must exist in both arrays. Example: "2", ["A","B"],
			// ["0","840"] gives bookmarks at 0 and 840.
			int numberOfPlaces = Integer.parseInt(getNumberOfBookmarkPlaces());
			String[] titles = getBookmarkTitles();
			String[] posYs = getBookmarkPosY();
			
			ArrayList<Bookmark> bookmarks = new ArrayList<Bookmark>();
			for (int i=0; i<numberOfPlaces; i++) {
				Bookmark b = new Bookmark();
				b.setTitle(titles[i]);
				// A missing offset falls back to 1.
				b.setPosY(Integer.parseInt((posYs[i] != null) ? posYs[i] : "1"));
				b.setGuideline(mGuideline);
				bookmarks.add(b);
			}
			setGuidelineBookmarks(bookmarks);
		}
		
		public void calculateH1() {
			int scrollYPos = getCurrentScrollY();
			int screenHeight = mWebView.getHeight();
			// The reference point is the middle of the visible area, not its top edge.
			int halfScreen = screenHeight / 2;
			scrollYPos = scrollYPos + halfScreen;
			int currentBookmark = 0;
			ArrayList<Bookmark> bookmarks = getGuidelineBookmarks();
			// A page without h1 headings has no place to save.
			if (bookmarks.isEmpty()) {
				return;
			}
			
			// Finds the last heading at or above the reference point. Example: scroll 1000, height
			// 800, reference 1400, headings at 0, 900, 1600: index 2 is the first below, so
			// heading 1 is chosen. A reference above the first heading keeps 0; one below every
			// heading ends on the last index.
			for (int i=0; i<bookmarks.size(); i++) {
				if (scrollYPos < bookmarks.get(i).getPosY()) {
					currentBookmark = i;
					if (currentBookmark != 0) {
						currentBookmark = i - 1;
					}
					break;
				}
				currentBookmark = i;
			}
			
			mWebView.loadUrl("javascript:var subTitle = '';");
			mWebView.loadUrl("javascript:var subBookmarkPosY = 0;");
			// The class name is the heading index followed by the digit 1, e.g. heading 1 looks up
			// class "11".
			mWebView.loadUrl("javascript:var subBookmarks = document.getElementsByClassName(" + currentBookmark + "1);");
			mWebView.loadUrl("javascript:var numberOfSubBookmarkPlaces = subBookmarks.length;");
			// Walks the subheadings from last to first and keeps the first whose top is above the
			// reference point; subTitle stays empty if none is.
			mWebView.loadUrl("javascript:while (numberOfSubBookmarkPlaces > 0){" +
					"subBookmarkPosY = getOffset(subBookmarks[(numberOfSubBookmarkPlaces - 1)]).top;" +
					"if ("+scrollYPos+">subBookmarkPosY){" +
						"subTitle = subBookmarks[(numberOfSubBookmarkPlaces - 1)].innerHTML;" +
						"break;" +
				"}" +
					"numberOfSubBookmarkPlaces = numberOfSubBookmarkPlaces - 1;" +
				"};");
			// loadUrl only queues the script, so the answer arrives after this method returns, and
			// the subtitle read below is whatever was set earlier, possibly null.
			mWebView.loadUrl("javascript:window.js.subTitle(subTitle);");
			
			if (currentBookmark < bookmarks.size()) {
				// the bookmark stores the scroll position itself, not the middle of the screen
				bookmarks.get(currentBookmark).setPosY(scrollYPos - halfScreen);
				bookmarks.get(currentBookmark).setFontSizeAtBookmark(mWebView.getSettings().getDefaultFontSize());
				bookmarks.get(currentBookmark).setSubTitle(getCurrentBookmarkSubTitle());
			}
			
	 		SharedPreferences sharedPref = getSharedPreferences("bookmarkList", MODE_PRIVATE);
			JSONArray storedBookmarkListJSON;
			try {
				// Appends to an existing list, or starts a one-element list when nothing is
				// stored. Each call appends, so saving twice at the same place gives two entries,
				// and commit writes the whole array at once.
				if (sharedPref.getString("bookmarkList", "") != "") {
					storedBookmarkListJSON = new JSONArray(sharedPref.getString("bookmarkList", ""));
					storedBookmarkListJSON.put(bookmarks.get(currentBookmark).toJSON());
					
					SharedPreferences.Editor prefsEditor = sharedPref.edit();
					prefsEditor.putString("bookmarkList", storedBookmarkListJSON.toString());
					prefsEditor.commit();
				}
				else {
					storedBookmarkListJSON = new JSONArray();
					storedBookmarkListJSON.put(bookmarks.get(currentBookmark).toJSON());
					
					SharedPreferences.Editor prefsEditor = sharedPref.edit();
					prefsEditor.putString("bookmarkList", storedBookmarkListJSON.toString());
					prefsEditor.commit();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private class GuidelineWebViewClient extends WebViewClient {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Phone and mail links go to the system through ACTION_VIEW. Any other link opens in
			// GuidelineWebview inside the parent group, and returning true keeps this WebView from
			// navigating at all.
			if (url.startsWith("tel:") || url.startsWith("mailto:")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
			}
			else {
				Intent i = new Intent(GuidelineView.this, GuidelineWebview.class);
			 	i.putExtra("com.drarero.sign.url", url);
			 	// The cast requires this activity to be hosted in an ActivityGroup.
			 	View guidelineWebview = ((ActivityGroup)getParent()).getLocalActivityManager().startActivity("guideline_webview", i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
				String className = getParent().getLocalClassName();
			    
			    // The parent's local class name decides which group swaps in the new view; a
			    // parent with any other name leaves the screen unchanged.
			    if (className.equals("GuidelineGroup")) {
			    	GuidelineGroup.group.replaceView(guidelineWebview);
			    }
			    else if (className.equals("BookmarkGroup")) {
			    	BookmarkGroup.group.replaceView(guidelineWebview);
			    }
			    else if (className.equals("SearchGroup")) {
			    	SearchGroup.group.replaceView(guidelineWebview);
			    }
			}
			
			return true;
		}
		
		@Override
	   	public void onPageFinished(WebView view, String url){
	    	
	    	// get all the bookmarks within the guideline
	    	mWebView.loadUrl("javascript:var body = document.getElementsByTagName('body')[0];");
	    	mWebView.loadUrl("javascript:var bookmarks = document.getElementsByTagName('h1');");
	    	
	    	if (contentsScrollTo > 0) {
	    		mWebView.loadUrl("javascript:window.scrollTo(0,"+contentsScrollTo+");");
	    	}
	    	// This runs after the contents scroll, so when both offsets are set the bookmark
	    	// offset wins.
	    	if (bookmarkScrollTo > 0) {
	    		mWebView.loadUrl("javascript:window.scrollTo(0,"+bookmarkScrollTo+");");
	    	}
	    	if (searchString != null && guidelineSearchPosition > -1) {
	    		// escape the search text so it stays inside the JavaScript string literal
	    		String escapedSearch = searchString.replace("\\", "\\\\").replace("'", "\\'");
	    		// search() and getOffset() come from the loaded page's own scripts.
	    		mWebView.loadUrl("javascript:body.innerHTML = search('" + escapedSearch + "', body.innerHTML);");
	    		mWebView.loadUrl("javascript:var search = document.getElementsByClassName('search');");
	    		// The position indexes the elements of class 'search', e.g. 2 scrolls to the third
	    		// match.
	    		mWebView.loadUrl("javascript:var scrollto = getOffset(search["+guidelineSearchPosition+"]).top;");
	    		mWebView.loadUrl("javascript:window.scrollTo(0, scrollto);");
	    	}
	    	// calculateBookmarks is called last because it reads the count, titles and offsets
	    	// these calls deliver. Offsets are pushed as strings to match the bridge's String
	    	// array parameter.
	    	mWebView.loadUrl("javascript:window.js.numberOfBookmarks(bookmarks.length);");
	    	mWebView.loadUrl("javascript:var bookmarkTitles = [];");
	    	mWebView.loadUrl("javascript:var bookmarkPosY = [];");
	    	mWebView.loadUrl("javascript:for (var i=0; i<bookmarks.length; i++) {"+
	    			"  var pos = getOffset(bookmarks[i]).top;"+
	    			" bookmarkPosY.push(''+pos);" +
	    			" bookmarkTitles.push(bookmarks[i].innerHTML); };");
	    	
	    	mWebView.loadUrl("javascript:window.js.bookmarkTitles(bookmarkTitles);");
	    	mWebView.loadUrl("javascript:alert(bookmarkPosY);");
	    	mWebView.loadUrl("javascript:window.js.bookmarkPosY(bookmarkPosY);");
	    	
	    	mWebView.loadUrl("javascript:window.js.calculateBookmarks();");
	    }
	}
	
	@Override
	  public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.guideline_menu, menu);
	    return true;
	  }
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.fontUp:
                fontUp();
                break;
            // Falls through into default, which only breaks; every item returns true.
            case R.id.contents:
            	showContents();
            default:
                break;
        }
        return true;
    }
	
	@Override
	public void onBackPressed() {
	    // Page history is used first; only when it is empty does the hosting group go back.
	    if (mWebView.canGoBack() == true){
	    	mWebView.goBack();
	    }
	    else{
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
	
	/**
	 * Steps by 2 and wraps: 20, 22, 24, 26, then back to 20. The result is saved for the next page
	 * opened without a bookmark font.
	 */
	private void fontUp() {
			if (mWebView.getSettings().getDefaultFontSize() > 24) {
				mWebView.getSettings().setDefaultFontSize(20);
			}
			else {
				mWebView.getSettings().setDefaultFontSize(mWebView.getSettings().getDefaultFontSize() + 2);
			}
			
	 		SharedPreferences prefs = getSharedPreferences("fontPreference", MODE_PRIVATE);
			SharedPreferences.Editor prefsEditor = prefs.edit();
			prefsEditor.putInt("fontPreference", mWebView.getSettings().getDefaultFontSize());
			prefsEditor.commit();
	}
	
	private void showContents() {
		Intent i = new Intent(this, ContentsList.class);
		// Passes the list built by calculateBookmarks, which is null if the page has not reported
		// its headings yet.
		i.putExtra("com.drarero.sign.bookmarks", getGuidelineBookmarks());
		i.putExtra("com.drarero.sign.guideline", mGuideline.toBundle());
		View contentsList = ((ActivityGroup)getParent()).getLocalActivityManager().
				startActivity("contents_list", i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
		String className = getParent().getLocalClassName();
		
		if (className.equals("GuidelineGroup")) {
			GuidelineGroup.group.replaceView(contentsList);
		}
		else if (className.equals("BookmarkGroup")) {
			BookmarkGroup.group.replaceView(contentsList);
		}
		else if (className.equals("SearchGroup")) {
			SearchGroup.group.replaceView(contentsList);
		}
	}
	
}
