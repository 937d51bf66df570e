/*
 * Tests the start-up path: the splash screen after its delay, the storage permission screen's
 * request and how it handles each answer, and the main screen's tabs. The next screen is
 * identified by the class named in the intent most recently started. The grant is recorded as the
 * "per" flag in the "my_prefs" preferences, and the splash test shows that flag choosing between
 * the permission screen and MainActivity.
 */
package com.zenredor.savevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.android.providers.media.MediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static Class<?> nextScreen(Activity activity) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call reads
        // the next started screen.
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static Activity splashAfterDelay() {
        Activity splash = Robolectric.setupActivity(Splash.class);
        // Idling the main looper for 2.5 seconds runs any work delayed until then, after which the
        // splash must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void splashOpensThePermissionScreenUntilTheFlagIsSet() throws Exception {
        assertEquals(StoragePermissionAllow.class, nextScreen(splashAfterDelay()));

        // commit writes synchronously, so the second splash already sees the flag.
        RuntimeEnvironment.getApplication().getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("per", true).commit();
        assertEquals(MainActivity.class, nextScreen(splashAfterDelay()));
    }

    @Test
    public void grantStoresTheFlagAndOpensMainDenialAsksAgainUntilToldNotTo() throws Exception {
        StoragePermissionAllow activity = Robolectric.setupActivity(StoragePermissionAllow.class);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.buttonAllow).performClick();
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(101, asked.requestCode);

        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // While a rationale would be shown, a denial makes the screen ask again, so a new request
        // object appears.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(write, true);
        Device.answerPermissionRequest(activity, PackageManager.PERMISSION_DENIED);
        assertNotSame(asked, shadow.getLastRequestedPermission());

        asked = shadow.getLastRequestedPermission();
        // Once no rationale would be shown, a denial leaves the last request unchanged and the
        // screen stays open.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(write, false);
        Device.answerPermissionRequest(activity, PackageManager.PERMISSION_DENIED);
        assertSame(asked, shadow.getLastRequestedPermission());
        assertFalse(activity.isFinishing());

        // A grant after a fresh tap stores the flag, starts MainActivity and finishes this screen.
        activity.findViewById(R.id.buttonAllow).performClick();
        Device.answerPermissionRequest(activity, PackageManager.PERMISSION_GRANTED);
        assertTrue(activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE).getBoolean("per", false));
        assertEquals(MainActivity.class, nextScreen(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainShowsTheThreeStatusScreensAsTabs() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Class<?>[] screens = {VideoFragment.class, SImageFragment.class, SVideoFragment.class};
        for (int tab = 0; tab < screens.length; tab++) {
            // Device.tab finds each page by the pager's fragment tag, so this checks both which
            // fragment the adapter creates and that the fragment was attached.
            assertEquals(screens[tab], Device.tab(activity, tab).getClass());
        }
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
    }
}
