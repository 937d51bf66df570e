/*
 * Builds a screen with two video grids, toggled by two buttons that also show an interstitial ad.
 * One grid lists status videos found in two .Statuses folders; the other lists videos in a Status
 * Saver folder. Both grids share the al_video and obj_adapter fields. init and setSavedAdapter
 * each replace these with a fresh list and Adapter_VideoFolder, then fill the list from disk
 * through fn_video or fn_videoSaved, newest first, keeping only .mp4 names. initSaved must run
 * after setSavedAdapter, because it attaches a popup menu to the adapter just created, and that
 * menu's delete and share actions index al_video by grid position.
 */
package com.zenredor.savevideo;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class VideoFragment extends Fragment {
    /**
     * view is the inflated root; viewRecent and viewSaved are the indicator views, and only the
     * one under the active button is visible.
     */
    View view,viewRecent,viewSaved;
    /**
     * Backs whichever grid was built last; init and setSavedAdapter swap in a new list rather than
     * clearing this one.
     */
    ArrayList<Model_Video> al_video;
    Button recent,saved;
    /**
     * Mode codes handed to Adapter_VideoFolder: 0 for the recent grid, 1 for the saved grid.
     */
    public static final int Video_FRAG = 0,S_Video_FRAG = 1;
    @SuppressLint("StaticFieldLeak")
    RecyclerView recyclerView,recyclerViewSaved;
    Adapter_VideoFolder obj_adapter;
    /**
     * Replaced by every loadinter call, so isAdLoaded and show always act on the most recently
     * requested ad.
     */
    private InterstitialAd interstitialAd;
    void loadinter(){
        // requireNonNull throws if the fragment is not attached; the new ad starts loading in the
        // background and is only shown on a later click once isAdLoaded reports true.
        interstitialAd = new InterstitialAd(Objects.requireNonNull(getActivity()), getString(R.string.interstitial));
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().build());
    }

    @SuppressLint({"NonConstantResourceId", "SourceLockedOrientationActivity"})
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.activity_videofolder, container, false);
        // The ad SDK is initialised here, before loadinter creates the first ad.
        AudienceNetworkAds.initialize(Objects.requireNonNull(getActivity()));

        //set the widgets:
        recyclerView = view.findViewById(R.id.recycler_view1);
        recyclerViewSaved = view.findViewById(R.id.recyclerViewSaved);
        recent = view.findViewById(R.id.recent);
        saved = view.findViewById(R.id.save);
        viewRecent = view.findViewById(R.id.viewRecent);
        viewSaved = view.findViewById(R.id.viewSaved);

        //start the init function:
        init();
        //load ads for interstitial
        loadinter();
        //change to recent status:
        recent.setOnClickListener(new View.OnClickListener() {
            // Order on each press: show the ad if it is ready, request the next ad, switch the
            // visible grid, then rebuild the recent list from disk so files added since the last
            // visit appear.
            public void onClick(View v) {
                //show interstial ad:
                if (interstitialAd.isAdLoaded()) {
                    // If no ad has finished loading, the click goes straight on to the grid
                    // switch.
                    interstitialAd.show();
                }
                //reload interstitial ad:
                loadinter();
                //show the recent list, hide the saved one and start the init function again:
                recyclerViewSaved.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                viewRecent.setBackgroundColor(getResources().getColor(R.color.colorLabelFab));
                viewRecent.setVisibility(View.VISIBLE);
                viewSaved.setVisibility(View.GONE);
                // Builds a fresh adapter and list instead of refreshing the existing ones.
                init();
                CLICK = 1;
            }
        });
        //change to saved status:
        saved.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
                loadinter();
                recyclerViewSaved.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                viewSaved.setBackgroundColor(getResources().getColor(R.color.colorLabelFab));
                viewRecent.setVisibility(View.GONE);
                viewSaved.setVisibility(View.VISIBLE);
                // Rebuilds the saved grid and re-attaches its popup menu on every press.
                initSaved();

            }
        });
        //return the view:
        return view;
    }
    /**
     * Static, so it is shared by every instance of this fragment; it starts at 1 and is only
     * written by the recent button.
     */
    public static int CLICK = 1;
    //init function
    private void init(){
        al_video = new ArrayList<>();
        // Three columns for recent videos; the saved grid uses two.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The list is still empty here and is filled by fn_video after the adapter is attached.
        obj_adapter = new Adapter_VideoFolder(al_video,getActivity(),VideoFragment.Video_FRAG);
        recyclerView.setAdapter(obj_adapter);

        fn_video();
    }
    //savestatus init function
    private void initSaved() {
        // Must come first: it replaces obj_adapter and al_video, and the listener below has to go
        // on that new adapter.
        setSavedAdapter();
        obj_adapter.setOnItemClickListener(new CustomAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(final int position, View v) {
                // The popup anchors on the tapped item's view.
                PopupMenu popup = new PopupMenu(getActivity(), v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.adpter_menu, popup.getMenu());
                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()){
                            case R.id.delete:
                                File file=new File(al_video.get(position).getStr_path());
                                // The result is only logged; the list entry and the index row are
                                // removed whether or not this succeeded.
                                boolean deleted = file.delete();
                                al_video.remove(position);
                                obj_adapter.notifyDataSetChanged();
                                Log.v("log_tag", "deleted: " + deleted);
                                // Deletes the MediaStore row whose DATA column equals the file's
                                // absolute path, so apps that query the media index stop listing
                                // the removed video.
                                String selection = MediaStore.MediaColumns.DATA + "=?";
                                String[] selectionArgs = { file.getAbsolutePath() };
                                ContentResolver contentResolver =getActivity(). getContentResolver();
                                // The "external" Files table covers every media type on primary
                                // storage.
                                Uri filecontenturi = MediaStore.Files.getContentUri("external");
                                contentResolver.delete(filecontenturi, selection, selectionArgs);
                                // Second attempt: if the file is still on disk, it is deleted
                                // again, and the index row is removed again only if that delete
                                // succeeds.
                                if (file.exists()) {
                                    if (file.delete()) {
                                        contentResolver.delete(filecontenturi, selection, selectionArgs);
                                    }
                                }
                                return true;


                            case (R.id.share):
                                Intent share = new Intent(Intent.ACTION_SEND);
                                // A content URI with a read grant, as a file URI may not leave
                                // the app on Android 7+.
                                Uri videoUri = FileProvider.getUriForFile(getActivity(), "com.zenredor.savevideo.provider",
                                        new File(al_video.get(position).getStr_path()));
                                // The authority string above must equal the provider declared in
                                // the manifest; otherwise getUriForFile throws
                                // IllegalArgumentException. The MIME type matches the .mp4 filter
                                // used when listing.
                                share.setType("video/mp4");
                                share.putExtra(Intent.EXTRA_STREAM, videoUri);
                                // Lets the receiving app read the content URI without holding
                                // storage permission.
                                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(Intent.createChooser(share, "Share image using"));
                                return true;
                            default:
                                // Any other menu item only shows its title in a toast.
                                Toast.makeText(getActivity(), "You Clicked : " + item.getTitle(), Toast.LENGTH_SHORT).show();
                                return true;
                        }
                    }});
                popup.show(); //showing popup menu
            }
        });

    }
    //init function to set the saved statuses adapter:
    private void setSavedAdapter(){
        al_video = new ArrayList<>();
        recyclerViewSaved.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        obj_adapter = new Adapter_VideoFolder(al_video,getActivity(),S_Video_FRAG);
        recyclerViewSaved.setAdapter(obj_adapter);

        // The adapter was attached before the list was filled, so it is notified once
        // fn_videoSaved has appended the entries.
        fn_videoSaved();
        obj_adapter.notifyDataSetChanged();
    }
    //get the recent statuses and some sorting
    private void fn_video() {

        // listFiles returns null when the folder is missing or unreadable; the null checks below
        // then skip that folder and the grid stays empty for it.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                +"/WhatsApp/Media/.Statuses";

        File targetVideoDir = new File(path);
        File[] allfiles = targetVideoDir.listFiles();

        String pathWA = Environment.getExternalStorageDirectory().getAbsolutePath()
                +"/WhatsApp Business/Media/.Statuses";
        File targetVideoDirWA = new File(pathWA);
        File[] allfilesWA = targetVideoDirWA.listFiles();

        // Each folder is sorted newest first on its own, and the Business folder's videos are
        // added before the other folder's. Example: Business x.mp4 (modified at time 5) plus other
        // a.mp4 (time 9) gives x, a.
        if (allfilesWA!=null && allfilesWA.length >= 1) {
            Arrays.sort(allfilesWA, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        }
        if (allfilesWA != null) {
            for (File file : allfilesWA) {
                // endsWith is case-sensitive, so names ending in ".MP4" or any other extension are
                // skipped.
                if (file.getName().endsWith(".mp4")) {
                    Model_Video obj_model = new Model_Video(file.getAbsolutePath());
                    al_video.add(obj_model);

                }
            }
        }
        if (allfiles!=null && allfiles.length >= 1) {
            Arrays.sort(allfiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        }
        if (allfiles != null) {
            for (File file : allfiles) {
                if (file.getName().endsWith(".mp4")) {
                    Model_Video obj_model = new Model_Video(file.getAbsolutePath());
                    al_video.add(obj_model);

                }
            }
        }
    }

    //get the saved and sort the statuses:
    private void fn_videoSaved() {

        // Same sort-and-filter as fn_video, for the single saved folder.
        String path =Environment.getExternalStorageDirectory().getAbsolutePath() +"/Status Saver/";

        File targetVideoDir = new File(path);
        File[] allfiles = targetVideoDir.listFiles();

        if (allfiles!=null && allfiles.length >= 1) {
            Arrays.sort(allfiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        }
        if (allfiles != null) {
            for (File file : allfiles) {
                if (file.getName().endsWith(".mp4")) {
                    Model_Video obj_model = new Model_Video(file.getAbsolutePath());
                    al_video.add(obj_model);

                }
            }
        }
    }

    /**
     * No refresh on resume: both lists are rebuilt only on view creation or a button press.
     */
    @Override
    public void onResume() {
        super.onResume();

    }
}
