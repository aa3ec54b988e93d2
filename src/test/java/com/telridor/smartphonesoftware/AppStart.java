/*
 * Finds the launcher activity by asking the package manager for MAIN and LAUNCHER activities in
 * the app's own package. It starts that activity under Robolectric and prints one line per tile of
 * its home grid. No assertion is made; the run fails only if no launcher matches, the class cannot
 * load, or a view id is missing.
 */
package com.telridor.smartphonesoftware;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * The start: Robolectric is the host. Launches the activity that the manifest names as the
 * launcher and prints what its home screen shows. Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // The first match is used, and get(0) throws if the manifest declares no launcher.
        String name = found.get(0).activityInfo.name;
        android.app.Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(android.app.Activity.class)).setup().get();
        // Runs the tasks queued on the main looper during setup, so their work is done before the
        // grid is read.
        ShadowLooper.idleMainLooper();
        RecyclerView grid = activity.findViewById(R.id.MainRecyclerView);
        // Nothing lays out views here unless asked, so without a measure and layout pass the grid
        // has no children; the raw ints act as UNSPECIFIED specs with sizes 1080 and 1920.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        System.out.println("Started " + name + ", home screen:");
        // Only children the layout bound are printed, so tiles beyond the 1080 by 1920 area would
        // not appear.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView arabic = grid.getChildAt(i).findViewById(R.id.arabic_main_title);
            TextView english = grid.getChildAt(i).findViewById(R.id.english_main_title);
            System.out.println("  " + (i + 1) + ". " + arabic.getText() + " | " + english.getText());
        }
    }
}
