/*
 * Tests the ImageFull viewer over three saved images and one saved video in Status Saver, opened
 * at position 1. The files get distinct modification times and are written out of time order, so
 * the page order tests the sorting rather than the order of creation. The tests cover the page
 * list, the menu toggle with back handling, sharing the shown image, deleting it together with its
 * media row, and deleting every image.
 */
package com.zenredor.savevideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.android.providers.media.MediaProvider;
import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageFullTest {

    private File oldest, middle, newest;
    private ImageFull activity;
    private ViewPager viewPager;

    @Before
    public void setUp() throws Exception {
        oldest = Device.file("Status Saver/a.png", 1_000_000);
        newest = Device.file("Status Saver/b.jpeg", 3_000_000);
        middle = Device.file("Status Saver/c.jpg", 2_000_000);
        Device.file("Status Saver/d.mp4", 4_000_000);
        // The media provider is registered before the activity is built, so the delete test can
        // query the image rows the provider holds.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        activity = Robolectric.buildActivity(ImageFull.class,
                new Intent().putExtra("position", 1)).setup().get();
        viewPager = activity.findViewById(R.id.viewPager);
    }

    private String[] pages() {
        // The pager's count must match the activity's list before any path is read, so a list and
        // a pager that disagree fail here.
        assertEquals(activity.image.size(), viewPager.getAdapter().getCount());
        String[] pages = new String[activity.image.size()];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = activity.image.get(i).getAbsoluteImagePath();
        }
        return pages;
    }

    private View button(int layout) {
        // Each of these layouts holds its button as its second child.
        return ((ViewGroup) activity.findViewById(layout)).getChildAt(1);
    }

    @Test
    public void pagerShowsSavedImagesNewestFirstAndBackClosesMenuThenLeaves() {
        // Pages run newest first: b.jpeg at 3,000,000, c.jpg at 2,000,000, a.png at 1,000,000;
        // d.mp4 at 4,000,000 is newer than all of them but is not an image, so it is left out.
        assertArrayEquals(new String[]{newest.getAbsolutePath(), middle.getAbsolutePath(), oldest.getAbsolutePath()}, pages());
        assertEquals(1, viewPager.getCurrentItem());
        assertTrue(((LinearLayout) activity.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);

        // Taps go to the fourth child of activity_main's parent, and each tap flips whether the
        // menu buttons can be clicked.
        View base = ((ViewGroup) activity.findViewById(R.id.activity_main).getParent()).getChildAt(3);
        base.performClick();
        assertTrue(button(R.id.shareLayout).isClickable());
        base.performClick();
        assertFalse(button(R.id.shareLayout).isClickable());
        base.performClick();
        assertTrue(button(R.id.deleteLayout).isClickable());

        // CLICK is reset first, so the final check proves that leaving the viewer set it to 2.
        ImageFragment.CLICK = 0;
        // With the menu open, the first back only closes it; the second finishes the activity
        // without starting another screen.
        activity.onBackPressed();
        assertFalse(button(R.id.deleteLayout).isClickable());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(2, ImageFragment.CLICK);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareSendsTheShownImageAsJpeg() throws Exception {
        button(R.id.shareLayout).performClick();
        // The page shown at position 1 is middle, so its bytes must come back through the shared
        // content URI.
        Device.assertSharedThroughChooser(activity, middle, "image/jpeg");
    }

    @Test
    public void deleteRemovesTheShownImageItsMediaRowAndItsPage() {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] path = {middle.getAbsolutePath()};
        assertEquals(1, activity.getContentResolver().query(images, null, "_data = ?", path, null).getCount());

        button(R.id.deleteLayout).performClick();
        assertFalse(middle.exists());
        assertEquals(0, activity.getContentResolver().query(images, null, "_data = ?", path, null).getCount());
        // Only the deleted page goes, and the other two keep their newest-first order.
        assertArrayEquals(new String[]{newest.getAbsolutePath(), oldest.getAbsolutePath()}, pages());
    }

    @Test
    public void deleteAndShareDoNothingOnceTheLastImageIsDeleted() {
        for (int left = 3; left > 0; left--) {
            // Idling between taps lets the pager settle after each removal, so each delete acts on
            // the page that is current at that moment.
            shadowOf(Looper.getMainLooper()).idle();
            button(R.id.deleteLayout).performClick();
        }
        assertEquals(0, pages().length);
        // With no pages left, both buttons must return quietly and start no chooser.
        button(R.id.deleteLayout).performClick();
        button(R.id.shareLayout).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
