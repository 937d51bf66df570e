/*
 * Shows the images saved in the external "Status Saver" folder as a swipeable full-screen pager,
 * newest first, with a floating menu to share or delete the image on screen, plus a banner ad and
 * an interstitial ad. onCreate loads the list and opens the pager at the index passed in the
 * intent. The page listener keeps position current, and the share and delete handlers read it. The
 * image list is one object shared with the adapter, so every reload clears and refills it in
 * place. Deleting rebuilds the list and the adapter, then returns to the same index.
 */
package com.zenredor.savevideo;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.zenredor.savevideo.databinding.ActivityImageFullBinding;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class ImageFull extends AppCompatActivity {

    private ActivityImageFullBinding binding;
    /**
     * Image paths shown by the pager; the same list object goes to ImageFullAdapter, and
     * getAllShownImagesPath clears and refills it in place.
     */
    ArrayList<ImagePathModel> image = new ArrayList<>();
    CustomAdapter customAdapter;
    ImageFullAdapter adapter;
    AdView adViews;
    private InterstitialAd interstitialAd;

    private boolean isFabMenuOpen = false;
    private Animation fabOpenAnimation;
    private Animation fabCloseAnimation;
    /**
     * Index of the page that share and delete act on; it starts from the intent extra and then
     * follows page scrolling.
     */
    int position;

    /**
     * Each call builds and starts loading a new interstitial, replacing the field, so
     * onBackPressed always checks the latest instance.
     */
    void loadinter() {
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial));
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ads SDK is initialized before the banner and the interstitial below are built.
        AudienceNetworkAds.initialize(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_full);

        adViews = new AdView(this, getString(R.string.baner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adViews);
        adViews.loadAd();//load ad

        //load inter
        loadinter();


        binding.setFabHandler(new FabHandler());
        // The page opened first; it defaults to 0 when the extra is missing.
        position = getIntent().getIntExtra("position",0);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Stores the first visible page index, so once a swipe settles on page 3, share
                // and delete use index 3; while a drag is under way it can briefly name the
                // neighbouring page.
                ImageFull.this.position = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Reads the folder on the main thread and passes the shared list; setCurrentItem comes
        // after setAdapter because it needs the page count.
        adapter = new ImageFullAdapter(this,getAllShownImagesPath());
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(position);


        getAnimations();


    customAdapter  = new CustomAdapter(this);
    }


    private void getAnimations() {
        fabOpenAnimation = AnimationUtils.loadAnimation(this, R.anim.fab_open);
        fabCloseAnimation = AnimationUtils.loadAnimation(this, R.anim.fab_close);
    }


    /**
     * Rotates the base button to 45 degrees over 300 ms with a strong overshoot, animates both
     * option rows in and makes their buttons clickable; collapseFabMenu undoes each step, and
     * isFabMenuOpen records which state is current.
     */
    private void expandFabMenu() {
        ViewCompat.animate(binding.baseFloatingActionButton).rotation(45.0F).withLayer()
                .setDuration(300)
                .setInterpolator(new OvershootInterpolator(10.0F))
                .start();
        binding.shareLayout.startAnimation(fabOpenAnimation);
        binding.deleteLayout.startAnimation(fabOpenAnimation);
        binding.shareFab.setClickable(true);
        binding.deleteFab.setClickable(true);
        isFabMenuOpen = true;
    }

    private void collapseFabMenu() {
        ViewCompat.animate(binding.baseFloatingActionButton).rotation(0.0F).withLayer()
                .setDuration(300)
                .setInterpolator(new OvershootInterpolator(10.0F))
                .start();
        binding.shareLayout.startAnimation(fabCloseAnimation);
        binding.deleteLayout.startAnimation(fabCloseAnimation);
        binding.shareFab.setClickable(false);
        binding.deleteFab.setClickable(false);
        isFabMenuOpen = false;
    }

    @Override
    public void onBackPressed() {
        // A press while the menu is open only closes the menu; the next press leaves the screen.
        if (isFabMenuOpen)
            collapseFabMenu();
        else {
            super.onBackPressed();

            ImageFragment.CLICK = 2;
            // Shows the interstitial only if it has finished loading, then starts loading a new
            // one either way.
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }

            loadinter();
        }
    }


    public class FabHandler {

        public void onBaseFabClick(View view) {
            if (isFabMenuOpen)
                collapseFabMenu();
            else
                expandFabMenu();
        }

        public void onShareFabClick(View view) {
            // Once the last image is deleted there is no page to share or delete.
            if (image.isEmpty()) {
                return;
            }

            Intent share = new Intent(Intent.ACTION_SEND);
            // A content URI with a read grant, as a file URI may not leave the app on Android 7+.
            Uri imageUri = FileProvider.getUriForFile(ImageFull.this, "com.zenredor.savevideo.provider",
                    new File(image.get(position).getAbsoluteImagePath()));
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_STREAM, imageUri);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Share image using"));

        }

        public void onDeleteFabClick(View view) {
            if (image.isEmpty()) {
                return;
            }
            // Acts on the file at the current pager index.
            File requiredObj = new File(image.get(position).getAbsoluteImagePath());
            // MediaStore rows are matched by their DATA column being equal to the file's absolute
            // path.
            String selection = MediaStore.Images.Media.DATA + "=?";
            String[] selectionArgs = new String[]{requiredObj.getAbsolutePath()};

            ContentResolver contentResolver = ImageFull.this.getApplicationContext().getContentResolver();
            Uri filesUri = MediaStore.Files.getContentUri("external");
            // The index row is removed before the file; if the file is then deleted, the same
            // delete runs again against the Files table.
            contentResolver.delete(filesUri, selection, selectionArgs);
            if (requiredObj.exists()) {
                if (requiredObj.delete()) {
                    contentResolver.delete(filesUri, selection, selectionArgs);
                }
            }

            // Rebuilds the list from disk so the pager drops the deleted image.
            setPagerAdapter();
        }
    }


    /**
     * Lists the folder newest-modified first and keeps names ending in .jpg, .jpeg or .png; the
     * check is case-sensitive, so IMG.JPG is skipped. listFiles gives null when the folder is
     * missing or unreadable, which leaves the list empty.
     */
    private ArrayList<ImagePathModel> getAllShownImagesPath() {
        image.clear();

        File[] listFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Status Saver/").listFiles();

        if (listFile != null && listFile.length >= 1) {
            Arrays.sort(listFile, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        }

        if (listFile != null) {
            for (File file : listFile) {
                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg") ||
                        file.getName().endsWith(".png")) {
                    ImagePathModel ImageModel = new ImagePathModel(file.getAbsolutePath());
                    image.add(ImageModel);
                }
            }
        }

        return image;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Deleting page 2 of 5 leaves 4 images and keeps index 1, which now shows the next image;
     * ViewPager clamps an index past the end to the last page.
     */
    private void setPagerAdapter() {
        adapter = new ImageFullAdapter(this, getAllShownImagesPath());
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(position);
    }
}
