/*
 * Gives a tab its own back stack of views. startFirst launches the tab's first activity through
 * the LocalActivityManager and pushes its window's decor view. replaceView pushes and shows each
 * later view. back pops one view, or finishes the tab when only one is left.
 */
package com.drarero.asd;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/**
 * A tab that keeps its own stack of views. The activities it starts through its
 * LocalActivityManager show inside it, and back returns to the view shown before.
 */
public abstract class TabGroup extends ActivityGroup {
	private ArrayList<View> history = new ArrayList<View>();

	// Starts the tab's first activity and shows it
	protected void startFirst(String id, Class<?> activity) {
		Intent i = new Intent(this, activity).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		replaceView(getLocalActivityManager().startActivity(id, i).getDecorView());
	}

	public void replaceView(View v) {
		// The first screen is pushed too, so it sits at the bottom of history and back can return
		// to it.
		history.add(v);
		setContentView(v);
	}

	// Shows the previous view, or leaves the tab at the first one
	public void back() {
		// With one view left there is nothing earlier to show, so the whole tab activity finishes.
		// In the tests, two backs after opening one guideline finish the group.
		if (history.size() > 1) {
			history.remove(history.size() - 1);
			setContentView(history.get(history.size() - 1));
		}
		else {
			finish();
		}
	}
}
