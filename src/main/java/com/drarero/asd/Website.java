/*
 * Puts the site address into its own intent under the URL extra before super.onCreate runs, so
 * GuidelineWebview finds it there and loads it.
 */
package com.drarero.asd;

import android.os.Bundle;

// Website tab: the organisation's site in GuidelineWebview
public class Website extends GuidelineWebview {
	public static final String URL = "http://www.office.example/";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("com.drarero.sign.url", URL);
		super.onCreate(savedInstanceState);
	}
}
