/*
 * Turns each search result into a list row that shows its guideline's title and the text snippet
 * around the match, reusing the rows the ListView recycles.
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

// Adapter for showing search items in a ListView
public class SearchAdapter extends ArrayAdapter<SearchItem> {
	
	public SearchAdapter(Context context, int textViewResourceId, ArrayList<SearchItem> items) {
        super(context, textViewResourceId, items);
    }
	
	public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // Only a newly inflated row needs the disclosure image set, because a recycled row already
        // has it.
        if (row == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            row = vi.inflate(R.layout.search_row, null);
            ImageView disclosure = (ImageView)row.findViewById(R.id.disclosure);
            disclosure.setImageResource(R.drawable.disclosure);
        }
        
        // The labels are looked up and filled on every call, since a recycled row still shows the
        // text of whatever item it held before.
        TextView guidelineLabel = (TextView)row.findViewById(R.id.guideline_title);
        TextView contextStringLabel = (TextView)row.findViewById(R.id.context_string);
        
        SearchItem rowItem = getItem(position);
        guidelineLabel.setText(rowItem.guideline.getTitle());
        contextStringLabel.setText(rowItem.contextString);
        
        return row;
        
    }
}
