/*
 * Fills a list with one contact row per entry of the contactTitles resource array, taking the mail
 * and description strings at the same index. The three arrays are read once in the constructor and
 * must be at least as long as the titles array, since getCount follows titles only; getItem and
 * getItemId just return the position.
 */
package com.sylelor.airport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class ContactAdapter extends BaseAdapter {
	private final MainActivity mainActivity;
	
	String[] titles;
	String[] mails;
	String[] descriptions;

	public ContactAdapter(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		
		this.titles = mainActivity.getResources().getStringArray(R.array.contactTitles);
		this.mails = mainActivity.getResources().getStringArray(R.array.contactMails);
		this.descriptions = mainActivity.getResources().getStringArray(R.array.contactDescriptions);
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
		// A recycled row is reused and inflation happens only when none is given; its text views
		// are found by the tags title, mail and description, so the layout must carry these tags.
		if (currentView == null) {
			LayoutInflater inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			currentView = inflater.inflate(R.layout.list_item_contact, null);
		}
		
		TextView title = (TextView)currentView.findViewWithTag("title");
		title.setText(titles[i]);
		
		TextView mail = (TextView)currentView.findViewWithTag("mail");
		mail.setText(mails[i]);
		
		TextView description = (TextView)currentView.findViewWithTag("description");
		description.setText(descriptions[i]);
		
		return currentView;
	}
}
