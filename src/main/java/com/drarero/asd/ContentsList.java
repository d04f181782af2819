package com.drarero.asd;

import android.app.ActivityGroup;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public class ContentsList extends ListActivity {

    private ArrayList<Bookmark> mContentsList;
    private Guideline mGuideline;

	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contents_list);       
        
        // Get the contents from data structure
        final Intent guidelineIntent = getIntent();
        // Requires the launching intent to carry the guideline Bundle. Otherwise
        // Guideline.fromBundle throws.
        mGuideline = Guideline.fromBundle(guidelineIntent.getBundleExtra("com.drarero.sign.guideline"));
        // Bookmarks here arrive as a Parcelable list, so they come through Bookmark.writeToParcel.
        mContentsList = guidelineIntent.getParcelableArrayListExtra("com.drarero.sign.bookmarks");
        
        // Display content in list
        setListAdapter(new ContentsAdapter(this, android.R.layout.simple_list_item_1, mContentsList));
        
        // Deal with clicking a bookmark
        final ListView lv = getListView();
	    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    	public void onItemClick(AdapterView<?> a, View v, int position, long id) {
	    		// Get the activity to reveal at the position we've clicked
	    		Intent i = new Intent(ContentsList.this, GuidelineView.class);	    		    		
    			i.putExtra("com.drarero.sign.guideline",mGuideline.toBundle());	    		
    			i.putExtra("com.drarero.sign.contents_scrollTo",((Bookmark)lv.getItemAtPosition(position)).getPosY());
    			    			
    			// Replace with activity for navigation in browsing history stack
				final View guidelineView = ((ActivityGroup) getParent()).getLocalActivityManager().startActivity("guideline_view",i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
				// The local class name is relative to the app package, so the group classes in
				// this package match as bare names.
				final String className = getParent().getLocalClassName();
				
				// Replace specific tab view 
				if(className.equals("GuidelineGroup")) {				
					GuidelineGroup.group.replaceView(guidelineView);
				}
				else if(className.equals("BookmarkGroup")) {				
					BookmarkGroup.group.replaceView(guidelineView);
				}
				else if(className.equals("SearchGroup")) {				
					SearchGroup.group.replaceView(guidelineView);
				}				
	    	}
	    });
    }
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
}
