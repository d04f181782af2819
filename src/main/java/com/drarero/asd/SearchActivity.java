package com.drarero.asd;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

// Search Tab Activity
public class SearchActivity extends ListActivity implements Runnable {
	
	/**
	 * Shown from searchGuidelines and dismissed by the handler once run has finished.
	 */
	private ProgressDialog progressDialog;

	// Receives searched items and display result
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			refreshSearchResults();
			progressDialog.dismiss();
		}
	};
	
	// Guidelines array and particular search items
	private ArrayList<Guideline> guidelinesList;
	/**
	 * Starts empty so onCreate has a list to bind. run then replaces this list with a new one, so
	 * the adapter has to be rebuilt afterwards.
	 */
	private ArrayList<SearchItem> searchItems = new ArrayList<SearchItem>();

	// Query
	private String query;
	
	public void setQuery(String guidelineSearch) {
		query = guidelineSearch;
	}
	
	public String getQuery() {
		return query;
	}
	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		
		// Detect when enter is pressed
		EditText editText = (EditText)findViewById(R.id.search_text);
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			// Detect when the keyboard search button is pressed
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// For IME actions the event is null, so it is checked before the key code is read.
				// Returning true consumes the action, so the editor sends no Enter key for it. The
				// key up of a consumed Enter comes back here too, and only the key down searches.
				// Returning false leaves the default editor handling in place.
				if ((actionId == EditorInfo.IME_ACTION_SEARCH || 
						(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						&& (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
					searchGuidelines(v);
					return true;
				}
				return false;
			}
			
		});
		
		// Create adapter for the search item list
		setListAdapter(new SearchAdapter(this, android.R.layout.simple_list_item_1, searchItems));
		ListView lv = getListView();
		
		// Create OnClickListener to show guideline on row click
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// Launch GuidelineView
				Intent i = new Intent(SearchActivity.this, GuidelineView.class);
				i.putExtra("com.drarero.sign.guideline", ((SearchItem)lv.getItemAtPosition(position)).guideline.toBundle());
				i.putExtra("com.drarero.sign.searchString", getQuery());
				// The match index lets GuidelineView find the same occurrence within the guideline
				// text.
				i.putExtra("com.drarero.sign.guidelineSearchPosition", 
				((SearchItem)lv.getItemAtPosition(position)).guidelineSearchPosition);
				// Change view to GuidelineView
				View guidelineView = SearchGroup.group.getLocalActivityManager().
					startActivity("guideline_view", i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
				// The guideline view replaces this list inside SearchGroup instead of opening a
				// separate window.
				SearchGroup.group.replaceView(guidelineView);
			}
		});
		
	}
	
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
		}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	// Handles item selections
	public boolean onMenuItemSelected(int featureID, MenuItem item) {
		// Handles item click
		return true;
	}
	
	// Starts searching with a progress dialog
	public void searchGuidelines(View view) {
		// Shown on the parent because this activity is hosted inside SearchGroup. The dialog is
		// indeterminate and cannot be cancelled.
		progressDialog = ProgressDialog.show(getParent(), "Searching", 
				"Searching through guidelines...", true, false);
		Thread thread = new Thread(this);
		thread.start();
	}
	
	@SuppressWarnings("unused")
	public void run() {
		EditText editText = (EditText)findViewById(R.id.search_text);
		InputMethodManager imm = (InputMethodManager)getSystemService(
			      Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		
		// An empty query skips the search. The message is still sent, so the dialog closes and the
		// previous results stay.
		if (editText.getText().toString().length() > 0) {
			setQuery(editText.getText().toString());
			
			// Load guidelines into array
			guidelinesList = Guideline.loadGuidelines();
			
			// Iterate through guidelines and search
			searchItems = new ArrayList<SearchItem>();
			String searchText = "";
			int maxLocation;
			int pos, prevpos, guidelineSearchPosition;
			String contextString;
			
			for (Guideline guideline : guidelinesList) {
				searchText = "";
				pos = prevpos = 0;
				contextString = "";
				// Starts at -1 so the first match in each guideline gets index 0.
				guidelineSearchPosition = -1;
				try {
					// If the asset fails to open, searchText stays "" and this guideline gives no
					// matches.
					searchText = readFile(getAssets().open("guidelines/" + guideline.getFolderName()));
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				// Comments are removed before tags because a comment can contain '>'. Tags are
				// stripped before searching so that matches and snippets come from the visible
				// text only.
				searchText = searchText.replaceAll("<!--.*?-->", "") // Strip HTML comments
					.replaceAll("<[^>]+>", "")						// Strip HTML tags
					.replaceAll("\n", " ");							// Strip newline
				
				// Find query
				maxLocation = searchText.length();
				pos = searchText.indexOf(getQuery());

				// Matching is case-sensitive
				while (pos != -1) {
					// Increment search item position for the same guideline
					guidelineSearchPosition++;
					
					// Sets the snippet window around the match, cut at the end of the text. Example:
					// pos 30 gives [30,130). pos 500 in a 2000-char text gives [450,600).
					if (pos < 100) {
						contextString = searchText.substring(pos, Math.min(pos + 100, maxLocation));
					} else if (pos + 100 > maxLocation) {
						contextString = searchText.substring(pos - 100, maxLocation);
					} else {
						contextString = searchText.substring(pos - 50, pos + 100);
					}
					
					// Add three dots at either end to indicate ellipsis
					contextString = "..." + contextString + "...";
				
					// Add search result
					searchItems.add(new SearchItem(guideline, contextString, guidelineSearchPosition));
					
					prevpos = pos;
					// Searching from prevpos + 1 also finds overlapping matches. For example, "aa"
					// in "aaa" matches at 0 and at 1.
					pos = searchText.indexOf(getQuery(), prevpos + 1);
				}
			}
		}
		
		handler.sendEmptyMessage(0);
	}
	
	// Refreshes list view with search items
	private void refreshSearchResults() {
		setListAdapter(new SearchAdapter(this, android.R.layout.simple_list_item_1, searchItems));
	}
	
	// Reads from InputStream and return a string result
	@SuppressWarnings("unused")
	private static String readFile(InputStream input) throws IOException {
	    ByteArrayOutputStream bo = new ByteArrayOutputStream();
	        // Reads through a 1 MiB buffer until the end of the stream. toString decodes the bytes
	        // with the platform default charset.
	        byte[] buffer = new byte[1048576];
	        int length;
	        try {
	        	while ((length = input.read(buffer)) != -1)
	        		bo.write(buffer, 0, length);
	            bo.close();
	            input.close();
	        } 
	        catch (IOException e){}
	        return bo.toString();
	}
	
	/**
	 * Nothing is stored, and super isn't called, so this activity keeps no view state such as the
	 * search text.
	 */
	@Override
    protected void onSaveInstanceState(Bundle outState) {
	}
}
