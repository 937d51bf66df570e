/*
 * Drives the app as a device would, following each started activity from the launcher intent until
 * a screen starts nothing. For each screen it prints the name and draws the window into a 720 by
 * 1280 PNG under target/. It answers the permission screen with a grant and, on the main screen,
 * captures tabs 1 and 2 and then taps the first saved image to reach the viewer. Files from the
 * storage property are copied into the emulated external storage before the launch.
 */
package com.zenredor.savevideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.providers.media.MediaProvider;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: Robolectric hosts the app. It launches the launcher activity, plays the device's
 * part (media index, the files of -Dstorage=DIR, the permission grant), and for each screen it
 * reaches prints its name and saves a picture under target/.
 * Run: mvn -q test -Dtest=Start -Dstorage=DIR
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Without the property, the app starts over empty storage.
        if (System.getProperty("storage") != null) {
            FileUtils.copyDirectory(new File(System.getProperty("storage")), Environment.getExternalStorageDirectory());
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Each pass builds the activity that the previous pass started, and the loop ends when a
        // screen starts nothing during its idle time.
        while (intent != null) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            ShadowActivity shadow = shadowOf(activity);
            show(activity, activity.getClass().getSimpleName());
            if (activity instanceof StoragePermissionAllow) {
                activity.findViewById(R.id.buttonAllow).performClick();
                Device.answerPermissionRequest(activity, PackageManager.PERMISSION_GRANTED);
            } else if (activity instanceof MainActivity) {
                ViewPager viewPager = activity.findViewById(R.id.viewPager);
                // The first tab already appears in the screen's own picture, so only tabs 1 and 2
                // are captured here.
                for (int tab = 1; tab < 3; tab++) {
                    Device.tab((MainActivity) activity, tab);
                    show(activity, "MainActivity tab " + viewPager.getAdapter().getPageTitle(tab));
                }
                // Opens the first saved image, as a tap on the images tab does.
                RecyclerView grid = Device.tab((MainActivity) activity, 1).requireView().findViewById(R.id.recycler_view1);
                // With no saved images the grid has no children, no viewer starts, and the run
                // ends at the main screen.
                if (grid.getChildCount() > 0) {
                    grid.getChildAt(0).performClick();
                }
            }
            // Three seconds also covers the splash screen's delayed start of the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            intent = shadow.getNextStartedActivity();
            // Clearing the queue drops any further started intents, so the next pass follows a
            // single screen.
            shadowOf(activity.getApplication()).clearNextStartedActivities();
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("Screen: " + name);
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the 720 by 1280 size whatever the window reports.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Spaces become hyphens, so "MainActivity tab Images" is written to
        // target/MainActivity-tab-Images.png, relative to the working directory.
        try (FileOutputStream out = new FileOutputStream("target/" + name.replace(' ', '-') + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
