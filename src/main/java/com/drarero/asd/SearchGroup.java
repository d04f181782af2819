/*
 * Starts SearchActivity as this tab's first screen and stores the instance in the static group
 * field, which the latest group overwrites.
 */
package com.drarero.asd;

import android.os.Bundle;

// Tab group that opens on SearchActivity
public class SearchGroup extends TabGroup {
	public static SearchGroup group;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		group = this;
		startFirst("search", SearchActivity.class);
	}
}
