// Stand-in for the old ad SDK's AdView, which no registry serves: a plain view that takes the
// banner's place in the layout and never fetches or shows an ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
    }

    /** Fetches nothing: this stand-in has no ad service behind it. */
    public void loadAd(AdRequest request) {
    }
}
