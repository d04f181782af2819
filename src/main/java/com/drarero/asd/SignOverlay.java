/*
 * Map overlay that keeps its pins in a list. When any pin is tapped, it opens the system
 * add-contact screen filled in with one fixed office's details. The base class reads the pins only
 * through size and createItem, so addOverlay has to call populate after each change.
 */
package com.drarero.asd;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Contacts;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

// Map overlay whose pin offers to add the office as a contact
public class SignOverlay extends ItemizedOverlay {

	private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();
	
	Context mContext;

	public SignOverlay(Drawable defaultMarker, Context context) {
		// boundCenterBottom sets the marker's anchor so the bottom centre of the image sits on the
		// pin's map point.
		super(boundCenterBottom(defaultMarker));
		mContext = context;
	}

	protected OverlayItem createItem(int i) {
		return mOverlays.get(i);
	}

	public int size() {
		return mOverlays.size();
	}

	// Add an overlay onto the list
	public void addOverlay(OverlayItem overlay) {
	    mOverlays.add(overlay);
	    // populate makes the base class read size and createItem again; without it the new pin
	    // would not be drawn or be tappable.
	    populate();
	}
	
	// Tap on push pin
	protected boolean onTap(int index) {
		Intent addContactIntent = new Intent(Intent.ACTION_INSERT, Contacts.People.CONTENT_URI);
		addContactIntent.putExtra(Contacts.Intents.Insert.NAME, "Example Org Office");
		addContactIntent.putExtra(Contacts.Intents.Insert.COMPANY, "Example Org Office");
		addContactIntent.putExtra(Contacts.Intents.Insert.EMAIL, "info@office.example");
		addContactIntent.putExtra(Contacts.Intents.Insert.PHONE, "+44 000 000 0000");
		addContactIntent.putExtra(Contacts.Intents.Insert.POSTAL, 
				"Example House,\n1 Example Street\nExample Town\nAB1 2CD\nExample Region\nUK");
		mContext.startActivity(addContactIntent);
		return true;
	}
}
