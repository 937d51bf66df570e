/*
 * Shows, in a three-column grid, every image the media store lists under a path containing
 * "/Status Saver/", using CustomAdapter with mode 1. onCreateView must create the list before
 * generateItemsList runs, because the query appends straight into that field and the adapter is
 * then built from it.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

public class SImageFragment extends Fragment {

    View view;
    private ArrayList<ImagePathModel> imagePathModelArrayList;
    private String requiredValue ;
    RecyclerView recyclerView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_videofolder, container, false);

        recyclerView = view.findViewById(R.id.recycler_view1);

        initObject();
        generateItemsList();


        return view;
    }

    private void initObject() {
        //defining arraylist
        imagePathModelArrayList = new ArrayList<>();
    }

    private void generateItemsList() {

        //setting recyclerview layoutManager
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        //getting all images data from storage
        getAllShownImagesPath();

        // The adapter receives the same list the query filled, so this step must follow
        // getAllShownImagesPath.
        CustomAdapter myRecyclerViewAdapter = new CustomAdapter(Objects.requireNonNull(getActivity()),imagePathModelArrayList,1);
        recyclerView.setAdapter(myRecyclerViewAdapter);

    }


    private ArrayList<ImagePathModel> getAllShownImagesPath() {
        Cursor cursor;
        int column_index_data;
        Uri uri;
        String absolutePathOfImage="";

        //defining uri for fetching image data
        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        //define columns which hold the data(path) of all images
        String[] projection = {
                MediaStore.MediaColumns._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.MediaColumns.DISPLAY_NAME};

        //only images inside the "Status Saver" folder
        String path = "%/Status Saver/%";
        // LIKE with % on both sides matches the folder anywhere in the path, subfolders included,
        // e.g. /storage/emulated/0/Status Saver/a.jpg.
        String selection = MediaStore.Images.Media.DATA + " like ? ";
        String[] selectionArgs = {path};

        Log.d("selectionArgs", "getAllShownImagesPath: " + MediaStore.Images.Media.DATA + " like ? " + Arrays.toString(selectionArgs));

        // With no sort order the provider's default order applies; the list is reversed at the
        // end.
        cursor = Objects.requireNonNull(getActivity()).getContentResolver().query(uri, projection, selection, selectionArgs, null);

        //getting index of column that contains path of all images
        column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);


        //looping through all rows and adding to list
        while (cursor.moveToNext()) {

            absolutePathOfImage = cursor.getString(column_index_data);
            ImagePathModel imagePathModel = new ImagePathModel(absolutePathOfImage);
            imagePathModelArrayList.add(imagePathModel);

        }
        cursor.close();
        // Reverses whatever order the query returned, so the last row comes first.
        Collections.reverse(imagePathModelArrayList);
        return imagePathModelArrayList;

    }
}
