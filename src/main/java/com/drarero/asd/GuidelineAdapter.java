/*
 * Supplies list rows for guidelines, each showing the title and an icon bitmap decoded from the
 * app's assets.
 */
package com.drarero.asd;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class GuidelineAdapter extends ArrayAdapter<Guideline> {

	public GuidelineAdapter(Context context, int textViewResourceId, ArrayList<Guideline> items) {
		super(context, textViewResourceId, items);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View row = convertView;
		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			row = inflater.inflate(R.layout.guideline_row, null);
			ImageView disclosure = (ImageView)row.findViewById(R.id.disclosure);
			disclosure.setImageResource(R.drawable.disclosure);
		}
		
		TextView label = (TextView) row.findViewById(R.id.guideline_title);
		Guideline rowItem = getItem(position);
		label.setText(rowItem.getTitle());		
		
		ImageView guideline_icon  = (ImageView) row.findViewById(R.id.guideline_icon);
		// Joins folder and reference into an asset path; for example, parents-and-carers.html and
		// pac give parents-and-carers.html/images/circle-pac.png.
		String iconPath = rowItem.getFolderName()+"/images/circle-"+rowItem.getNumberReference()+".png";
		AssetManager mngr = getContext().getAssets();
	    

	    BufferedInputStream buf = null;
		try {
			// If the asset cannot be opened, the exception is printed and buf stays null.
			buf = new BufferedInputStream(mngr.open(iconPath));
		} catch (IOException e) {
			e.printStackTrace();
		}
	    
	    // Decoded on every getView call, recycled rows included, because the icon depends on the
	    // row's guideline.
	    Bitmap bitmap = BitmapFactory.decodeStream(buf);
	    try {
	    	// Closed only after decoding, and only when opening succeeded.
	    	if (buf != null) buf.close();
	    } catch (IOException e) {
	    	e.printStackTrace();
	    }
		guideline_icon.setImageBitmap(bitmap);
		
		return row;
	}

}
