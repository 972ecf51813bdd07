/*
 * Starts a calculator screen only through the launcher entry its manifest declares, so a screen
 * that lacks such an entry fails the test with an AssertionError instead of being started
 * directly.
 */
package com.valtarel.android.calc;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts a calculator as the launcher does: through its MAIN/LAUNCHER entry in the manifest. */
final class Launcher {

    static <T extends Activity> T start(Class<T> screen) {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0)) {
            if (entry.activityInfo.name.equals(screen.getName())) {
                // setup() takes the activity through create, start and resume, so its layout is
                // built before any view is read.
                T activity = Robolectric.buildActivity(screen,
                        launch.setClassName(entry.activityInfo.packageName, entry.activityInfo.name))
                        .setup().get();
                LinearLayout page = activity.findViewById(R.id.mainLayout);
                // Every screen started here is also checked to end its main layout with the ad
                // banner view.
                assertTrue("banner appended", page.getChildAt(page.getChildCount() - 1) instanceof AdView);
                return activity;
            }
        }
        throw new AssertionError("no launcher entry for " + screen.getName());
    }

    private Launcher() {
    }
}
