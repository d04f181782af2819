/*
 * Shows saved bookmarks in a list, reloading them from the private preference file bookmarkList on
 * every resume and writing them back after a deletion. The stored value is a JSON array whose
 * elements are strings, each the output of Bookmark.toJSON. Tapping a row opens GuidelineView in
 * the BookmarkGroup tab with that bookmark's guideline, offset and font size. A long press offers
 * delete or cancel.
 */
package com.drarero.asd;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class BookmarkList extends ListActivity {

	private ListView mBookmarkListView;
	/**
	 * Replaced by a new list on each resume that finds stored data, so the adapter has to be
	 * rebuilt afterwards to show it.
	 */
	private ArrayList<Bookmark> mBookmarkList = new ArrayList<Bookmark>();

	protected static final int CONTEXTMENU_DELETEITEM = 0;
	protected static final int CONTEXTMENU_CANCEL = 1;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookmarks_list);

		// Display content in list
		setListAdapter(new BookmarkAdapter(this, android.R.layout.simple_list_item_1, mBookmarkList));

		// Deal with clicking a bookmark
		mBookmarkListView = getListView();
		mBookmarkListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				// Get the activity to reveal at the position we've clicked
				Intent i = new Intent(BookmarkList.this, GuidelineView.class);
				// Hands the clicked bookmark's guideline Bundle, posY and font size to
				// GuidelineView under these three keys.
				i.putExtra("com.drarero.sign.guideline",((Bookmark) mBookmarkListView.getItemAtPosition(position)).getGuideline().toBundle());
				i.putExtra("com.drarero.sign.bookmark_scrollTo",((Bookmark) mBookmarkListView.getItemAtPosition(position)).getPosY());
				i.putExtra("com.drarero.sign.bookmarkFontSize",((Bookmark) mBookmarkListView.getItemAtPosition(position)).getFontSizeAtBookmark());

				// Replace with activity for navigation in browsing history stack
				final View bookmarkGuidelineView = BookmarkGroup.group.getLocalActivityManager().startActivity("guideline_view",i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
				BookmarkGroup.group.replaceView(bookmarkGuidelineView);
			}
		});

		mBookmarkListView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				menu.setHeaderTitle("Options");
				menu.add(0, CONTEXTMENU_DELETEITEM, 0, "Delete this bookmark");
				menu.add(0, CONTEXTMENU_CANCEL, 1, "Cancel");
			}
		});
	}
	

	public void onResume() {
		super.onResume();
		SharedPreferences prefs = getSharedPreferences("bookmarkList", MODE_PRIVATE);
		if (prefs.getString("bookmarkList", "") != ""){
			mBookmarkList = new ArrayList<Bookmark>();
			try {
				JSONArray storedBookmarkListJSON = new JSONArray(prefs.getString("bookmarkList", ""));
				for (int i = 0; i < storedBookmarkListJSON.length(); i++) {
					// Each element is itself JSON text, so it is tokenized back into a JSONObject
					// before Bookmark.fromJSON. A parse error stops the loop but keeps the
					// bookmarks already added.
					mBookmarkList.add(Bookmark.fromJSON((JSONObject)new JSONTokener(storedBookmarkListJSON.getString(i)).nextValue()));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Needed because mBookmarkList may now be a new ArrayList that the adapter set in onCreate
		// does not hold.
		refreshBookmarkItems(); //refresh bookmark list
	}
	
	private void saveBookmarkList(){
		SharedPreferences prefs = getSharedPreferences("bookmarkList", MODE_PRIVATE);
		JSONArray storedBookmarkListJSON = new JSONArray();
		for (int i = 0; i < mBookmarkList.size(); i++) {
			storedBookmarkListJSON.put(mBookmarkList.get(i).toJSON());
		}
		SharedPreferences.Editor prefsEditor = prefs.edit();
		// Rewrites the whole list as one JSON array string under the same key that onResume reads.
		prefsEditor.putString("bookmarkList", storedBookmarkListJSON.toString());
		prefsEditor.commit();
	}
	
	private void refreshBookmarkItems() {
		setListAdapter(new BookmarkAdapter(BookmarkList.this,android.R.layout.simple_list_item_1, mBookmarkList));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		switch (item.getItemId()) {
			case CONTEXTMENU_DELETEITEM:
				// getItemAtPosition returns the adapter's element, which is the same object held
				// in mBookmarkList, so removing by reference finds it. The list is then saved and
				// the adapter rebuilt.
				Bookmark bookmarkContext = (Bookmark) mBookmarkListView.getItemAtPosition(menuInfo.position);
				mBookmarkList.remove(bookmarkContext);
				saveBookmarkList();
				refreshBookmarkItems();
				return true;
	
			default:
				return false;
		}
	}
}
