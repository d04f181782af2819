/*
 * Starts BookmarkList as this tab's first screen and stores the instance in the static group
 * field, which each newly created group overwrites.
 */
package com.drarero.asd;

import android.os.Bundle;

// Tab group that opens on BookmarkList
public class BookmarkGroup extends TabGroup {
	public static BookmarkGroup group;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		group = this;
		startFirst("bookmark_list", BookmarkList.class);
	}
}
