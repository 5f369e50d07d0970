// Stand-in for the AdWhirl ad banner SDK: a real, empty Android layout that keeps the settings it
// is given and loads no ads.
package com.adwhirl;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdWhirlLayout extends RelativeLayout {

	public interface AdWhirlInterface {
		void adWhirlGeneric();
	}

	public final String keyAdWhirl;
	public AdWhirlInterface adWhirlInterface;
	public int maxWidth;
	public int maxHeight;

	public AdWhirlLayout(Activity context, String keyAdWhirl) {
		super(context);
		this.keyAdWhirl = keyAdWhirl;
	}

	public void setAdWhirlInterface(AdWhirlInterface adWhirlInterface) {
		this.adWhirlInterface = adWhirlInterface;
	}

	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}
}
