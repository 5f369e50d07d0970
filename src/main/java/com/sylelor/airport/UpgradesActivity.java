/*
 * Shows a full-screen list of upgrades over a cropped autumn background image. onCreate decodes
 * the asset and crops it to the screen's aspect ratio, sets it as the list background, picks a
 * cache color hint from V.transparentScrolling and attaches the adapter. The inner adapter reads
 * parallel string arrays from resources, one entry per upgrade, and resolves icon names to
 * drawable ids by reflection once. getView then fills each row's tagged views. Tapping a row shows
 * its title in a toast.
 */
package com.sylelor.airport;

import android.app.ListActivity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class UpgradesActivity extends ListActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
      super.onCreate(savedInstanceState);  
      MiscAnd.Fullscreen(this);
              
      ListView listView = getListView();
      
      // If opening or decoding the asset throws, the stack trace is printed and b is still null
      // when it reaches createBitmap.
      Bitmap b = null;
      try
      {
    	InputStream myInput = this.getAssets().open(Background.AUTUMN_FILENAME);
		
		b = BitmapFactory.decodeStream(myInput);
		myInput.close();
      } 
      catch (IOException e) 
      {
			e.printStackTrace();
      }
      
      Display display = getWindowManager().getDefaultDisplay(); 
      int realWidth = display.getWidth();
      int realHeight = display.getHeight();
      
      //crop the background so it fits the screen's aspect ratio, as Background.loadBackground does
      float ratio = Background.BACKGROUND_FILE_HEIGHT/(float)realHeight; 
      // The scale is based on height first and switches to width if the scaled width would exceed
      // the file. For example, a 1024x512 file on an 800x480 screen gives ratio 512/480 ≈ 1.067
      // and a scaled width of about 853, which fits, so the height ratio is kept.
      if (realWidth*ratio > Background.BACKGROUND_FILE_WIDTH)
    	  ratio = Background.BACKGROUND_FILE_WIDTH/(float)realWidth;
      // The cast applies before the division, so the offset is an integer halving: (int)(1024 -
      // 853.3) = 170, halved to 85, which centers the crop horizontally.
      float start = (int)(Background.BACKGROUND_FILE_WIDTH - (realWidth*ratio)) / 2;      
      int top = (int)(Background.BACKGROUND_FILE_HEIGHT - (realHeight*ratio)) / 2;
      // The crop height is the file height minus both top margins, so the cut is centered
      // vertically; in the example, top is 0 and the crop is 853x512.
      b = Bitmap.createBitmap(b, (int)start, top, (int)(realWidth*ratio), Background.BACKGROUND_FILE_HEIGHT - 2 * top);      
      
      Drawable bd = new BitmapDrawable(b);
      
      listView.setBackgroundDrawable(bd);

      // The opaque hint is set both before and after attaching the adapter; when scrolling is
      // transparent, only the later call applies.
      if(!V.transparentScrolling)
      {
    	  listView.setCacheColorHint(getResources().getColor(R.color.listViewHintColorOpaque));
      }
      
      UpgradesAdapter adapter = new UpgradesAdapter();

      setListAdapter(adapter);
      
      if(V.transparentScrolling)
      {
    	  listView.setCacheColorHint(getResources().getColor(R.color.listViewHintColorTransparent));
      }
      else
      {
    	  listView.setCacheColorHint(getResources().getColor(R.color.listViewHintColorOpaque));
      }

      listView.setOnItemClickListener(new OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // The row is the inflated list_item_upgrade layout; the toast shows its title.
          TextView element = (TextView) view.findViewWithTag("title");
          CharSequence message = element.getText();

          Toast.makeText(UpgradesActivity.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
      });      
      
    }
    
    private class UpgradesAdapter extends BaseAdapter {
        
        /**
         * These arrays are parallel: entry i in each describes the same upgrade, and getCount
         * takes the length from titles alone.
         */
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);        
        String[] titles = getResources().getStringArray(R.array.upgradeTitles);
        String[] durationsTypes = getResources().getStringArray(R.array.upgradeDurationsTypes);
        String[] durationsValues = getResources().getStringArray(R.array.upgradeDurationsValues);
        String[] manaCosts = getResources().getStringArray(R.array.upgradeManaCosts);
        String[] descriptions = getResources().getStringArray(R.array.upgradeDescriptions);
        String[] upgradeCosts = getResources().getStringArray(R.array.upgradeUpgradeCost);
        String[] iconsNames = getResources().getStringArray(R.array.upgradeIcons);
        
        ArrayList<Integer> iconsIds = new ArrayList<Integer>();

        /**
         * An icon name with no matching public field in R.drawable throws, and the exception is
         * caught with no id added, so iconsIds can hold fewer entries than titles.
         */
        public UpgradesAdapter() {                    	
        	//resolve drawable ids from the icon names by reflection
        	for(int i = 0; i < getCount(); i++)
        	{
        		Class<R.drawable> res = R.drawable.class;
        		Field field;
				try 
				{
					field = res.getField(iconsNames[i]);
					int id = field.getInt(null);
					iconsIds.add(id);
				} 
				catch (Exception e) 
				{						
				}        		
        	}
        }

        public int getCount() {          
          return titles.length;
        }
      
        /**
         * Item and id are both just the position; the adapter keeps no separate model object per
         * row.
         */
        public Object getItem(int position) {                       
          return position;
        }
      
        public long getItemId(int position) {          
          return position;
        }
      
        public View getView(int position, View convertView, ViewGroup parent) {

          View listView = convertView;

          // A recycled row is reused as it is; a new one is inflated from list_item_upgrade only
          // when convertView is null.
          if (convertView == null)  
            listView = inflater.inflate(R.layout.list_item_upgrade, null);   

          TextView title = (TextView)listView.findViewWithTag("title");
          title.setText(titles[position]);
          
          // The type string is matched case-insensitively against localized strings. A duration
          // type shows the value with a seconds unit, a count type shows the bare value, and NA
          // keeps the duration label with the bare value. Any other type leaves both views as they
          // were.
          if(durationsTypes[position].equalsIgnoreCase((String) getText(R.string.duration)))
          {
        	  TextView durationType = (TextView)listView.findViewWithTag("durationType");
        	  durationType.setText(R.string.duration);
        	  TextView duration = (TextView)listView.findViewWithTag("duration");
        	  duration.setText(durationsValues[position] + " " + getString(R.string.second));
          }
          else if(durationsTypes[position].equalsIgnoreCase((String) getText(R.string.count)))
          {
        	  TextView durationType = (TextView)listView.findViewWithTag("durationType");
        	  durationType.setText(R.string.count);
        	  TextView duration = (TextView)listView.findViewWithTag("duration");
        	  duration.setText(durationsValues[position]);
          }
          else if(durationsTypes[position].equalsIgnoreCase((String) getText(R.string.NA)))
          {
        	  TextView durationType = (TextView)listView.findViewWithTag("durationType");
        	  durationType.setText(R.string.duration);
        	  TextView duration = (TextView)listView.findViewWithTag("duration");
        	  duration.setText(durationsValues[position]);
          }
          
          TextView manaCost = (TextView)listView.findViewWithTag("manaCost");
          manaCost.setText(manaCosts[position] + " " + getString(R.string.MP));
          
          TextView description = (TextView)listView.findViewWithTag("description");
          description.setText(descriptions[position]);
          
          TextView upgradeCost = (TextView)listView.findViewWithTag("upgradeCost");
          upgradeCost.setText(upgradeCosts[position] + " " + getString(R.string.gold));
          
          ImageView icon = (ImageView)listView.findViewWithTag("icon");
          // Indexes iconsIds by list position, so it relies on every icon name having resolved in
          // the constructor.
          icon.setImageResource(iconsIds.get(position));
      
          return listView;
        }
    }    

    static class ViewHolder {
    }
}
