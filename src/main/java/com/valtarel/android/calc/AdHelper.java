package com.valtarel.android.calc;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdHelper {
	public static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	/**
	 * Appends a banner ad to the LinearLayout with the given id; that layout must already exist in
	 * the activity's content view.
	 */
	public static void addAdView(Activity activity, int LayoutID) {
		// Create the adView
		AdView adView = new AdView(activity, AdSize.BANNER, MY_AD_UNIT_ID);

		// Lookup the LinearLayout with the given id
		LinearLayout layout = (LinearLayout)activity.findViewById(LayoutID);

		// Add the adView to it
		layout.addView(adView);

		// Initiate a generic request to load it with an ad
		AdRequest request = new AdRequest();
		adView.loadAd(request);
	}


}
