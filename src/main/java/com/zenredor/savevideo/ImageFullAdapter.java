/*
 * Supplies a ViewPager with one zoomable full-screen page per image path, loading each image
 * straight from its file URI. The list passed in is kept by reference, so getCount follows any
 * change to it, but the pager only rereads it when notified or given a new adapter. Each page's
 * inflated view is also its key object, which is why isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package com.zenredor.savevideo;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;

public class ImageFullAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    ArrayList<ImagePathModel> image = new ArrayList<>();

    FloatingActionButton fab;
    PhotoView photoView;

    public ImageFullAdapter(Context context, ArrayList<ImagePathModel> ImagePathModel_List) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.image = ImagePathModel_List;
    }

    @Override
    public int getCount() {
        return image.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.viewpager, container, false);

        // photoView only ever holds the page built most recently.
        photoView = itemView.findViewById(R.id.photoView);
        Uri newUri = Uri.fromFile(new File(image.get(position).getAbsoluteImagePath()));
        photoView.setImageURI(newUri);
        Log.d("Path", "instantiateItem: " + newUri);

        container.addView(itemView);
        return itemView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
