package com.drarero.asd;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Three strings identify a guideline. folderName holds the html page name, and GuidelineAdapter
 * also uses it as an asset directory prefix.
 */
public class Guideline {
	private String title;
	private String numberReference;
	private String folderName;
	
	// Equivalent to the getter function
	public String getTitle() {
		return title;
	}
	
	// Equivalent to the setter function
	public void setTitle(String title) {
		this.title = title;
	}
	
	// Equivalent to the getter function
	public String getNumberReference() {
		return numberReference;
	}
	
	// Equivalent to the setter function
	public void setNumberReference(String numberReference) {
		this.numberReference = numberReference;
	}
	
	// Equivalent to the getter function
	public String getFolderName() {
		return folderName;
	}
	
	// Equivalent to the setter function
	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}
	
	public Bundle toBundle(){
		Bundle b = new Bundle();
		b.putString("title", this.getTitle());
		b.putString("numberReference", this.getNumberReference());
		b.putString("folderName", this.getFolderName());
		return b;
	}
	
	/**
	 * Absent keys read back as null.
	 */
	public static Guideline fromBundle(Bundle b){
		Guideline guideline = new Guideline();
		guideline.setTitle(b.getString("title"));
		guideline.setNumberReference(b.getString("numberReference"));
		guideline.setFolderName(b.getString("folderName"));
		return guideline;
	}
	
	/**
	 * Builds a fixed list, new on each call. Its order matters: ChooseGuideline picks by index, 0
	 * for parents and carers and 1 for young people.
	 */
	public static ArrayList<Guideline> loadGuidelines(){
		ArrayList<Guideline> guidelinesList = new ArrayList<Guideline>();
		
		Guideline guideline_102 = new Guideline();
		guideline_102.setTitle("parents and carers");
		guideline_102.setNumberReference("pac");
		guideline_102.setFolderName("parents-and-carers.html");
		guidelinesList.add(guideline_102);
		
		Guideline guideline_101 = new Guideline();
		guideline_101.setTitle("Young people");
		guideline_101.setNumberReference("yp");
		guideline_101.setFolderName("young-people.html");
		guidelinesList.add(guideline_101);
				
		return guidelinesList;
	}
}
