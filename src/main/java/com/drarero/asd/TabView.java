package com.drarero.asd;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

// Tab view holding the tabs
public class TabView extends TabActivity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Sets the layout
		setContentView(R.layout.tabview);
		
		Resources res = getResources(); // Resources object to get Drawables
		TabHost tabHost = getTabHost();  // The activity TabHost
		// One spec and one intent variable are reused. Each addTab takes the spec built just
		// before it.
		TabHost.TabSpec spec;  // Resusable TabSpec for each tab
		Intent intent;  // Reusable Intent for each tab

		// Create an Intent to launch an Activity for the tab (to be reused)
		intent = new Intent().setClass(this, Website.class);
		
		// Initialise a TabSpec for each tab and add it to the TabHost
		spec = tabHost.newTabSpec("Website").setIndicator("Website", 
		res.getDrawable(R.drawable.ic_tab_website_unselected)).setContent(intent);
		tabHost.addTab(spec);
		
		// Do the same for the other tabs
		intent = new Intent().setClass(this, Contact.class);
		spec = tabHost.newTabSpec("Contact").setIndicator("Contact", 
		res.getDrawable(R.drawable.ic_tab_contact_unselected)).setContent(intent);
		tabHost.addTab(spec);
		
		intent = new Intent().setClass(this, GuidelineGroup.class);
		spec = tabHost.newTabSpec("Guidelines").setIndicator("Guidelines", 
		res.getDrawable(R.drawable.ic_tab_guideline_unselected)).setContent(intent);
		tabHost.addTab(spec);
		
		intent = new Intent().setClass(this, SearchGroup.class);
		spec = tabHost.newTabSpec("Search").setIndicator("Search", 
		res.getDrawable(R.drawable.ic_tab_search_unselected)).setContent(intent);
		tabHost.addTab(spec);
		
		intent = new Intent().setClass(this, About.class);
		// The tag "SIGN" differs from the label shown to the user.
		spec = tabHost.newTabSpec("SIGN").setIndicator("Example Org", 
		res.getDrawable(R.drawable.ic_tab_about_unselected)).setContent(intent);
		tabHost.addTab(spec);
		
		intent = new Intent().setClass(this, BookmarkGroup.class);
		spec = tabHost.newTabSpec("Bookmarks").setIndicator("Bookmarks", 
		res.getDrawable(R.drawable.ic_tab_bookmark_unselected)).setContent(intent);
		tabHost.addTab(spec);
		
		// Change tab upon receiving clicked intents
		tabHost.setCurrentTab(getIntent().getIntExtra("com.drarero.sign.button", 2));
		
	}
}
