/*
 * Starts ChooseGuideline as this tab's first screen and stores the instance in the static group
 * field, which each newly created group overwrites.
 */
package com.drarero.asd;

import android.os.Bundle;

// Tab group that opens on ChooseGuideline
public class GuidelineGroup extends TabGroup {
	public static GuidelineGroup group;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		group = this;
		startFirst("choose_guideline", ChooseGuideline.class);
	}
}
