/*
 * Turns each Bookmark of a guideline's headings into a contents_row view that shows its title. The
 * ListView hands back old rows, and they are reused instead of inflated again.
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

// Adapter for showing a guideline's headings in a ListView
public class ContentsAdapter extends ArrayAdapter<Bookmark> {

	public ContentsAdapter(Context context, int textViewResourceId, ArrayList<Bookmark> items) {
		super(context, textViewResourceId, items);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View row = convertView;
		// Only freshly inflated rows set the disclosure image, since recycled rows keep it.
		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			// Inflating with a null parent gives a detached row, which the ListView attaches when
			// it lays the row out.
			row = inflater.inflate(R.layout.contents_row, null);
			ImageView disclosure = (ImageView)row.findViewById(R.id.disclosure);
			disclosure.setImageResource(R.drawable.disclosure);
		}
		
		// The title is set on every call, fresh or recycled, because a recycled row still shows
		// the text of the item it last held.
		TextView contentsLabel = (TextView)row.findViewById(R.id.contents_title);
		contentsLabel.setText(getItem(position).getTitle());
		
		return row;
	}

}
