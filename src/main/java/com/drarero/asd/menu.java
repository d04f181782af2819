/*
 * Home screen whose six buttons each open another screen. Five of them start TabView and pass, in
 * the com.drarero.sign.button extra, the index of the tab to select. The About button starts About
 * directly.
 */
package com.drarero.asd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

// Our main activity
public class menu extends Activity implements View.OnClickListener{
	
    /**
     * This activity is the click listener for every button, so onClick tells the buttons apart by
     * their view id.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        // Set listeners to main menu buttons
        View guidelineButton = findViewById(R.id.guideline_button);
        guidelineButton.setOnClickListener(this);
        View websiteButton = findViewById(R.id.website_button);
        websiteButton.setOnClickListener(this);
        View bookmarkButton = findViewById(R.id.bookmark_button);
        bookmarkButton.setOnClickListener(this);
        View searchButton = findViewById(R.id.search_button);
        searchButton.setOnClickListener(this);
        View aboutButton = findViewById(R.id.about_button);
        aboutButton.setOnClickListener(this);
        View contactButton = findViewById(R.id.contact_button);
        contactButton.setOnClickListener(this);
    }

    public void onClick(View v) {
    	Intent intent;
    	// The indexes must follow the order in which TabView adds its tabs: 0 Website, 1 Contact,
    	// 2 Guidelines, 3 Search, 4 About, 5 Bookmarks. TabView uses 2 when the extra is missing,
    	// and an id that is not listed here starts nothing.
    	switch(v.getId()) {
    	case R.id.guideline_button: // Guidelines tab
    		intent = new Intent(this, TabView.class);
    		intent.putExtra("com.drarero.sign.button", 2);
    		startActivity(intent);
    		break;
    	case R.id.contact_button: // Contact tab
    		intent = new Intent(this, TabView.class);
    		intent.putExtra("com.drarero.sign.button", 1);
    		startActivity(intent);
    		break;
    	case R.id.bookmark_button: // Bookmarks tab
    		intent = new Intent(this, TabView.class);
    		intent.putExtra("com.drarero.sign.button", 5);
    		startActivity(intent);
    		break;
    	case R.id.search_button: // Search tab
    		intent = new Intent(this, TabView.class);
    		intent.putExtra("com.drarero.sign.button", 3);
    		startActivity(intent);
    		break;
    	// About is started directly rather than through TabView, and the extra it carries is the
    	// About tab's index, 4.
    	case R.id.about_button: // About activity
    		intent = new Intent(this, About.class);
    		intent.putExtra("com.drarero.sign.button", 4);
    		startActivity(intent);
    		break;
    	case R.id.website_button: // Website tab
    		intent = new Intent(this, TabView.class);
    		intent.putExtra("com.drarero.sign.button", 0);
    		startActivity(intent);
    		break;
    	}

	}
}
