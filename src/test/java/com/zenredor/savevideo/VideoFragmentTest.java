/*
 * Tests the status tab: a recent grid of three columns over the STATUSES and BUSINESS folders, and
 * a saved grid of two columns over Status Saver, switched with the fragment's recent and saved
 * views. The files in setUp have distinct times, and each place also holds an image, so both the
 * order and the filtering to videos are checked. The tests also cover saving by tap, deleting
 * through the popup menu together with the media row, and sharing through a chooser.
 */
package com.zenredor.savevideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    private static final String STATUSES = "WhatsApp/Media/.Statuses/";
    private static final String BUSINESS = "WhatsApp Business/Media/.Statuses/";

    private MainActivity activity;
    private File savedOld, savedNew;

    @Before
    public void setUp() throws Exception {
        Device.file(STATUSES + "old.mp4", 1_000_000);
        Device.file(STATUSES + "new.mp4", 5_000_000);
        Device.file(STATUSES + "photo.jpg", 6_000_000);
        Device.file(BUSINESS + "old.mp4", 2_000_000);
        Device.file(BUSINESS + "new.mp4", 3_000_000);
        // The saved files share their names with the status files, so saving STATUSES new.mp4
        // writes onto savedNew.
        savedOld = Device.file("Status Saver/old.mp4", 1_000_000);
        savedNew = Device.file("Status Saver/new.mp4", 2_000_000);
        Device.file("Status Saver/photo.png", 3_000_000);
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private VideoFragment fragment() {
        return (VideoFragment) Device.tab(activity, 0);
    }

    /**
     * Besides reading the paths, this checks that the grid is visible, its column count and its
     * item count; each path drops the storage root and its separator, giving for example "Status
     * Saver/new.mp4".
     */
    private static String[] paths(VideoFragment fragment, int columns, RecyclerView grid) {
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(columns, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(fragment.al_video.size(), grid.getAdapter().getItemCount());
        String[] paths = new String[fragment.al_video.size()];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = fragment.al_video.get(i).getStr_path().substring(
                    Environment.getExternalStorageDirectory().getAbsolutePath().length() + 1);
        }
        return paths;
    }

    private static void tap(RecyclerView grid, int position) {
        // A layout pass creates the holders, so a position can be found and clicked.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private VideoFragment savedGrid() {
        VideoFragment fragment = fragment();
        fragment.saved.performClick();
        // Showing the saved grid must hide the recent one.
        assertEquals(View.GONE, fragment.recyclerView.getVisibility());
        assertArrayEquals(new String[]{"Status Saver/new.mp4", "Status Saver/old.mp4"},
                paths(fragment, 2, fragment.recyclerViewSaved));
        return fragment;
    }

    private void choose(VideoFragment fragment, int item) {
        // Tapping the first saved item opens a popup, and the popup's item listener is then called
        // directly with the chosen menu item.
        tap(fragment.recyclerViewSaved, 0);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void recentListsBusinessStatusesFirstEachNewestFirstAndRescans() throws Exception {
        VideoFragment fragment = fragment();
        // BUSINESS files come first even though STATUSES new.mp4, at 5,000,000, is the newest;
        // inside each folder newer files come first, and photo.jpg is left out.
        assertArrayEquals(new String[]{BUSINESS + "new.mp4", BUSINESS + "old.mp4", STATUSES + "new.mp4", STATUSES + "old.mp4"},
                paths(fragment, 3, fragment.recyclerView));

        // After a file is deleted, switching to saved and back to recent must rebuild the list, so
        // the deleted file no longer appears.
        new File(Environment.getExternalStorageDirectory(), BUSINESS + "old.mp4").delete();
        fragment.saved.performClick();
        fragment.recent.performClick();
        assertEquals(View.GONE, fragment.recyclerViewSaved.getVisibility());
        assertArrayEquals(new String[]{BUSINESS + "new.mp4", STATUSES + "new.mp4", STATUSES + "old.mp4"},
                paths(fragment, 3, fragment.recyclerView));
    }

    @Test
    public void tapOnRecentStatusCopiesItIntoStatusSaver() throws Exception {
        savedNew.delete();
        // Position 2 is STATUSES new.mp4; savedNew was deleted first, so its content can only come
        // from the copy, and Device.file wrote each file's own relative path into it.
        tap(fragment().recyclerView, 2);
        assertEquals(STATUSES + "new.mp4", FileUtils.readFileToString(savedNew, "UTF-8"));
    }

    @Test
    public void savedButtonListsSavedVideosNewestFirst() {
        savedGrid();
    }

    @Test
    public void deleteRemovesSavedVideoItsMediaRowAndItsItem() {
        Uri files = MediaStore.Files.getContentUri("external");
        String[] path = {savedNew.getAbsolutePath()};
        // The media row is confirmed before the delete, so the later count of zero can only come
        // from the delete.
        Cursor before = activity.getContentResolver().query(files, null, "_data = ?", path, null);
        assertEquals(1, before.getCount());

        VideoFragment fragment = savedGrid();
        choose(fragment, R.id.delete);
        assertFalse(savedNew.exists());
        assertEquals(0, activity.getContentResolver().query(files, null, "_data = ?", path, null).getCount());
        // The list loses the item at once, while the grid's children update only after the looper
        // idles.
        assertArrayEquals(new String[]{"Status Saver/old.mp4"}, paths(fragment, 2, fragment.recyclerViewSaved));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragment.recyclerViewSaved.getChildCount());
    }

    @Test
    public void shareSendsSavedVideoAsMp4ThroughChooser() throws Exception {
        // Item 0 of the saved grid is savedNew, the newest saved video.
        choose(savedGrid(), R.id.share);
        Device.assertSharedThroughChooser(activity, savedNew, "video/mp4");
    }
}
