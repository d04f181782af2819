/*
 * Holds one saved reading position in a guideline (title, subtitle, vertical offset and the font
 * size in use) together with its Guideline, and converts it to and from a Bundle, a Parcel and a
 * JSON string. The Bundle and JSON forms nest the guideline under the key guideline, as a child
 * Bundle or a child object. The Bundle and Parcel forms call into the guideline, so a guideline
 * must be set before either is written.
 */
package com.drarero.asd;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Bookmark implements Parcelable {
	private String title;
	/**
	 * Scroll offset saved with the bookmark; BookmarkList hands it to GuidelineView together with
	 * fontSizeAtBookmark.
	 */
	private int posY;
	private int fontSizeAtBookmark;
	private Guideline guideline;
	private String subTitle;
	
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getPosY() {
		return posY;
	}
	public void setPosY(int posY) {
		this.posY = posY;
	}
	public int getFontSizeAtBookmark() {
		return fontSizeAtBookmark;
	}
	public void setFontSizeAtBookmark(int fontSizeAtBookmark) {
		this.fontSizeAtBookmark = fontSizeAtBookmark;
	}
	
	public Guideline getGuideline() {
		return guideline;
	}
	public void setGuideline(Guideline guideline) {
		this.guideline = guideline;
	}
	public String getSubTitle() {
		return subTitle;
	}
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	
	public Bundle toBundle(){
		Bundle b = new Bundle();
		b.putString("title", this.getTitle());
		b.putInt("posY", this.getPosY());
		b.putInt("fontSizeAtBookmark", this.getFontSizeAtBookmark());
		b.putBundle("guideline", this.getGuideline().toBundle());
		b.putString("subTitle", this.getSubTitle());
		return b;
	}
	
	public static Bookmark fromBundle(Bundle b){
		Bookmark bookmark = new Bookmark();
		bookmark.setTitle(b.getString("title"));
		bookmark.setPosY(b.getInt("posY"));
		bookmark.setFontSizeAtBookmark(b.getInt("fontSizeAtBookmark"));
		bookmark.setGuideline(Guideline.fromBundle(b.getBundle("guideline")));
		bookmark.setSubTitle(b.getString("subTitle"));
		return bookmark;
	}
	public int describeContents() {
		return 0;
	}
	/**
	 * Writes the fields in a fixed order: title, posY, font size, guideline Bundle, subtitle.
	 * Anything reading the Parcel must read them back in that same order.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeInt(posY);
		dest.writeInt(fontSizeAtBookmark);
		dest.writeBundle(guideline.toBundle());
		dest.writeString(subTitle);
	}
		
	/**
	 * Builds a JSON object whose guideline is a nested object with title, numberReference and
	 * folderName. If a put throws, the exception is printed and whatever was added before it is
	 * still returned as text.
	 */
	public String toJSON(){
		JSONObject jsonBookmark = new JSONObject();
		JSONObject jsonGuideline = new JSONObject();
			
		try {
			jsonGuideline.put("title", this.getGuideline().getTitle());
			jsonGuideline.put("numberReference", this.getGuideline().getNumberReference());
			jsonGuideline.put("folderName", this.getGuideline().getFolderName());
			jsonBookmark.put("title", this.getTitle());
			jsonBookmark.put("posY", this.getPosY());
			jsonBookmark.put("fontSizeAtBookmark", this.getFontSizeAtBookmark());
			jsonBookmark.put("guideline", jsonGuideline);
			jsonBookmark.put("subTitle", this.getSubTitle());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String output = jsonBookmark.toString();
		return output;
	}
		
	/**
	 * Reads the guideline first and then the bookmark fields. The first missing or mistyped key
	 * throws and skips the rest, leaving those fields null or 0. For example, an object lacking
	 * only subTitle gives a full bookmark with a null subtitle. One lacking guideline gives an
	 * empty bookmark with a null guideline.
	 */
	public static Bookmark fromJSON(JSONObject jsonBookmark){
		Bookmark bookmark = new Bookmark();
		Guideline guideline = new Guideline();
		JSONObject jsonGuideline;
		
		try {
			jsonGuideline = jsonBookmark.getJSONObject("guideline");
			guideline.setTitle(jsonGuideline.getString("title"));
			guideline.setNumberReference(jsonGuideline.getString("numberReference"));
			guideline.setFolderName(jsonGuideline.getString("folderName"));
			bookmark.setTitle(jsonBookmark.getString("title"));
			bookmark.setPosY(jsonBookmark.getInt("posY"));
			bookmark.setFontSizeAtBookmark(jsonBookmark.getInt("fontSizeAtBookmark"));
			bookmark.setGuideline(guideline);
			bookmark.setSubTitle(jsonBookmark.getString("subTitle"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return bookmark;
	}
}
