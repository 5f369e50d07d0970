/*
 * Fills a list with one credits row per entry of the creditsTitles resource array, showing the
 * author and description strings at the same index. All four arrays are read once in the
 * constructor; getCount follows titles only, so the author and description arrays must be at least
 * as long, and getItem and getItemId return the position.
 */
package com.sylelor.airport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class CreditsAdapter extends BaseAdapter {
	private final MainActivity mainActivity;
	
	String[] titles;
	String[] links;
	String[] descriptions;
	String[] authors;

	public CreditsAdapter(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		
		this.titles = mainActivity.getResources().getStringArray(R.array.creditsTitles);
		this.links = mainActivity.getResources().getStringArray(R.array.creditsLinks);
		this.descriptions = mainActivity.getResources().getStringArray(R.array.creditsDescriptions);
		this.authors = mainActivity.getResources().getStringArray(R.array.creditsAuthors);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		View currentView = convertView;
		// A recycled row is reused and a new one inflated only when none is given; the text views
		// are found by the tags title, author and description, so the layout must carry these
		// tags.
		if (currentView == null) {
			LayoutInflater inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			currentView = inflater.inflate(R.layout.list_item_credits, null);
		}
		
		TextView title = (TextView)currentView.findViewWithTag("title");
		title.setText(titles[i]);
		
		TextView author = (TextView)currentView.findViewWithTag("author");
		author.setText(authors[i]);
		
		TextView description = (TextView)currentView.findViewWithTag("description");
		description.setText(descriptions[i]);
		
		return currentView;
	}
}
