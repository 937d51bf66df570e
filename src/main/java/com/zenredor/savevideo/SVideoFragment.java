/*
 * Lists the videos the media store holds under a path containing "/Status Saver/" in a
 * three-column grid, with a banner ad. onCreateView creates the empty al_video list and the
 * banner. fn_video then runs the query, fills the list and installs a new Adapter_VideoFolder
 * tagged with VideoFragment.S_Video_FRAG. Each Model_Video gets the file path both as its path and
 * as its thumbnail, and starts unselected.
 */
package com.zenredor.savevideo;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import java.util.ArrayList;

public class SVideoFragment extends Fragment {

    View view;
    ArrayList<Model_Video> al_video;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    Adapter_VideoFolder obj_adapter;
    RecyclerView recyclerView;

     AdView adViews;

    final int REQUEST_PERMISSIONS = 100;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The ads SDK is initialized before the banner below is created.
        AudienceNetworkAds.initialize(getActivity());

        view = inflater.inflate(R.layout.activity_videofolder, container, false);

        recyclerView = view.findViewById(R.id.recycler_view1);

        // Created once per view; fn_video appends to it without clearing it.
        al_video = new ArrayList<>();

        adViews = new AdView(getActivity(), getString(R.string.baner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = view.findViewById(R.id.banner_container);
        adContainer.addView(adViews);
        adViews.loadAd();//load ad

        init();
        return view;
    }

    private void init() {

        fn_video();

    }
    public void fn_video() {

        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME
                , MediaStore.Video.Media._ID, MediaStore.Video.Thumbnails.DATA};

        String path = "%/Status Saver/%";
        // The same LIKE match as the image grid: % on both sides finds the folder anywhere in a
        // path, subfolders included.
        String selection = MediaStore.Video.Media.DATA + " like ? ";
        String[] selectionArgs = {path};

        Log.d("selectionArgs", "getAllShownImagesPath: " + MediaStore.Video.Media.DATA + " like ? " + selectionArgs);

        Cursor c = getActivity().getContentResolver().query(uri, projection, selection, selectionArgs, null);

        // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
        // result, so all four lookups run before any row is read.
        int column_index = c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int column_index_folder_name = c.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        int column_id = c.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
        int thum = c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);

        while (c.moveToNext()) {

            String sv = c.getString(column_index);
            Log.e("Column", sv);
            Log.e("Folder", c.getString(column_index_folder_name));
            Log.e("column_id", c.getString(column_id));
            Log.e("thum", c.getString(thum));
            // The empty path given to the constructor is overwritten by setStr_path just below.
            Model_Video obj_model = new Model_Video("");
            obj_model.setBoolean_selected(false);
            obj_model.setStr_path(sv);
            // thum is the DATA column index, so the thumbnail is the video file's own path.
            obj_model.setStr_thumb(c.getString(thum));
            al_video.add(obj_model);
        }
        c.close();
        // The layout manager and adapter are set only after the cursor is closed and the list is
        // complete.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        obj_adapter = new Adapter_VideoFolder(al_video,getActivity(),VideoFragment.S_Video_FRAG);
        recyclerView.setAdapter(obj_adapter);

    }


}
