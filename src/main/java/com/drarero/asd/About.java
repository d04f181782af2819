/*
 * Shows the static about layout; it keeps no state and reads nothing from its intent.
 */
package com.drarero.asd;

import android.app.Activity;
import android.os.Bundle;

// About screen, from the home menu and as a tab
public class About extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
