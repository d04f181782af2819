/*
 * Plain holder for a guideline's title, short reference and folder name. It has a Bundle round
 * trip keyed title, numberReference and folderName, plus a factory for the fixed set of
 * guidelines.
 */
package com.drarero.asd;

import android.os.Bundle;

import java.util.ArrayList;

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
	 * Bundle.getString gives null for missing keys, so an empty Bundle yields a Guideline with
	 * every field null.
	 */
	public static Guideline fromBundle(Bundle b){
		Guideline guideline = new Guideline();
		guideline.setTitle(b.getString("title"));
		guideline.setNumberReference(b.getString("numberReference"));
		guideline.setFolderName(b.getString("folderName"));
		return guideline;
	}
	
	/**
	 * Builds a new list on each call with exactly two entries. ChooseGuideline picks from it by
	 * position, so parents and carers must stay first and young people second. folderName holds an
	 * HTML file name, which GuidelineAdapter also uses as the folder in each icon path.
	 */
	public static ArrayList<Guideline> loadGuidelines(){
		ArrayList<Guideline> guidelinesList = new ArrayList<Guideline>();
		
		Guideline parentsAndCarers = new Guideline();
		parentsAndCarers.setTitle("parents and carers");
		parentsAndCarers.setNumberReference("pac");
		parentsAndCarers.setFolderName("parents-and-carers.html");
		guidelinesList.add(parentsAndCarers);
		
		Guideline youngPeople = new Guideline();
		youngPeople.setTitle("Young people");
		youngPeople.setNumberReference("yp");
		youngPeople.setFolderName("young-people.html");
		guidelinesList.add(youngPeople);
				
		return guidelinesList;
	}
}
