/*
 * Shows the help screens as a horizontally swipeable gallery after a hint toast. ImageAdapter
 * gives the gallery one ImageView per drawable in a fixed list, each sized to the whole display.
 * An image is scaled to fit when the display is smaller than 800x480 in either dimension, and
 * otherwise shown at its own size, centred.
 */
package com.sylelor.airport;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

public class HelpGalleryActivity extends Activity {

    final int DEFAULT_WIDTH= 800, DEFAULT_HEIGHT= 480;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MiscAnd.Fullscreen(this);
        setContentView(R.layout.gallery);

        Gallery g = (Gallery) findViewById(R.id.gallery);
        g.setSpacing(1);
        
		Toast toast = Toast.makeText(this, "Slide finger horizontally for next help screen.", Toast.LENGTH_LONG);
		toast.show();
        
        g.setAdapter(new ImageAdapter(this));
    }
    
	private boolean SmallerResolution(int actualWidth, int actualHeight){
		
		// Example: 480x320 and 800x400 both give true, because either dimension below the default
		// is enough; 960x540 gives false.
		return (actualWidth < DEFAULT_WIDTH) || (actualHeight < DEFAULT_HEIGHT);
		
	}

    
    public class ImageAdapter extends BaseAdapter {
    	

    	int mGalleryItemBackground;
        private final Context mContext;
         		 

        /**
         * The array order is the gallery order, and positions index straight into it.
         */
        private final Integer[] mImageIds = {
        		R.drawable.podswietlanie_lotnisk_1,
        		R.drawable.typy_samolotow_2,
        		R.drawable.doprowadzone_samoloty_3,
        		R.drawable.objasnienia_planszy_4,
        		R.drawable.skille_objasnienia_ikon_5,
        		R.drawable.skille_objasnienia_stanow_ikon_6,
        		R.drawable.skille_tutorial_7,
        		R.drawable.skille_tutorial_8,
        		R.drawable.skille_tutorial_9
        };

        public ImageAdapter(Context c) {
            mContext = c;

        }

        public int getCount() {
            return mImageIds.length;
        }

        public Object getItem(int position) {
            // The item and its id are both just the position, not the drawable id.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            ImageView i = new ImageView(mContext);
            
            // The display size is read again for every item, so each image fills the current
            // screen.
            Display display = getWindowManager().getDefaultDisplay(); 
        	int actualWidth= display.getWidth();
        	int actualHeight= display.getHeight();            

            i.setImageResource(mImageIds[position]);
            // Gallery.LayoutParams sizes the item to the full display width and height.
            i.setLayoutParams(new Gallery.LayoutParams(actualWidth, actualHeight));
            
        	if (SmallerResolution(actualWidth, actualHeight)){   	
                i.setScaleType(ImageView.ScaleType.FIT_CENTER);
        	}            
        	else {        	
                // On displays at least 800x480, CENTER shows the image unscaled in the middle of
                // the view.
                i.setScaleType(ImageView.ScaleType.CENTER);       		
        	}        	            
            return i;
        }
    }   
}
