package com.drarero.asd;

// Search item with a guideline, context string, and the search string position
public class SearchItem {
	protected Guideline guideline;
	protected String contextString;
	/**
	 * Zero-based index of this match among the matches in the same guideline.
	 */
	protected int guidelineSearchPosition;
	
	protected SearchItem(Guideline guideline, String contextString, int guidelineSearchPosition) {
		this.guideline = guideline;
		this.contextString = contextString;
		this.guidelineSearchPosition = guidelineSearchPosition;
	}
}
