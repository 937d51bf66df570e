/*
 * Opens the main screen over saved files in Status Saver, plus an image outside that folder and a
 * video in a statuses folder, and checks the images and videos tabs. Each grid must have three
 * columns and hold only the saved files of its own kind. A tap on the images tab must open
 * ImageFull at the tapped position.
 */
package com.zenredor.savevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;
import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SavedGridsTest {

    private File image, picture, video;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        image = Device.file("Status Saver/a.jpg", 1_000_000);
        picture = Device.file("Status Saver/b.png", 2_000_000);
        video = Device.file("Status Saver/c.mp4", 3_000_000);
        // d.jpg and e.mp4 are newer than every saved file but lie outside Status Saver, so the
        // item counts prove the grids filter by folder.
        Device.file("Pictures/d.jpg", 4_000_000);
        Device.file("WhatsApp/Media/.Statuses/e.mp4", 5_000_000);
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private View tab(int tab) {
        return Device.tab(activity, tab).requireView();
    }

    /**
     * Measuring and laying out the grid makes it bind holders; before that,
     * findViewHolderForAdapterPosition finds none.
     */
    private static RecyclerView grid(View tab, int items) {
        RecyclerView grid = tab.findViewById(R.id.recycler_view1);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(items, grid.getAdapter().getItemCount());
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        return grid;
    }

    @Test
    public void imagesTabShowsSavedImagesAndOpensTheViewerAtTheTappedOne() {
        CustomAdapter adapter = (CustomAdapter) grid(tab(1), 2).getAdapter();
        Set<String> shown = new HashSet<>();
        for (ImagePathModel model : adapter.imagePathModelArrayList) {
            shown.add(model.getAbsoluteImagePath());
        }
        // The paths are compared as a set because this test leaves the grid's order unchecked.
        assertEquals(Set.of(image.getAbsolutePath(), picture.getAbsolutePath()), shown);

        // The grid is fetched again after another tab switch and laid out afresh; the tapped
        // position 1 must arrive unchanged as the viewer's extra.
        grid(tab(1), 2).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageFull.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
    }

    @Test
    public void videosTabShowsSavedVideosUnderTheBanner() {
        View tab = tab(2);
        RecyclerView grid = grid(tab, 1);
        // The only video item is the saved c.mp4; a.jpg and b.png stay out of this grid.
        assertEquals(video.getAbsolutePath(), ((Adapter_VideoFolder) grid.getAdapter()).al_video.get(0).getStr_path());
        assertTrue(((LinearLayout) tab.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
    }
}
