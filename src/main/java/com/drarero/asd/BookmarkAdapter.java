/*
 * Supplies list rows for bookmarks, inflating bookmark_row and filling its guideline, title and
 * subtitle labels from the Bookmark at each position.
 */
package com.drarero.asd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class BookmarkAdapter extends ArrayAdapter<Bookmark> {

	public BookmarkAdapter(Context context, int textViewResourceId, ArrayList<Bookmark> items) {
		super(context,textViewResourceId, items);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View row = convertView;
		// Only new rows are inflated and given the disclosure icon; a recycled convertView already
		// carries the icon, so only the labels are reset below.
		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			row = inflater.inflate(R.layout.bookmark_row, null);
			ImageView disclosure = (ImageView)row.findViewById(R.id.disclosure);
			disclosure.setImageResource(R.drawable.disclosure);
		}
		
		TextView guidelineLabel = (TextView)row.findViewById(R.id.guideline_title);
		TextView bookmarkTitleLabel = (TextView) row.findViewById(R.id.bookmark_title);
		TextView bookmarkSubTitleLabel = (TextView) row.findViewById(R.id.bookmark_SubTitle);
		
		
		Bookmark rowItem = getItem(position);
		// Shows the guideline's short reference; for example, a numberReference of pac gives the
		// text Guideline pac.
		guidelineLabel.setText("Guideline " + rowItem.getGuideline().getNumberReference());
		bookmarkTitleLabel.setText(rowItem.getTitle());		
		bookmarkSubTitleLabel.setText(rowItem.getSubTitle());
		
		return row;
	}

}
